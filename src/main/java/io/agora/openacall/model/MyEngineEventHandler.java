/*
 * Adapts the voice engine's callback object to the app's listeners: each callback overridden in
 * mRtcEventHandler loops over the registered AGEventHandler set. Joining a channel and a user
 * going offline have their own listener methods; the rest become onExtraCallback with a type
 * constant and the callback's arguments as data. The copy-on-write set is iterated as a snapshot,
 * so a handler added or removed mid-callback counts from the next callback on.
 */
package io.agora.openacall.model;

import com.duowan.ark.util.Logger;

import java.util.concurrent.CopyOnWriteArraySet;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Receives the voice engine's callbacks and hands each one to every registered AGEventHandler.
 */
public class MyEngineEventHandler {
    private static final String TAG = "Agora.event";

    private static final int EVENT_TYPE_ON_USER_AUDIO_MUTED = 7;
    private static final int EVENT_TYPE_ON_SPEAKER_STATS = 8;
    private static final int EVENT_TYPE_ON_AUDIO_QUALITY = 10;
    private static final int EVENT_TYPE_ON_APP_ERROR = 13;
    private static final int EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED = 18;
    private static final int EVENT_TYPE_ON_AUDIO_MIXING_FINISHED = 19;

    final EngineConfig mConfig;

    /**
     * A set, so registering the same handler twice still calls it once.
     */
    private final CopyOnWriteArraySet<AGEventHandler> mHandlers = new CopyOnWriteArraySet<>();

    public MyEngineEventHandler(EngineConfig config) {
        this.mConfig = config;
    }

    public void addEventHandler(AGEventHandler handler) {
        mHandlers.add(handler);
    }

    public void removeEventHandler(AGEventHandler handler) {
        mHandlers.remove(handler);
    }

    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The mask logs the uid as unsigned, so an int of -1 appears as 4294967295.
            Logger.debug(TAG, "onJoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL));
            for (AGEventHandler handler : mHandlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (AGEventHandler handler : mHandlers) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            dispatch(EVENT_TYPE_ON_USER_AUDIO_MUTED, uid, muted);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers != null) {
                // The cast keeps the array as one argument, so data[0] is the whole
                // AudioVolumeInfo array; without it the array itself would become data. A null
                // array sends nothing.
                dispatch(EVENT_TYPE_ON_SPEAKER_STATS, (Object) speakers);
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            // delay and lost arrive boxed as Short, uid and quality as Integer, so handlers must
            // cast data to those types.
            dispatch(EVENT_TYPE_ON_AUDIO_QUALITY, uid, quality, delay, lost);
        }

        @Override
        public void onError(int error) {
            Logger.error(TAG, "onError " + error);
            dispatch(EVENT_TYPE_ON_APP_ERROR, error);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            dispatch(EVENT_TYPE_ON_AUDIO_ROUTE_CHANGED, routing);
        }

        @Override
        public void onAudioMixingFinished() {
            // With no arguments, data reaches handlers as an empty array.
            dispatch(EVENT_TYPE_ON_AUDIO_MIXING_FINISHED);
        }
    };

    private void dispatch(int type, Object... data) {
        for (AGEventHandler handler : mHandlers) {
            handler.onExtraCallback(type, data);
        }
    }
}
