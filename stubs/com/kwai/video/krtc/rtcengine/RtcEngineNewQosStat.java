/*
 * Stand-in for the Arya RTC engine's audio receive QoS sample
 * (com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat), from a native engine that is not in
 * src/main/java, is served by no registry and is not rebuilt. Only the fields the project reads;
 * with no native engine nothing fills them.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngineNewQosStat {
    public int arxRendDelay;
    public int arxRecvDelay;
    public int arxOpusRecvLoss;
    public long arxRendBlockCount;
    public long arxRendBlockDur;
    public long arxPerceptBlockCount;
    public long arxPerceptBlockDur;
    public long duration;
}
