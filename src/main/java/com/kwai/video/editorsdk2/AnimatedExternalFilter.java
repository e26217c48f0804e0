/*
 * Renders animated sub-asset textures from the editor's frame pipeline into registered
 * EditorSdk2AnimatedRenderView instances. addView and removeView maintain the active set and
 * notify the AnimatedViewListener when it goes from empty to non-empty and back. setEglContext
 * records the EGL objects to draw with. Each call to filterOriginalFrame saves the current
 * surfaces, matches active views to the request's sub-asset data by asset id, has each view draw
 * or clear through a shared AnimatedDrawer, then restores the surfaces and the target framebuffer.
 * releaseFilter releases every view's surface and drops the EGL state.
 */
package com.kwai.video.editorsdk2;

import android.opengl.GLES20;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import app.editor.callbacks.ExternalFilterHelper;

/**
 * 素材externalfilter实例
 * 管理EditorSdk2AnimatedRenderView的注册和回调
 * 调用AnimatedDrawer以纹理方式绘制素材
 */
public class AnimatedExternalFilter implements ExternalFilterRequestListenerV3 {

    /**
     * 素材上屏view的状态监听器
     */
    public interface AnimatedViewListener {
        /**
         * 第一个view加入时被调用
         */
        void onFirstViewAdded();

        /**
         * 最后一个view移除时被调用
         */
        void onLastViewRemoved();
    }

    /**
     * Called from addView and removeView after their lock is released; may be null.
     */
    public AnimatedViewListener listener = null;

    /**
     * Views that receive frames; the Integer value is always 1 and never read. Keys are weak, so a
     * view collected elsewhere leaves the map without removeView, and so without
     * onLastViewRemoved.
     */
    public WeakHashMap<EditorSdk2AnimatedRenderView, Integer> activeViews = new WeakHashMap<>();
    /**
     * Views whose asset data went missing after they had drawn, mapped to the number of frames
     * left before their frame is cleared.
     */
    public WeakHashMap<EditorSdk2AnimatedRenderView, Integer> pendingViews = new WeakHashMap<>();
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    /**
     * Draw and read surfaces that were current when filterOriginalFrame started, saved by
     * saveCurrentSurfaces and restored by makeCurrent.
     */
    public EGLSurface drawSurface;
    public EGLSurface readSurface;
    /**
     * True between setEglContext and releaseFilter; filterOriginalFrame returns null without
     * drawing while it is false.
     */
    public boolean eglReady;
    public AnimatedDrawer drawer;

    // 标记本帧是否有素材绘制未完成
    public boolean renderIncomplete;

    public void setListener(AnimatedViewListener listener) {
        this.listener = listener;
    }

    /**
     * isFirst is computed under the lock and the listener runs after it, so onFirstViewAdded fires
     * only when the set was empty before this put; adding a view already present just rewrites its
     * entry.
     */
    public void addView(EditorSdk2AnimatedRenderView view) {
        if (PatchProxy.applyVoidOneRefs(view, this, AnimatedExternalFilter.class, "1")) {
            return;
        }
        boolean isFirst;
        synchronized (this) {
            isFirst = activeViews.isEmpty();
            activeViews.put(view, 1);
        }

        if (isFirst && listener != null) {
            listener.onFirstViewAdded();
        }
    }

    /**
     * Releases the view's EGL surface when a context is known, then drops the view.
     * onLastViewRemoved fires whenever the set is empty afterwards, even when the view was null or
     * never added.
     */
    public void removeView(EditorSdk2AnimatedRenderView view) {
        if (PatchProxy.applyVoidOneRefs(view, this, AnimatedExternalFilter.class, "2")) {
            return;
        }
        boolean isLast;
        synchronized (this) {
            if (view != null && egl != null && eglDisplay != null) {
                view.releaseEglSurface(egl, eglDisplay);
            }
            activeViews.remove(view);
            isLast = activeViews.isEmpty();
        }

        if (isLast && listener != null) {
            listener.onLastViewRemoved();
        }
    }

