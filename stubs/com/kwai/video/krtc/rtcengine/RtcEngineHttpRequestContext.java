/*
 * Stand-in for the KRTC SDK's HTTP request description (com.kwai.video.krtc.rtcengine.
 * RtcEngineHttpRequestContext), not served by any registry: the request a caller hands to the
 * engine's HTTP client. Only the field the project reads.
 */
package com.kwai.video.krtc.rtcengine;

public class RtcEngineHttpRequestContext {
    public String url;
}
