/*
 * Stand-in for the KRTC SDK's HTTP client (com.kwai.video.krtc.rtcengine.extend.http.RtmHttpClient),
 * which sends requests through the native engine's network stack; that engine is not in
 * src/main/java, is served by no registry and is not rebuilt, so no request is sent and -1 says so.
 */
package com.kwai.video.krtc.rtcengine.extend.http;

import com.kwai.video.krtc.Arya;
import com.kwai.video.krtc.observers.IRtcEngineHttpObserver;
import com.kwai.video.krtc.rtcengine.RtcEngineHttpRequestContext;

public class RtmHttpClient {

    public RtmHttpClient(Arya arya) {
    }

    public int executeHttpRequest(RtcEngineHttpRequestContext context, IRtcEngineHttpObserver observer) {
        return -1;
    }
}
