/*
 * Stands in for the Agora voice SDK's RtcEngine (the voice engine is not rebuilt here). No audio is
 * sent or heard: joining a channel succeeds and calls onJoinChannelSuccess on the engine's own
 * thread; role, mute, speaker, profile and mixing calls keep their state; no volume indications
 * are reported. Methods answer 0 for done and a negative code for a refused argument, as the SDK.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each call stores its argument in a field and returns at once, and the join and audio-route
 * callbacks are queued on one daemon thread, so the handler gets them in call order and never on
 * the caller's thread.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int AUDIO_ROUTE_EARPIECE = 1;
    private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });
    private String channel;
    private int uid;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speakerphone;
    private String mixingFile;
    private boolean mixingPaused;
    private int mixingVolume = 100;
    private int mixingPosition;
    private double voicePitch = 1.0;
    private int audioProfile;
    private int audioScenario;
    private String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("no app id");
        }
        return new RtcEngine(handler);
    }

    public int setChannelProfile(int profile) {
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return ERR_INVALID_ARGUMENT;
        }
        channelProfile = profile;
        return 0;
    }

    /**
     * Both arguments are ignored in this stub, while the Agora SDK uses the interval to report
     * onAudioVolumeIndication regularly.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    /** uid 0 lets the engine pick one, as the SDK does. */
    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_REFUSED;
        }
        channel = channelName;
        // With uid 0 the uid comes from the uptime in milliseconds, kept to its low 31 bits so it
        // is never negative; an uptime of 5000 ms gives uid 5000.
        uid = optionalUid != 0 ? optionalUid : (int) (SystemClock.elapsedRealtime() & 0x7fffffff);
        final int joinedUid = uid;
        final long start = SystemClock.elapsedRealtime();
        callbacks.execute(() -> handler.onJoinChannelSuccess(channelName, joinedUid,
                (int) (SystemClock.elapsedRealtime() - start)));
        return 0;
    }

    public synchronized int leaveChannel() {
        channel = null;
        mixingFile = null;
        return 0;
    }

    public int setClientRole(int role, String permissionKey) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(final boolean enabled) {
        speakerphone = enabled;
        callbacks.execute(() -> handler.onAudioRouteChanged(enabled ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE));
        return 0;
    }

    /** The file must exist; nothing is played. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || !new File(filePath).isFile()) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingFile = filePath;
        mixingPaused = false;
        mixingPosition = 0;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingPosition = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        mixingPaused = mixingFile != null;
        return mixingFile == null ? ERR_REFUSED : 0;
    }

    public int resumeAudioMixing() {
        mixingPaused = false;
        return mixingFile == null ? ERR_REFUSED : 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    /** Nothing is decoded, so a mixing file has no known length. */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mixingFile == null ? 0 : mixingPosition;
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingFile == null) {
            return ERR_REFUSED;
        }
        if (pos < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingPosition = pos;
        return 0;
    }

    public int setLocalVoicePitch(double pitch) {
        if (pitch < 0.5 || pitch > 2.0) {
            return ERR_INVALID_ARGUMENT;
        }
        voicePitch = pitch;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }
}
