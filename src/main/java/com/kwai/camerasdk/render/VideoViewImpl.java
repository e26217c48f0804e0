/*
 * Adapts a render thread to a view surface and keeps the view-side state (surface, size, layout,
 * blending, display on/off) so that it can be replayed onto any render thread attached later.
 * Frames arrive through onMediaFrame or renderFrame and are forwarded to the render thread, which
 * reports frame and surface sizes back through onPreviewSizeChange. Two locks are used: the
 * instance monitor for most state, and listenerLock for the listener, the frame size and the
 * render thread's listener registration. A single captured frame can be kept weakly and drawn once
 * when a new surface arrives. Each method first lets PatchProxy short-circuit it and returns early
 * when it does.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.media.MediaSink;
import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.Point$Builder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class VideoViewImpl implements IVideoView, MediaSink, RenderThreadListener {
    public static final String TAG = "VideoViewImpl";

    public RenderThread renderThread;
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    /**
     * Layout decides in both point methods whether the frame fills the view's width (isWidth) or
     * its height.
     */
    public DisplayLayout displayLayout = DisplayLayout.FIX_WIDTH_HEIGHT;
    public volatile boolean displayEnabled = true;
    public volatile boolean glBlendEnabled = false;

    public int viewWidth;
    public int viewHeight;

    public int frameWidth;
    public int frameHeight;
    public VideoViewListener listener;
    /**
     * Read by setSurface and setSurfaceTexture to decide whether the render thread redraws its
     * last frame on the new surface.
     */
    public volatile boolean needDrawLastFrame = true;
    /**
     * Held weakly, so the captured frame may already be collected when renderSavedVideoFrame reads
     * it, and then nothing is drawn.
     */
    public WeakReference<VideoFrame> videoFrameSaved;
    public final Object videoFrameLock = new Object();
    /**
     * Guards listener, frameWidth/frameHeight and the swap of the render thread's listener, which
     * are all touched from the render thread's size callback.
     */
    public Object listenerLock = new Object();

    /**
     * Maps a point given as fractions of the frame to view pixels by undoing the letterbox offset
     * along one axis. The point stays unset when either size is zero.
     */
    public synchronized Point convertFacePoint(Point point) {
        Object result = PatchProxy.applyOneRefs(point, this, VideoViewImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return (Point) result;
        }
        int w = 0;
        int h = 0;
        synchronized (this.listenerLock) {
            w = this.frameWidth;
            h = this.frameHeight;
        }
        Point$Builder builder = Point.newBuilder();
        if (w != 0 && h != 0 && this.viewHeight != 0 && this.viewWidth != 0) {
            // Frame aspect over view aspect; for example frame 720x1280 in a 1080x1920 view gives
            // 1.0, so neither axis is offset.
            float ratio = w * this.viewHeight * 1.0F / (h * this.viewWidth);
            // FIX_WIDTH always fills the width; FIX_WIDTH_HEIGHT only when the frame is relatively
            // narrower (ratio < 1); CENTER only when it is relatively wider (ratio > 1); any other
            // layout fills the height.
            boolean isWidth = (this.displayLayout == DisplayLayout.FIX_WIDTH ||
                    (this.displayLayout == DisplayLayout.FIX_WIDTH_HEIGHT && ratio < 1.0) ||
                    (this.displayLayout == DisplayLayout.CENTER && ratio > 1.0));
            if (isWidth) {
                // Y is squeezed into a centred band, e.g. ratio 2 maps y 0..1 to 0.25..0.75 of
                // viewHeight.
                builder.setX(point.getX() * this.viewWidth).setY((point.getY() / ratio + (1.0F - 1.0F / ratio) / 2.0F) * this.viewHeight);
            } else {
                // X is squeezed into a centred band, e.g. ratio 0.5 maps x 0..1 to 0.25..0.75 of
                // viewWidth.
                builder.setX((point.getX() * ratio + (1.0F - ratio) / 2.0F) * this.viewWidth).setY(point.getY() * this.viewHeight);
            }
        }
        return builder.build();
    }

    @Override
    public synchronized Point reversetTransformPoint(Point point) {
        Object result = PatchProxy.applyOneRefs(point, this, VideoViewImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (Point) result;
        }
        int w = 0;
        int h = 0;
        synchronized (this.listenerLock) {
            w = this.frameWidth;
            h = this.frameHeight;
        }

        Point$Builder builder = Point.newBuilder().setX(point.getX()).setY(point.getY());

        if (w != 0 && h != 0 && this.viewHeight != 0 && this.viewWidth != 0) {
            float ratio = w * this.viewHeight * 1.0F / (h * this.viewWidth);
            boolean isWidth = (this.displayLayout == DisplayLayout.FIX_WIDTH ||
                    (this.displayLayout == DisplayLayout.FIX_WIDTH_HEIGHT && ratio < 1.0) ||
                    (this.displayLayout == DisplayLayout.CENTER && ratio > 1.0));

            if (ratio > 1.0) {
                if (isWidth) {
                    builder.setY((float) ((point.getY() - (1.0F - 1.0F / ratio) / 2.0) / (double) ratio));
                } else {
                    builder.setX((float) ((1.0F - 1.0F / ratio) / 2.0 + (point.getX() / ratio)));
                }
            } else if (ratio < 1.0) {
                if (isWidth) {
                    // For example ratio 0.5 maps y 0 to 0.25 and y 1 to 0.75.
                    builder.setY((float) ((1.0F - ratio) / 2.0 + point.getY() * ratio));
                } else {
                    builder.setX((float) ((point.getX() - (1.0F - ratio) / 2.0) * (double) ratio));
                }
            }
        }
        return builder.build();
    }

    /**
     * The surface is stored even without a render thread so setRenderThread can create the EGL
     * surface later. With a thread, the last frame is optionally redrawn and then any saved frame
     * is replayed.
     */
    public synchronized void setSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, VideoViewImpl.class, "2")) {
            return;
        }
        this.surface = surface;
        if (this.renderThread != null) {
            this.renderThread.createEglSurface(surface);
            if (this.needDrawLastFrame) {
                this.renderThread.drawLastFrame();
            }
            renderSavedVideoFrame();
        }
    }

    public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, VideoViewImpl.class, "1")) {
            return;
        }
        // When both are set, setRenderThread prefers this texture over the plain surface.
        this.surfaceTexture = surfaceTexture;
        if (this.renderThread != null) {
            this.renderThread.createEglSurfaceTexture(surfaceTexture);
            if (this.needDrawLastFrame) {
                this.renderThread.drawLastFrame();
            }
            renderSavedVideoFrame();
        }
    }

    /**
     * Only the EGL surface is released; surface and surfaceTexture stay stored, so a later
     * setRenderThread recreates from them.
     */
    public synchronized void releaseSurface() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "5")) {
            return;
        }
        if (this.renderThread != null) {
            this.renderThread.releaseEglSurface();
        }
    }

    public void resize(int width, int height) {
        synchronized (this) {
            if (!PatchProxy.isSupport(VideoViewImpl.class) || !PatchProxy.applyVoidTwoRefs(width, height, this, VideoViewImpl.class, "6")) {
                if (this.renderThread != null) {
                    this.renderThread.resize(width, height);
                }
                // Kept for point conversion and replayed by setRenderThread.
                this.viewWidth = width;
                this.viewHeight = height;
            }
        }
    }

    @Override
    public synchronized void pause() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "8")) {
            return;
        }
        // Stored so the flag survives a missing thread, but setRenderThread always calls resume,
        // so a newly attached thread starts enabled.
        this.displayEnabled = false;
        if (this.renderThread != null) {
            this.renderThread.setDisplayEnabled(this.displayEnabled);
        }
    }

    @Override
    public synchronized void resume() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "7")) {
            return;
        }
        this.displayEnabled = true;
        if (this.renderThread != null) {
            this.renderThread.setDisplayEnabled(this.displayEnabled);
        }
    }

    @Override
    public synchronized void release() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "10")) {
            return;
        }
        if (this.renderThread != null) {
            this.renderThread.release();
        }
        synchronized (this.listenerLock) {
            this.listener = null;
        }
    }

    @Override
    public synchronized void setDisplayLayout(DisplayLayout displayLayout) {
        if (PatchProxy.applyVoidOneRefs(displayLayout, this, VideoViewImpl.class, "11")) {
            return;
        }
        this.displayLayout = displayLayout;
        if (this.renderThread != null) {
            this.renderThread.setDisplayLayout(displayLayout);
        }
    }

    @Override
    public DisplayLayout getDisplayLayout() {
        return this.displayLayout;
    }

    @Override
    public void setGlBlendEnabled(boolean glBlendEnabled) {
        synchronized (this) {
            if (!PatchProxy.isSupport(VideoViewImpl.class) || !PatchProxy.applyVoidOneRefs(glBlendEnabled, this, VideoViewImpl.class, "9")) {
                this.glBlendEnabled = glBlendEnabled;
                if (this.renderThread != null) {
                    this.renderThread.setGlBlendEnabled(glBlendEnabled);
                }
            }
        }
    }

    @Override
    public synchronized void renderFrame(VideoFrame videoFrame) {
        if (PatchProxy.applyVoidOneRefs(videoFrame, this, VideoViewImpl.class, "13")) {
            return;
        }
        if (this.renderThread != null) {
            this.renderThread.onFrameAvailable(videoFrame);
        }
    }

    @Override
    public synchronized void setOnNextFrameRenderedCallback(Runnable callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, VideoViewImpl.class, "14") || callback == null) {
            return;
        }
        if (this.renderThread != null) {
            this.renderThread.setOnNextFrameRenderedCallback(callback);
        }
    }

    @Override
    public synchronized void setRenderThread(RenderThread renderThread) {
        if (PatchProxy.applyVoidOneRefs(renderThread, this, VideoViewImpl.class, "12")) {
            return;
        }
        // Detaching from the old thread under listenerLock stops it from calling
        // onPreviewSizeChange on this view.
        synchronized (this.listenerLock) {
            if (this.renderThread != null) {
                this.renderThread.setRenderThreadListener(null);
            }
        }
        this.renderThread = renderThread;
        if (this.renderThread == null) {
            return;
        }
        // Replays the stored view state onto the new thread. The background colour is not stored,
        // so it is not replayed.
        if (this.surfaceTexture != null) {
            this.renderThread.createEglSurfaceTexture(this.surfaceTexture);
        } else if (this.surface != null) {
            this.renderThread.createEglSurface(this.surface);
        }
        this.renderThread.resize(this.viewWidth, this.viewHeight);
        this.renderThread.setDisplayLayout(this.displayLayout);
        this.renderThread.setGlBlendEnabled(this.glBlendEnabled);
        this.renderThread.enableSaveLastFrame();
        // Resume keeps the listener registration and display state consistent on the new thread.
        updateRenderThreadListener();
        resume();
    }

    @Override
    public void setBackgroundColor(float r, float g, float b, float a) {
        // Forwarded only when a render thread exists; nothing is remembered for a later thread.
        if (PatchProxy.isSupport(VideoViewImpl.class) && PatchProxy.applyVoidFourRefs(r, g, b, a, this, VideoViewImpl.class, "15")) {
            return;
        }
        if (this.renderThread != null) {
            this.renderThread.setBackgroundColor(r, g, b, a);
        }
    }

    @Override
    public View getView() {
        Object result = PatchProxy.apply(null, this, VideoViewImpl.class, "16");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // This implementation has no View of its own, so it logs and returns null.
        Log.e(TAG, "error : can not use getView()");
        return null;
    }

    @Override
    public void onMediaFrame(MediaData data) {
        if (PatchProxy.applyVoidOneRefs(data, this, VideoViewImpl.class, "17")) {
            return;
        }
        // The first frame lazily creates a GlRenderThread; the nested setRenderThread call
        // re-enters the same monitor.
        synchronized (this) {
            if (this.renderThread == null) {
                setRenderThread(new GlRenderThread());
            }
        }
        // Only media type 0 is treated as a VideoFrame; other types are dropped.
        if (data.mediaType() == 0) {
            renderFrame((VideoFrame) data);
        }
    }

    public final synchronized void renderSavedVideoFrame() {
        VideoFrame savedVideoFrame;
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "18")) {
            return;
        }

        Log.d(TAG, "renderSavedVideoFrame");
        // Taking and clearing under videoFrameLock makes a saved frame render at most once, even
        // if the capture callback runs concurrently.
        synchronized (this.videoFrameLock) {
            savedVideoFrame = this.videoFrameSaved != null ? this.videoFrameSaved.get() : null;
            this.videoFrameSaved = null;
        }
        if (this.renderThread != null && savedVideoFrame != null) {
            this.renderThread.onFrameAvailable(savedVideoFrame);
        }
    }

    @Override
    public void needDrawLastFrameWhenSurfaceCreated(boolean need) {
        this.needDrawLastFrame = need;
    }

    @Override
    public void saveVideoFrameForSurfaceCreated() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "19")) {
            return;
        }

        Log.d(TAG, "saveVideoFrameForSurfaceCreated");
        if (this.renderThread != null) {
            this.renderThread.captureVideoFrame(new CaptureOneVideoFrameListener() {
                @Override
                public void onCaptureOneVideoFrame(VideoFrame videoFrame) {
                    if (PatchProxy.applyVoidOneRefs(videoFrame, this, getClass(), "1")) {
                        return;
                    }
                    synchronized (videoFrameLock) {
                        if (videoFrame != null) {
                            // A clone is stored, so the saved frame does not depend on the
                            // captured instance.
                            VideoViewImpl.this.videoFrameSaved = new WeakReference<>(videoFrame.clone());
                            Log.d(VideoViewImpl.TAG, "saveVideoFrameForSurfaceCreated onCaptureOneVideoFrame");
                        } else {
                            VideoViewImpl.this.videoFrameSaved = null;
                            Log.e(VideoViewImpl.TAG, "saveVideoFrameForSurfaceCreated onCaptureOneVideoFrame null");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setListener(VideoViewListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, VideoViewImpl.class, "20")) {
            return;
        }
        // The listener is stored first so it is in place before this view registers with the
        // render thread.
        synchronized (this.listenerLock) {
            this.listener = listener;
        }
        updateRenderThreadListener();
    }

    @Override
    public void onPreviewSizeChange(int surfaceWidth, int surfaceHeight, int frameWidth, int frameHeight) {
        if (PatchProxy.isSupport(VideoViewImpl.class) && PatchProxy.applyVoidFourRefs(surfaceWidth, surfaceHeight, frameWidth, frameHeight, this, VideoViewImpl.class, "22")) {
            return;
        }
        // The listener is called while listenerLock is held, and the frame size recorded here
        // feeds both point conversion methods.
        synchronized (this.listenerLock) {
            if (this.listener != null) {
                this.listener.onPreviewSizeChange(surfaceWidth, surfaceHeight, frameWidth, frameHeight);
            }
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
        }
    }

    /**
     * Called from setListener and setRenderThread; registration is under listenerLock so it cannot
     * interleave with the detach in setRenderThread.
     */
    public final void updateRenderThreadListener() {
        if (PatchProxy.applyVoid(null, this, VideoViewImpl.class, "21")) {
            return;
        }
        synchronized (this.listenerLock) {
            if (this.renderThread != null) {
                this.renderThread.setRenderThreadListener(this);
            }
        }
    }
}
