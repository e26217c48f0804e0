/*
 * Replaces the default smooth scroll with a SmoothScroller that uses fixed short timings. A new
 * request is ignored while a smooth scroll is still running, so rapid calls do not restart it.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager : LinearLayoutManager(null) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A scroll already in flight wins. For example, two new-message scrolls fired close
        // together produce one animation to the first target, not a restart.
        if (isSmoothScrolling) {
            return
        }
        val smoothScroller = SmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
