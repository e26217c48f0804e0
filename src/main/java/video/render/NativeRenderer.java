/*
 * Adapts a RenderCore to the Renderer interface, with a RenderControl instance holding the surface
 * state: window size, shared EGL context and current-window handling. Callers drive each frame in
 * order: draw(width, height) prepares the surface, drawFrame(textureId, transform) lets the core
 * draw into it, and pause() swaps buffers. Size and viewport changes are only recorded when
 * requested (resizeWindow, setViewport) and are applied inside the next draw. Every method except
 * the constructor and getCore first offers the call to PatchProxy and returns early, or returns
 * its result, when that call handles it.
 */
package video.render;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.microedition.khronos.egl.EGLContext;

public class NativeRenderer implements Renderer {
    public static final String TAG = "KwaiRenderer";
    public final RenderCore renderCore;
    /**
     * Holds window size, EGL context and current-surface state for this renderer. Its GL lifecycle
     * callbacks go to renderCore through getCore, because inside the anonymous class "this" is the
     * control, not the renderer.
     */
    public final RenderControl callback = new RenderControl() {

        @Override
        public void onGlCreated() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            getCore(NativeRenderer.this).onGlCreated();
        }

        @Override
        public void onGlReleased() {
            if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                return;
            }
            getCore(NativeRenderer.this).onGlReleased();
        }
    };
    /**
     * Target passed to makeCurrent in draw and refreshSurface; setNativeWindow accepts null.
     */
    public Object nativeWindow;

    public NativeRenderer(RenderCore renderCore) {
        this.renderCore = renderCore;
    }

    @Override
    public void init() {
        if (PatchProxy.applyVoid(null, this, NativeRenderer.class, "4")) {
            return;
        }
        callback.init();
    }

    @Override
    public void setEglContext(EGLContext eglContext) {
        if (PatchProxy.applyVoidOneRefs(eglContext, this, NativeRenderer.class, "2")) {
            return;
        }
        callback.setSharedContext(eglContext);
    }

    @Override
    public void setNativeWindow(Object wnd) {
        if (PatchProxy.applyVoidOneRefs(wnd, this, NativeRenderer.class, "11")) {
            return;
        }
        nativeWindow = wnd;
        if (nativeWindow != null) {
            // log text is built but not printed
            new StringBuilder().append("SurfaceTextureRenderer updateNativeWindow ").append(wnd);
        }
    }

    /**
     * Returns false and changes nothing when the size equals the control's current size, so
     * repeated calls with 1280x720 report a change only once. A new size is stored on the control,
     * and draw passes it to the core's viewport when the control reports isSizeChanged.
     */
    @Override
    public boolean resizeWindow(int width, int height) {
        if (PatchProxy.isSupport(NativeRenderer.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(width, height, this, NativeRenderer.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        if (callback.getWidth() == width && callback.getHeight() == height) {
            return false;
        }

        // log text is built but not printed
        new StringBuilder().append("send resizeWindow width:").append(width).append(",height:").append(height);
        callback.setWidth(width);
        callback.setHeight(height);
        return true;
    }

    @Override
    public void setViewport(int width, int height) {
        // Marking the viewport dirty makes the next draw call makeCurrent instead of prepareFrame
        // before the frame is drawn.
        if (PatchProxy.isSupport(NativeRenderer.class) && PatchProxy.applyVoidTwoRefs(width, height, this, NativeRenderer.class, "6")) {
            return;
        }
        renderCore.setViewportDirty(true);
        renderCore.setViewport(width, height);
    }

    /**
     * Returns true only when the surface is ready for drawFrame: the core is enabled, EGL and GL
     * initialise, and makeCurrent succeeds if the viewport is dirty. The callers skip drawFrame
     * and pause whenever this returns false.
     */
    @Override
    public boolean draw(int width, int height) {
        if (PatchProxy.isSupport(NativeRenderer.class)) {
            Object applyResult = PatchProxy.applyTwoRefs(width, height, this, NativeRenderer.class, "7");
            if (applyResult != PatchProxyResult.class) {
                return (boolean) applyResult;
            }
        }
        if (!renderCore.isEnabled()) {
            return false;
        }

        if (!callback.initEgl()) {
            return false;
        }

        // The params get the view size on every call, even when a later step returns false.
        renderCore.getParams().setViewSize(width, height);
        if (callback.needsMakeCurrent()) {
            callback.makeCurrent(nativeWindow);
        }

        if (!callback.initGl(width, height)) {
            return false;
        }
        // A pending size change reaches the core viewport here. The flag is then cleared, so later
        // frames skip this step.
        if (callback.isSizeChanged()) {
            renderCore.setViewport(callback.getWidth(), callback.getHeight());
            callback.setSizeChanged(false);
        }

        // A dirty viewport is handled here by calling makeCurrent again. If that fails, the flag
        // stays set, so the next draw retries. prepareFrame runs only on frames without a pending
        // viewport change.
        if (renderCore.isViewportDirty()) {
            if (!callback.makeCurrent(nativeWindow)) {
                return false;
            }

            renderCore.setViewportDirty(false);
        } else {
            callback.prepareFrame();
        }

        return true;
    }

    @Override
    public void refreshSurface() {
        if (PatchProxy.applyVoid(null, this, NativeRenderer.class, "1")) {
            return;
        }
        callback.makeCurrent(nativeWindow);
    }

    /**
     * Draws with the control's stored size, not the size given to draw. Exceptions from the core
     * are printed and swallowed, so the caller still goes on to pause().
     */
    @Override
    public void drawFrame(int textureId, float[] transform) {
        if (PatchProxy.isSupport(NativeRenderer.class) && PatchProxy.applyVoidTwoRefs(textureId, transform, this, NativeRenderer.class, "8")) {
            return;
        }
        try {
            renderCore.draw(callback.getWidth(), callback.getHeight(), textureId, transform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps buffers, presenting what drawFrame drew; callers invoke it right after drawFrame.
     */
    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, NativeRenderer.class, "9")) {
            return;
        }
        callback.swapBuffers();
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, NativeRenderer.class, "3")) {
            return;
        }
        callback.release();
    }

    @Override
    public RenderParams getParams() {
        Object applyResult = PatchProxy.apply(null, this, NativeRenderer.class, "10");
        if (applyResult != PatchProxyResult.class) {
            return (RenderParams) applyResult;
        }
        return renderCore.getParams();
    }

    /**
     * Static accessor the anonymous callback uses to reach the enclosing renderer's core.
     */
    public static RenderCore getCore(NativeRenderer renderer) {
        return renderer.renderCore;
    }
}
