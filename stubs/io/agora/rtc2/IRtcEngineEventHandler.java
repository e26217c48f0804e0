/*
 * Stand-in for the Agora RTC SDK's event handler (io.agora.rtc2.IRtcEngineEventHandler), an outside
 * native SDK that no registry here serves and that is not rebuilt. It holds the callbacks the project
 * overrides (each does nothing unless overridden) and the nested value types whose fields the project
 * copies into its own engine-neutral records (audio.stats); with no native engine, nothing ever calls
 * back or fills one.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}
    public void onClientRoleChanged(int oldRole, int newRole) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onConnectionLost() {}
    public void onNetworkTypeChanged(int type) {}
    public void onRequestToken() {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onWarning(int warn) {}
    public void onError(int err) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onActiveSpeaker(int uid) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onLastmileQuality(int quality) {}
    public void onLastmileProbeResult(LastmileProbeResult result) {}
    public void onRtcStats(RtcStats stats) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteAudioStateChanged(int uid, REMOTE_AUDIO_STATE state, REMOTE_AUDIO_STATE_REASON reason, int elapsed) {}
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {}
    public void onLocalAudioStateChanged(LOCAL_AUDIO_STREAM_STATE state, LOCAL_AUDIO_STREAM_ERROR error) {}
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {}
    public void onFirstLocalAudioFramePublished(int elapsed) {}
    public void onAudioRouteChanged(int routing) {}
    public void onAudioMixingStateChanged(int state, int reason) {}
    public void onMediaEngineLoadSuccess() {}
    public void onMediaEngineStartCallSuccess() {}
    public void onStreamMessage(int uid, int streamId, byte[] data) {}
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {}
    public void onRtmpStreamingStateChanged(String url, RTMP_STREAM_PUBLISH_STATE state, RTMP_STREAM_PUBLISH_ERROR error) {}
    public void onTranscodingUpdated() {}
    public void onStreamInjectedStatus(String url, int uid, int status) {}
    public void onChannelMediaRelayEvent(int code) {}
    public void onChannelMediaRelayStateChanged(int state, int code) {}

    public enum RTMP_STREAM_PUBLISH_STATE {
        RTMP_STREAM_PUBLISH_STATE_IDLE
    }

    public enum RTMP_STREAM_PUBLISH_ERROR {
    }

    public enum LOCAL_AUDIO_STREAM_STATE {
    }

    public enum LOCAL_AUDIO_STREAM_ERROR {
    }

    public enum REMOTE_AUDIO_STATE {
    }

    public enum REMOTE_AUDIO_STATE_REASON {
    }

    /** Result of a last-mile network probe. */
    public static class LastmileProbeResult {
    }


    /** One speaker's volume in a volume indication. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public double voicePitch;
    }

    /** Statistics of one remote user's audio stream. */
    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int numChannels;
        public int receivedSampleRate;
        public int receivedBitrate;
        public int totalFrozenTime;
        public int frozenRate;
    }

    /** Call-level statistics. */
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int txAudioBytes;
        public int txVideoBytes;
        public int rxAudioBytes;
        public int rxVideoBytes;
        public int txKBitRate;
        public int rxKBitRate;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public int users;
        public int lastmileDelay;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public double cpuTotalUsage;
        public double cpuAppUsage;
        public int gatewayRtt;
        public double memoryAppUsageRatio;
        public double memoryTotalUsageRatio;
        public int memoryAppUsageInKbytes;
    }
}