    /**
     * 设置上屏gl上下文
     */
    public synchronized void setEglContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig,
                                           EGLContext eglContext) {
        // A change in any of the four objects takes effect: active views first release their
        // surfaces against the old display, then the new objects are stored and eglReady is set.
        // Passing the same four objects again does nothing.
        if (PatchProxy.applyVoidFourRefs(egl, eglDisplay, eglConfig, eglContext, this,
                AnimatedExternalFilter.class, "3")) {
            return;
        }
        if (egl != this.egl || eglDisplay != this.eglDisplay || eglConfig != this.eglConfig ||
                eglContext != this.eglContext) {
            if (eglReady) {
                detachViewsFromEgl(this.egl, this.eglDisplay);
            }
            this.egl = egl;
            this.eglDisplay = eglDisplay;
            this.eglConfig = eglConfig;
            this.eglContext = eglContext;
            this.eglReady = true;
        }
    }

    @Override
    public synchronized ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request) {
        Object proxy = PatchProxy.applyOneRefs(request, this, AnimatedExternalFilter.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (ExternalFilterResult) proxy;
        }

        // Outside the PatchProxy path this returns null; its work is drawing into the views.
        if (!eglReady) {
            return null;
        }

        // Created on the first frame after EGL is ready and kept across releaseFilter, which only
        // releases its programs.
        if (drawer == null) {
            drawer = new AnimatedDrawer();
        }

        renderIncomplete = false;
        // The target framebuffer is read before framebuffer 0 is bound, so it can be rebound once
        // the views have drawn.
        int outputFbo = request.getTargetFbo();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Must happen before any view switches the current surface, so makeCurrent below can
        // restore the caller's surfaces.
        saveCurrentSurfaces();
        List<ExternalAnimatedSubAssetData> dataList = request.getAnimatedSubAssetData();

        for (Map.Entry<EditorSdk2AnimatedRenderView, Integer> entry : activeViews.entrySet()) {
            EditorSdk2AnimatedRenderView view = entry.getKey();
            if (view == null) {
                continue;
            }

            long assetId = view.getAssetId();

            ExternalAnimatedSubAssetData data = null;
            // Linear search: the first item with a matching asset id wins.
            Iterator<ExternalAnimatedSubAssetData> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                ExternalAnimatedSubAssetData item = iterator.next();
                if (assetId == item.getAssetId()) {
                    data = item;
                    break;
                }
            }

            if (data != null) {
                // A false return marks the frame incomplete for hasIncompleteFrame; the transform
                // is still applied and any pending clear countdown is cancelled.
                if (!view.drawTexture(egl, eglDisplay, eglConfig, eglContext, drawer, data.getTexture())) {
                    renderIncomplete = true;
                }
                view.setAssetTransform(data.getAssetTransform());
                pendingViews.remove(view);
                continue;
            }

            // Views that keep their last frame are never counted down or cleared.
            if (view.isKeepLastFrame()) {
                continue;
            }

            // 素材数据缺失时，延迟2帧再清除画面
            if (pendingViews.containsKey(view)) {
                int cnt = pendingViews.get(view);
                // Example: data stops for a view that has drawn. The first missing frame stores 2;
                // the next sees 2 > 1 and stores 1; the one after sees 1, clears the view and
                // removes the entry.
                if (cnt > 1) {
                    pendingViews.put(view, cnt - 1);
                } else {
                    view.clearFrame(egl, eglDisplay, eglConfig, eglContext, drawer);
                    pendingViews.remove(view);
                }
            } else if (view.hasDrawnFrame()) {
                // A view that has not drawn anything is never queued for clearing.
                pendingViews.put(view, 2);
            }
        }

        // 恢复surface和目标fbo
        makeCurrent();
        // makeCurrent throws if the saved surfaces cannot be made current again; otherwise the
        // caller gets its output framebuffer back bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFbo);
        return null;
    }

    /**
     * Reflects only the most recent filterOriginalFrame and is read without the lock.
     */
    public boolean hasIncompleteFrame() {
        return renderIncomplete;
    }

    /**
     * init, filterProcessedFrame and the two frame-format callbacks hand off to
     * ExternalFilterHelper.
     */
    @Override
    public void init(ExternalFilterInitParams info) {
        ExternalFilterHelper.onFilterInit(this, info);
    }

    @Override
    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request) {
        return ExternalFilterHelper.processFilterRequestAsync(this, request);
    }

    @Override
    public synchronized void releaseFilter(ExternalFilterReleaseParams info) {
        if (PatchProxy.applyVoidOneRefs(info, this, AnimatedExternalFilter.class, "7")) {
            return;
        }
        // After this, filterOriginalFrame returns at once until setEglContext supplies a context
        // again. The drawer's programs are deleted on whatever GL context is current here.
        if (eglReady) {
            detachViewsFromEgl(egl, eglDisplay);
            egl = null;
            eglDisplay = null;
            eglConfig = null;
            eglContext = null;
            eglReady = false;
            if (drawer != null) {
                drawer.release();
            }
        }
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo info) {
        return ExternalFilterHelper.getFilterInputConfig(this, info);
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo info) {
        return ExternalFilterHelper.getFilterOutputConfig(this, info);
    }

    public final synchronized void makeCurrent() {
        if (PatchProxy.applyVoid((Object) null, this, AnimatedExternalFilter.class, "6")) {
            return;
        }
        // Restores the saved surfaces with the stored context; a false from eglMakeCurrent becomes
        // a RuntimeException.
        if (eglReady && !egl.eglMakeCurrent(eglDisplay, drawSurface, readSurface, eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    public final synchronized void saveCurrentSurfaces() {
        if (PatchProxy.applyVoid((Object) null, this, AnimatedExternalFilter.class, "5")) {
            return;
        }
        if (eglReady) {
            drawSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
            readSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ);
        }
    }

    /**
     * Releases each live view's surface against the given display; views stay registered. Not
     * synchronized itself, but both callers, setEglContext and releaseFilter, hold the lock.
     */
    public final void detachViewsFromEgl(EGL10 egl, EGLDisplay eglDisplay) {
        if (PatchProxy.applyVoidTwoRefs(egl, eglDisplay, this,
                AnimatedExternalFilter.class, "8")) {
            return;
        }
        for (Map.Entry<EditorSdk2AnimatedRenderView, Integer> entry : activeViews.entrySet()) {
            EditorSdk2AnimatedRenderView view = entry.getKey();
            if (view != null) {
                view.releaseEglSurface(egl, eglDisplay);
            }
        }
    }
}
