/*
 * Staggered grid layout manager that adds gap correction and exception logging to the base class
 * and routes ScrollController calls to a ScrollHelper. Gap checks run from a posted task after
 * items are inserted at position 0, and directly when scrolling goes idle; while one runs,
 * inCheckForGaps makes requestLayout also mark item decoration insets dirty. Exceptions from the
 * base class's layout, vertical scrolling and scroll state handling are logged through TKLog
 * rather than thrown. setRecyclerView must be called before markDecorInsetsDirty can do anything.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnedex.component.listview.layoutmanager.ScrollHelper;

import java.lang.ref.WeakReference;

import log.TKLog;
import ui.scroll.ScrollController;

public class TKStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ScrollController {

    public Runnable gapCheckTask;
    public WeakReference<RecyclerView> recyclerViewRef;

    /**
     * True only while super.checkForGaps() runs, so requestLayout can tell layouts requested by
     * gap correction apart from others.
     */
    public boolean inCheckForGaps = false;

    @Override
    public boolean checkForGaps() {
        inCheckForGaps = true;
        boolean result = super.checkForGaps();
        inCheckForGaps = false;
        return result;
    }

    public void setRecyclerView(RecyclerView view) {
        recyclerViewRef = new WeakReference<>(view);
    }

    /**
     * Creates one Runnable on first use and returns that same instance afterwards, which lets
     * onItemsAdded cancel a pending post with removeCallbacks before posting again, so at most one
     * check is queued. The task skips the check while the manager is not attached to a window.
     */
    public final Runnable getGapCheckTask() {
        if (gapCheckTask == null) {
            gapCheckTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isAttachedToWindow()) {
                            checkForGaps();
                        }
                    } catch (Exception e) {
                        TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
                    }
                }
            };
        }
        return gapCheckTask;
    }

    public TKStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        initScrollHelper();
    }

    public TKStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScrollHelper();
    }

    public void initScrollHelper() {
        scrollHelper = new ScrollHelper();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        //在item add之后进行gap修正
        if (positionStart == 0) {
            try {
                if (this.gapCheckTask != null) {
                    recyclerView.removeCallbacks(gapCheckTask);
                }
                recyclerView.post(getGapCheckTask());
            } catch (Exception e) {
                TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            //滑动时间结束时，进行gap修正
            checkForGaps();
        }
        try {
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
        }
    }

    @Override
    public void requestLayout() {
        //在checkForGaps期间请求布局时，标记item decor insets失效
        if (inCheckForGaps) {
            markDecorInsetsDirty();
        }
        super.requestLayout();
    }

    public final void markDecorInsetsDirty() {
        WeakReference<RecyclerView> viewRef = recyclerViewRef;
        // Returns early unless setRecyclerView supplied a view that has not been garbage
        // collected; the insets are then marked on mRecyclerView, the view this manager is
        // attached to.
        if (viewRef == null) {
            return;
        }
        RecyclerView view = viewRef.get();
        if (view == null) {
            return;
        }
        try {
            mRecyclerView.markItemDecorInsetsDirty();
        } catch (Exception e) {
            TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            TKLog.error("Component", "TKStaggeredGridLayoutManager", e.getMessage(), e);
        }
        // Reports zero pixels scrolled when the base scroll throws.
        return 0;
    }

    //------------Scroll Controller------------//

    public ScrollHelper scrollHelper;

    @Override
    public void scrollToItem(int position) {
        scrollHelper.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition2(int position) {
        scrollHelper.smoothScrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        startSmoothScroll(scrollHelper.createSmoothScroller(recyclerView, state, position));
    }

    @Override
    public void stopScroll() {
        scrollHelper.stopScroll();
    }
}
