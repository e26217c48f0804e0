/*
 * Stand-in for the Arya RTC engine's per-speaker volume record
 * (com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo), from a native engine that is not in
 * src/main/java, is served by no registry and is not rebuilt. Only the fields the project reads.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngineAudioVolumeInfo {
    public String uid = "";
    public int volume;
    public int vad;
}
