package com.kwai.camerasdk.render.OpengGL;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * One EGL display, config and GLES2 context, with at most one window or pbuffer surface at a
 * time. The render threads, the camera's surface-texture helper and the GL thread attacher make
 * their context current through it; a Context handed to create() makes the new context share
 * textures with that one. Not thread-safe: each instance is used from one thread.
 */
public class EglBase {
  /**
   * Opaque handle to a context, which another EglBase (or the native engine) shares. It carries the
   * listener told when a window surface cannot be made on the context.
   */
  public interface Context {
    CreateEGLFailListener getCreateEGLFailListener();

    void setCreateEGLFailListener(CreateEGLFailListener listener);
  }

  /** Told, with EGL's error, when a window surface cannot be created. */
  public interface CreateEGLFailListener {
    void onCreateEGLFail(String message);
  }

  private static final int EGL_OPENGL_ES2_BIT = 4;

  public static final int[] CONFIG_PLAIN = {
      EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
      EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
  public static final int[] CONFIG_PIXEL_BUFFER = {
      EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
      EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
      EGL14.EGL_NONE};
  /** For surfaces a video encoder reads (MediaCodec input surfaces). */
  public static final int[] CONFIG_RECORDABLE = {
      EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
      EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
      EGL14.EGL_NONE};

  private static final class EglContextHandle implements Context {
    final EGLContext eglContext;
    CreateEGLFailListener createEGLFailListener;

    EglContextHandle(EGLContext eglContext) {
      this.eglContext = eglContext;
    }

    @Override
    public CreateEGLFailListener getCreateEGLFailListener() {
      return createEGLFailListener;
    }

    @Override
    public void setCreateEGLFailListener(CreateEGLFailListener listener) {
      createEGLFailListener = listener;
    }
  }

  private EGLDisplay eglDisplay;
  private EGLConfig eglConfig;
  private EGLContext eglContext;
  private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
  private EglContextHandle contextHandle;

  public static EglBase create() {
    return new EglBase(null, CONFIG_PLAIN);
  }

  public static EglBase create(Context sharedContext) {
    return new EglBase(sharedContext, CONFIG_PLAIN);
  }

  public static EglBase create(Context sharedContext, int[] configAttributes) {
    return new EglBase(sharedContext, configAttributes);
  }

  /**
   * For a render thread that shares with no context. Android's EGL10 and EGL14 entry points drive
   * the same EGL, so this context is made through EGL14 as well.
   */
  public static EglBase createEgl10(int[] configAttributes) {
    return new EglBase(null, configAttributes);
  }

  private EglBase(Context sharedContext, int[] configAttributes) {
    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
      throw new RuntimeException("Unable to get EGL14 display: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
    int[] version = new int[2];
    if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
      throw new RuntimeException("Unable to initialize EGL14: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
    EGLConfig[] configs = new EGLConfig[1];
    int[] numConfigs = new int[1];
    if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, numConfigs, 0)
        || numConfigs[0] <= 0 || configs[0] == null) {
      throw new RuntimeException("No EGL config matches: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
    eglConfig = configs[0];
    EGLContext shared = sharedContext instanceof EglContextHandle
        ? ((EglContextHandle) sharedContext).eglContext : EGL14.EGL_NO_CONTEXT;
    int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
    eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, shared, contextAttributes, 0);
    if (eglContext == EGL14.EGL_NO_CONTEXT) {
      throw new RuntimeException("Failed to create EGL context: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
  }

  public void createSurface(Surface surface) {
    createWindowSurface(surface);
  }

  public void createSurface(SurfaceTexture surfaceTexture) {
    createWindowSurface(surfaceTexture);
  }

  private void createWindowSurface(Object nativeWindow) {
    checkNoSurface();
    int[] surfaceAttributes = {EGL14.EGL_NONE};
    eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, nativeWindow, surfaceAttributes, 0);
    if (eglSurface == EGL14.EGL_NO_SURFACE) {
      String message = "Failed to create window surface: 0x" + Integer.toHexString(EGL14.eglGetError());
      if (contextHandle != null && contextHandle.createEGLFailListener != null) {
        contextHandle.createEGLFailListener.onCreateEGLFail(message);
      }
      throw new RuntimeException(message);
    }
  }

  /** A 1x1 pbuffer, so the context can be made current without a window. */
  public void createDummyPbufferSurface() {
    checkNoSurface();
    int[] surfaceAttributes = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
    eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttributes, 0);
    if (eglSurface == EGL14.EGL_NO_SURFACE) {
      throw new RuntimeException("Failed to create pbuffer surface: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
  }

  private void checkNoSurface() {
    if (eglSurface != EGL14.EGL_NO_SURFACE) {
      throw new RuntimeException("Already has an EGLSurface");
    }
  }

  /** The same handle each time, so a listener set on it is the one this EglBase tells. */
  public Context getEglBaseContext() {
    if (contextHandle == null) {
      contextHandle = new EglContextHandle(eglContext);
    }
    return contextHandle;
  }

  public boolean hasSurface() {
    return eglSurface != EGL14.EGL_NO_SURFACE;
  }

  public void releaseSurface() {
    if (eglSurface != EGL14.EGL_NO_SURFACE) {
      EGL14.eglDestroySurface(eglDisplay, eglSurface);
      eglSurface = EGL14.EGL_NO_SURFACE;
    }
  }

  public void makeCurrent() {
    if (eglSurface == EGL14.EGL_NO_SURFACE) {
      throw new RuntimeException("No EGLSurface - can't make current");
    }
    if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
      throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
  }

  /** Leaves no context current on this thread. */
  public void detachCurrent() {
    if (!EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
      throw new RuntimeException("eglDetachCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
  }

  public void swapBuffers() {
    if (eglSurface == EGL14.EGL_NO_SURFACE) {
      throw new RuntimeException("No EGLSurface - can't swap buffers");
    }
    EGL14.eglSwapBuffers(eglDisplay, eglSurface);
  }

  /** As swapBuffers, with the frame's presentation time (ns) set on the surface first (GlThreadAttacher). */
  public void swapBuffers(long presentationTimeNs) {
    if (eglSurface == EGL14.EGL_NO_SURFACE) {
      throw new RuntimeException("No EGLSurface - can't swap buffers");
    }
    EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, presentationTimeNs);
    EGL14.eglSwapBuffers(eglDisplay, eglSurface);
  }

  public void release() {
    releaseSurface();
    detachCurrent();
    EGL14.eglDestroyContext(eglDisplay, eglContext);
    EGL14.eglReleaseThread();
    EGL14.eglTerminate(eglDisplay);
    eglContext = EGL14.EGL_NO_CONTEXT;
    contextHandle = null;
    eglDisplay = EGL14.EGL_NO_DISPLAY;
    eglConfig = null;
  }
}
