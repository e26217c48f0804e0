/*
 * Forwards scroll events from a scrolling view group to an ITKScrollListener, and content size
 * changes to an ITKOnSizeChangedListener, doing nothing while the matching listener is null. Each
 * dispatch method first lets PatchProxy take the call and returns early if it does. Plain scroll
 * positions are deduplicated against the last forwarded position, and reach-start and reach-end
 * events are each throttled by their own timestamp. Drag and momentum events pass the view's
 * current scroll offset along with the given velocities.
 */
package zalnedex.scroll;

import android.view.ViewGroup;

import com.kwai.robust.PatchProxy;
import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;

public class ScrollDispatcher {
    public static final long LONG_DELAY_MS = 200;
    public static final long REACH_THROTTLE_MS = 50;
    public static final long SHORT_DELAY_MS = 60;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;
    public ITKScrollListener scrollListener;
    public ITKOnSizeChangedListener sizeChangedListener;
    /**
     * Starting at -1 means any first position except (-1, -1) is forwarded.
     */
    public int lastScrollX = -1;
    public int lastScrollY = -1;
    /**
     * Zero lets the first reach-start event through, since the current time is far above 50 ms.
     */
    public long lastReachStartMs = 0;
    public static final long MOMENTUM_THROTTLE_MS = 50;
    public long lastReachEndMs = 0;

    public void dispatchScroll(int scrollX, int scrollY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(scrollX), Integer.valueOf(scrollY), this, ScrollDispatcher.class, "1")) {
            return;
        }
        // Positions are recorded only when forwarded, so nothing is stored while there is no
        // listener; (0, 100), (0, 100), (0, 120) yields two onScroll calls.
        if (this.scrollListener == null || (this.lastScrollX == scrollX && this.lastScrollY == scrollY)) {
            return;
        }
        this.lastScrollX = scrollX;
        this.lastScrollY = scrollY;
        this.scrollListener.onScroll(scrollX, scrollY);
    }

    public void dispatchReachStart(ViewGroup view, int scrollX, int scrollY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(scrollX), Integer.valueOf(scrollY), this, ScrollDispatcher.class, "4")) {
            return;
        }
        if (this.scrollListener != null) {
            long now = System.currentTimeMillis();
            // At most one reach-start is forwarded per window measured from the last forwarded
            // one; with calls at 1000, 1030 and 1060 ms the 1030 call is dropped, and a call
            // exactly 50 ms later is also dropped.
            if (now - this.lastReachStartMs > 50) {
                this.lastReachStartMs = now;
                // The listener gets the view's own current scroll offsets first, then the values
                // passed in.
                this.scrollListener.onReachStart(view.getScrollX(), view.getScrollY(), scrollX, scrollY);
            }
        }
    }

    public void dispatchReachEnd(ViewGroup view, int scrollX, int scrollY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(scrollX), Integer.valueOf(scrollY), this, ScrollDispatcher.class, "5")) {
            return;
        }
        if (this.scrollListener != null) {
            long now = System.currentTimeMillis();
            // Reach-end uses its own timestamp, so a reach-start does not hold back a reach-end.
            if (now - this.lastReachEndMs > 50) {
                this.lastReachEndMs = now;
                this.scrollListener.onReachEnd(view.getScrollX(), view.getScrollY(), scrollX, scrollY);
            }
        }
    }

    public void dispatchScrollBeginDrag(ViewGroup view, int velX, int velY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(velX), Integer.valueOf(velY), this, ScrollDispatcher.class, "2")) {
            return;
        }
        if (this.scrollListener != null) {
            // The velocities are passed on unchanged next to the view's current scroll position.
            this.scrollListener.onScrollBeginDrag(view.getScrollX(), view.getScrollY(), velX, velY);
        }
    }

    public void dispatchScrollEndDrag(ViewGroup view, int velX, int velY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(velX), Integer.valueOf(velY), this, ScrollDispatcher.class, "3")) {
            return;
        }
        if (this.scrollListener != null) {
            this.scrollListener.onScrollEndDrag(view.getScrollX(), view.getScrollY(), velX, velY);
        }
    }

    public void dispatchMomentumScrollBegin(ViewGroup view, int velX, int velY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(velX), Integer.valueOf(velY), this, ScrollDispatcher.class, "6")) {
            return;
        }
        if (this.scrollListener != null) {
            this.scrollListener.onMomentumScrollBegin(view.getScrollX(), view.getScrollY(), velX, velY);
        }
    }

    public void dispatchMomentumScrollEnd(ViewGroup view, int velX, int velY) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidThreeRefs(view, Integer.valueOf(velX), Integer.valueOf(velY), this, ScrollDispatcher.class, "7")) {
            return;
        }
        if (this.scrollListener != null) {
            this.scrollListener.onMomentumScrollEnd(view.getScrollX(), view.getScrollY(), velX, velY);
        }
    }

    public void dispatchScrollStateChanged(int state) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(state), this, ScrollDispatcher.class, "9")) {
            return;
        }
        if (this.scrollListener != null) {
            // The state is passed through as given and is not checked against the STATE_
            // constants.
            this.scrollListener.onScrollStateChanged(state);
        }
    }

    public void setScrollListener(ITKScrollListener listener) {
        // Replaces any earlier listener; null turns off every scroll dispatch.
        this.scrollListener = listener;
    }

    public void setSizeChangedListener(ITKOnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void dispatchContentSizeChanged(int w, int h) {
        if (PatchProxy.isSupport(ScrollDispatcher.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(w), Integer.valueOf(h), this, ScrollDispatcher.class, "8")) {
            return;
        }
        // Size changes are neither deduplicated nor throttled.
        if (this.sizeChangedListener != null) {
            this.sizeChangedListener.onContentSizeChanged(w, h);
        }
    }

    /**
     * Dedup and throttle state is kept, so after a new listener is set, a scroll to the last
     * forwarded position is still dropped.
     */
    public void clearListeners() {
        this.scrollListener = null;
        this.sizeChangedListener = null;
    }
}
