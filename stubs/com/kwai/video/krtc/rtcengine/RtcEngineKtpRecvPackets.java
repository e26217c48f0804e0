/*
 * Stand-in for the Arya RTC engine's received-packet counters of one KTP session
 * (com.kwai.video.krtc.rtcengine.RtcEngineKtpRecvPackets), from a native engine that is not in
 * src/main/java, is served by no registry and is not rebuilt. Only the fields the project reads;
 * with no native engine nothing fills them.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngineKtpRecvPackets {
    public String sessionId = "";
    public long receivedPackets;
    public long receivedBytes;
    public long totalReceivedPackets;
    public long totalReceivedBytes;
}
