/*
 * Stand-in for the Arya RTC engine (com.kwai.video.krtc.rtcengine.RtcEngine), a native engine that is
 * not in src/main/java, is served by no registry and is not rebuilt. It holds only the nested value
 * types the project's listeners receive and its reporters read; with no native engine, nothing
 * ever fills one.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngine {

    /** Difference between the local and a remote user's background-music progress. */
    public static class LocalRemoteBgmProgressDiffInfo {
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
    }
}
