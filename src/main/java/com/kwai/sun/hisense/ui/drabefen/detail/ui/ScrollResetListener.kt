/*
 * When the staggered grid stops scrolling at its top, asks the layout manager to recompute which
 * span each item belongs to.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrollResetListener(private val manager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if ((newState == RecyclerView.SCROLL_STATE_IDLE)) {
            // Holds one position per span, so it fits the two-span grid used by
            // DrabeFenFeedFragment.
            val positions = IntArray(2)
            manager.findFirstVisibleItemPositions(positions)
            if (positions[0] == 0) {
                manager.invalidateSpanAssignments()
            }
        }
    }
}
