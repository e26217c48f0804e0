/*
 * Runs GL rendering on its own HandlerThread. init starts the thread, creates the EGL context
 * there and queues surface creation. The createEglSurface methods give a Surface or SurfaceTexture
 * to the shared GlSurfaceCreation task, which creates the surface and makes it current.
 * onFrameAvailable keeps only the newest cloned frame and posts a task that draws it through
 * GlRenderer and swaps buffers. releaseEglSurface() and release block the caller until their task
 * has run on the render thread.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.ThreadUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;

public class GlRenderThread implements RenderThread {

    public static final String TAG = "GlRenderThread";
    /**
     * Written under handlerLock; null before init and after release.
     */
    public Handler renderThreadHandler;
    public final Object handlerLock = new Object();
    public final Object frameLock = new Object();
    /**
     * Newest cloned frame not yet drawn, guarded by frameLock; a newer frame overwrites it, so
     * frames in between are dropped.
     */
    public VideoFrame pendingFrame = null;

    public GlRenderer renderer = new GlRenderer();
    public EglBase eglBase;

    /**
     * When true, surface creation never falls back to a dummy pbuffer surface while no real
     * surface is set.
     */
    public boolean willHaveSurfaceAttached;

    public final Object statsLock = new Object();
    /**
     * Read and written only on the render thread, so it needs no lock; it runs once after the next
     * frame a render task takes and is then cleared.
     */
    public Runnable nextFrameRenderedRunnable = null;

    /**
     * No shared context and willHaveSurfaceAttached true, so until a real surface arrives there is
     * no EGL surface and frame tasks return early.
     */
    public GlRenderThread() {
        init(null, EglBase.CONFIG_PLAIN);
    }

    /**
     * This renderer ignores the listener; the other empty overrides below likewise do nothing.
     */
    @Override
    public void setRenderThreadListener(RenderThreadListener listener) {
    }

    @Override
    public void createEglSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, GlRenderThread.class, "2")) {
            return;
        }
        createEglSurfaceInternal(surface);
    }

    @Override
    public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, GlRenderThread.class, "3")) {
            return;
        }
        // Routes to the SurfaceTexture overload of createEglSurface, which also ends in
        // createEglSurfaceInternal.
        createEglSurface(surfaceTexture);
    }

    public void init(EglBase.Context sharedContext, final int[] configAttributes) {
        if (PatchProxy.applyVoidTwoRefs(sharedContext, configAttributes, this, GlRenderThread.class, "1")) {
            return;
        }
        init(sharedContext, configAttributes, true);
    }

    @Override
    public void setGlBlendEnabled(boolean enabled) {
    }

    @Override
    public void setBackgroundColor(float red, float green, float blue, float alpha) {

    }

    @Override
    public void resize(int width, int height) {
        if (PatchProxy.isSupport(GlRenderThread.class)
                && PatchProxy.applyVoidTwoRefs(width, height, this, GlRenderThread.class, "4")) {
            return;
        }
        // Posted so the viewport change is applied on the render thread in order with queued frame
        // tasks.
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                renderer.resizeView(width, height);
            }
        });
    }

    @Override
    public void setDisplayLayout(DisplayLayout displayLayout) {
        if (PatchProxy.applyVoidOneRefs(displayLayout, this, GlRenderThread.class, "5")) {
            return;
        }
        // Unlike resize, applied directly on the caller's thread rather than posted.
        renderer.setDisplayLayout(displayLayout);
    }

    @Override
    public void releaseEglSurface() {
        if (PatchProxy.applyVoid(null, this, GlRenderThread.class, "6")) {
            return;
        }
        // The latch makes the release blocking: the callback counts it down either on the render
        // thread or at once when there is no handler.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        releaseEglSurface(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                completionLatch.countDown();
            }
        });

        ThreadUtils.awaitUninterruptibly(completionLatch);
    }

    /**
     * One reusable task shared by init and every createEglSurface call; being a single instance
     * lets releaseEglSurface cancel queued runs with removeCallbacks.
     */
    public class GlSurfaceCreation implements Runnable {

        public Object surface;

        private GlSurfaceCreation() {}

        @Override
        public synchronized void run() {
            if (PatchProxy.applyVoid(null, this, GlSurfaceCreation.class, "1")) {
                return;
            }
            // Acts only when EGL exists and has no surface, so a run after a surface exists does
            // nothing; an object other than Surface or SurfaceTexture throws
            // IllegalArgumentException on the render thread.
            if (surface != null && eglBase != null && !eglBase.hasSurface()) {
                if (surface instanceof Surface) {
                    eglBase.createSurface((Surface) surface);
                } else if (surface instanceof SurfaceTexture) {
                    eglBase.createSurface((SurfaceTexture) surface);
                } else {
                    throw new IllegalArgumentException("Invalid surface");
                }
                // Binds the context to the render thread so later frame tasks draw into this
                // surface.
                eglBase.makeCurrent();
            }
            // Without a surface to attach, fall back to a dummy pbuffer surface.
            else if (eglBase != null && !eglBase.hasSurface() && !willHaveSurfaceAttached) {
                eglBase.createDummyPbufferSurface();
                eglBase.makeCurrent();
            }
        }

        public synchronized void setSurface(Object surface) {
            this.surface = surface;
        }
    }

    public final GlSurfaceCreation glSurfaceCreationRunnable = new GlSurfaceCreation();

    /**
     * The surface is stored before posting: two quick calls post the task twice, the first run
     * creates the second surface and the second run finds a surface already present.
     */
    public final void createEglSurfaceInternal(Object surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, GlRenderThread.class, "9")) {
            return;
        }
        glSurfaceCreationRunnable.setSurface(surface);
        postToRenderThread(glSurfaceCreationRunnable);
    }

    @Override
    public void enableSaveLastFrame() {

    }

    @Override
    public void captureVideoFrame(final CaptureOneVideoFrameListener listener) {

    }

    @Override
    public void drawLastFrame() {
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, GlRenderThread.class, "8")) {
            return;
        }
        createEglSurfaceInternal(surfaceTexture);
    }


    public void init(
            final EglBase.Context sharedContext,
            final int[] configAttributes,
            boolean willHaveSurfaceAttached) {
        if (PatchProxy.isSupport(GlRenderThread.class)
                && PatchProxy.applyVoidThreeRefs(sharedContext, configAttributes, willHaveSurfaceAttached, this, GlRenderThread.class, "7")) {
            return;
        }
        // Holding handlerLock keeps postToRenderThread and release from using the handler until
        // the thread, flag and queued setup are all in place.
        synchronized (handlerLock) {
            final HandlerThread renderThread = new HandlerThread("GLRenderThread");
            renderThread.start();
            renderThreadHandler = new Handler(renderThread.getLooper());
            this.willHaveSurfaceAttached = willHaveSurfaceAttached;
            // A null sharedContext selects createEgl10; otherwise the new context shares
            // sharedContext.
            ThreadUtils.invokeAtFrontUninterruptibly(
                    renderThreadHandler,
                    new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (sharedContext == null) {
                                eglBase = EglBase.createEgl10(configAttributes);
                            } else {
                                eglBase = EglBase.create(sharedContext, configAttributes);
                            }
                        }
                    });
            // With surface still null, this run creates only a pbuffer, and only when
            // willHaveSurfaceAttached is false.
            renderThreadHandler.post(glSurfaceCreationRunnable);
        }
    }

    @Override
    public void onFrameAvailable(final VideoFrame frame) {
        if (PatchProxy.applyVoidOneRefs(frame, this, GlRenderThread.class, "12")) {
            return;
        }
        synchronized (frameLock) {
            // A clone is stored rather than the caller's frame; an older undrawn frame is
            // replaced.
            pendingFrame = frame.clone();
        }

        postToRenderThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // Without a surface the task leaves pendingFrame in place, so the frame
                        // waits until a newer one replaces it or a later task draws it.
                        if (eglBase == null || !eglBase.hasSurface()) {
                            return;
                        }
                        VideoFrame videoFrame;
                        // Taking and clearing under the lock means that when several frames
                        // arrived quickly, the first task draws the newest and the others find
                        // null and return.
                        synchronized (frameLock) {
                            videoFrame = pendingFrame;
                            pendingFrame = null;
                        }
                        if (videoFrame == null) {
                            return;
                        }
                        final boolean renderSwapBufferSuccess = renderer.renderFrame(videoFrame);

                        // Buffers are swapped only when the renderer reports that it drew.
                        if (renderSwapBufferSuccess) {
                            eglBase.swapBuffers();
                        }

                        if (nextFrameRenderedRunnable != null) {
                            nextFrameRenderedRunnable.run();
                            nextFrameRenderedRunnable = null;
                        }
                    }
                });
    }

    @Override
    public void setOnNextFrameRenderedCallback(final Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, GlRenderThread.class, "13")) {
            return;
        }
        postToRenderThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // Assigned on the render thread so only that thread touches the field; a
                        // second call before a frame is drawn replaces the first callback.
                        nextFrameRenderedRunnable = runnable;
                    }
                });
    }

    @Override
    public void setDisplayEnabled(boolean displayEnabled) {

    }

    public void postToRenderThread(final Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, GlRenderThread.class, "14")) {
            return;
        }
        // After release has cleared the handler, runnables are dropped silently.
        synchronized (handlerLock) {
            if (renderThreadHandler != null) {
                renderThreadHandler.post(runnable);
            }
        }
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, GlRenderThread.class, "11")) {
            return;
        }
        final CountDownLatch cleanupBarrier = new CountDownLatch(1);
        synchronized (handlerLock) {
            // A second release finds the handler null, logs and returns without waiting.
            if (renderThreadHandler == null) {
                Log.d(TAG, "already released");
                return;
            }
            // Cleanup goes to the front so it runs ahead of queued frame tasks; those still run
            // afterwards but find eglBase null and return.
            renderThreadHandler.postAtFrontOfQueue(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            renderer.release();

                            if (eglBase != null) {
                                eglBase.detachCurrent();
                                eglBase.release();
                                eglBase = null;
                            }
                            cleanupBarrier.countDown();
                        }
                    });
            final Looper renderLooper = renderThreadHandler.getLooper();
            // Quitting is posted at the back, so tasks already queued run before the looper stops.
            renderThreadHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            renderLooper.quit();
                        }
                    });
            // Cleared inside the lock so no new work can be posted from here on.
            renderThreadHandler = null;
        }
        // Waits for cleanup on the render thread; calling release from that thread would wait
        // forever, since the cleanup is queued behind the running task.
        ThreadUtils.awaitUninterruptibly(cleanupBarrier);
    }

    public void releaseEglSurface(final Runnable completionCallback) {
        if (PatchProxy.applyVoidOneRefs(completionCallback, this, GlRenderThread.class, "10")) {
            return;
        }
        // Cleared first so a creation task that still runs will not recreate the surface being
        // released.
        glSurfaceCreationRunnable.setSurface(null);

        if (renderThreadHandler != null) {
            // Cancels queued creation runs before the release task goes to the front.
            renderThreadHandler.removeCallbacks(glSurfaceCreationRunnable);
            renderThreadHandler.postAtFrontOfQueue(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (eglBase != null) {
                                eglBase.detachCurrent();
                                eglBase.releaseSurface();
                            }
                            completionCallback.run();
                        }
                    });
        } else {
            // With no render thread the callback runs at once on the caller's thread, so
            // releaseEglSurface() still returns.
            completionCallback.run();
        }
    }

}
