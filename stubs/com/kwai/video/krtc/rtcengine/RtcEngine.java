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

    /** What a channel join sends: who joins which channel, and the signalling message. */
    public static class JoinChannelSignalParam {
        public String userId;
        public String channelId;
        public boolean pushOrigin;
        public byte[] signalMessage;
        public String rtmpUrl;
    }
}
