package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Reassigns spans once scrolling stops at the top to close gaps in the staggered grid
class SpanResetScrollListener(private val manager: StaggeredGridLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Must hold at least the span count or the lookup throws, so this fits grids of at
            // most two spans.
            val pos = IntArray(2)
            manager.findFirstVisibleItemPositions(pos)
            if (pos[0] == 0) {
                manager.invalidateSpanAssignments()
            }
        }
    }
}
