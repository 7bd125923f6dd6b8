/*
 * Checks microphone access in two ways. checkRecordPermission asks the system for the permission
 * state and posts a granted or denied event. checkMicAvailable opens an AudioRecord, starts it and
 * reads one buffer to tell usable, busy and no-permission apart. The static hasPermission flag
 * keeps the last permission result, and ensureRecordPermission reads that flag without asking the
 * system again, so it starts as true until checkRecordPermission has run.
 */
package com.dallevex.keke.chat;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.chatui.model.ChatModels;
import com.dallevex.keke.report.StatisticsHelper;

import tv.master.common.utils.AppInfoUtil;

public class RecordPermissionChecker {
    public static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    /**
     * 可用
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * 不可用 占用
     */
    public static final int RESULT_BUSY = -1;
    /**
     * 没有权限
     */
    public static final int RESULT_NO_PERMISSION = -2;
    /**
     * Labels that checkMicAvailable reports with the Status/MicPermissions statistics key, one
     * label per outcome.
     */
    public static final String RECORDING = "STATE_RECORDING";
    public static final String NO_PERMISSION = "STATE_NO_PERMISSION";
    public static final String SUCCESS_PERMISSION = "STATE_SUCCESS_PERMISSION";
    /**
     * Static flag read by ensureRecordPermission. In this class only checkRecordPermission changes
     * it, on each check.
     */
    public static boolean hasPermission = true;

    /**
     * Each call overwrites hasPermission with the fresh result and posts exactly one of the
     * granted or denied events, and the return value equals the stored flag.
     */
    public static boolean checkRecordPermission() {
        boolean havePermission = false;
        if (!AppInfoUtil.hasPermission(RECORD_AUDIO_PERMISSION)) {
            hasPermission = false;
            Ark.send(new ChatModels.RecordPermissionDeniedEvent());
            Logger.info("chat", "havePermission false");
        } else {
            Ark.send(new ChatModels.RecordPermissionGrantedEvent());
            Logger.info("chat", "havePermission true");
            havePermission = true;
            hasPermission = true;
        }
        return havePermission;
    }

    /**
     * Posts the denied event again on every call while the stored flag is false, but never queries
     * the system itself.
     */
    public static boolean ensureRecordPermission() {
        boolean havePermission = hasPermission;
        if (!hasPermission) {
            Ark.send(new ChatModels.RecordPermissionDeniedEvent());
        }
        return havePermission;
    }

    /**
     * Returns RESULT_SUCCESS, RESULT_BUSY or RESULT_NO_PERMISSION. Each path releases the recorder
     * and reports one statistics label before returning.
     */
    public static int checkMicAvailable() {
        int frequency = 44100;
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        // Minimum buffer size for 44.1 kHz mono 16-bit PCM. The recorder gets 100 times this
        // amount, and the test read below uses an array of buffsize shorts.
        int buffsize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
        AudioRecord mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, frequency, channelConfiguration, audioEncoding, buffsize * 100);
        short[] buffer = new short[buffsize];
        int audioStatus;
        try {
            // A thrown exception while starting is treated as missing permission.
            mAudioRecord.startRecording();
        } catch (Exception e) {
            // 没有权限
            if (null != mAudioRecord) {
                mAudioRecord.release();
                Logger.info("CheckAudioPermission", "无法进入录音初始状态");
            }
            audioStatus = RESULT_NO_PERMISSION;
            StatisticsHelper.getInstance().reportTimesWithLabel("Status/MicPermissions", NO_PERMISSION);
            return audioStatus;
        }
        // Started without reaching the recording state, which is read as the microphone being held
        // elsewhere.
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) { // 录音机被占用
            audioStatus = RESULT_BUSY;
            if (null != mAudioRecord) {
                mAudioRecord.stop();
                mAudioRecord.release();
                Logger.info("CheckAudioPermission", "录音机被占用");
            }
            StatisticsHelper.getInstance().reportTimesWithLabel("Status/MicPermissions", RECORDING);
            return audioStatus;
        } else {
            // One read confirms that samples actually arrive. ERROR_INVALID_OPERATION is negative,
            // so the <= 0 test would also catch it.
            int bufferReadResult = mAudioRecord.read(buffer, 0, buffer.length);
            if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION || bufferReadResult <= 0) {
                // 没有权限
                if (null != mAudioRecord) {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                }
                Logger.info("CheckAudioPermission", "录音的结果为空");
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/MicPermissions", NO_PERMISSION);
                return RESULT_NO_PERMISSION;
            } else {
                audioStatus = RESULT_SUCCESS;
                if (null != mAudioRecord) {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                }
                StatisticsHelper.getInstance().reportTimesWithLabel("Status/MicPermissions", SUCCESS_PERMISSION);
                return audioStatus;
            }
        }
    }
}
