/*
 * Turns handle drags into lyric scrolling. As the ClipHandle's drag listener, it checks whether
 * the handle center has reached the top or bottom limit in the current drag direction. At a limit
 * it posts a runnable that scrolls the lyric view one step, calls scrollTo, refreshes the clip and
 * select ranges, and reposts itself. Anywhere else it cancels pending scrolls and calls scrollTo
 * with the center directly. Subclasses supply scrollTo. All posted work goes through one Handler,
 * and clearing it with removeCallbacksAndMessages(null) ends any scroll chain.
 */
package com.zalmevik.component.ui.record.ktv.clip;

import android.os.Handler;
import android.os.Looper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;
import app.flags2.FeatureFlags;

public abstract class LyricAutoScroller implements ClipHandle.OnDragHandleListener {
    public LyricClipView lyricView;
    public ClipHandle clipHandle;
    /**
     * Bound to the constructing thread's looper, so the object must be built on a thread that has
     * one, and scrolling runs there.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public float lastDragY;
    /**
     * Wait before the first scroll step once a limit is reached; updateFrameDelay resets it on
     * every onDragTo.
     */
    public long frameDelay = 100L;
    public boolean fastMode = false;
    public int scrollStep = ScreenUtils.dpToPx(10);
    public long repeatDelay = 400L;

    public LyricAutoScroller(LyricClipView lyricClipView, ClipHandle clipHandle, boolean fastType) {
        lyricView = lyricClipView;
        this.clipHandle = clipHandle;
        fastMode = fastType;
        // Fast mode jumps 5 dp every 20 ms; otherwise it smooth-scrolls 10 dp every 400 ms.
        if (fastType) {
            scrollStep = ScreenUtils.dpToPx(5);
            repeatDelay = 20L;
        }
    }

