/*
 * Makes a RecyclerView's smooth scroll to a position run at a fixed, density-scaled pace, ending
 * with the target item's start edge at the start of the list. It does this by handing a customised
 * LinearSmoothScroller to the base LinearLayoutManager.
 */
package com.kwai.sun.hisense.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.HisenseApplication;

public class SpeedScrollLinearLayoutManager extends LinearLayoutManager {

    public SpeedScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: on a density-3 screen this is 0.6, so a
                        // 1000-pixel scroll takes about 600 ms. Density is read from the
                        // application's resources, not from the passed-in metrics.
                        return 0.2f * HisenseApplication.getInstance().getResources().getDisplayMetrics().density;
                    }

                    // 始终按对齐起始位置计算滚动距离
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // -1 is LinearSmoothScroller.SNAP_TO_START, replacing whatever snap
                        // preference the caller passed.
                        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1);
                    }
                };
        // The target position must be set before starting, since the scroller scrolls toward that
        // adapter position.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
