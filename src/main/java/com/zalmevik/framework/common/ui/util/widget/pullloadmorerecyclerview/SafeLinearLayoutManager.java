/*
 * LinearLayoutManager whose only change is that any Exception thrown during onLayoutChildren is
 * printed and not rethrown, so the layout pass ends normally;
 * PullLoadMoreRecyclerView.initLayoutManager installs it as the default vertical layout manager.
 */
package com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;

public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler,
                                           RecyclerView.State state) {
        if (PatchProxy.applyVoidTwoRefs(recycler, state, this, SafeLinearLayoutManager.class, "1")) {
            return;
        }
        // Errors are not caught and still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
