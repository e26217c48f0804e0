/*
 * Stand-in for the KRTC SDK's HTTP result observer (com.kwai.video.krtc.observers.IRtcEngineHttpObserver),
 * not served by any registry. The project only passes one through RtcEngineRtm.executeHttpRequest;
 * no request goes out through the engine here, so nothing is reported to it.
 */
package com.kwai.video.krtc.observers;

public interface IRtcEngineHttpObserver {
}
