/*
 * Stand-in for the KRTC SDK's render view contract (com.kwai.video.krtc.rtcengine.render.
 * RtcEngineRenderView), not served by any registry: a view that shows a stream through its renderer.
 */
package com.kwai.video.krtc.rtcengine.render;

public interface RtcEngineRenderView {
    RtcEngineRenderer getRenderer();

    void setVideoScaleMode(int mode);
}
