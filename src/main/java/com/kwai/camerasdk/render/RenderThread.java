/*
 * Contract for a thread that draws video frames through EGL, covering surface setup and teardown,
 * size and display layout, frame delivery, one-frame capture, and release.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public interface RenderThread {
    void enableSaveLastFrame();

    void drawLastFrame();

    void setOnNextFrameRenderedCallback(Runnable runnable);

    /**
     * One entry point per surface kind, matching the Surface and SurfaceTexture cases that
     * GlRenderThread$GlSurfaceCreation handles.
     */
    void createEglSurface(Surface surface);

    void createEglSurfaceTexture(SurfaceTexture surfaceTexture);

    void setGlBlendEnabled(boolean enabled);

    void setBackgroundColor(float red, float green, float blue, float alpha);

    void captureVideoFrame(CaptureOneVideoFrameListener listener);

    void setRenderThreadListener(RenderThreadListener listener);

    void resize(int width, int height);

    void setDisplayLayout(DisplayLayout displayLayout);

    void setDisplayEnabled(boolean enable);

    void releaseEglSurface();

    void onFrameAvailable(VideoFrame frame);

    void release();
}
