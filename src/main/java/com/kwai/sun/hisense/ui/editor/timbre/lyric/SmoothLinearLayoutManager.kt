/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a TopSmoothScroller in place of the
 * default scroller; the constructors only forward to LinearLayoutManager.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 平滑地跳到指定位置
 */
class SmoothLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context, orientation: Int, reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout) {
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    /**
     * 使用 TopSmoothScroller 平滑滚动到指定位置
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State, position: Int
    ) {
        // A new scroller is built for each call, and targetPosition must be set before
        // startSmoothScroll hands it over. The state argument is never read.
        val smoothScroller = TopSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
