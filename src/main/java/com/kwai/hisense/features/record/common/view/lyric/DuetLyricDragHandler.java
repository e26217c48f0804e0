/*
 * Moves a lyric clip handle as it is dragged: each drag position either places the handle directly
 * or, near an edge, starts a repeating auto-scroll. onDragTo checks the finger's y against
 * boundaries derived from the clip view's scroll offset and the handle's edges. Past an edge, and
 * only while the list can still scroll that way, it schedules a task that scrolls 10dp, moves the
 * handle through the subclass's moveTo and reposts itself every 400ms. Both tasks share one
 * Handler, so clearing its queue stops the scroll.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.os.Handler;
import android.os.Looper;

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class DuetLyricDragHandler implements DuetClipHandle.OnDragHandleListener {
    public DuetLyricClipView clipView;
    public DuetClipHandle dragHandle;
    /**
     * Bound to the constructing thread's Looper; each removeCallbacksAndMessages(null) here
     * empties this whole queue, cancelling both scroll tasks at once.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public float dragY;
    public Runnable upScrollTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            // Drag events keep posting this task while the finger stays past the edge; clearing
            // the queue first leaves only the single repost below, so scrolling runs one step per
            // 400ms rather than one per event.
            handler.removeCallbacksAndMessages(null);
            int offset = CommonUtil.dpToPx(-10.0f);
            clipView.smoothScrollLyric(offset);
            // Puts the handle at the top boundary shifted by the same -10dp step the lyrics were
            // just scrolled by.
            moveTo(getTopBoundary() + offset);
            clipView.checkClipRange();
            clipView.updateExpandedRange();
            handler.postDelayed(upScrollTask, 400);
        }
    };
    public Runnable downScrollTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            float offset = CommonUtil.dpToPx(10.0f);
            clipView.smoothScrollLyric((int) offset);
            // Mirror of the up task: a +10dp step, with the handle placed below the bottom
            // boundary.
            moveTo(getBottomBoundary() + offset);
            clipView.checkClipRange();
            clipView.updateExpandedRange();
            handler.postDelayed(downScrollTask, 400);
        }
    };

    public DuetLyricDragHandler(DuetLyricClipView clipView, DuetClipHandle dragHandle) {
        this.clipView = clipView;
        this.dragHandle = dragHandle;
    }

    public abstract void moveTo(float y);

    @Override
    public boolean isOnScrollBottomOrTop(float event) {
        if (PatchProxy.isSupport(DuetLyricDragHandler.class)) {
            Object result = PatchProxy.applyOneRefs(event, this, DuetLyricDragHandler.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return isDragPastBottom(event) || isDragPastTop(event);
    }

    public boolean isDragPastTop(float centerY) {
        if (PatchProxy.isSupport(DuetLyricDragHandler.class)) {
            Object result = PatchProxy.applyOneRefs(centerY, this, DuetLyricDragHandler.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Reaching the boundary is not enough: once the clip view reports it is at the top there
        // is nothing left to scroll, so the drag is handled as in range.
        return centerY <= getTopBoundary() && !clipView.isAtTop();
    }

    public boolean isDragPastBottom(float centerY) {
        if (PatchProxy.isSupport(DuetLyricDragHandler.class)) {
            Object result = PatchProxy.applyOneRefs(centerY, this, DuetLyricDragHandler.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return centerY >= getBottomBoundary() && !clipView.isAtBottom();
    }

    public final float getBottomBoundary() {
        Object result = PatchProxy.apply(null, this, DuetLyricDragHandler.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // The handle's bottom edge pulled in by half its height plus one pixel, in scroll
        // coordinates; e.g. scrollOffset 200, bottom edge 600, height 40 gives 200 + 600 - 20 - 1
        // = 779.
        return clipView.scrollOffset + dragHandle.getBottomEdge() - dragHandle.getHeight() / 2 - 1;
    }

    public final float getTopBoundary() {
        Object result = PatchProxy.apply(null, this, DuetLyricDragHandler.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // E.g. scrollOffset 200, top edge 100, height 40 gives 200 + 100 + 20 + 1 = 321, so a drag
        // at or above 321 counts as past the top.
        return clipView.scrollOffset + dragHandle.getTopEdge() + dragHandle.getHeight() / 2 + 1;
    }

    @Override
    public void onDragFinish() {
        if (PatchProxy.applyVoid(null, this, DuetLyricDragHandler.class, "5")) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDragTo(float event, boolean isDragBottom) {
        if (PatchProxy.isSupport(DuetLyricDragHandler.class) && PatchProxy.applyVoidTwoRefs(event, isDragBottom, this, DuetLyricDragHandler.class, "1")) {
            return;
        }
        dragY = event;

        // Top is tested before bottom; the first scroll step waits 100ms, after which the task
        // repeats on its own.
        if (isDragPastTop(event)) {
            //滚动到顶
            handler.postDelayed(upScrollTask,100);
        } else if (isDragPastBottom(event)) {
            //滚动到底
            handler.postDelayed(downScrollTask,100);
        } else {
            // Back within range: stop any auto-scroll before moving the handle to the exact drag
            // position and refreshing the selection.
            handler.removeCallbacksAndMessages(null);
            moveTo(event);
            clipView.updateSelectionRange();
        }
    }
}
