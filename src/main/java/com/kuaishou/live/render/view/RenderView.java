/*
 * Declares the contract that LiveMultiStreamEgl14GLSurfaceView and
 * LiveMultiStreamEgl14GLTextureView implement, so callers can drive either view through the same
 * methods and reach the Android view through getView().
 */
package com.kuaishou.live.render.view;

import android.opengl.EGLContext;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.render.LiveRenderListener;

/**
 * 多路上线使用的GLRenderView的抽象，目前实现有LiveMultiStreamEgl14GLSurfaceView和LiveMultiStreamEgl14GLTextureView
 */
public interface RenderView {
  void setGLRenderer(@NonNull LiveRenderListener renderListener);

  /**
   * @param renderMode RENDERMODE_CONTINUOUSLY 持续渲染 RENDERMODE_WHEN_DIRTY 需要的时候渲染
   */
  void setGLRenderMode(int renderMode);

  /**
   * 在渲染Thread中执行
   */
  void postRunnable(@NonNull Runnable runnable);

  void destroy();

  View getView();
  /**
   * In both implementations this replaces the EGL context factory, so contexts created afterwards
   * share objects with sharedContext.
   */
  void setEGL14SharedContext(@NonNull EGLContext sharedContext);

  void setRenderViewCallback(RenderViewCallback callback);

  interface RenderViewCallback {
    /**
     * eglCreateWindowSurface 和 eglDestroyContext 相关
     * 错误出现时会回调该方法，如eglCreateWindowSurface的java exception、eglDestroyContext失败
     *
     * @param tag 标记该错误属于哪一步出现的
     * @param e 错误exception，可能为null
     */
    void onError(String tag, @Nullable Throwable e);

    void onDetachedFromWindow();
  }
}
