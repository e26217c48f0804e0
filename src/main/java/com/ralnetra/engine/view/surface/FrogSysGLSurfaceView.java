/*
 * A GLSurfaceView that hosts a FrogGLSurfaceView wrapper's renderer on the platform GL thread and
 * passes size and touch events to the wrapper. It records the GL thread's id from a queued event
 * so isGlThread can compare against it. It switches between continuous and on-demand rendering on
 * resume and pause. Detach is split in two: the renderer has to be destroyed on the GL thread
 * before the base detach stops that thread, so the base detach is deferred through the GL queue
 * and then the main-thread handler. mHasDestroy, mNeedDetach and mAttachCount make sure the
 * renderer is destroyed once, the base detach runs at most once per attach, and a stale deferred
 * detach is dropped after a reattach.
 */
package com.ralnetra.engine.view.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralnetra.engine.data.FrogInitParam;
import com.ralnetra.engine.internal.FrogLog;
import com.ralnetra.engine.view.FrogEGLConfigChooser;
import com.ralnetra.engine.view.FrogGLSurfaceView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrogSysGLSurfaceView extends GLSurfaceView implements IFrogGLView {

    public static final String TAG = "FrogSysGLSF";
    public final FrogGLSurfaceView mWrapper;

    /**
     * Set only on the GL thread after the renderer's onDestroy and never cleared, so the renderer
     * is released at most once and later detaches take the direct path.
     */
    public volatile boolean mHasDestroy = false;
    /**
     * True between an attach and the base detach; compareAndSet to false lets exactly one of the
     * direct and deferred paths call super.onDetachedFromWindow.
     */
    public final AtomicBoolean mNeedDetach = new AtomicBoolean(false);
    /**
     * Zero until the queued event in setGLThreadId runs; Java thread ids are positive, so
     * isGlThread returns false until then.
     */
    public volatile long mGLThreadId;
    /**
     * Carries the deferred base detach from the GL thread back to the main thread.
     */
    public final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts attaches, so a deferred detach posted before a later attach can tell it is stale.
     */
    private volatile int mAttachCount;

    /**
     * Throws after super runs, so only the wrapper constructor produces a usable view.
     */
    public FrogSysGLSurfaceView(final Context context) throws Throwable {
        super(context);
        mWrapper = null;
        throw new Throwable("not support");
    }

    /**
     * Layout inflation with attributes fails in the same way.
     */
    public FrogSysGLSurfaceView(final Context context, final AttributeSet attrs) throws Throwable {
        super(context);
        mWrapper = null;
        throw new Throwable("not support");
    }

    public FrogSysGLSurfaceView(Context context, @NonNull FrogGLSurfaceView wrapper,
        FrogInitParam param) {
        super(context);
        mWrapper = wrapper;
        // Asks for an OpenGL ES 2 context and keeps it across pause where the device allows, so
        // the renderer's GL state can survive onPause.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(new FrogEGLConfigChooser(param.getGlFormat()));
        // GLSurfaceView needs the config chooser set before setRenderer, and setRenderer starts
        // the GL thread; setGLThreadId has to come after it because queueEvent needs that thread.
        setRenderer(mWrapper.getFrogRender());
        setGLThreadId();
    }


    @Override
    public boolean isGlThread() {
        Object result = PatchProxy.apply(null, this, FrogSysGLSurfaceView.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return Thread.currentThread().getId() == mGLThreadId;
    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "2")) {
            return;
        }
        super.onAttachedToWindow();
        FrogLog.w(TAG, "onAttachedToWindow");
        // Runs after the base attach, which starts a new GL thread if the view was detached, so
        // the stored id is refreshed for that thread.
        setGLThreadId();
        mNeedDetach.set(true);
        mAttachCount++;
        mWrapper.onAttachedToWindow();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "5")) {
            return;
        }
        super.onResume();
        // Resumes continuous drawing; onPause drops back to RENDERMODE_WHEN_DIRTY after it queues
        // the renderer's pause.
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mWrapper.getFrogRender().onResume();
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "6")) {
            return;
        }
        super.onPause();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mWrapper.getFrogRender().onPause();
            }
        });
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "7")) {
            return;
        }
        // Snapshot for the deferred detach. Example: an attach makes the count 1, and a detach
        // calls this and captures 1. If the view reattaches before the main-thread post runs, the
        // count becomes 2 and the post skips the base detach.
        final int attachCount = mAttachCount;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (!mHasDestroy) {
                    mWrapper.getFrogRender().onDestroy();
                    mHasDestroy = true;
                }
                // Finish the deferred detach on the main thread once the renderer is released
                mMainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // Skipped when onDetachedFromWindow has already performed the detach, or
                        // when the view has been attached again since this destroy was requested.
                        if (attachCount == mAttachCount && mNeedDetach.compareAndSet(true, false)) {
                            FrogSysGLSurfaceView.super.onDetachedFromWindow();
                            FrogLog.w(TAG, "onDetachedFromWindow onDestroy");
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "3")) {
            return;
        }
        mWrapper.onDetachedFromWindow();
        // Calling super before the renderer is destroyed would stop the GL thread before its
        // queued release could run.
        if (mHasDestroy) {
            // If the deferred path has already detached, this sees false and does nothing.
            if (mNeedDetach.compareAndSet(true, false)) {
                super.onDetachedFromWindow();
                FrogLog.w(TAG, "onDetachedFromWindow");
            }
        } else {
            // Not destroyed yet: the GL thread releases the renderer first, then detaches
            onDestroy();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(FrogSysGLSurfaceView.class)
                && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, FrogSysGLSurfaceView.class, "4")) {
            return;
        }
        mWrapper.onSizeChanged(isInEditMode(), w, h, oldw, oldh);
    }

    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, FrogSysGLSurfaceView.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The wrapper goes first; the base handler runs only when the wrapper returns false.
        return mWrapper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public final void setGLThreadId() {
        if (PatchProxy.applyVoid(null, this, FrogSysGLSurfaceView.class, "9")) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mGLThreadId = Thread.currentThread().getId();
            }
        });
    }

    @Override
    public void onFrameResult(boolean needSwap) {
        // Hands the frame result to the shared resolver instead of storing it on this view.
        FrogGLViewResolver.applyFrameResult(this, needSwap);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return this;
    }

    @Override
    public TextureView getTextureView() {
        return FrogGLViewResolver.resolveTextureView(this);
    }

    @Override
    public View getGLView() {
        // Resolves to this view, because getSurfaceView never returns null.
        return FrogGLViewResolver.resolveGLView(this);
    }
}
