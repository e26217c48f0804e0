/*
 * Turns vertical drag positions of a clip handle into either a direct handle move or a repeating
 * auto-scroll of the lyric list. onDragTo compares the finger's y with computeTopLimit and
 * computeBottomLimit. Inside that band it cancels any queued scroll, calls the subclass's
 * onHandleDragged and then the view's updateSelectionRange. At a limit, while the list can still
 * scroll that way, it schedules the matching runnable after 100 ms. That runnable scrolls 10 dp,
 * reports the handle just past the limit and re-posts itself every 400 ms. pendingScrollRunnable
 * remembers what is scheduled, and onDragFinish clears both the queue and that marker.
 */
package com.zalmevik.features.produce.workshop.view.widget;

import android.os.Handler;
import android.os.Looper;

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class AutoScrollDragListener implements ProduceClipHandle.OnDragHandleListener {
    /**
     * Handler on the looper of the thread that builds the listener; every
     * removeCallbacksAndMessages(null) here drops all queued work on it, including the other
     * direction's runnable.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable scrollUpRunnable = new Runnable() {
        @Override
        public void run() {
            if(PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            // Clearing here leaves only one repeating loop.
            handler.removeCallbacksAndMessages(null);
            // Negative so the list scrolls toward its top.
            int offset = CommonUtil.dpToPx(-10);
            clipView.smoothScrollLyricBy(offset);
            // Reports the handle beyond the top limit by the same offset as the scroll, so the
            // subclass moves the handle along with the list.
            onHandleDragged(computeTopLimit() + offset);
            clipView.updateSelectionRange();
            // The loop does not check isScrolledToTop itself; it only stops when onDragTo leaves
            // the zone or onDragFinish clears the handler.
            handler.postDelayed(scrollUpRunnable, 400);
        }
    };
    public Runnable scrollDownRunnable = new Runnable() {
        @Override
        public void run() {
            if(PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            int offset = CommonUtil.dpToPx(10);
            clipView.smoothScrollLyricBy(offset);
            onHandleDragged(computeBottomLimit() + offset);
            clipView.updateSelectionRange();
            handler.postDelayed(scrollDownRunnable, 400);
        }
    };
    public ProduceLyricClipView clipView;
    public ProduceClipHandle handle;
    /**
     * Runnable last scheduled by onDragTo, or null; comparing against it keeps a stream of move
     * events at the limit from restarting the 100 ms delay each time.
     */
    private Runnable pendingScrollRunnable;

    public AutoScrollDragListener(ProduceLyricClipView clipView, ProduceClipHandle handle) {
        this.clipView = clipView;
        this.handle = handle;
    }

    @Override
    public void onDragTo(float y) {
        if(PatchProxy.isSupport(AutoScrollDragListener.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(y), this, AutoScrollDragListener.class, "1")) {
            return;
        }
        // Once the list is already at its top, this branch is skipped and the else branch moves
        // the handle straight to y.
        if (y <= computeTopLimit() && !clipView.isScrolledToTop()) {
            if (pendingScrollRunnable != scrollUpRunnable) {
                handler.removeCallbacksAndMessages(null);
                pendingScrollRunnable = scrollUpRunnable;
                handler.postDelayed(scrollUpRunnable, 100);
            }
        } else if (y >= computeBottomLimit() && !clipView.isScrolledToBottom()) {
            if (pendingScrollRunnable != scrollDownRunnable) {
                handler.removeCallbacksAndMessages(null);
                pendingScrollRunnable = scrollDownRunnable;
                handler.postDelayed(scrollDownRunnable, 100);
            }
        } else {
            // Back inside the band: stop any auto-scroll and follow the finger directly.
            handler.removeCallbacksAndMessages(null);
            pendingScrollRunnable = null;
            onHandleDragged(y);
            clipView.updateSelectionRange();
        }
    }

    public final float computeTopLimit() {
        Object ret = PatchProxy.apply(null, this, AutoScrollDragListener.class, "3");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).floatValue();
        }
        // Limit in content coordinates: scrollOffset + top edge + half the handle height + 1. For
        // example, scrollOffset 200, top edge 15, height 40 gives 200 + 15 + 20 + 1 = 236.
        return clipView.scrollOffset + handle.getTopEdge() + handle.getHeight() / 2 +1;
    }

    public final float computeBottomLimit() {
        Object ret = PatchProxy.apply(null, this, AutoScrollDragListener.class, "4");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).floatValue();
        }
        // Mirror of the top limit. For example, scrollOffset 200, bottom edge 900, height 40 gives
        // 200 + 900 - 20 - 1 = 1079.
        return clipView.scrollOffset + handle.getBottomEdge() - handle.getHeight() / 2 -1;
    }

    /**
     * Receives y in the same content coordinates as the limits; the caller updates the selection
     * only after this returns.
     */
    public abstract void onHandleDragged(float y);

    @Override
    public void onDragFinish() {
        if(PatchProxy.applyVoid(null, this, AutoScrollDragListener.class, "2")) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        pendingScrollRunnable = null;
    }
}
