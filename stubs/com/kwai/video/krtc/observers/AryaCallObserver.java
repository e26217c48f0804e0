/*
 * Stand-in for the Arya RTC SDK's call observer base (com.kwai.video.krtc.observers.AryaCallObserver),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt.
 * The engine would report a call's events to it on the looper it is made with; every callback has an
 * empty body, so a subclass overrides the events it handles. With no native engine nothing calls it.
 */
package com.kwai.video.krtc.observers;

import android.os.Looper;

import com.kwai.video.krtc.ChannelSummaryInfo;
import com.kwai.video.krtc.KWAryaStats;

import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class AryaCallObserver {
    public AryaCallObserver(Looper looper) {
    }

    public void onNotify(String channelId, int type, int result) {
    }

    public void onLeaveChannel(String channelId, int downlinkRtt, int uplinkRtt, ChannelSummaryInfo info) {
    }

    public void onNetworkQuality(KWAryaStats.KWAryaNetworkStats stats) {
    }

    public void onRemoteVideoSizeChanged(String channelId, String rtmId, int width, int height, int rotation) {
    }

    public void onFirstVideoFrameDecode(String channelId) {
    }

    public void onFirstAudioFrameDecode(String channelId) {
    }

    public void onRemoteVideoStateChanged(String channelId, String rtmId, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStateChanged(String channelId, String rtmId, int state, int reason, int elapsed) {
    }

    public void onRtmVideoStats(KWAryaStats.RtcEngineRtmVideoStats stats) {
    }

    public void onRtmAudioStats(KWAryaStats.RtcEngineRtmAudioStats stats) {
    }

    public void onRtmDebugInfo(KWAryaStats.RtcEngineRtmDebugInfo info) {
    }

    public void onRejoinChannelSuccess(String channelId, int elapsed) {
    }

    public void onRtmRejoinChannelSuccess(String channelId, int elapsed) {
    }

    public void onRtmJoinChannelSuccess(String channelId, int elapsed) {
    }

    public void onRtmDisconnect(String channelId, String[] excludeIdcs, boolean isRecoverable) {
    }

    public void onRtmReconnecting(String channelId, int reason) {
    }

    public void onRtmMetaData(HashMap<String, String> data) {
    }

    public void onAudioPassThroughMsg(String channelId, ByteBuffer data) {
    }
}
