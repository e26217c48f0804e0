/*
 * Watches the scroll state of a RecyclerView backed by a LinearLayoutManager and calls the
 * abstract reportScrollLog at most once per scroll that comes to rest. Leaving idle records the
 * position from n() and that item's screen x. Returning to idle compares the new state against
 * both values. Subclasses only decide what to report.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import display.ScreenUtils

/**
 * Calls [reportScrollLog] when a scroll ends on a different first item than it started on,
 * or moves that item by at least [OFFSET_LIMIT] pixels.
 */
abstract class ScrollLogListener : RecyclerView.OnScrollListener() {

    /**
     * This is 10dp in pixels. For example, if it converts to 30, a start x of 100 and an end x of
     * 75 give a distance of 25, so nothing is reported.
     */
    private val OFFSET_LIMIT = ScreenUtils.dpToPx(10f)

    /**
     * This holds the last state seen. It starts as idle, so the first move out of idle records a
     * start point.
     */
    private var mState = RecyclerView.SCROLL_STATE_IDLE
    private var mFirstVisibleItem = 0
    private var mScrollOffset = 0

    abstract fun reportScrollLog()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.isSupport(ScrollLogListener::class.java) &&
            PatchProxy.applyVoidTwoRefs(recyclerView, newState, this, ScrollLogListener::class.java, "1")
        ) return

        // Repeated notifications of the same state are ignored. A change from DRAGGING to SETTLING
        // matches neither branch and only updates mState, so a fling keeps the start point
        // recorded at the drag.
        if (mState != newState) {
            if (mState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast throws if the layout manager is missing or of any other type.
                mFirstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).n()
                if (mFirstVisibleItem >= 0) {
                    val view: View? = recyclerView.layoutManager!!.findViewByPosition(mFirstVisibleItem)
                    if (view == null) {
                        // A value of -1 marks the start as unknown, so the matching return to idle
                        // reports nothing.
                        mFirstVisibleItem = -1
                    } else {
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        // Only the x coordinate is kept, so the offset test measures horizontal
                        // movement.
                        mScrollOffset = location[0]
                    }
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mFirstVisibleItem >= 0) {
                    val curItem = (recyclerView.layoutManager as LinearLayoutManager).n()
                    if (curItem >= 0) {
                        if (curItem != mFirstVisibleItem) {
                            reportScrollLog()
                        } else {
                            val view: View? = recyclerView.layoutManager!!.findViewByPosition(mFirstVisibleItem)
                            if (view != null) {
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                if (Math.abs(location[0] - mScrollOffset) >= OFFSET_LIMIT) {
                                    reportScrollLog()
                                }
                            }
                        }
                    }
                }
            }
            mState = newState
        }
    }
}
