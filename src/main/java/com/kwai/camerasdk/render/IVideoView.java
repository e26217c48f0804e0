/*
 * Declares what a video display view offers: its Android View, display layout, frame rendering,
 * resume, pause and release, a RenderThread to use, background colour, blending, a callback for
 * the next rendered frame, and mapping screen points through reversetTransformPoint.
 */
package com.kwai.camerasdk.render;

import android.view.View;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.video.VideoFrame;

public interface IVideoView {

    public DisplayLayout getDisplayLayout();

    public void setDisplayLayout(DisplayLayout displayLayout);

    Point reversetTransformPoint(Point pointInScreen);

    void resume();

    void pause();

    void release();

    void renderFrame(final VideoFrame videoFrame);

    void setListener(VideoViewListener listener);

    View getView();

    void setGlBlendEnabled(boolean enable);

    void setOnNextFrameRenderedCallback(final Runnable runnable);

    public void setBackgroundColor(final float red, final float green, final float blue, final float alpha);

    public void setRenderThread(RenderThread renderThread);

    void saveVideoFrameForSurfaceCreated();

    void needDrawLastFrameWhenSurfaceCreated(boolean need);
}
