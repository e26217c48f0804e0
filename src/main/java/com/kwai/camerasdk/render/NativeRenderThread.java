/*
 * Wraps a native render-thread handle and gives it a display context that is created in the
 * constructor and destroyed only by release. Every overridden method takes handleLock and calls
 * into native code only while nativeHandle is nonzero. Once release zeroes the handle, later calls
 * do nothing. Resize, layout and background colour act on the display context, while the other
 * native calls take the handle. A surface is attached through createEglSurface or
 * createEglSurfaceTexture, and releaseEglSurface detaches it without the teardown flag that
 * release passes.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Keep;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public class NativeRenderThread implements RenderThread {
  public static final String TAG = "NativeRenderThread";
  /**
   * Final and never reset: after release destroys it, the value is still stored, so only the
   * nativeHandle != 0 check stops it being used again.
   */
  public final long nativeDisplayContext;
  /**
   * Nonzero means the native thread is live. Only release writes 0, and it does so under
   * handleLock.
   */
  public long nativeHandle;
  /**
   * Guards nativeHandle, so no native call can run at the same time as release or after release
   * has zeroed the handle.
   */
  public final Object handleLock = new Object();

  /**
   * The handle is bound first and the display context created second, both without taking
   * handleLock. Unlike the other methods, this call does not check the handle for zero first.
   */
  public NativeRenderThread(long nativeHandle) {
    this.nativeHandle = nativeHandle;
    nativeBindRenderThread(nativeHandle);
    nativeDisplayContext = nativeCreateDisplayContext();
  }

  @Override
  public void createEglSurface(Surface surface) {
    // If PatchProxy reports it has handled the call, the method returns at once. The same guard
    // opens every overridden method here.
    if (PatchProxy.applyVoidOneRefs(surface, this, NativeRenderThread.class, "1")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        // The Surface goes in as a plain Object window. The SurfaceTexture variant below uses the
        // same native entry point.
        nativeBindDisplayContext(nativeHandle, nativeDisplayContext, surface);
      }
    }
  }

  @Override
  public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {
    if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, NativeRenderThread.class, "2")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeBindDisplayContext(nativeHandle, nativeDisplayContext, surfaceTexture);
      }
    }
  }

  @Override
  public void resize(int width, int height) {
    // isSupport is checked first, so width and height are boxed for applyVoidTwoRefs only when
    // patching is supported for this class.
    if (PatchProxy.isSupport(NativeRenderThread.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Integer.valueOf(height), this, NativeRenderThread.class, "3")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeResizeView(nativeDisplayContext, width, height);
      }
    }
  }

  @Override
  public void setDisplayLayout(DisplayLayout layout) {
    if (PatchProxy.applyVoidOneRefs(layout, this, NativeRenderThread.class, "4")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        // The enum is sent as its number. A null layout throws NullPointerException, but only
        // while the handle is live.
        nativeSetDisplayLayout(nativeDisplayContext, layout.getNumber());
      }
    }
  }

  @Override
  public void releaseEglSurface() {
    if (PatchProxy.applyVoid(null, this, NativeRenderThread.class, "5")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        // Passes false for the teardown argument, whereas release passes true. The display context
        // itself stays alive here.
        nativeUnbindDisplayContext(nativeHandle, false);
      }
    }
  }

  @Override
  public void onFrameAvailable(VideoFrame frame) {
    if (PatchProxy.applyVoidOneRefs(frame, this, NativeRenderThread.class, "6")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeDrawFrame(nativeHandle, frame);
      }
    }
  }

  @Override
  public void setOnNextFrameRenderedCallback(Runnable callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, NativeRenderThread.class, "7")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeSetOnNextFrameRenderedCallback(nativeHandle, callback);
      }
    }
  }

  @Override
  public void release() {
    if (PatchProxy.applyVoid(null, this, NativeRenderThread.class, "8")) {
      return;
    }
    synchronized (handleLock) {
      // The steps go in a fixed order: clear the listener, unbind with teardown, then destroy the
      // display context. nativeHandle is zeroed outside the if, so a second release skips every
      // native call.
      if (nativeHandle != 0) {
        nativeSetRenderThreadListener(nativeHandle, null);
        nativeUnbindDisplayContext(nativeHandle, true);
        nativeDestroyDisplayContext(nativeDisplayContext);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void enableSaveLastFrame() {
    if (PatchProxy.applyVoid(null, this, NativeRenderThread.class, "9")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeEnableSaveLastFrame(nativeHandle);
      }
    }
  }

  @Override
  public void drawLastFrame() {
    if (PatchProxy.applyVoid(null, this, NativeRenderThread.class, "10")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeDrawLastFrame(nativeHandle);
      }
    }
  }

  @Override
  public void setDisplayEnabled(boolean enabled) {
    if (PatchProxy.isSupport(NativeRenderThread.class) && PatchProxy.applyVoidOneRefs(enabled, this, NativeRenderThread.class, "11")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeSetDisplayEnabled(nativeHandle, enabled);
      }
    }
  }

  @Override
  public void setGlBlendEnabled(boolean enabled) {
    if (PatchProxy.isSupport(NativeRenderThread.class) && PatchProxy.applyVoidOneRefs(enabled, this, NativeRenderThread.class, "12")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeSetGlBlendEnabled(nativeHandle, enabled);
      }
    }
  }

  @Override
  public void setBackgroundColor(float r, float g, float b, float a) {
    if (PatchProxy.isSupport(NativeRenderThread.class) && PatchProxy.applyVoidFourRefs(Float.valueOf(r), Float.valueOf(g), Float.valueOf(b), Float.valueOf(a), this, NativeRenderThread.class, "13")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        // Passes the display context rather than the handle.
        nativeSetBackgroundColor(nativeDisplayContext, r, g, b, a);
      }
    }
  }

  @Override
  public void captureVideoFrame(CaptureOneVideoFrameListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, NativeRenderThread.class, "14")) {
      return;
    }
    synchronized (handleLock) {
      // A null listener is dropped silently and no capture is requested.
      if (nativeHandle != 0 && listener != null) {
        nativeCaptureVideoFrame(nativeHandle, listener);
      }
    }
  }

  @Override
  public void setRenderThreadListener(RenderThreadListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, NativeRenderThread.class, "15")) {
      return;
    }
    synchronized (handleLock) {
      if (nativeHandle != 0) {
        nativeSetRenderThreadListener(nativeHandle, listener);
      }
    }
  }

  /**
   * JNI entry points. This class has no static block, so it does not load the native library
   * itself.
   */
  public final native long nativeCreateDisplayContext();

  public final native void nativeDestroyDisplayContext(long nativeDisplayContext);

  public final native void nativeBindDisplayContext(long nativeHandle, long nativeDisplayContext, Object nativeWindow);

  public final native void nativeBindRenderThread(long nativeHandle);

  public final native void nativeSetOnNextFrameRenderedCallback(long nativeHandle, Runnable callback);

  public final native void nativeDrawFrame(long nativeHandle, VideoFrame frame);

  public final native void nativeUnbindDisplayContext(long nativeHandle, boolean TearDownEGLContext);

  public final native void nativeResizeView(long nativeDisplayContext, int width, int height);

  public final native void nativeSetDisplayLayout(long nativeDisplayContext, int layout);

  public final native void nativeEnableSaveLastFrame(long nativeHandle);

  public final native void nativeDrawLastFrame(long nativeHandle);

  public final native void nativeSetDisplayEnabled(long nativeHandle, boolean enabled);

  public final native void nativeSetGlBlendEnabled(long nativeHandle, boolean enabled);

  public final native void nativeSetBackgroundColor(long nativeHandle, float r, float g, float b, float a);

  public final native void nativeCaptureVideoFrame(long nativeHandle, CaptureOneVideoFrameListener listener);

  public final native void nativeSetRenderThreadListener(long nativeHandle, RenderThreadListener listener);
}
