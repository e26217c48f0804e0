/*
 * Runs OpenGL ES 2 rendering for a SurfaceView on its own HandlerThread, driving a
 * GLSurfaceView.Renderer much as GLSurfaceView does. setRenderer builds a GLThread, which owns an
 * EglHelper for the EGL display, context and window surface, and a Renderer that listens to the
 * SurfaceHolder. The Renderer queues surface events onto that thread, then draws only while
 * resumed, attached and holding a GL object. Frames come from a self-reposting Runnable, or from
 * Choreographer callbacks when fpsOpt is set. Each method first lets a PatchProxy call answer for
 * it and returns early if that call handles it.
 */
package com.ralnetra.engine.view.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Choreographer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.ralnetra.engine.config.FrogSwitchConfig;
import com.ralnetra.engine.internal.FrogLog;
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

/**
 * A SurfaceView whose GL work all happens on the single looper thread of mGLThread. The view's
 * lifecycle calls only flip flags or post work there.
 */
public class FrogBaseGLSurfaceView extends SurfaceView {

    public static final String TAG = "FrogBaseGLSurfaceView";
    /**
     * EGL attribute key for the client API version; EglHelper.start pairs it with 2 to ask for an
     * ES 2 context.
     */
    public static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    public static final boolean LOG_EGL = false;

    public GLThread mGLThread;
    public GLSurfaceView.EGLConfigChooser mEGLConfigChooser;

    public final int mEGLContextClientVersion = 2;
    public Renderer mRenderer;
    /**
     * EglHelper reaches the view only through this weak reference, so it reads the config chooser
     * and holder without keeping the view reachable itself.
     */
    public final WeakReference<FrogBaseGLSurfaceView> mThisWeakRef = new WeakReference<>(this);

    public FrogBaseGLSurfaceView(@NonNull Context context) {
        super(context);
    }


    /**
     * Wraps a HandlerThread and its Handler as a serial executor for GL work. EGL context
     * creation, surface creation, drawing and teardown all run in posting order on that one
     * thread, and the context is only ever made current there.
     */
    public static class GLThread {
        @NonNull
        public final Handler mHandler;
        /**
         * Shared across instances so the threads get the names GLThread1, GLThread2 and so on, in
         * order of creation.
         */
        @NonNull
        public static final AtomicInteger sTid = new AtomicInteger(0);

        @NonNull
        public final EglHelper mEglHelper;
        /**
         * Set only inside the queued destroy task. After that, both queueEvent overloads drop new
         * work without posting it.
         */
        @NonNull
        public final AtomicBoolean mQuit = new AtomicBoolean(false);
        @NonNull
        public final HandlerThread mHandlerThread;

