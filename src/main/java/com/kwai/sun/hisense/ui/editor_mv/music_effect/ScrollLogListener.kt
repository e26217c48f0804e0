/*
 * Decides whether a user scroll of a horizontal list is worth logging, and hands the logging
 * itself to subclasses through reportScrollLog. When scrolling leaves the idle state, it records
 * the first visible position and that view's on-screen x. When scrolling settles back to idle, it
 * reports if the first visible item changed or if the item moved far enough. The layout manager
 * must be a LinearLayoutManager, or the cast throws ClassCastException.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.DisplayUtils
import kotlin.math.abs

abstract class ScrollLogListener : RecyclerView.OnScrollListener() {
    @JvmField
    val OFFSET_LIMIT = DisplayUtils.dp2px(10f)
    @JvmField
    var mState: Int = 0
    @JvmField
    var mFirstVisibleItem: Int = 0
    @JvmField
    var mScrollOffset = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A repeated state is ignored, so the snapshot is taken only on the move away from idle.
        if (mState == newState) return
        if (mState == RecyclerView.SCROLL_STATE_IDLE) {
            mFirstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            if (mFirstVisibleItem >= 0) {
                val firstVisibleView =
                    recyclerView.layoutManager!!.findViewByPosition(mFirstVisibleItem)
                if (firstVisibleView == null) {
                    // -1 marks a missing snapshot, so the settle branch reports nothing for this
                    // scroll.
                    mFirstVisibleItem = -1
                } else {
                    val location = IntArray(2)
                    firstVisibleView.getLocationOnScreen(location)
                    // Only the x coordinate is kept, so vertical movement never counts toward the
                    // threshold.
                    mScrollOffset = location[0]
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && mFirstVisibleItem >= 0) {
            val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            if (firstVisibleItem >= 0) {
                // For example, if the first visible item goes from position 0 to position 2, the
                // scroll is reported without checking the offset.
                if (firstVisibleItem != mFirstVisibleItem) {
                    reportScrollLog()
                } else {
                    val firstVisibleView =
                        recyclerView.layoutManager!!.findViewByPosition(mFirstVisibleItem)
                    if (firstVisibleView != null) {
                        val location = IntArray(2)
                        firstVisibleView.getLocationOnScreen(location)
                        // Same first item: only a large enough horizontal move counts as a scroll
                        if (abs(location[0] - mScrollOffset) >= OFFSET_LIMIT) {
                            reportScrollLog()
                        }
                    }
                }
            }
        }
        // Stored after either branch so that the next callback is compared against this state.
        mState = newState
    }

    abstract fun reportScrollLog()
}
