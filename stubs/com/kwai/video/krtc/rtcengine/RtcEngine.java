/*
 * Stand-in for the Arya RTC engine (com.kwai.video.krtc.rtcengine.RtcEngine), a native engine that is
 * not in src/main/java, is served by no registry and is not rebuilt. It holds only the nested value
 * type the project's listeners receive; with no native engine, nothing ever fills one.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngine {

    /** Difference between the local and a remote user's background-music progress. */
    public static class LocalRemoteBgmProgressDiffInfo {
    }
}
