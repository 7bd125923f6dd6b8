/*
 * Stands in for the Agora voice SDK (the voice engine is not rebuilt here): the engine's callbacks the app listens to.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onError(int error) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioMixingFinished() {
    }
}
