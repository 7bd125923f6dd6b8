/*
 * Runs an RtcEngine on a dedicated Looper thread so that engine calls happen on that one thread.
 * run creates the WorkerThreadHandler and the engine, then sets mReady. Callers must start the
 * thread and call waitForReady first, because the handler does not exist until then. joinChannel,
 * leaveChannel, configEngine and exit check the current thread; from any other thread they pack
 * their arguments into a Message, which the handler turns back into the same call on the worker
 * thread. The EngineConfig is shared with MyEngineEventHandler: joining records the channel and
 * leaving resets it.
 */
package io.agora.openacall.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.Logger;
import com.dallevex.keke.LoginHelper;

import io.agora.openacall.R;
import io.agora.rtc.RtcEngine;

import tv.master.common.utils.AppConfigUtil;
import tv.master.debug.log.LogFiles;

public class WorkerThread extends Thread {
    static String TAG = "Agora.chat_thread";

    private final Context mContext;
    private RtcEngine mRtcEngine;
    private final MyEngineEventHandler mEngineEventHandler;
    /**
     * Created in the constructor and also handed to MyEngineEventHandler, so both see the channel
     * and uid written here.
     */
    private EngineConfig mEngineConfig;

    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010; // quit this thread

    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;

    private WorkerThreadHandler mWorkerHandler;
    /**
     * volatile because it is written on the worker thread and polled from other threads in
     * waitForReady.
     */
    private volatile boolean mReady;

    public final void waitForReady() {
        // Polls every 20 ms and logs each pass. It never returns if start was not called, and an
        // interrupt only prints its trace before waiting continues.
        while (!mReady) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logger.debug(TAG, "wait for " + WorkerThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        // Must precede the handler construction, because the no-argument Handler constructor binds
        // to the current thread's Looper, which exists only after prepare.
        Looper.prepare();

        mWorkerHandler = new WorkerThreadHandler(this);

        // The engine is first created here on the worker thread; if creation fails it stays null
        // and is tried again by the next joinChannel or configEngine.
        ensureRtcEngineReadyLock();

        // Set only after mWorkerHandler exists, so waitForReady returns only once messages can be
        // posted.
        mReady = true;

        // enter thread looper
        Looper.loop();
    }

    public final void joinChannel(String channelName, int uid) {
        // Off-thread calls are queued and return at once; the same method runs again on the worker
        // thread when the handler delivers the message.
        if (Thread.currentThread() != this) {
            Logger.warn(TAG, "joinChannel() - worker thread asynchronously " + channelName + " " + uid);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            // The channel travels as a one-element array and the uid in arg1; the handler reads
            // data[0] back out.
            envelop.obj = new String[]{channelName};
            envelop.arg1 = uid;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        if (ensureRtcEngineReadyLock() == null) {
            Logger.warn(TAG, "joinChannel() - engine not available " + channelName);
            return;
        }

        // Passes a null token and the fixed info string OpenVCall along with the uid.
        mRtcEngine.joinChannel(null, channelName, "OpenVCall", uid);


        // The channel is stored in the shared EngineConfig without waiting for any result from the
        // engine.
        mEngineConfig.mChannel = channelName;
        Logger.debug(TAG, "joinChannel " + channelName + " " + uid);
    }

    public final void leaveChannel(String channelName) {
        if (Thread.currentThread() != this) {
            Logger.warn(TAG, "leaveChannel() - worker thread asynchronously " + channelName);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channelName;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        // reset clears the channel and reloads mUid from LoginHelper.getLoginUid; it runs even
        // when no engine exists.
        mEngineConfig.reset();

        Logger.debug(TAG, "leaveChannel " + channelName);
    }

    public final EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final void configEngine(int clientRole) {
        if (Thread.currentThread() != this) {
            Logger.warn(TAG, "configEngine() - worker thread asynchronously " + clientRole);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            envelop.arg1 = clientRole;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        if (ensureRtcEngineReadyLock() == null) {
            Logger.warn(TAG, "configEngine() - engine not available " + clientRole);
            return;
        }
        mRtcEngine.setClientRole(clientRole, "");
        Logger.debug(TAG, "configEngine " + clientRole);
    }

    private RtcEngine ensureRtcEngineReadyLock() {
        Logger.info(TAG, "ensureRtcEngineReadyLock");
        if (mRtcEngine == null) {
            try {
                // 获取保存log的目录路径
                String logPath = LogFiles.getLogFilePath();
                mRtcEngine = RtcEngine.create(mContext, BaseApp.gContext.getString(R.string.private_app_id), mEngineEventHandler.mRtcEventHandler);
                // Profile 1 when the default tab id equals "1", otherwise profile 0; a null tab id
                // would throw here and land in the catch.
                if (AppConfigUtil.getDefaultTabId().equals("1")) {
                    Logger.info(TAG, "setChannelProfile 直播模式");
                    mRtcEngine.setChannelProfile(1);
                } else {
                    Logger.info(TAG, "setChannelProfile 通信模式");
                    mRtcEngine.setChannelProfile(0);
                }
                mRtcEngine.enableAudioVolumeIndication(200, 3); // 200 ms
                // 配置日志路径
                mRtcEngine.setLogFile(logPath);
                Logger.info(TAG, "LogFile:%s", logPath);
            } catch (Exception e) {
                e.printStackTrace();
                // Clears the reference even when create succeeded but a later configuration step
                // threw, so the next call builds a fresh engine.
                mRtcEngine = null;
            }
        }

        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public final void exit() {
        if (Thread.currentThread() != this) {
            Logger.warn(TAG, "exit() - exit app thread asynchronously");
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        mReady = false;

        Logger.debug(TAG, "exit() > start");

        // exit thread looper
        Looper.myLooper().quit();

        // Release drops the handler's reference to this thread; any message still handled
        // afterwards only logs a warning.
        mWorkerHandler.release();

        Logger.debug(TAG, "exit() > end");
    }

    public WorkerThread(Context context) {
        this.mContext = context;
        mEngineConfig = new EngineConfig();
        mEngineConfig.mUid = (int) LoginHelper.getCachedUid();
        mEngineEventHandler = new MyEngineEventHandler(mEngineConfig);
    }

    // Java 静态内部类 而不是 内部类
    private static final class WorkerThreadHandler extends Handler {

        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.mWorkerThread = thread;
        }

        public void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release, every message is ignored with a warning instead of calling into a
            // null thread.
            if (this.mWorkerThread == null) {
                Logger.warn(TAG, "handler is already released! " + msg.what);
                return;
            }

            // Each case re-invokes the public method; because this runs on the worker thread, the
            // method now takes its direct path instead of posting again.
            switch (msg.what) {
                case ACTION_WORKER_JOIN_CHANNEL:
                    String[] data = (String[]) msg.obj;
                    mWorkerThread.joinChannel(data[0], msg.arg1);
                    break;
                case ACTION_WORKER_LEAVE_CHANNEL:
                    String channel = (String) msg.obj;
                    mWorkerThread.leaveChannel(channel);
                    break;
                case ACTION_WORKER_CONFIG_ENGINE:
                    mWorkerThread.configEngine(msg.arg1);
                    break;

                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;
            }
        }
    }
}
