/*
 * Stand-in for the Arya RTC engine's statistics holders (com.kwai.video.krtc.KWAryaStats), part of a
 * native RTC engine that is not in src/main/java, is served by no registry and is not rebuilt. Each
 * nested class only carries the values the engine would fill; the project reads them into its own
 * engine-neutral records (audio.stats). Only the members the project uses.
 */
package com.kwai.video.krtc;

public class KWAryaStats {

    /** Local video statistics: the encoder's bit rate and frame rate against their targets. */
    public static class KWAryaLocalVideoStats {
        public int sentBitrate;
        public int targetBitrate;
        public int encoderOutputFrameRate;
        public int targetFrameRate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int encodedBitrate;
        public int captureFrameRate;
    }

    /** Local audio statistics. */
    public static class KWAryaLocalAudioStats {
        public int sentBitrate;
    }

    /** Statistics of one remote user's audio stream. */
    public static class KWAryaRemoteAudioStats {
        public String uid = "";
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int numChannels;
        public int receivedSampleRate;
        public int receivedBitrate;
    }

    /** A pulled RTM stream's video statistics; the project only passes it on to listeners. */
    public static class RtcEngineRtmVideoStats {
    }

    /** A pulled RTM stream's audio statistics; the project only passes it on to listeners. */
    public static class RtcEngineRtmAudioStats {
    }

    /** The RTM engine's debug report; the project only passes it on to listeners. */
    public static class RtcEngineRtmDebugInfo {
        /** The pulled stream's video delays in ms; null when the stream carries no video. */
        public RtmVideoDebugInfo video;
    }

    public static class RtmVideoDebugInfo {
        public int receivedDelay;
        public int renderDelay;
        public int firstDelay;
    }

    /** One channel's network quality report; the RTM layer passes on the channel and its receive quality. */
    public static class KWAryaNetworkStats {
        public String channelId;
        public int rxQuality;
    }
}
