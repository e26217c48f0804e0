/*
 * Replaces the default smooth scroll of a LinearLayoutManager. When a smooth scroll to a position
 * is requested, it builds a TargetSmoothScroller from the RecyclerView's context, sets that
 * position as its target and starts it through startSmoothScroll.
 */
package com.zalmevik.framework.common.ui.ui.editor.timbre.lyric

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import scroller.TargetSmoothScroller

class SmoothLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean,
    ) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // When PatchProxy reports the call as handled, the method returns without creating or
        // starting any scroller.
        if (PatchProxy.isSupport(SmoothLinearLayoutManager::class.java) && PatchProxy.applyVoidThreeRefs(recyclerView, state, position, this, SmoothLinearLayoutManager::class.java, "1")) return
        val context = recyclerView.context

        // The scroller is created from the RecyclerView's own context, because the layout
        // manager's constructors do not keep one.
        val scroller = TargetSmoothScroller(context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
