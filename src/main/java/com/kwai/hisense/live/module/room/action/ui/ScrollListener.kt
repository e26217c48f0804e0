/*
 * Keeps a TextView lined up with a fixed content position inside a HorizontalScrollViewTrack. It
 * shifts the view left by the scroll offset on every scroll event, while user scroll callbacks and
 * state changes do nothing.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.widget.TextView
import com.zalmevik.framework.common.ui.ui.view.HorizontalScrollViewTrack

class ScrollListener(
    private val fragment: BottomActionContainerFragment,
    private val view: TextView,
    private val position: Int,
) : HorizontalScrollViewTrack.OnScrollListener {
    override fun onUserScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = Unit

    override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Tag and message are evaluated but not logged.
        fragment.TAG
        "onScroll: $scrollX, $scrollY, $oldScrollX, $oldScrollY"
        // Places the view opposite to the scroll. For example, position 300 at scrollX 120 gives x
        // = 180, and scrollX past 300 makes x negative.
        view.x = (position - scrollX).toFloat()
    }

    override fun onScrollStateChanged(state: Int) = Unit
}
