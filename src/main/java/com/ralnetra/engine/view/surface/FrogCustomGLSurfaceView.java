/*
 * A SurfaceView-based GL view that runs a FrogGLSurfaceView wrapper's renderer and passes
 * lifecycle, size, touch and timing calls on to that wrapper. Only the wrapper constructor gives a
 * usable instance: it builds the EGL config chooser from the init param's GL format and installs
 * the wrapper's renderer with the fps option. Pause, resume and destroy reach the renderer through
 * queueEvent instead of being called directly, while attach, detach and size changes go to the
 * wrapper on the calling thread. Each overridden method first offers the call to PatchProxy and
 * returns whatever result it supplies. The swap flag keeps the last frame result for needSwap.
 */
package com.ralnetra.engine.view.surface;

import android.content.Context;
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

public class FrogCustomGLSurfaceView extends FrogBaseGLSurfaceView implements IFrogGLView {

    public static final String TAG = "FrogCustomGLSF";
    /**
     * Supplies the renderer and receives attach, detach, size and touch calls; it is null only in
     * the throwing constructors, which never return an instance.
     */
    public final FrogGLSurfaceView mWrapper;
    /**
     * Written by onFrameResult and read by needSwap; it starts true, so a swap is reported before
     * any frame result arrives.
     */
    public boolean mNeedSwap = true;

    /**
     * Throws after super runs, so a context alone cannot create this view.
     */
    public FrogCustomGLSurfaceView(final Context context) throws Throwable {
        super(context);
        mWrapper = null;
        throw new Throwable("not support");
    }

    public FrogCustomGLSurfaceView(final Context context, @NonNull FrogGLSurfaceView wrapper, FrogInitParam param) {
        super(context);
        mWrapper = wrapper;
        setEGLConfigChooser(new FrogEGLConfigChooser(param.getGlFormat()));
        setRenderer(mWrapper.getFrogRender(), param.isFpsOpt());
    }


    /**
     * Throws in the same way, so layout inflation with attributes cannot produce this view either.
     */
    public FrogCustomGLSurfaceView(final Context context, final AttributeSet attrs) throws Throwable {
        super(context);
        mWrapper = null;
        throw new Throwable("not support");
    }

    @Override
    public long getSysFpsNano() {
        // When PatchProxy returns anything other than the PatchProxyResult sentinel, that value is
        // used; otherwise the wrapper's renderer supplies it.
        Object result = PatchProxy.apply(null, this, FrogCustomGLSurfaceView.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return mWrapper.getFrogRender().getSysFpsNano();
    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, FrogCustomGLSurfaceView.class, "2")) {
            return;
        }
        super.onAttachedToWindow();
        mWrapper.onAttachedToWindow();
        FrogLog.v(TAG, "onAttachedToWindow");
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, FrogCustomGLSurfaceView.class, "3")) {
            return;
        }
        // Detach reverses the attach order: here the wrapper is told before the base view, while
        // on attach the base view goes first.
        mWrapper.onDetachedFromWindow();
        FrogLog.v(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FrogCustomGLSurfaceView.class, "6")) {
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
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FrogCustomGLSurfaceView.class, "5")) {
            return;
        }
        super.onResume();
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
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FrogCustomGLSurfaceView.class, "7")) {
            return;
        }
        // The renderer's release is queued instead of run here, and it is queued before
        // super.destroy() is called.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                mWrapper.getFrogRender().onDestroy();
            }
        });
        super.destroy();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(FrogCustomGLSurfaceView.class)
                && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, FrogCustomGLSurfaceView.class, "4")) {
            return;
        }
        mWrapper.onSizeChanged(isInEditMode(), w, h, oldw, oldh);
    }

    @Override
    public void onFrameResult(boolean needSwap) {
        mNeedSwap = needSwap;
    }


    @Override
    public boolean needSwap() {
        return mNeedSwap;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, FrogCustomGLSurfaceView.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Short-circuit: when the wrapper consumes the event, the base handler is never called.
        return mWrapper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return this;
    }

    @Override
    public TextureView getTextureView() {
        return FrogGLViewResolver.resolveTextureView(this);
    }

    /**
     * Resolves to this view itself, because getSurfaceView returns this and is never null.
     */
    @Override public View getGLView() {
        return FrogGLViewResolver.resolveGLView(this);
    }
}