        /**
         * The thread starts at once so its looper exists before the Handler is built on it. No EGL
         * work happens until start() is called.
         */
        public GLThread(WeakReference<FrogBaseGLSurfaceView> glViewWeakRef) {
            mHandlerThread = new HandlerThread("GLThread" + sTid.incrementAndGet());
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) return;
                    super.dispatchMessage(msg);
                }
            };
            mEglHelper = new EglHelper(glViewWeakRef);
        }

        /**
         * Creates the EGL display and context on the GL thread. Any exception, such as the
         * RuntimeException from throwEglException, is logged and the thread is torn down.
         */
        public void start() {
            if (PatchProxy.applyVoid(null, this, GLThread.class, "1")) return;
            mHandler.post(() -> {
                try {
                    mEglHelper.start();
                } catch (Exception e) {
                    FrogLog.e(TAG, Log.getStackTraceString(e));
                    e.printStackTrace();
                    destroy();
                }
            });
        }

        /**
         * Teardown is queued rather than run directly, so tasks already posted run first and EGL
         * is released on the thread that owns it. If mQuit is already set, queueEvent drops this
         * task.
         */
        public void destroy() {
            if (PatchProxy.applyVoid(null, this, GLThread.class, "6")) return;
            queueEvent(() -> {
                mQuit.set(true);
                mEglHelper.destroy();
                // Drops any later tasks still waiting, such as a self-reposting draw, so they
                // cannot touch EGL after it is destroyed. quitSafely then ends the looper after
                // messages already due.
                mHandler.removeCallbacksAndMessages(null);
                mHandlerThread.quitSafely();
            });
        }

        /**
         * HandlerThread is a Thread, so its id identifies the GL thread. Renderer.onStateChanged
         * uses this to decide whether to run inline or re-post itself.
         */
        public boolean isGLThread() {
            Object result = PatchProxy.apply(null, this, GLThread.class, "5");
            if (result != PatchProxyResult.class) return (Boolean) result;
            return Thread.currentThread().getId() == mHandlerThread.getId();
        }

        public void queueEvent(@NonNull Runnable runnable) {
            if (PatchProxy.applyVoidOneRefs(runnable, this, GLThread.class, "2")) return;
            if (!mQuit.get()) {
                mHandler.post(runnable);
            }
        }

        public void queueEvent(@NonNull Runnable runnable, long delay) {
            if (PatchProxy.isSupport(GLThread.class)
                    && PatchProxy.applyVoidTwoRefs(runnable, delay, this, GLThread.class, "3")) return;
            if (!mQuit.get()) {
                mHandler.postDelayed(runnable, delay);
            }
        }

        /**
         * Removes only pending posts of this exact Runnable instance. onStateChanged relies on
         * this to clear a queued tryDraw before queueing a new one.
         */
        public void removeCallbacks(@NonNull Runnable runnable) {
            if (PatchProxy.applyVoidOneRefs(runnable, this, GLThread.class, "4")) return;
            mHandler.removeCallbacks(runnable);
        }

    }

    /**
     * Holds EGL state for one context and at most one window surface. Call start once on the GL
     * thread, then createSurface as surfaces appear and destroySurface as they go; destroy
     * releases the surface before the context and display.
     */
    public static class EglHelper {

        public final WeakReference<FrogBaseGLSurfaceView> mGLViewWeakRef;

        public EGL10 mEgl;
        public EGLConfig mEglConfig;
        public EGLDisplay mEglDisplay;
        public EGLSurface mEglSurface;
        public EGLContext mEglContext;

        public EglHelper(WeakReference<FrogBaseGLSurfaceView> glViewWeakRef) {
            mGLViewWeakRef = glViewWeakRef;
        }

        /**
         * Throws a RuntimeException from throwEglException at each failing step. If the view has
         * been collected, no config is chosen and mEglContext stays null, so the context check
         * below throws as well.
         */
        public void start() {
            if (PatchProxy.applyVoid(null, this, EglHelper.class, "1")) return;

            mEgl = (EGL10) EGLContext.getEGL();

            mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);


            if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
                throwEglException("eglGetDisplay", mEgl.eglGetError());
            }

            int[] version = new int[2];
            if (!mEgl.eglInitialize(mEglDisplay, version)) {
                throwEglException("eglInitialize", mEgl.eglGetError());
            }

            FrogBaseGLSurfaceView frogBaseGLSurfaceView = mGLViewWeakRef.get();
            if (frogBaseGLSurfaceView != null) {
                mEglConfig = frogBaseGLSurfaceView.mEGLConfigChooser.chooseConfig(mEgl, mEglDisplay);

                // Requests client version 2, and EGL_NO_CONTEXT as the share argument means the
                // context shares no objects with another context.
                int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
                mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            }

            if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT) {
                mEglContext = null;
                throwEglException("eglCreateContext", mEgl.eglGetError());
            }

            // A context now exists but has no surface bound. createSurface must succeed before
            // createGL or swap can be used.
            mEglSurface = null;
        }

        /**
         * Returns false instead of throwing, so surfaceCreated simply skips GL setup. It also
         * returns false when start has not yet run or has failed, because mEgl, mEglDisplay or
         * mEglConfig is then still null.
         */
        public boolean createSurface() {
            Object result = PatchProxy.apply(null, this, EglHelper.class, "2");
            if (result != PatchProxyResult.class) return (Boolean) result;
            if (mEgl == null) {
                FrogLog.e("FrogBaseGLSurfaceView", "egl not initialized");
                return false;
            }
            if (mEglDisplay == null) {
                FrogLog.e("FrogBaseGLSurfaceView", "eglDisplay not initialized");
                return false;
            }
            if (mEglConfig == null) {
                FrogLog.e("FrogBaseGLSurfaceView", "mEglConfig not initialized");
                return false;
            }

            // Releases any earlier surface first, so repeated surfaceCreated callbacks never leave
            // an old window surface alive.
            destroySurface();

            FrogBaseGLSurfaceView glSurfaceView = mGLViewWeakRef.get();
            if (glSurfaceView != null) {
                try {
                    // An IllegalArgumentException is only logged, leaving mEglSurface null so the
                    // failure check below returns false.
                    mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, glSurfaceView.getHolder(), null);
                } catch (IllegalArgumentException e) {
                    FrogLog.e(TAG, "EglHelper eglCreateWindowSurface" + Log.getStackTraceString(e));
                }
            } else {
                mEglSurface = null;
            }


            if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
                int error = mEgl.eglGetError();
                if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                    FrogLog.e("FrogBaseGLSurfaceView", "EglHelper createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
                }
                return false;
            }

            // Binds the context to the calling thread with this surface for both drawing and
            // reading. That binding is why the method must run on the GL thread.
            if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                FrogLog.w(TAG, "EGLHelper " + formatEglError("eglMakeCurrent", mEgl.eglGetError()));
                return false;
            }

            return true;
        }

        /**
         * Assumes start created a context. Callers only reach this after createSurface returned
         * true.
         */
        public GL createGL() {
            Object result = PatchProxy.apply(null, this, EglHelper.class, "3");
            if (result != PatchProxyResult.class) return (GL) result;
            return mEglContext.getGL();
        }

        /**
         * Returns the EGL error code on failure and EGL_SUCCESS otherwise. drawFrame ignores the
         * value, so a failed swap only appears in the log.
         */
        public int swap() {
            Object result = PatchProxy.apply(null, this, EglHelper.class, "4");
            if (result != PatchProxyResult.class) return ((Number) result).intValue();
            if (!mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
                int error = mEgl.eglGetError();
                FrogLog.e(TAG, formatEglError("EglHelper eglSwapBuffers err ", error));
                return error;
            }
            return EGL10.EGL_SUCCESS;
        }

        /**
         * Unbinds the context before destroying the surface, which leaves mEglContext alive for
         * the next createSurface. Calling it when no surface exists does nothing.
         */
        public void destroySurface() {
            if (PatchProxy.applyVoid(null, this, EglHelper.class, "5")) return;
            if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
                mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT);
                mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
                mEglSurface = null;
            }
        }

        /**
         * Safe to call twice because each handle is nulled after release. Terminating the display
         * ends this helper's EGL session, so start would be needed again.
         */
        public void destroyContext() {
            if (PatchProxy.applyVoid(null, this, EglHelper.class, "6")) return;
            if (mEglContext != null) {
                if (!mEgl.eglDestroyContext(mEglDisplay, mEglContext)) {
                    FrogLog.e(TAG, formatEglError("eglDestroyContext ", mEgl.eglGetError()));
                }
                mEglContext = null;
            }
            if (mEglDisplay != null) {
                mEgl.eglTerminate(mEglDisplay);
                mEglDisplay = null;
            }
        }

        public void destroy() {
            if (PatchProxy.applyVoid(null, this, EglHelper.class, "7")) return;
            destroySurface();
            destroyContext();
        }

        /**
         * Throws unless the PatchProxy call handles it. When the patch handles it, the method
         * returns normally and the callers carry on.
         */
        public static void throwEglException(String function, int error) {
            if (!PatchProxy.isSupport(EglHelper.class)
                    || !PatchProxy.applyVoidTwoRefs(function, error, null, EglHelper.class, "8")) {
                throw new RuntimeException(formatEglError(function, error));
            }
        }

        /**
         * Builds messages like "eglMakeCurrent failed: " followed by the name GLUtils gives the
         * error code.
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
    }


    /**
     * Bridges SurfaceHolder callbacks, which arrive off the GL thread, to the wrapped
     * GLSurfaceView.Renderer on the GL thread. It also runs the draw loop. A frame is drawn only
     * while mResume, mAttach and a non-null mGL10 all hold at once.
     */
    public static class Renderer implements SurfaceHolder.Callback2 {

        public final GLSurfaceView.Renderer mRenderer;

        public final GLThread mGLThread;
        public final FrogBaseGLSurfaceView mView;

        /**
         * These flags are volatile because pause, resume and attach write them from the caller's
         * thread while the GL thread reads them.
         */
        public volatile boolean mResume = true;
        public volatile boolean mAttach = false;
        public volatile GL10 mGL10;
        public final boolean mFpsOpt;
        public final Object mLock = new Object();

        /**
         * Guarded by mLock. The holder thread clears it before the surface is actually destroyed,
         * so drawFrame will not swap onto a surface that is going away.
         */
        public boolean surfaceCreated = false;
        /**
         * Read once per Renderer from FrogSwitchConfig, defaulting to true. It enables the
         * direct-draw shortcut in postFrameCallback.
         */
        public final boolean VSYNC_OPT = FrogSwitchConfig.config().getBoolean("FrogVsyncOpt", true);

        public Renderer(GLThread glThread, GLSurfaceView.Renderer renderer, FrogBaseGLSurfaceView frogGLSurfaceView, boolean fpsOpt) {
            mRenderer = renderer;
            mGLThread = glThread;
            mView = frogGLSurfaceView;
            mFpsOpt = fpsOpt;
        }

        @Override
        public void surfaceRedrawNeeded(@NonNull SurfaceHolder holder) {

        }

        /**
         * onSurfaceCreated runs only when an EGL surface was made current. On failure mGL10 stays
         * null and no drawing starts.
         */
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            if (PatchProxy.applyVoidOneRefs(holder, this, Renderer.class, "7")) return;
            mGLThread.queueEvent(() -> {
                if (mGLThread.mEglHelper.createSurface()) {
                    mGL10 = (GL10) mGLThread.mEglHelper.createGL();
                    mRenderer.onSurfaceCreated(mGL10, mGLThread.mEglHelper.mEglConfig);
                    synchronized (mLock) {
                        surfaceCreated = true;
                    }

                    onStateChanged();
                }
            });
        }

        /**
         * Forwards the new size on the GL thread, keeping it in order with the surfaceCreated work
         * queued before it.
         */
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if (PatchProxy.isSupport(Renderer.class)
                    && PatchProxy.applyVoidFourRefs(holder, format, width, height, this, Renderer.class, "8")) return;
            mGLThread.queueEvent(() -> {
                FrogLog.w(TAG, "surfaceChanged width: " + width + " height: " + height);
                mRenderer.onSurfaceChanged(mGL10, width, height);
            });
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            if (PatchProxy.applyVoidOneRefs(holder, this, Renderer.class, "9")) return;
            // Cleared at once on the calling thread, not in the queued task, so a draw already
            // running on the GL thread skips its swap.
            synchronized (mLock) {
                surfaceCreated = false;
            }
            // Nulling mGL10 stops the draw loop, and onStateChanged then queues nothing new.
            mGLThread.queueEvent(() -> {
                mGLThread.mEglHelper.destroySurface();
                mGL10 = null;
                onStateChanged();
            });
        }

        /**
         * Can be called from any thread; onStateChanged moves the state check onto the GL thread.
         */
        public void pause() {
            if (PatchProxy.applyVoid(null, this, Renderer.class, "2")) return;
            mResume = false;
            onStateChanged();
        }

        public void resume() {
            if (PatchProxy.applyVoid(null, this, Renderer.class, "5")) return;
            mResume = true;
            onStateChanged();
        }

        public void attach(boolean attach) {
            if (PatchProxy.isSupport(Renderer.class)
                    && PatchProxy.applyVoidOneRefs(attach, this, Renderer.class, "6")) return;
            mAttach = attach;
            onStateChanged();
        }

        /**
         * Re-posts itself until it runs on the GL thread, so the draw-loop state is only changed
         * there. In fpsOpt mode it schedules a frame callback. Otherwise it restarts the tryDraw
         * loop.
         */
        public final void onStateChanged() {
            if (PatchProxy.applyVoid(null, this, Renderer.class, "3")) return;
            if (!mGLThread.isGLThread()) {
                mGLThread.queueEvent(() -> onStateChanged());
                return;
            }
            if (mFpsOpt) {
                if (mResume && mAttach && mGL10 != null) {
                    postFrameCallback();
                }
            } else {
                // Clearing a pending tryDraw first keeps at most one loop queued. Without this,
                // each resume or attach call would add another loop that draws in parallel.
                mGLThread.removeCallbacks(tryDraw);
                if (mResume && mAttach && mGL10 != null) {
                    mGLThread.queueEvent(tryDraw);
                }
            }
        }

        /**
         * Draws one frame and re-queues itself, so frames follow each other back to back on the GL
         * thread. The loop stops at the first run where a draw condition fails.
         */
        public final Runnable tryDraw = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                if (mGL10 != null && mResume && mAttach) {
                    drawFrame();
                    mGLThread.queueEvent(tryDraw);
                }
            }
        };

        /**
         * Exceptions from onDrawFrame are caught and logged with the current glGetError code, so
         * one bad frame does not stop the loop. The lock keeps surfaceDestroyed from changing the
         * surface flag between its check and the swap.
         */
        public final void drawFrame() {
            if (PatchProxy.applyVoid(null, this, Renderer.class, "1")) return;
            if (mGL10 != null && mResume && mAttach) {
                try {
                    mRenderer.onDrawFrame(mGL10);
                    synchronized (mLock) {
                        if (surfaceCreated && mView.needSwap()) {
                            mGLThread.mEglHelper.swap();
                        }
                    }
                } catch (Exception e) {
                    FrogLog.e(TAG, EglHelper.formatEglError("onDrawFrame", mGL10.glGetError()));
                }
            }
        }

        /**
         * Time of the last Choreographer frame, or of the direct call through mDoFrameRun. It
         * starts at construction time.
         */
        public long mDoFrameTsNano = System.nanoTime();

        /**
         * Runs on the GL thread, so Choreographer.getInstance() returns that thread's
         * Choreographer and tryDrawCallback fires there. With VSYNC_OPT on, the next frame is
         * queued directly once more than getSysFpsNano() has passed since mDoFrameTsNano. For
         * example, 20,000,000 ns > 16,670,000 ns draws without waiting for vsync.
         */
        public final void postFrameCallback() {
            if (PatchProxy.applyVoid(null, this, Renderer.class, "4")) return;
            if (VSYNC_OPT && Math.abs(System.nanoTime() - mDoFrameTsNano) > mView.getSysFpsNano()) {
                if (mDoFrameRun == null) {
                    mDoFrameRun = () -> tryDrawCallback.doFrame(System.nanoTime());
                }
                mGLThread.queueEvent(mDoFrameRun);
            } else {
                // Keeps at most one Choreographer callback pending; doFrame clears the flag before
                // it can post again.
                if (!hasPostFrameCallback) {
                    hasPostFrameCallback = true;
                    Choreographer.getInstance().postFrameCallback(tryDrawCallback);
                }
            }
        }

        /**
         * Only the GL thread reads or writes this flag, so it needs no lock.
         */
        public boolean hasPostFrameCallback;
        public Runnable mDoFrameRun = null;
        /**
         * Records the frame time, draws, and schedules the next frame. When any draw condition is
         * false it posts nothing more, which ends the loop until onStateChanged starts it again.
         */
        public final Choreographer.FrameCallback tryDrawCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(frameTimeNanos, this, getClass(), "1")) return;
                mDoFrameTsNano = frameTimeNanos;
                hasPostFrameCallback = false;
                if (mResume && mAttach && mGL10 != null) {
                    drawFrame();
                    postFrameCallback();
                }
            }
        };
    }

    /**
     * Drops the runnable when setRenderer has not been called.
     */
    public void queueEvent(Runnable runnable) {
        if (PatchProxy.applyVoidOneRefs(runnable, this, FrogBaseGLSurfaceView.class, "10")) return;
        if (mGLThread != null) {
            mGLThread.queueEvent(runnable);
        }
    }


    /**
     * Detaching first stops the draw loop before the queued EGL teardown runs.
     */
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "9")) return;
        if (mGLThread != null) {
            if (mRenderer != null) {
                mRenderer.attach(false);
            }
            mGLThread.destroy();
        }
    }

    /**
     * Relies on destroy being safe to repeat. A repeated call posts another teardown only while
     * mQuit is unset.
     */
    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "8")) return;
        destroy();
        super.finalize();
    }

    /**
     * False before setRenderer, because no GL thread exists yet.
     */
    public boolean isGlThread() {
        Object result = PatchProxy.apply(null, this, FrogBaseGLSurfaceView.class, "3");
        if (result != PatchProxyResult.class) return (Boolean) result;
        return mGLThread != null && mGLThread.isGLThread();
    }

    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "5")) return;
        if (mRenderer != null) {
            mRenderer.resume();
        }
    }

    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "4")) return;
        if (mRenderer != null) {
            mRenderer.pause();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "6")) return;
        super.onAttachedToWindow();
        if (mRenderer != null) {
            mRenderer.attach(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "7")) return;
        super.onDetachedFromWindow();
        if (mRenderer != null) {
            mRenderer.attach(false);
        }
    }

    /**
     * Can be called once per instance. setEGLConfigChooser, if used, must come before it, because
     * EglHelper.start reads mEGLConfigChooser on the GL thread.
     */
    public void setRenderer(GLSurfaceView.Renderer renderer, boolean fpsOpt) {
        if (PatchProxy.isSupport(FrogBaseGLSurfaceView.class)
                && PatchProxy.applyVoidTwoRefs(renderer, fpsOpt, this, FrogBaseGLSurfaceView.class, "2")) return;

        checkRenderThreadState();

        if (mEGLConfigChooser == null) {
            mEGLConfigChooser = new FrogEGLConfigChooser(new int[]{8, 8, 8, 8, 24, 8});
        }

        // The weak reference is handed on to EglHelper, which needs the chooser and the surface
        // holder.
        mGLThread = new GLThread(mThisWeakRef);

        mRenderer = new Renderer(mGLThread, renderer, this, fpsOpt);

        // The Renderer is registered for holder callbacks before the thread starts. Both start's
        // context creation and surfaceCreated's createSurface are posted to the same handler, so
        // they run in the order they were posted.
        getHolder().addCallback(mRenderer);
        mGLThread.start();
        // Starts from the view's current attach state, since onAttachedToWindow may already have
        // run before a Renderer existed.
        mRenderer.attach(isAttachedToWindow());
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser eglConfigChooser) {
        if (PatchProxy.applyVoidOneRefs(eglConfigChooser, this, FrogBaseGLSurfaceView.class, "1")) return;
        checkRenderThreadState();
        mEGLConfigChooser = eglConfigChooser;
    }

    /**
     * Throws once mGLThread exists. This blocks a second setRenderer and any late config chooser
     * change.
     */
    public final void checkRenderThreadState() {
        if (PatchProxy.applyVoid(null, this, FrogBaseGLSurfaceView.class, "11")) return;
        if (mGLThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    /**
     * Returns true here, so every drawn frame is swapped while the surface exists. Subclasses may
     * override it to skip swaps.
     */
    public boolean needSwap() {
        return true;
    }

    /**
     * Frame interval in nanoseconds, 16.67 ms. postFrameCallback compares the time since the last
     * frame against it.
     */
    public long getSysFpsNano() {
        return 16670000;
    }
}
