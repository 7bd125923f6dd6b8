package io.agora.openacall.model;

/**
 * What a screen or manager hears from the voice engine, through MyEngineEventHandler.
 */
public interface AGEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    /**
     * The other engine events, told apart by type: 7 a user muted, 8 who is speaking, 10 audio
     * quality, 13 an error, 18 the audio route changed, 19 the accompaniment finished.
     */
    void onExtraCallback(int type, Object... data);
}
