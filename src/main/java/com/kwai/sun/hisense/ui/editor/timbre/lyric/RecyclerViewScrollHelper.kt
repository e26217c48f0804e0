/*
 * Starts a smooth scroll to a row with TopSmoothScroller, only when the list uses a
 * LinearLayoutManager; otherwise it does nothing.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView



object RecyclerViewScrollHelper {

    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        recyclerView.layoutManager?.run {
            if (this is LinearLayoutManager) {
                this.startSmoothScroll(TopSmoothScroller(recyclerView.context).apply {
                    targetPosition = position
                })
            }
        }
    }
}
