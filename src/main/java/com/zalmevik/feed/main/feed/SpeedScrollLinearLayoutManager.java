/*
 * Linear layout manager for the feed that keeps a minimum of extra layout space at the start of
 * the list. It also swaps in a smooth scroller that aligns the target item to the start. A smooth
 * scroll starts only when none is running, so requests made during a scroll are dropped.
 */
package com.zalmevik.feed.main.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedScrollLinearLayoutManager extends LinearLayoutManager {

    public SpeedScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Used when inflating from XML; the superclass reads orientation and related attributes from
     * attrs.
     */
    public SpeedScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        // Always lay out at least some extra space before the visible area
        if (extraLayoutSpace[0] == 0) {
            // Only the start slot is raised, and only when the superclass left it at zero. The end
            // slot keeps its computed value.
            extraLayoutSpace[0] = 50;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // If a scroll is already running, this request is ignored and position is not queued.
        if (!isSmoothScrolling()) {
            RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    // Passing -1 (snap to start) overrides whatever snap preference the caller
                    // supplied.
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1);
                }

                @Override
                public int x(int dx) {
                    // Returns a fixed 250 whatever dx is.
                    return 250;
                }

                @Override
                public int w(int dx) {
                    // Returns a fixed 300 whatever dx is.
                    return 300;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
