/*
 * Stand-in for the Arya RTC engine's internal settings (com.kwai.video.krtc.rtcengine.internal.
 * RtcEngineInnerSetting), part of a native engine that is not in src/main/java, is served by no
 * registry and is not rebuilt. The project only passes a default one when it creates an engine.
 */
package com.kwai.video.krtc.rtcengine.internal;

public class RtcEngineInnerSetting {
}
