/*
 * Replaces LinearLayoutManager's default smooth scroll with a TargetPositionScroller, so
 * RecyclerView.smoothScrollToPosition animates with that scroller. The three constructors pass
 * straight through to LinearLayoutManager.
 */
package com.zalmevik.features.produce.workshop.view.widget.lyric

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import scroll.TargetPositionScroller

class SmoothLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (PatchProxy.isSupport(SmoothLinearLayoutManager::class.java) && PatchProxy.applyVoidThreeRefs(
                recyclerView,
                state,
                position,
                this,
                SmoothLinearLayoutManager::class.java,
                "1"
            )
        ) {
            return
        }
        // A new scroller is built on each call. targetPosition must be set before
        // startSmoothScroll, which stops any other smooth scroll that is still running and then
        // starts this one.
        TargetPositionScroller(recyclerView.context).run {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
