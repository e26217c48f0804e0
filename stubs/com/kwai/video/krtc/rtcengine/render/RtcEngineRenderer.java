/*
 * Stand-in for the KRTC SDK's video renderer (com.kwai.video.krtc.rtcengine.render.RtcEngineRenderer),
 * part of the engine's renderer, which is not in src/main/java, is served by no registry and is not
 * rebuilt: it keeps the scale mode its view is given and draws nothing.
 */
package com.kwai.video.krtc.rtcengine.render;

public class RtcEngineRenderer {
    public volatile int scaleMode;
}
