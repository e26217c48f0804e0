/*
 * Hosts an effect renderer on a GL texture view and routes every public setting through a task
 * queue that runs on the GL thread. Public setters wrap their work in Runnables on eventQueue, and
 * onDrawFrame drains the queue before rendering, but only once a renderer exists, so tasks wait
 * until then. The renderer is built lazily on the GL thread. initView posts a task that, after 50
 * ms, queues a GL event setting rendererPending, and the next frame creates the renderer at the
 * chosen size, drains pending tasks and pushes the viewport. releaseRenderer tears an existing
 * renderer down, drops queued tasks and sets rendererPending so a later frame builds a new one.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.nativePort.FMEffectRenderer;
import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.view.GLTextureView;

public class FMEffectRenderView extends GLTextureView implements GLTextureView.Renderer {
    public static final String           TAG          = "FMEffectRenderView";

    /**
     * Passed to the renderer at creation in place of this; a WeakReference alone does not keep the
     * view reachable.
     */
    public final         WeakReference<FMEffectRenderView> selfRef           = new WeakReference<>(this);
    public               FMEffectRenderer renderer;
    public               FMEffectRenderer.LibraryLoaderCallback libraryLoaderCallback;

    /**
     * View size comes from onSurfaceChanged; a resolution of 0 means none is set, and drawing then
     * uses the view size.
     */
    public int  viewHeight       = 0;
    public int  viewWidth        = 0;
    public int  resolutionHeight = 0;
    public int  resolutionWidth  = 0;
    /**
     * Set by the delayed GL event or by releaseRenderer, and read and cleared by onDrawFrame,
     * which creates the renderer when it is true.
     */
    public      boolean rendererPending = false;
    public FMContentMode contentMode     = FMContentMode.ScaleToFill;

    /**
     * Also synchronized on itself so a drain, a clear and an add never interleave.
     */
    public final Queue<Runnable> eventQueue = new ConcurrentLinkedQueue<>();

    public FMEffectRenderView(Context context) {
        super(context);
        initView();
    }

    public FMEffectRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setLibraryLoaderCallback(FMEffectRenderer.LibraryLoaderCallback callback) {
        this.libraryLoaderCallback = callback;
    }

    /* ---------------- Public APIs ---------------- */

    public void setRenderingContentMode(FMContentMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, FMEffectRenderView.class, "9")) {
            return;
        }
        enqueueTask(() -> applyContentMode(mode));
    }

    public void setBoomGameData(String data) {
        if (PatchProxy.applyVoidOneRefs(data, this, FMEffectRenderView.class, "15")) {
            return;
        }
        enqueueTask(() -> applyBoomGameData(data));
    }

    public void setResolution(int width, int height) {
        if (PatchProxy.isSupport(FMEffectRenderView.class) && PatchProxy.applyVoidTwoRefs(width, height, this, FMEffectRenderView.class, "10")) {
            return;
        }
        enqueueTask(() -> applyResolution(width, height));
    }

    public void setEffectPath(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, FMEffectRenderView.class, "12")) {
            return;
        }
        // Uses effect type 1 when none is given.
        setEffectPathAndStart(path, 1);
    }

    public void setOnCreateCallback(OnCreateCallback onCreateCallback) {
        if (PatchProxy.applyVoidOneRefs(onCreateCallback, this, FMEffectRenderView.class, "4")) {
            return;
        }
        // The callback fires at once with true; it does not wait for the renderer, which is
        // created later on a draw.
        if (onCreateCallback != null) {
            onCreateCallback.onCreated(true);
        }
    }

    public void setEffectViewListener(FMEffectRenderer.FMEffectRendererListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, FMEffectRenderView.class, "8")) {
            return;
        }
        enqueueTask(() -> applyEffectViewListener(listener));
    }

    public void setEffectPathAndStart(String path, int effectType) {
        if (PatchProxy.isSupport(FMEffectRenderView.class) && PatchProxy.applyVoidTwoRefs(path, effectType, this, FMEffectRenderView.class, "13")) {
            return;
        }
        // Mode 0, set by pauseRendering, counts as paused; the value is captured before queuing so
        // the task resumes the renderer, and mode 1 restarts drawing so the task is drained.
        boolean isPaused = getRenderMode() == 0;
        enqueueTask(() -> applyEffectPath(path, effectType, isPaused));
        if (isPaused) {
            setRenderMode(1);
        }
    }

    public void pauseRendering() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "17")) {
            return;
        }
        // The pause task is queued before the render mode drops to 0.
        enqueueTask(this::pauseRenderer);
        setRenderMode(0);
    }

    public void resetRendering() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "19")) {
            return;
        }
        enqueueTask(this::resetRenderer);
        setRenderMode(1);
    }

    public void resumeRendering() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "18")) {
            return;
        }
        enqueueTask(this::resumeRenderer);
        setRenderMode(1);
    }

    public void enqueueTask(Runnable task) {
        if (PatchProxy.applyVoidOneRefs(task, this, FMEffectRenderView.class, "2")) {
            return;
        }
        // Null tasks are dropped instead of being queued.
        if (task == null) {
            return;
        }
        synchronized (eventQueue) {
            eventQueue.add(task);
        }
    }

    public final void drainEventQueue() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "1")) {
            return;
        }
        synchronized (eventQueue) {
            // Stops with tasks left in place while no renderer exists, so they run after creation;
            // tasks run while the queue lock is held, so enqueueTask callers wait during a drain.
            while (!eventQueue.isEmpty()) {
                if (renderer == null) {
                    break;
                }
                Runnable runnable = eventQueue.poll();
                if (runnable != null)
                    runnable.run();
            }
        }
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "3")) {
            return;
        }
        // OpenGL ES 2 with 8-bit RGBA and no depth or stencil, and a non-opaque view so
        // transparent pixels show what lies behind it.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this);
        setRenderMode(1);
        setOpaque(false);
        // Renderer creation is not done here; it is deferred to the GL thread by
        // PendingRendererTask.
        postDelayed(new PendingRendererTask(), 50);
    }

    public void pauseRenderer() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    private void resetRenderer() {
        if (renderer != null) {
            renderer.reset();
        }
    }

    private void resumeRenderer() {
        if (renderer != null) {
            renderer.resume();
        }
    }

    public final void releaseRenderer() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "21")) {
            return;
        }
        if (renderer != null) {
            // The listener is detached before release, and queued tasks are cleared so none meant
            // for the old renderer reach the new one.
            rendererPending = true;
            renderer.setEffectRendererListener(null);
            renderer.release();
            renderer = null;
            synchronized (eventQueue) {
                eventQueue.clear();
            }
        }
    }

    private void applyContentMode(FMContentMode contentMode) {
        // Viewport is pushed only on a real change.
        if (this.contentMode != contentMode) {
            this.contentMode = contentMode;
            updateViewport();
        }
    }

    private void applyBoomGameData(String data) {
        if (renderer != null) {
            renderer.setBoomGameData(data);
        }
    }

    private void applyResolution(int width, int height) {
        if (width <= 0 || height <= 0) {
            // Width or height of 0 or less is rejected and nothing changes.
            new StringBuilder().append("invalid resolution(").append(width).append(",").append(height).append(")!");
            return;
        }

        // A resolution equal to the current one, or to the view size while none is stored, is not
        // stored.
        if (this.resolutionWidth == width && this.resolutionHeight == height) {
            return;
        }

        if (viewWidth == width && viewHeight == height && resolutionWidth == 0 && resolutionHeight == 0) {
            return;
        }
        // E.g. with a 1080x1920 view, setResolution(720, 1280) stores 720x1280, and frames then
        // render at that size, mapped to the view by contentMode.
        this.resolutionWidth = width;
        this.resolutionHeight = height;
        updateViewport();
    }

    private void applyEffectPath(String path, int effectType, boolean isPaused) {
        // Resumes only if rendering was paused when the path was set.
        if (renderer != null) {
            renderer.setEffectPath(path, effectType);
            if (isPaused) {
                renderer.resume();
            }
        }
    }

    private void applyEffectViewListener(FMEffectRenderer.FMEffectRendererListener listener) {
        if (renderer != null) {
            renderer.setEffectRendererListener(listener);
        }
    }

    public final void updateViewport() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "11")) {
            return;
        }
        if (renderer != null) {
            // Does nothing before the renderer exists; the creation step in onDrawFrame calls this
            // again so stored sizes still reach it.
            renderer.updateViewPort(viewWidth, viewHeight, resolutionWidth, resolutionHeight, contentMode);
        }
    }

    public enum FMTouchType {
        TouchUnknown,
        TouchBegin,
        TouchMove,
        TouchEnd
    }

    public enum FMContentMode {
        ScaleToFill,
        ScaleAspectFill,
        ScaleAspectFit
    }

    public interface OnCreateCallback {
        void onCreated(boolean isSuccess);
    }

    /* ---------------- GLTextureView.Renderer ---------------- */

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (PatchProxy.applyVoidTwoRefs(gl, config, this, FMEffectRenderView.class, "5")) {
            return;
        }
        // Releases any renderer built on an earlier surface; releaseRenderer sets rendererPending
        // so the next frame builds a fresh one on this surface.
        releaseRenderer();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (PatchProxy.isSupport(FMEffectRenderView.class) && PatchProxy.applyVoidThreeRefs(gl, width, height, this, FMEffectRenderView.class, "6")) {
            return;
        }
        // Stored even with no renderer yet, so the size is known when the renderer is created.
        this.viewWidth = width;
        this.viewHeight = height;
        updateViewport();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (PatchProxy.applyVoidOneRefs(gl, this, FMEffectRenderView.class, "7")) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        int width = viewWidth;
        int height = viewHeight;
        // The resolution overrides the view size only when both of its sides are nonzero.
        if (resolutionWidth != 0 && resolutionHeight != 0) {
            width = resolutionWidth;
            height = resolutionHeight;
        }
        if (rendererPending) {
            rendererPending = false;
            // Created at most once per pending flag, then queued settings and the viewport are
            // applied before its first render.
            if (renderer == null) {
                renderer = FMEffectRenderer.createWithSize(width, height, selfRef, libraryLoaderCallback);
                drainEventQueue();
                updateViewport();
            }
        }
        if (renderer != null) {
            // Drains each frame before rendering so settings queued since the last frame apply to
            // this one.
            drainEventQueue();
            renderer.render(width, height, 0);
        }
    }

    @Override
    public void releaseView() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderView.class, "20")) {
            return;
        }
        // The renderer is released before the base view tears down its GL state.
        releaseRenderer();
        super.releaseView();
    }

    // Marks the renderer for creation on the GL thread once the view has been posted
    private class PendingRendererTask implements Runnable {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, PendingRendererTask.class, "1")) {
                return;
            }
            // Uses queueEvent so the flag is set on the GL thread, where onDrawFrame reads it.
            queueEvent(new MarkRendererPendingTask());
        }

        private class MarkRendererPendingTask implements Runnable {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, MarkRendererPendingTask.class, "1")) {
                    return;
                }
                rendererPending = true;
            }
        }
    }
}
