/*
 * Adapts LiveEgl14GLSurfaceView to the RenderView interface. The constructor requests a GLES 2
 * context, a media-overlay z-order and its own window surface factory. setEGL14SharedContext
 * installs a context factory whose contexts share objects with a given EGL14 context, so textures
 * made there can be drawn here. Renderer, render mode and queued work pass straight to the
 * superclass. EGL failures in both inner factories go to renderViewCallback when it is set.
 */
package com.kuaishou.live.render.view;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.live.render.LiveRenderListener;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.drabelia.log.utils.ExceptionHandler;

public class LiveMultiStreamEgl14GLSurfaceView extends LiveEgl14SafeGLSurfaceView implements RenderView {
  /**
   * Optional listener; each use checks it for null, so it may stay unset.
   */
  public RenderViewCallback renderViewCallback;


  public LiveMultiStreamEgl14GLSurfaceView(Context context) {
    this(context, null);
  }

  public LiveMultiStreamEgl14GLSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setEGLContextClientVersion(2);
    setZOrderMediaOverlay(true);
    setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
  }

  @Override
  public void setEGL14SharedContext(@NonNull EGLContext sharedContext) {
    if (PatchProxy.applyVoidOneRefs(sharedContext, this, LiveMultiStreamEgl14GLSurfaceView.class, "1")) {
      return;
    }

    // Each call replaces the context factory with one built around the new sharedContext.
    setEGLContextFactory(new SharedContextFactory(sharedContext));
  }


  @Override
  public void setGLRenderer(@NonNull LiveRenderListener renderListener) {
    if (PatchProxy.applyVoidOneRefs(renderListener, this, LiveMultiStreamEgl14GLSurfaceView.class, "2")) {
      return;
    }

    setRenderer(renderListener);
  }

  @Override
  public void setGLRenderMode(int renderMode) {
    if (PatchProxy.isSupport(LiveMultiStreamEgl14GLSurfaceView.class) && PatchProxy.applyVoidOneRefs(renderMode, this, LiveMultiStreamEgl14GLSurfaceView.class, "3")) {
      return;
    }

    setRenderMode(renderMode);
  }

  @Override
  public void postRunnable(@NonNull Runnable runnable) {
    if (PatchProxy.applyVoidOneRefs(runnable, this, LiveMultiStreamEgl14GLSurfaceView.class, "4")) {
      return;
    }

    queueEvent(runnable);
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, LiveMultiStreamEgl14GLSurfaceView.class, "5")) {
      return;
    }

    // The superclass handles the detach first, and only then is the callback told.
    super.onDetachedFromWindow();
    if (renderViewCallback != null) {
      renderViewCallback.onDetachedFromWindow();
    }
  }

  @Override
  public void setRenderViewCallback(RenderViewCallback callback) {
    this.renderViewCallback = callback;
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Creates and destroys window surfaces directly through EGL14.
   */
  private class WindowSurfaceFactory implements EGLWindowSurfaceFactory {
    @Override
    public EGLSurface createWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow) {
      Object result = PatchProxy.applyThreeRefs(display, config, nativeWindow, this, WindowSurfaceFactory.class, "1");
      if (result != PatchProxyResult.class) {
        return (EGLSurface) result;
      }
      EGLSurface surface = null;

      // The list holds only the EGL_NONE terminator, so the surface is created with default
      // attributes.
      int[] surfaceAttribList = {EGL14.EGL_NONE};
      try {
        surface =  EGL14.eglCreateWindowSurface(
                display, config, nativeWindow, surfaceAttribList, 0);
      } catch (Exception e) {
        if (renderViewCallback != null) {
          renderViewCallback.onError("eglCreateWindowSurface", e);
        }
      }
      
      return surface;
    }

    @Override
    public void destroySurface(EGLDisplay display, EGLSurface surface) {
      if (PatchProxy.applyVoidTwoRefs(display, surface, this, WindowSurfaceFactory.class, "2")) {
        return;
      }

      EGL14.eglDestroySurface(display, surface);
    }
  }

  private class SharedContextFactory implements EGLContextFactory {
    private EGLContext sharedContext;

    public SharedContextFactory(EGLContext context) {
      this.sharedContext = context;
    }

    @Override
    public EGLContext createContext(EGLDisplay display, EGLConfig eglConfig) {
      Object result = PatchProxy.applyTwoRefs(display, eglConfig, this, SharedContextFactory.class, "1");
      if (result != PatchProxyResult.class) {
        return (EGLContext) result;
      }

      // Requests an OpenGL ES 2 context. Passing sharedContext as the share context lets this view
      // use textures and buffers created in that context.
      int[] contextAttribList = {
              EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
              EGL14.EGL_NONE
      };
      return EGL14.eglCreateContext(display, eglConfig, sharedContext, contextAttribList, 0);
    }

    @Override
    public void destroyContext(EGLDisplay display, EGLContext context) {
      if (PatchProxy.applyVoidTwoRefs(display, context, this, SharedContextFactory.class, "2")) {
        return;
      }

      // A failed destroy is not thrown. The EGL error code goes to ExceptionHandler, and the
      // callback gets onError with a null throwable.
      if (!EGL14.eglDestroyContext(display, context)) {
        ExceptionHandler.handleCaughtException(new RuntimeException("eglDestroyContext " + EGL14.eglGetError()));
        if (renderViewCallback != null) {
          renderViewCallback.onError("eglDestroyContext", null);
        }
      }
    }
  }
}
