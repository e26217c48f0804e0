/*
 * Stand-in for the Arya RTC engine's event handler (com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt.
 * Only the callbacks the project overrides; each does nothing unless overridden, and with no native
 * engine none is ever called.
 */
package com.kwai.video.krtc.rtcengine;

import com.kwai.video.krtc.ChannelSummaryInfo;
import com.kwai.video.krtc.KWAryaStats;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channelId, String userId, int elapsed) {}
    public void onRejoinChannelSuccess(String channelId, String userId, int elapsed) {}
    public void onLeaveChannel(ChannelSummaryInfo stats) {}
    public void onUserJoined(String channelId, String userId, int elapsed) {}
    public void onUserOffline(String channelId, String userId, int reason) {}
    public void onClientRoleChanged(String channelId, int oldRole, int newRole) {}
    public void onClientRoleChangeFailed(String channelId, int reason, int currentRole) {}
    public void onRemoteAudioMixingProgressUpdate(String channelId, int bgmId, int position) {}
    public void onFirstLocalVideoFramePublished(int elapsed) {}
    public void onFirstLocalAudioFramePublished(int elapsed) {}
    public void onAudioVolumeIndication(RtcEngineAudioVolumeInfo[] speakers, int totalVolume) {}
    public void onPlayAudioProgressed(String channelId, String streamId, float position, float duration) {}
    public void onPlayAudioStarted(String channelId, String streamId, long startPts) {}
    public void onLocalAudioStats(KWAryaStats.KWAryaLocalAudioStats stats) {}
    public void onLocalVideoStats(KWAryaStats.KWAryaLocalVideoStats stats) {}
    public void onLocalAudioMixingProgress(float position, float duration) {}
    public void onLocalAudioMixingStateChanged(int state, int error) {}
    public void onLocalAudioMixingFinished(String channelId) {}
    public void onError(String channelId, int error) {}
    public void onWarning(String channelId, int warning) {}
    public void onNetworkQuality(String channelId, String userId, int txQuality, int rxQuality) {}
    public void onConnectionLost(String channelId) {}
    public void onConnectionStateChanged(String channelId, int state, int reason) {}
    public void onRemoteAudioStats(KWAryaStats.KWAryaRemoteAudioStats stats) {}
    /** A cross-room relay event; currSteadyState 0 none, 1 relaying, 2 relaying and paused. */
    public void onChannelMediaRelayEvent(int event, String fromRoomId, String toRoomId, int currSteadyState,
            String reason) {}
    /** Karaoke scoring's audio levels, by kind. */
    public void onGetAudioInfo(java.util.Map<Integer, Float> audioInfo) {}
    public void onKaraokeScoreUpdated(String userId, int score, int singerScore, int accomScore, int lineIndex,
            int wordIndex) {}
}
