/*
 * Stand-in for the Arya RTC engine (com.kwai.video.krtc.rtcengine.RtcEngine), a native engine that is
 * not in src/main/java, is served by no registry and is not rebuilt. It holds only the nested value
 * types the project's listeners receive, its reporters read and its engine calls pass; with no native
 * engine, nothing ever fills one.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngine {

    /** The engine's version as the cloud-game start request sends it; no native engine: "0.0.0". */
    public static String getSdkVersion() {
        return "0.0.0";
    }

    /** Difference between the local and a remote user's background-music progress. */
    public static class LocalRemoteBgmProgressDiffInfo {
        /** The remote user this entry compares with. */
        public String remoteUserId;
        /** Local minus remote background-music progress, in ms. */
        public int bgmProgressDiff;
    }

    /** A background-music mixing request: what AryaEventCollection reports of it. */
    public static class AudioMixingParam {
        public int bgmId;
        public boolean mixIntoChannelProfile;
        public int mode;
        public int role;
        public boolean publishBgmOffset;
        public boolean replace;
        public int bgmStartPos;
        public int cycle;
        public int progressIntervalMs;
        public java.util.List<String> urlList;
        /** The DRM keys of urlList's tracks, in the same order; empty for tracks without DRM. */
        public java.util.List<String> keyList = new java.util.ArrayList<>();

        public AudioMixingParam() {
        }

        public AudioMixingParam(int bgmId, java.util.List<String> urlList, boolean replace, int bgmStartPos,
                int progressIntervalMs, int mode) {
            this.bgmId = bgmId;
            this.urlList = urlList;
            this.replace = replace;
            this.bgmStartPos = bgmStartPos;
            this.progressIntervalMs = progressIntervalMs;
            this.mode = mode;
        }
    }

    /** A channel join as the room's Arya manager sends it. */
    public static class JoinChannelParam {
        public int channelProfile;
        public String token;
        public String channelId;
        public boolean isAudioOnly;
    }

    /** A room a relay sends this channel's audio to. */
    public static class ChannelMediaInfo {
        public String channelId;
        public String userId;

        public ChannelMediaInfo(String channelId, String userId) {
            this.channelId = channelId;
            this.userId = userId;
        }
    }

    /** A relay from one source channel to destination rooms. */
    public static class ChannelMediaRelayConfiguration {
        private String sourceChannelId;
        private final java.util.Map<String, ChannelMediaInfo> destinations = new java.util.LinkedHashMap<>();

        public void setSourceChannelId(String channelId) {
            sourceChannelId = channelId;
        }

        public String getSourceChannelId() {
            return sourceChannelId;
        }

        public void setDestinationInfo(String channelId, ChannelMediaInfo info) {
            destinations.put(channelId, info);
        }

        public java.util.Map<String, ChannelMediaInfo> getDestinationInfos() {
            return destinations;
        }
    }

    /** What a channel join sends: who joins which channel, and the signalling message. */
    public static class JoinChannelSignalParam {
        public String userId;
        public String channelId;
        public boolean pushOrigin;
        public byte[] signalMessage;
        public String rtmpUrl;
    }
}
