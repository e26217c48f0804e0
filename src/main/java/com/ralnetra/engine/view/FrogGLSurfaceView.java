/*
 * Wraps one GL-backed view (a system or custom GLSurfaceView, or a TextureView, picked by the init
 * param's view type) and pairs it with a FrogRender that draws into it. Touch, audio and network
 * events that arrive on the UI thread are turned into work that is queued through the wrapped
 * view's queueEvent, so the render sees them on the GL thread. Touch coordinates can be rescaled
 * from the real view size to the expected canvas size once onSizeChanged has set the ratios and
 * the convert switch is on. Play time is counted from the first rendered frame. onPause folds the
 * running span into the total and onResume restarts the span, so paused time is left out. The
 * network listener and FPS helper are registered in onAttachedToWindow and unregistered in
 * onDetachedFromWindow.
 */
package com.ralnetra.engine.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.ralnetra.engine.FrogCanvasDelegate;
import com.ralnetra.engine.FrogCanvasKVStorageProxy;
import com.ralnetra.engine.FrogCommonListener;
import com.ralnetra.engine.data.FrogInitParam;
import com.ralnetra.engine.internal.FrogLog;
import com.ralnetra.engine.keyboard.FrogKeyBoard;
import com.ralnetra.engine.utils.FpsHelper;
import com.ralnetra.engine.utils.FrogNetUtils;
import com.ralnetra.engine.view.surface.FrogCustomGLSurfaceView;
import com.ralnetra.engine.view.surface.FrogGLViewResolver;
import com.ralnetra.engine.view.surface.FrogSysGLSurfaceView;
import com.ralnetra.engine.view.surface.IFrogGLView;
import com.ralnetra.engine.view.texture.FrogGLTextureView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.NetworkUtilsCached;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FrogGLSurfaceView implements IFrogGLView {
    public static final String TAG = "FrogGLSurfaceView";
    /**
     * Shared by all instances. Each constructor increments it before reading it, so the first view
     * gets id "2", the next "3", and so on.
     */
    public static final AtomicInteger sAtomicInteger = new AtomicInteger(1);
    public final FpsHelper mFpsHelper;
    /**
     * The concrete GL view chosen in the constructor. Every lifecycle, queueEvent and view getter
     * call below is forwarded to it.
     */
    public final IFrogGLView mGLViewWrapper;
    public final FrogRender mFrogRender;
    public final FrogInitParam mInitParam;
    public FrogCanvasDelegate mDelegate;
    public FrogKeyBoard mFrogKeyBoard;
    public boolean mMultipleTouchEnabled = true;
    /**
     * Total play time in milliseconds of elapsedRealtime. It is reset on the first frame and grows
     * only through updatePlayDuration.
     */
    public final AtomicLong mPlayDuration = new AtomicLong(0);
    /**
     * Start of the span that has not yet been added to mPlayDuration. A negative value means no
     * frame has rendered yet, and both update methods do nothing then.
     */
    public volatile long mPlayTs = -1;
    /**
     * True between onPause and onResume, while no play time is counted.
     */
    private volatile boolean mPaused = false;
    /**
     * Reads the current network type on each change and forwards it to the render only when it
     * differs from the last type forwarded, so repeated callbacks for the same type are dropped.
     */
    public final NetworkUtilsCached.NetworkStateListener mNetListener = new NetworkUtilsCached.NetworkStateListener() {
        public String mLastType = "";

        @Override
        public void onNetworkChanged() {
            // Here and in the methods below, a true result from PatchProxy ends the call before
            // the normal body runs; in getters, any result other than PatchProxyResult.class is
            // returned in place of the normal value.
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            if (mFrogRender != null) {
                final String type = FrogNetUtils.getNetworkType(mGLViewWrapper.getContext());
                if (!type.equals(mLastType)) {
                    mLastType = type;
                    mFrogRender.onNetworkChanged(type);
                }
            }
        }
    };
    /**
     * Reference canvas size, taken from the expected canvas size in the init param. If either
     * value is not positive, the first onSizeChanged replaces both with the real view size.
     */
    public int firstW = -1;
    public int firstH = -1;
    /**
     * Scale factors from real view pixels to canvas pixels. They stay -1 until onSizeChanged sets
     * them, and getRealX/getRealY ignore any value that is not positive.
     */
    public float xRatio = -1;
    public float yRatio = -1;
    /**
     * Touch coordinates are rescaled only while this is true; otherwise the getReal methods return
     * their input unchanged.
     */
    public boolean openConvertPointAfterSizeChange = false;
    public final String mUniqueId;

    /**
     * Constructor for this view
     *
     * @param context    Context
     * @param initParam  the param to describe how to init this view
     * @param listener   the listener to receive the events
     * @param kvProxy    the proxy to read/write KV data
     */
    public FrogGLSurfaceView(Context context,
                             FrogInitParam initParam,
                             FrogCommonListener listener,
                             FrogCanvasKVStorageProxy kvProxy) {
        mInitParam = initParam;
        mUniqueId = String.valueOf(sAtomicInteger.incrementAndGet());
        // The FPS helper exists only when FPS optimisation is enabled. Every use of it is
        // null-checked, and getSysFps falls back to 60.
        mFpsHelper = mInitParam.isFpsOpt() ? new FpsHelper(context) : null;
        mFrogRender = new FrogRender(context, initParam, this, listener, kvProxy);

        FrogLog.v(TAG, "gLViewType:" + initParam.getGLViewType());
        // 1: custom GLSurfaceView, 2: TextureView, anything else: system GLSurfaceView
        switch (initParam.getGLViewType()) {
            case 2:
                FrogGLTextureView textureView = new FrogGLTextureView(context, this, mInitParam);
                // Each branch passes the id to the render after building its view, so the render
                // always carries the same id as this wrapper.
                mFrogRender.setUniqueId(mUniqueId);
                mGLViewWrapper = textureView;
                break;
            default:
                FrogSysGLSurfaceView sysGLSurfaceView = new FrogSysGLSurfaceView(context, this, mInitParam);
                mFrogRender.setUniqueId(mUniqueId);
                sysGLSurfaceView.setBackgroundColor(Color.TRANSPARENT);
                mGLViewWrapper = sysGLSurfaceView;
               break;
            case 1:
                FrogCustomGLSurfaceView customGLSurfaceView = new FrogCustomGLSurfaceView(context, this, mInitParam);
                mFrogRender.setUniqueId(mUniqueId);
                customGLSurfaceView.setBackgroundColor(Color.TRANSPARENT);
                mGLViewWrapper = customGLSurfaceView;
           break;
        }
        // When input is banned, the view is not made focusable, and onTouchEvent returns false for
        // every event.
        if (!mInitParam.isBanInput()) {
            mGLViewWrapper.getGLView().setFocusableInTouchMode(true);
            mGLViewWrapper.getGLView().requestFocus();
        }
        // Example: an expected canvas of 720x1280 on a 1440x2560 view later gives xRatio = yRatio
        // = 0.5.
        firstW = initParam.getExptCanvasWidth();
        firstH = initParam.getExptCanvasHeight();
    }

    /**
     * Builds the keyboard helper only for an Activity context. For any other context it stays
     * null, so getFrogKeyBoard and onDestroy must cope with null.
     */
    public void createKeyBoradListener(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, FrogGLSurfaceView.class, "1")) {
            return;
        }
        if (context instanceof Activity) {
            mFrogKeyBoard = new FrogKeyBoard((Activity) context);
        }
    }

    @Override
    public Context getContext() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "13");
        if (apply != PatchProxyResult.class) {
            return (Context) apply;
        }
        return mGLViewWrapper.getContext();
    }

    public FrogKeyBoard getFrogKeyBoard() {
        return mFrogKeyBoard;
    }

    public FrogRender getFrogRender() {
        return mFrogRender;
    }

    public long getPlayDuration() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "23");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // Before the first frame this reports 0. Afterwards, unless paused, it first folds the
        // running span into the total, so the value includes time up to now.
        if (mPlayTs < 0) {
            return 0;
        }
        if (!mPaused) {
            updatePlayDuration();
        }
        return mPlayDuration.get();
    }

    /**
     * Example: with the switch on and xRatio 0.5, a touch at x = 1000 on the view maps to 500 on
     * the canvas.
     */
    public final float getRealX(float x) {
        if (!openConvertPointAfterSizeChange) {
            return x;
        }
        if (xRatio <= 0) {
            return x;
        }
        return x * xRatio;
    }

    /**
     * Returns the same array when no conversion applies, and otherwise returns a new array
     * converted element by element through getRealX.
     */
    public final float[] getRealXs(float[] xs) {
        Object apply = PatchProxy.applyOneRefs(xs, this, FrogGLSurfaceView.class, "19");
        if (apply != PatchProxyResult.class) {
            return (float[]) apply;
        }
        if (!openConvertPointAfterSizeChange) {
            return xs;
        }
        if (xRatio <= 0
                || xs == null
                || xs.length <= 0) {
            return xs;
        }
        // Writes into a new array, so the caller's input array is left unchanged.
        float[] realXs = new float[xs.length];
        for (int i = 0; i < xs.length; i++) {
            realXs[i] = getRealX(xs[i]);
        }
        return realXs;
    }

    public final float getRealY(float y) {
        if (!openConvertPointAfterSizeChange) {
            return y;
        }
        if (yRatio <= 0) {
            return y;
        }
        return y * yRatio;
    }

    public final float[] getRealYs(float[] ys) {
        Object apply = PatchProxy.applyOneRefs(ys, this, FrogGLSurfaceView.class, "20");
        if (apply != PatchProxyResult.class) {
            return (float[]) apply;
        }
        if (!openConvertPointAfterSizeChange) {
            return ys;
        }
        if (yRatio <= 0
                || ys == null
                || ys.length <= 0) {
            return ys;
        }
        float[] realYs = new float[ys.length];
        for (int i = 0; i < ys.length; i++) {
            realYs[i] = getRealY(ys[i]);
        }
        return realYs;
    }

    @Override
    public SurfaceView getSurfaceView() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "11");
        if (apply != PatchProxyResult.class) {
            return (SurfaceView) apply;
        }
        return mGLViewWrapper.getSurfaceView();
    }

    public final float getSysFps() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "15");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (mFpsHelper != null) {
            return mFpsHelper.getSysFps();
        }
        // Without an FPS helper, the system frame rate is reported as a fixed 60.
        return 60.0f;
    }

    @Override
    public TextureView getTextureView() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "12");
        if (apply != PatchProxyResult.class) {
            return (TextureView) apply;
        }
        return mGLViewWrapper.getTextureView();
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    /**
     * Queued to the GL thread, so the render's mute handling runs there and not on the caller's
     * thread.
     */
    public void handleAudioMute(boolean isAssAudio) {
        if (PatchProxy.isSupport(FrogGLSurfaceView.class)
                && PatchProxy.applyVoidOneRefs(isAssAudio, this,
                        FrogGLSurfaceView.class, "16")) {
            return;
        }
        mGLViewWrapper.queueEvent(() -> {
            if (mFrogRender != null) {
                mFrogRender.handleAudioMute(isAssAudio);
            }
        });
    }

    @Override
    public boolean isGlThread() {
        Object apply = PatchProxy.apply(null, this, FrogGLSurfaceView.class, "10");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return mGLViewWrapper.isGlThread();
    }

    public void onActivityFinishCall() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "2")) {
            return;
        }
        onDestroy();
    }

    /**
     * Must be paired with onDetachedFromWindow, which unregisters the same listener and turns the
     * FPS helper off again.
     */
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "3")) {
            return;
        }
        NetworkUtilsCached.registerListener(mNetListener);

        if (mFpsHelper != null) {
            mFpsHelper.register(true);
        }
    }

    /**
     * Also reached through onActivityFinishCall. It tears down the wrapped view and the keyboard,
     * then drops the delegate so no later first-frame callback reaches it.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "9")) {
            return;
        }
        mGLViewWrapper.onDestroy();
        if (mFrogKeyBoard != null) {
            mFrogKeyBoard.destroy();
            mFrogKeyBoard = null;
        }
        mDelegate = null;
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "4")) {
            return;
        }
        NetworkUtilsCached.unregisterListener(mNetListener);

        if (mFpsHelper != null) {
            mFpsHelper.register(false);
        }
    }

    /**
     * Starts play timing: the total is cleared and the running span begins now, so any earlier
     * value of mPlayTs is discarded.
     */
    public void onFirstFrameRender() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "22")) {
            return;
        }
        mPlayDuration.set(0);
        mPlayTs = SystemClock.elapsedRealtime();
        if (mDelegate != null) {
            mDelegate.onFirstFrameRender();
        }
    }

    @Override
    public void onFrameResult(boolean result) {
        if (PatchProxy.isSupport(FrogGLSurfaceView.class)
                && PatchProxy.applyVoidOneRefs(result, this,
                        FrogGLSurfaceView.class, "14")) {
            return;
        }
        mGLViewWrapper.onFrameResult(result);
    }

    /**
     * Folds the running span into the total before setting the flag, so time up to the pause is
     * kept, and getPlayDuration stops adding time while paused.
     */
    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "8")) {
            return;
        }
        updatePlayDuration();
        mPaused = true;
        mGLViewWrapper.onPause();
    }

    /**
     * Moves the span start to now before clearing the flag, so the paused interval is never added.
     * Before the first frame, updatePlayTs leaves the timestamp negative.
     */
    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "7")) {
            return;
        }
        updatePlayTs();
        mPaused = false;
        mGLViewWrapper.onResume();
    }

    /**
     * Resizes the render only on later changes, not the first one. It then recomputes both ratios
     * as the reference size divided by the new view size.
     */
    public void onSizeChanged(boolean isFirst, int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(FrogGLSurfaceView.class)
                && PatchProxy.applyVoid(new Object[]{
                                Boolean.valueOf(isFirst),
                                Integer.valueOf(w),
                                Integer.valueOf(h),
                                Integer.valueOf(oldw),
                                Integer.valueOf(oldh)
                        },
                        this, FrogGLSurfaceView.class, "18")) {
            return;
        }
        FrogLog.v(TAG, "onSizeChanged +w:" + w + "  h:" + h + "  oldw:" + oldw + "  oldH" + oldh);
        if (!isFirst && mFrogRender != null) {
            mFrogRender.setScreenWidth(w);
            mFrogRender.setScreenHeight(h);
        }
        // With no usable expected size, the first reported size becomes the reference, which makes
        // both ratios 1 for that size.
        if (firstH <= 0 || firstW <= 0) {
            firstH = h;
            firstW = w;
        }
        // Example: a reference of 720x1280 and a new view of 1080x1920 give xRatio = yRatio =
        // 0.6667.
        xRatio = firstW / (float) w;
        yRatio = firstH / (float) h;

    }

    /**
     * Forwards touch events to the render on the GL thread.
     *
     * @param event Touch Event
     * @return false when input is banned, otherwise true
     */
    public boolean onTouchEvent(final MotionEvent event) {
        Object apply2 = PatchProxy.applyOneRefs(event, this, FrogGLSurfaceView.class, "21");
        if (apply2 != PatchProxyResult.class) {
            return ((Boolean) apply2).booleanValue();
        } else if (mInitParam.isBanInput()) {
            return false;
        }
        // Pointer ids and positions are copied out of the event right away, because the queued
        // runnables run later on the GL thread.
        final int count = event.getPointerCount();

        final int[] ids = new int[count];
        final float[] xs = new float[count];
        final float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            ids[i] = event.getPointerId(i);
            xs[i] = event.getX(i);
            ys[i] = event.getY(i);
        }

        // The masked action picks the case, and the pointer-index bits are read separately in the
        // POINTER_DOWN and POINTER_UP cases.
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A primary DOWN always refers to pointer index 0.
                final int downIndex = 0;
                final int downId = event.getPointerId(downIndex);
                final float downX = xs[downIndex];
                final float downY = ys[downIndex];
                mGLViewWrapper.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (mFrogRender != null) {
                            // Coordinates are converted when the runnable runs, so the ratios
                            // current at that moment on the GL thread are the ones used.
                            mFrogRender.onActionDown(downId, getRealX(downX), getRealY(downY));
                        }
                    }
                });
                break;
            case MotionEvent.ACTION_UP:
                final int upIndex = 0;
                final int upId = event.getPointerId(upIndex);
                final float upX = xs[upIndex];
                final float upY = ys[upIndex];
                mGLViewWrapper.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        if (mFrogRender != null) {
                            mFrogRender.onActionUp(upId, getRealX(upX), getRealY(upY));
                        }
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                // with multi-touch disabled only the pointer with id 0 is forwarded
                if (!mMultipleTouchEnabled) {
                    // Looks for the pointer whose id is 0 and sends only that pointer as a
                    // one-element move. If no pointer has id 0, nothing is queued.
                    for (int index = 0; index < count; index++) {
                        if (ids[index] == 0) {
                            final int[] idsMove = {ids[index]};
                            final float[] xsMove = {xs[index]};
                            final float[] ysMove = {ys[index]};
                            mGLViewWrapper.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                        return;
                                    }
                                    if (mFrogRender != null) {
                                        mFrogRender.onActionMove(
                                                idsMove,
                                                getRealXs(xsMove),
                                                getRealYs(ysMove));
                                    }
                                }
                            });
                            // This break leaves the search loop, not the switch, so at most one
                            // move is queued.
                            break;
                        }
                    }
                } else {
                    mGLViewWrapper.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (mFrogRender != null) {
                                mFrogRender.onActionMove(ids, getRealXs(xs), getRealYs(ys));
                            }
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Shifting the action value gives the index of the pointer that went down.
                // Example: an action whose index bits hold 1 gives index 1.
                final int downIndex2 = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // With multi-touch off, only index 0 is forwarded. This filter uses the pointer
                // index, while MOVE and CANCEL filter on pointer id 0.
                if (mMultipleTouchEnabled || downIndex2 == 0) {
                    final int downId2 = event.getPointerId(downIndex2);
                    final float downX2 = event.getX(downIndex2);
                    final float downY2 = event.getY(downIndex2);
                    mGLViewWrapper.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (mFrogRender != null) {
                                mFrogRender.onActionDown(downId2,
                                        getRealX(downX2), getRealY(downY2));
                            }
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int upIndex2 = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (mMultipleTouchEnabled || upIndex2 == 0) {
                    final int upId2 = event.getPointerId(upIndex2);
                    final float upX2 = event.getX(upIndex2);
                    final float upY2 = event.getY(upIndex2);
                    mGLViewWrapper.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (mFrogRender != null) {
                                mFrogRender.onActionUp(upId2, getRealX(upX2), getRealY(upY2));
                            }
                        }
                    });
                }
                break;
            // OUTSIDE and unknown actions queue nothing, but they still fall through to the true
            // return below.
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_CANCEL:
                // Uses the same id-0 filter as ACTION_MOVE, so with multi-touch off the cancel
                // reaches the render only when that pointer is present.
                if (!mMultipleTouchEnabled) {
                    for (int index = 0; index < count; index++) {
                        if (ids[index] == 0) {
                            final int[] idsCancel = {ids[index]};
                            final float[] xsCancel = {xs[index]};
                            final float[] ysCancel = {ys[index]};
                            mGLViewWrapper.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                        return;
                                    }
                                    if (mFrogRender != null) {
                                        mFrogRender.onActionCancel(idsCancel,
                                                getRealXs(xsCancel),
                                                getRealYs(ysCancel));
                                    }
                                }
                            });
                            break;
                        }
                    }
                } else {
                    mGLViewWrapper.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            if (mFrogRender != null) {
                                mFrogRender.onActionCancel(ids, getRealXs(xs), getRealYs(ys));
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }

        // Every event is reported as consumed once input is allowed, including the ones that
        // queued nothing.
        return true;
    }

    @Override
    public void queueEvent(Runnable r) {
        if (PatchProxy.applyVoidOneRefs(r, this, FrogGLSurfaceView.class, "6")) {
            return;
        }
        mGLViewWrapper.queueEvent(r);
    }

    /**
     * 设置是否允许真机和画布分辨率不一致的前提下，保持画布的触摸位置和真机的触摸位置一致
     * 默认值是false
     *
     * @param openConvertPointAfterSizeChange :
     *                                        设置为true：开启(真机和画布分辨率不一致的前提下，触摸位置会被校准)
     *                                        设置为false：关闭
     */
    public void setConvertPointAfterSizeChangeSwitch(boolean openConvertPointAfterSizeChange) {
        this.openConvertPointAfterSizeChange = openConvertPointAfterSizeChange;
    }

    /**
     * The render receives the same delegate, so clearing it here with null also clears it there;
     * onDestroy clears only the local field.
     */
    public void setDelegate(FrogCanvasDelegate delegate) {
        if (PatchProxy.applyVoidOneRefs(delegate, this, FrogGLSurfaceView.class, "5")) {
            return;
        }
        mDelegate = delegate;
        if (mFrogRender != null) {
            mFrogRender.setDelegate(delegate);
        }
    }

    /**
     * 设置是否允许多点触控，设置成false时只处理第一个触摸点
     */
    public void setMultipleTouchEnabled(boolean multi) {
        // This is read when each touch event is handled, so a change takes effect from the next
        // event.
        mMultipleTouchEnabled = multi;
    }

    /**
     * 在GL线程中设置静音
     *
     * @param isMute true then mute, false then unmute
     */
    public void setMute(boolean isMute) {
        if (PatchProxy.isSupport(FrogGLSurfaceView.class)
                && PatchProxy.applyVoidOneRefs(isMute,
                this, FrogGLSurfaceView.class, "17")) {
            return;
        }
        // Queued to the GL thread, like handleAudioMute, so the render's mute state changes only
        // there.
        mGLViewWrapper.queueEvent(() -> {
            if (mFrogRender != null) {
                mFrogRender.setMute(isMute);
            }
        });
    }

    /**
     * Adds the time since mPlayTs to the total and moves mPlayTs to now, so calling it twice in a
     * row never counts the same interval twice.
     */
    public final void updatePlayDuration() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "24")) {
            return;
        }
        if (mPlayTs < 0) {
            return;
        }
        // The read of now, the add and the timestamp update happen under the instance lock, so two
        // concurrent callers cannot both add the same span.
        synchronized (this) {
            final long current = SystemClock.elapsedRealtime();
            // Math.abs keeps the added amount non-negative.
            mPlayDuration.getAndAdd(Math.abs(current - mPlayTs));
            mPlayTs = current;
        }
    }

    /**
     * Unlike updatePlayDuration, this restarts the span without adding the time that has passed,
     * which is how onResume skips the paused interval.
     */
    public final void updatePlayTs() {
        if (PatchProxy.applyVoid(null, this, FrogGLSurfaceView.class, "25")) {
            return;
        }
        if (mPlayTs < 0) {
            return;
        }
        mPlayTs = SystemClock.elapsedRealtime();
    }

    @Override
    public View getGLView() {
        // Which underlying View is returned is decided by FrogGLViewResolver for this wrapper.
        return FrogGLViewResolver.resolveGLView(this);
    }
}
