/*
 * Shows OpenGL ES output in a TextureView by running a GLSurfaceView.Renderer on a dedicated
 * HandlerThread with its own EGL10 context. setRenderer builds a GLThread (handler thread plus
 * EglHelper) and a Renderer that listens for SurfaceTexture callbacks, then posts EGL setup to
 * that thread. When the texture becomes available, the Renderer creates an EGL window surface on
 * the GL thread and starts a draw loop. Each pass draws, swaps and reschedules itself, either
 * straight away or through Choreographer frame callbacks when fpsOpt is set. Drawing continues
 * only while resumed, attached and holding a GL10, and setEGLConfigChooser must come before
 * setRenderer.
 */
package com.ralnetra.engine.view.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.ralnetra.engine.config.FrogSwitchConfig;
import com.ralnetra.engine.view.FrogEGLConfigChooser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class FrogBaseGLTextureView extends TextureView {

  public static final String TAG = "FrogBaseGLTextureView";
  public static final boolean LOG_EGL = false;
  /**
   * Attribute key for eglCreateContext's attribute list, paired there with
   * mEGLContextClientVersion.
   */
  public static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
  /**
   * Non-null once setRenderer has run; checkRenderThreadState tests this to reject late
   * configuration.
   */
  public GLThread mGLThread;
  public GLSurfaceView.EGLConfigChooser mEGLConfigChooser;
  /**
   * Handed to EglHelper so EGL code on the GL thread can reach the view without holding it
   * strongly.
   */
  public final WeakReference<FrogBaseGLTextureView> mThisWeakRef =
      new WeakReference<FrogBaseGLTextureView>(this);
  /**
   * Value sent with EGL_CONTEXT_CLIENT_VERSION when the context is created, so 2 requests an
   * OpenGL ES 2 context.
   */
  public int mEGLContextClientVersion = 2;
  public Renderer mRenderer;
  /**
   * Remembers window attachment so a Renderer created later by setRenderer starts with the current
   * state.
   */
  public boolean mIsAttach = false;

  public FrogBaseGLTextureView(@NonNull Context context) {
    super(context);
    // A non-opaque TextureView lets content behind it show through transparent pixels.
    setOpaque(false);
  }


  public final void checkRenderThreadState() {
    if (mGLThread != null) {
      throw new IllegalStateException("setRenderer has already been called for this instance.");
    }
  }

  /**
   * Detaching the renderer first stops tryDraw from scheduling more frames before the teardown is
   * posted to the GL thread; does nothing if setRenderer never ran.
   */
  public void destroy() {
    if (mGLThread != null) {
      if (mRenderer != null) {
        mRenderer.attach(false);
      }

      mGLThread.destroy();
    }
  }

  @Override
  public void finalize() throws Throwable {
    destroy();
    super.finalize();
  }

  /**
   * Renderer.run swaps buffers after each onDrawFrame only while this returns true; subclasses can
   * override it.
   */
  public boolean needSwap() {
    return true;
  }

  public boolean isGlThread() {
    return mGLThread != null && mGLThread.isCurrent();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    mIsAttach = true;
    if (mRenderer != null) {
      mRenderer.attach(true);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mIsAttach = false;
    if (mRenderer != null) {
      mRenderer.attach(false);
    }
  }

  public void onPause() {
    if (mRenderer != null) {
      mRenderer.pause();
    }
  }

  public void onResume() {
    if (mRenderer != null) {
      mRenderer.resume();
    }
  }


  /**
   * Events posted before setRenderer are silently dropped because no GL thread exists yet.
   */
  public void queueEvent(Runnable r) {
    if (mGLThread != null) {
      mGLThread.queueEvent(r);
    }
  }

  public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
    checkRenderThreadState();
    mEGLConfigChooser = configChooser;
  }

  /**
   * Order matters: the chooser must be set before EGL setup reads it on the GL thread, and attach
   * runs last so any draw it queues lands after the posted EGL start.
   */
  public void setRenderer(GLSurfaceView.Renderer renderer, boolean fpsOpt) {
    checkRenderThreadState();


    if (mEGLConfigChooser == null) {
      // Fallback chooser with fixed attribute sizes, used when no chooser was set.
      mEGLConfigChooser = new FrogEGLConfigChooser(new int[]{8, 8, 8, 8, 24, 8});
    }

    mGLThread = new GLThread(mThisWeakRef);
    mRenderer = new Renderer(mGLThread, renderer, this, fpsOpt);
    setSurfaceTextureListener(mRenderer);
    // The handler is FIFO, so EGL initialisation runs before any surface callback or draw queued
    // afterwards.
    mGLThread.start();
    mRenderer.attach(mIsAttach);

  }

  /**
   * Frame period for tryVSync: 16,670,000 ns is about 16.67 ms, one frame at 60 Hz.
   */
  public long getSysFpsNano() {
    return 16670000;
  }

  /**
   * The same object is posted to the handler and registered with Choreographer, so removing
   * callbacks by "this" cancels every pending draw of this loop.
   */
  public static class Renderer implements
      TextureView.SurfaceTextureListener, Runnable, Choreographer.FrameCallback {

    @NonNull
    public final GLThread mGLThread;

    @NonNull
    public final GLSurfaceView.Renderer mRenderer;

    @NonNull
    public final FrogBaseGLTextureView mView;

    /**
     * Both flags are volatile because the UI thread writes them and the GL thread reads them.
     */
    public volatile boolean mResume = true;
    public volatile boolean mAttach = false;

    /**
     * Set only while an EGL surface is current; null stops the draw loop.
     */
    public volatile GL10 mGL10;

    /**
     * Read once per Renderer from the switch config, defaulting to true.
     */
    public final boolean VSYNC_OPT = FrogSwitchConfig.config().getBoolean("FrogVsyncOpt", true);

    public long mDoFrameTsNano = System.nanoTime();

    public final boolean mFpsOpt;

    public Renderer(@NonNull GLThread thread,
        @NonNull GLSurfaceView.Renderer renderer,
        @NonNull FrogBaseGLTextureView view,
        boolean fpsOpt) {
      super();
      mRenderer = renderer;
      mGLThread = thread;
      mView = view;
      mFpsOpt = fpsOpt;
    }

    /**
     * Setting false only stops rescheduling; a draw already queued still runs once.
     */
    public void attach(boolean v) {
      mAttach = v;

      if (mAttach) {
        tryDraw();
      }
    }

    /**
     * Keeps at most one Choreographer frame callback registered at a time.
     */
    public boolean mVsyncPending = false;

    /**
     * Hops to the GL thread so all flag checks and scheduling happen on one thread.
     */
    public final void tryDraw() {
      if (!mGLThread.isCurrent()) {
        mGLThread.queueEvent(this::tryDraw);
        return;
      }

      if (mResume && mAttach && mGL10 != null) {
        if (mFpsOpt) {
          tryVSync();
        } else {
          mGLThread.queueEvent(this);
        }
      }
    }

    /**
     * Choreographer.getInstance() here runs on the GL thread, so frame callbacks come back on that
     * thread's looper.
     */
    public final void tryVSync() {
      // Draw right away when more than one frame period has passed since the last frame,
      // otherwise wait for the next vsync callback.
      if (VSYNC_OPT) {
        long current = Math.abs(System.nanoTime() - mDoFrameTsNano);
        // Example: if the last draw began 20 ms ago, 20,000,000 > 16,670,000, so the frame is
        // queued at once; 5 ms ago falls through to wait for vsync.
        if (current > mView.getSysFpsNano()) {
          mGLThread.queueEvent(this);
          return;
        }
      }

      if (!mVsyncPending) {
        mVsyncPending = true;
        Choreographer.getInstance().postFrameCallback(this);
      }
    }

    public void pause() {
      mResume = false;
    }

    public void resume() {
      mResume = true;
      tryDraw();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
      // frameTimeNanos is ignored; a vsync callback takes the same draw path as a direct post.
      run();
    }

    @Override
    public void run() {
      // The stamp is taken before drawing, so tryVSync measures the gap from the start of this
      // frame.
      mDoFrameTsNano = System.nanoTime();
      mVsyncPending = false;
      // Drops any other pending draw of this loop so only one loop keeps running.
      mGLThread.removeCallbacks(this);
      if (mFpsOpt) {
        // Also cancels a registered vsync callback, so a direct post and a vsync callback never
        // both draw this frame.
        Choreographer.getInstance().removeFrameCallback(this);
      }
      if (mGL10 != null) {
        try {
          mRenderer.onDrawFrame(mGL10);
          if (mView.needSwap()) {
            mGLThread.mEglHelper.swap();
          }
        } catch (Exception exp) {
          Log.e(TAG, EglHelper.formatEglError("onDrawFrame", mGL10.glGetError()), exp);
        } finally {
          // Reschedules even after a failed draw; the loop ends only when paused, detached or
          // without a GL10.
          tryDraw();
        }
      }
    }

    @UiThread
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
      // These callbacks arrive on the UI thread, so the EGL work is posted; createSurface reads
      // the view's current SurfaceTexture rather than this argument.
      mGLThread.queueEvent(
          () -> {
            if (mGLThread.mEglHelper.createSurface()) {
              mGL10 = (GL10) mGLThread.mEglHelper.createGL();
              mRenderer.onSurfaceCreated(mGL10, mGLThread.mEglHelper.mEglConfig);
              // Called on the GL thread, so the size is applied synchronously before the first
              // draw.
              onSurfaceTextureSizeChanged(surface, width, height);

              tryDraw();
            }
          }
      );
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width,
        int height) {
      if (!mGLThread.isCurrent()) {
        mGLThread.queueEvent(
            () -> {
              onSurfaceTextureSizeChanged(surface, width, height);
            }
        );
      } else {
        String msg = "onSurfaceTextureSizeChanged " + width + " " + height;
        // Queued work runs after earlier posted surface creation because the handler processes
        // posts in order.
        mRenderer.onSurfaceChanged(mGL10, width, height);
      }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
      // Returning true lets the TextureView release the SurfaceTexture itself once this callback
      // returns.
      mGLThread.queueEvent(
          () -> {
            mGLThread.mEglHelper.destroySurface();
            // Clearing mGL10 makes the next tryDraw and run stop the loop.
            mGL10 = null;
          }
      );

      return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }
  }

  /**
   * Every EGL and GL call goes through this thread's handler; quit status gates further posts.
   */
  public static class GLThread {

    /**
     * Gives each thread a distinct name, for example TxGLThread1, TxGLThread2.
     */
    public static final AtomicInteger sTid = new AtomicInteger(0);


    public AtomicBoolean mQuit = new AtomicBoolean(false);
    public final HandlerThread mHandlerThread;
    public final Handler mHandler;
    public final EglHelper mEglHelper;

    /**
     * If EGL setup throws, the thread tears itself down, which also blocks later queueEvent calls.
     */
    public void start() {
      mHandler.post(() -> {
        try {
          mEglHelper.start();
        } catch (Exception exp) {
          exp.getMessage();
          exp.printStackTrace();

          destroy();
        }


      });
    }

    /**
     * Posted so teardown runs after work already queued; it then drops anything queued after it
     * and quits the looper.
     */
    public void destroy() {
      mHandler.post(
          () -> {
            mEglHelper.destroy();
            mQuit.set(true);
            mHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quitSafely();

          }
      );
    }

    public boolean isCurrent() {
      // Compares thread IDs, since HandlerThread is itself a Thread.
      return Thread.currentThread().getId() == mHandlerThread.getId();
    }

    public void queueEvent(@NonNull Runnable runnable) {
      if (!mQuit.get()) {
        mHandler.post(runnable);
      }
    }

    public void queueEvent(@NonNull Runnable runnable, long delay) {
      if (!mQuit.get()) {
        mHandler.postDelayed(runnable, delay);
      }
    }

    /**
     * Matches by Runnable identity, so only posts of that exact instance are removed.
     */
    public void removeCallbacks(@NonNull Runnable runnable) {
      mHandler.removeCallbacks(runnable);
    }

    public GLThread(WeakReference<FrogBaseGLTextureView> ref) {
      mHandlerThread = new HandlerThread("TxGLThread" + sTid.incrementAndGet());
      // The thread must be started before getLooper, which waits until the looper is prepared.
      mHandlerThread.start();
      mHandler = new Handler(mHandlerThread.getLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
          super.dispatchMessage(msg);
        }
      };
      mEglHelper = new EglHelper(ref);
    }
  }

  /**
   * Holds the EGL display, config, context and surface; its methods are called from the GL thread.
   */
  public static class EglHelper {

    public final WeakReference<FrogBaseGLTextureView> mGLViewWeakRef;
    public EGL10 mEgl;
    public EGLDisplay mEglDisplay;
    public EGLSurface mEglSurface;
    public EGLContext mEglContext;

    public javax.microedition.khronos.egl.EGLConfig mEglConfig;

    public EglHelper(WeakReference<FrogBaseGLTextureView> weakView) {
      mGLViewWeakRef = weakView;
    }

    /**
     * A PatchProxy result takes precedence when present; otherwise yields "eglInitialize failed: "
     * followed by the EGL error text for the code.
     */
    public static String formatEglError(String function, int error) {
      if (PatchProxy.isSupport(EglHelper.class)) {
        Object result = PatchProxy.applyTwoRefs(function, error, null, EglHelper.class, "9");
        if (result != PatchProxyResult.class) {
          return (String) result;
        }
      }
      return function + " failed: " + GLUtils.getEGLErrorString(error);
    }

    /**
     * Throws a RuntimeException unless the PatchProxy hook handles the call first.
     */
    public static void throwEglException(String function, int error) {
      if (PatchProxy.isSupport(EglHelper.class) && PatchProxy.applyVoidTwoRefs(function, error, null,
          EglHelper.class, "8")) {
        return;
      }
      throw new RuntimeException(formatEglError(function, error));
    }

    /**
     * Steps run in order: display, initialise, choose config, create context; any failure throws
     * to GLThread.start, which destroys the thread.
     */
    public void start() {
      // Get an EGL instance
      mEgl = (EGL10) EGLContext.getEGL();

      // Get to the default display.
      mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

      if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
        throwEglException("eglGetDisplay", mEgl.eglGetError());
      }

      int[] version = new int[2];
      if (!mEgl.eglInitialize(mEglDisplay, version)) {
        throwEglException("eglInitialize", mEgl.eglGetError());
      }

      // If the view has been collected, no context is created and the check below throws.
      FrogBaseGLTextureView view = mGLViewWeakRef.get();
      if (view != null) {
        mEglConfig = view.mEGLConfigChooser.chooseConfig(mEgl, mEglDisplay);
        mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT,
            new int[]{
                EGL_CONTEXT_CLIENT_VERSION, view.mEGLContextClientVersion,
                EGL10.EGL_NONE});
      }

      if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT) {
        mEglContext = null;
        throwEglException("eglCreateContext", mEgl.eglGetError());
      }

      // The window surface comes later from createSurface, once a SurfaceTexture exists.
      mEglSurface = null;
    }

    /**
     * Returns false until start has produced an EGL instance, a display and a config.
     */
    public boolean createSurface() {
      if (mEgl == null) {
        return false;
      }

      if (mEglDisplay == null) {
        return false;
      }

      if (mEglConfig == null) {
        return false;
      }

      // Drops any earlier surface so a new SurfaceTexture gets a fresh window surface.
      destroySurface();

      FrogBaseGLTextureView view = mGLViewWeakRef.get();
      if (view != null) {
        try {
          Surface surface = new Surface(view.getSurfaceTexture());
          try {
            mEglSurface = mEgl.eglCreateWindowSurface(
                mEglDisplay,
                mEglConfig,
                surface,
                null);
          } finally {
            // The wrapper Surface is released whether or not window-surface creation succeeds.
            surface.release();
          }
        } catch (IllegalArgumentException e) {
        }
      } else {
        mEglSurface = null;
      }

      if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
        // Reading the error clears it so it does not show up in a later EGL check.
        mEgl.eglGetError();
        return false;
      }

      // Binds context and surface to the GL thread; the renderer's GL calls need this binding.
      if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
        String error = "EGLHelper " + formatEglError("eglMakeCurrent", mEgl.eglGetError());
        return false;
      }

      return true;
    }

    public GL createGL() {
      return mEglContext.getGL();
    }

    /**
     * Returns EGL_SUCCESS or the EGL error code from the failed swap.
     */
    public int swap() {
      if (!mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
        return mEgl.eglGetError();
      }
      return EGL10.EGL_SUCCESS;
    }

    public void destroySurface() {
      // Unbinds before destroying; nulling the field makes repeat calls no-ops.
      if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
            EGL10.EGL_NO_SURFACE,
            EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglSurface = null;
      }
    }

    /**
     * Destroys the context before terminating the display; each field is nulled so a second call
     * skips both steps.
     */
    public void destroyContext() {
      if (mEglContext != null) {
        if (!mEgl.eglDestroyContext(mEglDisplay, mEglContext)) {
          String error = formatEglError("eglDestroyContext ", mEgl.eglGetError());
        }
        mEglContext = null;
      }
      if (mEglDisplay != null) {
        mEgl.eglTerminate(mEglDisplay);
        mEglDisplay = null;
      }
    }

    public void destroy() {
      // Clearing the listener stops new SurfaceTexture callbacks before the surface and context
      // are destroyed in that order.
      FrogBaseGLTextureView view = mGLViewWeakRef.get();
      if (view != null) {
        view.setSurfaceTextureListener(null);
      }

      destroySurface();
      destroyContext();
    }
  }
}