    public boolean isOnScrollBottomOrTop(float selectRectCenter, int dragState) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)) {
            Object result = PatchProxy.applyTwoRefs(Float.valueOf(selectRectCenter), Integer.valueOf(dragState), this, LyricAutoScroller.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Direction 0 is undecided and never counts as a limit, so no auto-scroll starts before
        // the handle has a direction.
        if (dragState == 0) {
            return false;
        }

        boolean ret = isAtBottom(selectRectCenter, dragState) || isAtTop(selectRectCenter, dragState);
        return ret;
    }

    public boolean isOnScrollBottomWithoutSide(float selectRectCenter) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)) {
            Object result = PatchProxy.applyOneRefs(Float.valueOf(selectRectCenter), this, LyricAutoScroller.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Same test as isAtBottom, but without checking the drag direction.
        boolean ret = selectRectCenter >= computeBottomLimit() - getSideOffset() &&
                !lyricView.isAtBottom();
        return ret;
    }

    public boolean isOnScrollTopWithoutSide(float selectRectCenter) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)) {
            Object result = PatchProxy.applyOneRefs(Float.valueOf(selectRectCenter), this, LyricAutoScroller.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Same test as isAtTop, but without checking the drag direction.
        boolean ret = selectRectCenter <= computeTopLimit() + getSideOffset() && !lyricView.isAtTop();
        return ret;
    }

    public final float computeBottomLimit() {
        Object result = PatchProxy.apply(null, this, LyricAutoScroller.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // Example: scrollOffset 400, bottomEdge 900 and height 41 give 400 + 900 - 20 - 1 = 1279,
        // which is the center of a handle at its lowest translation of 859, so a handle pinned
        // there passes the >= checks.
        final float bottomEdge = lyricView.scrollOffset + clipHandle.getBottomEdge() - clipHandle.getHeight()/2 - 1;
        return bottomEdge;
    }

    public int getSideOffset() {
        Object result = PatchProxy.apply(null, this, LyricAutoScroller.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Both branches ask for zero dp.
        final int sideOffset = FeatureFlags.INSTANCE.isLevelTwo() ? ScreenUtils.dpToPx(0) : 0;
        return sideOffset;
    }


    public final float computeTopLimit() {
        Object result = PatchProxy.apply(null, this, LyricAutoScroller.class, "10");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // With topEdge 100 and the same numbers this gives 521, and a handle at translation 100
        // has center 520, inside the <= check.
        final float topEdge = lyricView.scrollOffset + clipHandle.getTopEdge() + clipHandle.getHeight()/2 + 1;
        return topEdge;
    }

    public boolean isAtBottom(float selectRectCenter, int dragState) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)) {
            Object result = PatchProxy.applyTwoRefs(Float.valueOf(selectRectCenter), Integer.valueOf(dragState), this, LyricAutoScroller.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // 2：向下拖动
        boolean ret = selectRectCenter >= computeBottomLimit() - getSideOffset() &&
                !lyricView.isAtBottom() &&
                dragState == 2;
        // A bottom limit counts only while dragging down and while the lyric view is not yet at
        // its bottom.
        return ret;
    }

    public boolean isAtTop(float selectRectCenter, int dragState) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)) {
            Object result = PatchProxy.applyTwoRefs(Float.valueOf(selectRectCenter), Integer.valueOf(dragState), this, LyricAutoScroller.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // 1：向上拖动
        boolean ret = selectRectCenter <= computeTopLimit() + getSideOffset() &&
                !lyricView.isAtTop() &&
                dragState == 1;
        // A top limit counts only while dragging up and while the lyric view is not yet at its
        // top.
        return ret;
    }

    public Runnable scrollBackward = new Runnable() {
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;

            // Clears every pending callback on the handler, including a queued scrollForward, so
            // only this chain goes on even if onDragTo posted several copies.
            handler.removeCallbacksAndMessages(null);
            final int scrollOffset = -scrollStep;
            if (fastMode) {
                lyricView.scrollByOffset(scrollOffset);
            } else {
                lyricView.smoothScrollByOffset(scrollOffset);
            }
            // Aims the selection one step above the top limit, which is read after the scroll
            // call.
            scrollTo(computeTopLimit() + scrollOffset);
            lyricView.restoreClipRange();
            lyricView.updateSelectRange();
            // Reposts itself; the chain ends only when onDragTo or onDragFinish clears the
            // handler.
            handler.postDelayed(scrollBackward, repeatDelay);
        }
    };

    public Runnable scrollForward = new Runnable() {
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;

            // Forward twin of scrollBackward: it scrolls down one step and aims scrollTo one step
            // past the bottom limit.
            handler.removeCallbacksAndMessages(null);
            final int scrollOffset = scrollStep;

            if (fastMode) {
                lyricView.scrollByOffset(scrollOffset);
            } else {
                lyricView.smoothScrollByOffset(scrollOffset);
            }

            scrollTo(computeBottomLimit() + scrollOffset);
            lyricView.restoreClipRange();
            lyricView.updateSelectRange();
            handler.postDelayed(scrollForward, repeatDelay);
        }
    };

    @Override
    public void onDragTo(float selectRectCenter, boolean isEnd, int dragState) {
        if (PatchProxy.isSupport(LyricAutoScroller.class)
                && PatchProxy.applyVoidThreeRefs(Float.valueOf(selectRectCenter), Boolean.valueOf(isEnd), Integer.valueOf(dragState), this, LyricAutoScroller.class, "1")) {
            return;
        }

        lastDragY = selectRectCenter;
        updateFrameDelay();

        // Each call at a limit posts another run after frameDelay, and the first run to execute
        // clears the rest.
        if (isAtTop(selectRectCenter, dragState)) {
            handler.postDelayed(scrollBackward, frameDelay);
        } else if (isAtBottom(selectRectCenter, dragState)) {
            handler.postDelayed(scrollForward, frameDelay);
        } else {
            // Away from both limits, pending scroll runs are cancelled and the selection follows
            // the handle center at once.
            handler.removeCallbacksAndMessages(null);
            final float curSelectRectCenter = selectRectCenter;
            scrollTo(curSelectRectCenter);
            lyricView.applyClipRange();
        }
    }

    public final void updateFrameDelay() {
        if (PatchProxy.applyVoid(null, this, LyricAutoScroller.class, "2")) return;

        if (FeatureFlags.INSTANCE.isLevelTwo()) {
            frameDelay = 50L;
        } else {
            frameDelay = 100L;
        }
    }

    @Override
    public void onDragFinish() {
        if (PatchProxy.applyVoid(null, this, LyricAutoScroller.class, "9")) return;

        // Stops any auto-scroll chain when the drag ends.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives a handle center in lyric-content coordinates; subclasses move the selection to it.
     */
    public abstract void scrollTo(float selectRectCenter);
}
