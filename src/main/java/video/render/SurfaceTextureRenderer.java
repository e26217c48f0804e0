/*
 * Receives video frames through a SurfaceTexture-backed texture and draws them through a list of
 * Renderer instances on a dedicated HandlerThread. init creates the texture, the thread and a
 * RenderHandler, then queues MSG_INIT to bind the EGL context. getSurface hands out the producer
 * Surface and registers this object as the frame listener, so each onFrameAvailable posts
 * MSG_FRAME. Each frame updates the texture, copies its transform into texMatrix, then runs draw,
 * drawFrame and pause on renderer 0 when vrMode is false, or on each renderer when it is true.
 * After the first drawn frame, a MSG_DRAW timer redraws stale frames until pauseRendering or stop,
 * with shared state guarded by lock.
 */
package video.render;

import app.ktv2.FrameSync;
import app.ktv2.VrRenderer;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.kwai.player.vr.KwaiVR;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.aemonplayer.surface.KwaiGpuContext;
import com.kwai.video.player.kwai_player.KwaiMediaPlayer;
import com.kwai.video.player.surface.DummySurfaceTexture;
import com.kwai.video.player.surface.DummySurfaceTextureImpl;
import com.kwai.video.player.surface.SimpleSurfaceTexture;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLContext;

public class SurfaceTextureRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public static final String TAG = "SurfaceTextureRenderer";
    /**
     * Message codes handled by RenderHandler; postMessage keeps at most one pending message per
     * code.
     */
    public static final int MSG_INIT = 1000;
    public static final int MSG_FRAME = 1001;
    public static final int MSG_RESIZE = 1002;
    public static final int MSG_RESIZE_VIDEO = 1003;
    public static final int MSG_DRAW = 1004;
    public static final int MSG_SURFACE = 2001;
    public static final int MSG_RELEASE = 2002;
    /**
     * Timer period for MSG_DRAW; a timer tick redraws only when the last render is older than
     * FRAME_STALE_MS.
     */
    public static final int FRAME_DELAY_MS = 40;
    public static final int FRAME_STALE_MS = 60;

    /**
     * Chooses drawAll (true) or drawSingle (false) in drawFrame, and the texture type built in
     * init.
     */
    public final boolean vrMode;
    /**
     * Taken from the GPU context in init and passed to the renderers on the render thread through
     * MSG_INIT.
     */
    public EGLContext eglContext;
    public volatile boolean paused = false;
    /**
     * Wall-clock time of the last renderFrame call, set whether or not anything was drawn.
     */
    public volatile long lastFrameTime;
    public RenderHandler handler;
    public HandlerThread thread;
    public DummySurfaceTexture texture;
    public int width;
    public int height;
    /**
     * Texture transform copied from the texture by updateTexture and passed to each renderer's
     * drawFrame.
     */
    public final float[] texMatrix = new float[16];
    /**
     * Cleared by the first successful draw, which starts the MSG_DRAW timer; while it is still
     * set, each frame callback resumes vrParams.
     */
    public boolean firstFrame = true;
    public final VrParams vrParams = new VrParams();
    public final RendererList renderers = new RendererList();
    public final FrameSync frameSync = new FrameSync();
    /**
     * Guards the texture, renderer draw calls, paused and the handler between caller threads and
     * the render thread.
     */
    public final Object lock = new Object();

    /**
     * Runs the static handle* methods for each message on the render thread's looper. It holds the
     * renderer only weakly, so messages that arrive after the renderer has been collected are
     * dropped.
     */
    public static class RenderHandler extends Handler {
        public WeakReference<SurfaceTextureRenderer> rendererRef;

        public RenderHandler(SurfaceTextureRenderer renderer, Looper looper) {
            super(looper);
            this.rendererRef = new WeakReference<>(renderer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, RenderHandler.class, "1")) {
                return;
            }
            SurfaceTextureRenderer renderer = rendererRef.get();
            if (renderer == null) {
                return;
            }
            switch (msg.what) {
                case MSG_INIT:
                    SurfaceTextureRenderer.handleInit(renderer);
                    break;
                case MSG_FRAME:
                    SurfaceTextureRenderer.handleFrame(renderer);
                    break;
                case MSG_DRAW:
                    SurfaceTextureRenderer.handleTimer(renderer);
                    break;
                case MSG_RESIZE:
                    SurfaceTextureRenderer.handleResize(renderer, msg.arg1, msg.arg2);
                    break;
                case MSG_RESIZE_VIDEO:
                    SurfaceTextureRenderer.handleViewport(renderer, msg.arg1, msg.arg2);
                    break;
                case MSG_SURFACE:
                    SurfaceTextureRenderer.handleMode(renderer, msg.arg1);
                    break;
                case MSG_RELEASE:
                    SurfaceTextureRenderer.handleFlush(renderer);
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Builds a vrMode renderer with two NativeRenderer instances over PassthroughCore; drawAll
     * draws each frame through both.
     */
    public static SurfaceTextureRenderer create() {
        Object applyResult = PatchProxy.apply(null, null, SurfaceTextureRenderer.class, "32");
        if (applyResult != PatchProxyResult.class) {
            return (SurfaceTextureRenderer) applyResult;
        }
        SurfaceTextureRenderer renderer = new SurfaceTextureRenderer(true);
        renderer.renderers.add(new NativeRenderer(new PassthroughCore()));
        renderer.renderers.add(new NativeRenderer(new PassthroughCore()));
        return renderer;
    }

    /**
     * Builds a renderer with vrMode false and a single NativeRenderer whose core is a VrRenderer
     * sharing this instance's vrParams; frames go through drawSingle.
     */
    public static SurfaceTextureRenderer createNonVr() {
        Object applyResult = PatchProxy.apply(null, null, SurfaceTextureRenderer.class, "31");
        if (applyResult != PatchProxyResult.class) {
            return (SurfaceTextureRenderer) applyResult;
        }
        SurfaceTextureRenderer renderer = new SurfaceTextureRenderer(false);
        renderer.renderers.add(new NativeRenderer(new VrRenderer(renderer.vrParams)));
        return renderer;
    }

    public SurfaceTextureRenderer(boolean vrMode) {
        this.vrMode = vrMode;
    }

    public void requestRender() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "18")) {
            return;
        }
        frameSync.request();
    }

    /**
     * Stops the redraw timer by setting paused and dropping any queued MSG_DRAW; scheduleRender
     * checks paused under the same lock before re-posting. paused is cleared only in renderFrame,
     * on the first drawn frame.
     */
    public void pauseRendering() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "22")) {
            return;
        }
        synchronized (lock) {
            paused = true;
            if (handler != null) {
                handler.removeMessages(MSG_DRAW);
            }
        }
    }

    /**
     * Runs on the render thread for MSG_FRAME, and also from scheduleRender. A true result from
     * drawFrame notifies frameSync. Exceptions are printed and do not stop lastFrameTime from
     * being updated.
     */
    public final void renderFrame() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "25")) {
            return;
        }
        synchronized (lock) {
            if (texture != null) {
                try {
                    if (drawFrame((int) texture.getSurfaceTextureId())) {
                        frameSync.onFrameDrawn();
                        // On the first drawn frame the timer starts. firstFrame is cleared before
                        // scheduleRender, so the nested renderFrame that scheduleRender may call
                        // does not enter this branch again.
                        if (firstFrame) {
                            firstFrame = false;
                            paused = false;
                            scheduleRender();
                            requestRender();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastFrameTime = System.currentTimeMillis();
        }
    }

    /**
     * Timer tick: it redraws only when no render happened for over 60 ms, then re-posts itself
     * after 40 ms unless paused or stopped. With no new frames and a render at t=0, the ticks at
     * 40 ms (skipped), 80 ms (redraw), 120 ms (skipped) and 160 ms (redraw) give one redraw every
     * 80 ms. If lastFrameTime is still 0, the first tick redraws at once.
     */
    public final void scheduleRender() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "21")) {
            return;
        }
        if (System.currentTimeMillis() - lastFrameTime > FRAME_STALE_MS) {
            renderFrame();
        }
        synchronized (lock) {
            if (handler != null && !paused) {
                handler.sendEmptyMessageDelayed(MSG_DRAW, FRAME_DELAY_MS);
            }
        }
    }

    /**
     * Hands the surface and alpha to the renderers on the calling thread, then queues MSG_SURFACE.
     * On the render thread, that message passes the same alpha value to setRenderMode as the mode.
     * This method synchronizes on this object, not on lock.
     */
    public synchronized void setSurfaceInput(Object surface, int alpha) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidTwoRefs(surface, alpha, this, SurfaceTextureRenderer.class, "7")) {
            return;
        }
        renderers.setSurface(surface, alpha);
        postMessage(MSG_SURFACE, alpha, 0);
    }

    public final void setRenderMode(int mode) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidOneRefs(mode, this, SurfaceTextureRenderer.class, "3")) {
            return;
        }
        renderers.updateSurface(mode);
    }

    /**
     * Latches the newest image into the texture and copies its 16-value transform into texMatrix.
     * texture must be non-null; renderFrame checks this before drawing.
     */
    public final void updateTexture() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "29")) {
            return;
        }
        texture.updateTexImage(0);
        texture.getMatrix().get(texMatrix);
    }

    public final void flushRenderers() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "10")) {
            return;
        }
        renderers.flush();
    }

    public final boolean drawFrame(int textureId) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class)) {
            Object applyResult = PatchProxy.applyOneRefs(textureId, this, SurfaceTextureRenderer.class, "26");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        if (vrMode) {
            return drawAll(textureId);
        }
        return drawSingle(textureId);
    }

    /**
     * Uses renderer 0 only, and updates the texture only after its draw succeeds. The result is
     * true even when nothing was drawn, so in this mode frameSync is notified for every frame.
     */
    public final boolean drawSingle(int textureId) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class)) {
            Object applyResult = PatchProxy.applyOneRefs(textureId, this, SurfaceTextureRenderer.class, "28");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        Renderer renderer = renderers.get(0);
        if (renderer != null && renderer.draw(width, height)) {
            updateTexture();
            synchronized (lock) {
                renderer.drawFrame(textureId, texMatrix);
            }
            renderer.pause();
        }
        return true;
    }

    /**
     * Updates the texture once before the loop, so every renderer sees the same image and matrix.
     * A renderer whose draw returns false is skipped without stopping the others, and the result
     * is true if at least one renderer drew.
     */
    public final boolean drawAll(int textureId) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class)) {
            Object applyResult = PatchProxy.applyOneRefs(textureId, this, SurfaceTextureRenderer.class, "27");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        updateTexture();
        int count = renderers.size();
        boolean ok = false;
        for (int i = 0; i < count; i++) {
            Renderer renderer = renderers.get(i);
            if (renderer != null && renderer.draw(width, height)) {
                synchronized (lock) {
                    renderer.drawFrame(textureId, texMatrix);
                }
                renderer.pause();
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Returns the producer Surface that frames are fed into, and registers this object as the
     * frame listener so frames reach the render thread. A valid existing surface is rebound first
     * and then read again. A missing texture or an invalid surface throws RuntimeException rather
     * than returning null.
     */
    public Surface getSurface() {
        Object applyResult = PatchProxy.apply(null, this, SurfaceTextureRenderer.class, "11");
        if (applyResult != PatchProxyResult.class) {
            return (Surface) applyResult;
        }
        Surface surface = texture != null ? texture.getSurface() : null;
        if (surface != null && surface.isValid() && texture != null) {
            texture.rebindSurface();
        }
        surface = texture != null ? texture.getSurface() : null;
        if (surface == null || !surface.isValid()) {
            // log text is built but not printed
            new StringBuilder().append("getSurface: Surface invalid mSurface:").append(surface).append(",valid:")
                    .append(surface != null && surface.isValid());
            throw new RuntimeException("getSurface invalid");
        }
        if (texture != null) {
            texture.setOnFrameAvailableListener(this);
        }
        // log text is built but not printed
        new StringBuilder().append("create surface").append(surface);
        return surface;
    }

    /**
     * Returns -1 when no texture exists afterwards, for example on a first call in vrMode with a
     * null gpuContext, and 0 otherwise. In vrMode a null gpuContext keeps the previous texture; in
     * the other cases a new texture replaces it and the old one is released under lock. The thread
     * and handler are created once, and MSG_INIT is queued only when the handler is created, so a
     * second init does not bind the EGL context again.
     */
    public int init(KwaiGpuContext gpuContext) {
        Object applyResult = PatchProxy.applyOneRefs(gpuContext, this, SurfaceTextureRenderer.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        DummySurfaceTexture previous = texture;
        if (vrMode) {
            if (gpuContext != null) {
                // A GPU context without an inner context falls back to EGL14.EGL_NO_CONTEXT.
                texture = DummySurfaceTextureImpl.newInstanceV17(false, gpuContext.getContext() != null ? (android.opengl.EGLContext) gpuContext.getContext() : EGL14.EGL_NO_CONTEXT, 1000);
                this.eglContext = gpuContext.getEGLContext10();
            }
        } else {
            texture = new SimpleSurfaceTexture();
        }
        if (previous != null && previous != texture) {
            synchronized (lock) {
                previous.release();
            }
        }
        if (texture == null) {
            return -1;
        }
        if (this.thread == null) {
            this.thread = new HandlerThread("Renderer Thread");
            this.thread.start();
        }
        if (this.handler == null) {
            this.handler = new RenderHandler(this, this.thread.getLooper());
            this.postMessage(MSG_INIT, 0, 0);
        }
        return 0;
    }

    /**
     * Only queues MSG_FRAME, replacing any pending one, so frames that arrive faster than the
     * render thread can draw collapse into one render.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, SurfaceTextureRenderer.class, "24")) {
            return;
        }
        postMessage(MSG_FRAME, 0, 0);
        if (firstFrame) {
            vrParams.resume();
        }
    }

    public final void bindEglContext() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "6")) {
            return;
        }
        renderers.setEglContext(eglContext);
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "16")) {
            return;
        }
        synchronized (lock) {
            releaseResources();
        }
    }

    /**
     * Tears down in order. Pending init and frame messages are dropped and the timer is stopped
     * before the handler is cleared; then the looper thread is quit, and VR, renderers and texture
     * are released. Because handler and thread become null, a later init builds new ones.
     */
    public final void releaseResources() {
        if (PatchProxy.applyVoid(null, this, SurfaceTextureRenderer.class, "9")) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeMessages(MSG_INIT);
            this.handler.removeMessages(MSG_FRAME);
            pauseRendering();
            this.handler = null;
        }
        if (thread != null) {
            thread.quit();
            thread = null;
        }
        this.vrParams.releaseVr();
        renderers.release();
        if (texture != null) {
            texture.release();
        }
    }

    /**
     * Negative and unchanged sizes are ignored. The stored size is what each renderer's draw
     * receives. MSG_RESIZE then calls resizeVideo with the size on the render thread, which sets
     * the texture's default buffer size.
     */
    public void resize(int w, int h) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidTwoRefs(w, h, this, SurfaceTextureRenderer.class, "12")) {
            return;
        }
        if (w >= 0 && h >= 0 && (width != w || height != h)) {
            // log text is built but not printed
            new StringBuilder().append("resize width:").append(w).append(",height:").append(h);
            this.width = w;
            this.height = h;
            postMessage(MSG_RESIZE, w, h);
        }
    }

    public final void resizeVideo(int width, int height) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidTwoRefs(width, height, this, SurfaceTextureRenderer.class, "14")) {
            return;
        }
        // log text is built but not printed
        new StringBuilder().append("resizeVideo width ").append(width).append(" height: ").append(height);
        if (texture != null) {
            texture.setDefaultBufferSize(width, height);
        }
    }

    /**
     * Reached through MSG_RESIZE_VIDEO; forwards the size to the renderer list under lock.
     */
    public final void setViewport(int viewportWidth, int viewportHeight) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidTwoRefs(viewportWidth, viewportHeight, this, SurfaceTextureRenderer.class, "15")) {
            return;
        }
        synchronized (lock) {
            renderers.setViewport(viewportWidth, viewportHeight);
        }
    }

    /**
     * Removes any queued message with the same code before sending, so only the latest arguments
     * of each kind are kept. With no handler, before init or after stop, nothing is sent.
     */
    public void postMessage(int what, int arg1, int arg2) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoidThreeRefs(what, arg1, arg2, this, SurfaceTextureRenderer.class, "5")) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeMessages(what);
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Switches the chosen renderer's params to Euler mode and sets the angles and scale.
     * setCropRegion switches the same params back, so whichever of the two is called last decides
     * the mode. A null renderer at the index is ignored.
     */
    public void setViewAngles(float yaw, float pitch, float roll, float scale, int rendererIndex) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoid(new Object[]{yaw, pitch, roll, scale, rendererIndex}, this, SurfaceTextureRenderer.class, "2")) {
            return;
        }
        Renderer renderer = renderers.get(rendererIndex);
        if (renderer != null) {
            RenderParams params = renderer.getParams();
            params.setEulerMode(true);
            params.setYaw(yaw);
            params.setPitch(pitch);
            params.setRoll(roll);
            params.setScale(scale);
        }
    }

    public void setCropRegion(int width, int height, int x, int y, int rendererIndex) {
        if (PatchProxy.isSupport(SurfaceTextureRenderer.class) && PatchProxy.applyVoid(new Object[]{width, height, x, y, rendererIndex}, this, SurfaceTextureRenderer.class, "1")) {
            return;
        }
        Renderer renderer = renderers.get(rendererIndex);
        if (renderer != null) {
            RenderParams params = renderer.getParams();
            params.setEulerMode(false);
            params.setCropWidth(width);
            params.setCropHeight(height);
            params.setCropX(x);
            params.setCropY(y);
        }
    }

    public void setHeadTrackerListener(KwaiMediaPlayer.IHeadTrackerListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SurfaceTextureRenderer.class, "30")) {
            return;
        }
        vrParams.setHeadTrackerListener(listener);
    }

    public void setVr(KwaiVR vr) {
        if (PatchProxy.applyVoidOneRefs(vr, this, SurfaceTextureRenderer.class, "23")) {
            return;
        }
        vrParams.setVr(vr);
    }

    /**
     * Static entry points that RenderHandler calls on the render thread, one per message code.
     */
    public static void handleInit(SurfaceTextureRenderer renderer) {
        renderer.bindEglContext();
    }

    public static void handleFrame(SurfaceTextureRenderer renderer) {
        renderer.renderFrame();
    }

    public static void handleTimer(SurfaceTextureRenderer renderer) {
        renderer.scheduleRender();
    }

    public static void handleResize(SurfaceTextureRenderer renderer, int width, int height) {
        renderer.resizeVideo(width, height);
    }

    public static void handleViewport(SurfaceTextureRenderer renderer, int width, int height) {
        renderer.setViewport(width, height);
    }

    public static void handleMode(SurfaceTextureRenderer renderer, int mode) {
        renderer.setRenderMode(mode);
    }

    public static void handleFlush(SurfaceTextureRenderer renderer) {
        renderer.flushRenderers();
    }
}
