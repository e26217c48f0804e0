/*
 * Stand-in for the Agora RTC SDK's event handler (io.agora.rtc2.IRtcEngineEventHandler), an outside
 * native SDK that no registry here serves and that is not rebuilt. It holds only the nested value
 * types whose fields the project copies into its own engine-neutral records (audio.stats); with no
 * native engine, nothing ever fills one.
 */
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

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
