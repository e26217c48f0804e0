/*
 * GridLayoutManager whose only change is in onLayoutChildren: any Exception thrown by the
 * superclass layout is caught, its stack trace is printed, and the layout pass returns normally
 * instead of propagating it. The constructors pass their arguments straight to GridLayoutManager.
 */
package com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SafeGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler,
                                           RecyclerView.State state) {
        if (PatchProxy.applyVoidTwoRefs(recycler, state, this, SafeGridLayoutManager.class, "1")) {
            return;
        }
        // Only Exception is caught; Errors such as OutOfMemoryError still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
