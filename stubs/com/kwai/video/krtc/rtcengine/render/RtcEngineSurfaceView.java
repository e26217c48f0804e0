/*
 * Stand-in for the KRTC SDK's SurfaceView render view (com.kwai.video.krtc.rtcengine.render.
 * RtcEngineSurfaceView), part of the engine's renderer, which is not served and not rebuilt: a plain
 * SurfaceView with a renderer that draws nothing.
 */
package com.kwai.video.krtc.rtcengine.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class RtcEngineSurfaceView extends SurfaceView implements RtcEngineRenderView {
    private final RtcEngineRenderer renderer = new RtcEngineRenderer();

    public RtcEngineSurfaceView(Context context, AttributeSet attrs, boolean forRtm) {
        super(context, attrs);
    }

    @Override
    public RtcEngineRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void setVideoScaleMode(int mode) {
        renderer.scaleMode = mode;
    }
}
