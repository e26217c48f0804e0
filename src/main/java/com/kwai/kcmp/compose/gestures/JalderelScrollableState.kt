/*
 * Adapts a caller-supplied onDelta callback to ScrollableBehavior. Each scroll delta goes to
 * onDelta, and the sign of what it consumed is recorded as the forward and backward flags. Drag
 * input comes through scroll(), which runs the caller's block under a MutatorMutex with dragScope
 * as its receiver and marks a scroll as in progress while the block runs. When consumption is
 * nonzero and scrollController is not scrolling, both scrollBy paths pass the consumed amount,
 * truncated to Int, to canScrollBy and then either animateScrollBy or the scrolling flag.
 */
package com.kwai.kcmp.compose.gestures

import androidx.compose.runtime.mutableStateOf
import app.compose.flow.FlowSpacing
import app.pager4.PagerState2
import compose.lazy.LazyMeasureScope
import app.unit.dp
import com.kwai.kcmp.compose.foundation.MutatePriority
import com.kwai.kcmp.compose.foundation.MutatorMutex
import com.kwai.kcmp.compose.foundation.gestures.ScrollableBehavior
import com.kwai.kcmp.compose.foundation.layout.MutableStateFactory
import kotlinx.coroutines.coroutineScope
import pager.scroll.animateScrollBy
import pager.scroll.canScrollBy

class JalderelScrollableState(
    val onDelta: (Float) -> Float
) : ScrollableBehavior {

    override var spacing: FlowSpacing = MutableStateFactory.createSpacing(0.dp)

    internal val scrollController = PagerState2()

    /**
     * Receiver for scroll blocks. A NaN delta returns 0 before onDelta is called, and a zero
     * consumption returns early, leaving the direction flags as they were.
     */
    private val dragScope: LazyMeasureScope = object : LazyMeasureScope {
        override fun scrollBy(delta: Float): Float {
            if (delta.isNaN()) {
                return 0f
            }
            val consume = onDelta(delta)
            if (consume == 0F) {
                return 0f
            }
            if (!scrollController.scrolling) {
                // toInt truncates toward zero, so a consumption of 0.7 gives 0 and -3.9 gives -3.
                val deltaSignInt = consume.toInt()
                val canScroll = this@JalderelScrollableState.canScrollBy(deltaSignInt)
                if (canScroll) {
                    this@JalderelScrollableState.animateScrollBy(deltaSignInt)
                } else {
                    scrollController.scrolling = true
                }
            } else {
                scrollController.scrolling = true
            }
            deltaPositiveState.value = consume > 0f
            deltaNegativeState.value = consume < 0f
            return consume
        }

    }
    private val mutatorMutex = MutatorMutex()
    private val scrollInProgress = mutableStateOf(false)
    private val deltaPositiveState = mutableStateOf(false)
    private val deltaNegativeState = mutableStateOf(false)

    /**
     * Unlike dragScope, this path has no NaN check and never updates the direction flags.
     */
    override fun scrollBy(delta: Float): Float {
        val consume = onDelta(delta)
        if (consume == 0F) {
            return 0f
        }
        if (!scrollController.scrolling) {
            val deltaSignInt = consume.toInt()
            val canScroll = canScrollBy(deltaSignInt)
            if (canScroll) {
                animateScrollBy(deltaSignInt)
                return consume
            } else {
                scrollController.scrolling = true
            }
        } else {
            scrollController.scrolling = true
        }
        return consume
    }

    override val isScrollInProgress: Boolean
        get() = scrollInProgress.value

    /**
     * Both flags hold only the sign of the last consumed delta, not the room left to scroll. For
     * example, a consumption of 0 in dispatchRawDelta clears both flags.
     */
    override val canScrollBackward: Boolean
        get() = deltaNegativeState.value
    override val canScrollForward: Boolean
        get() = deltaPositiveState.value

    override suspend fun scroll(priority: MutatePriority, block: suspend LazyMeasureScope.() -> Unit) {
        coroutineScope {
            // The finally block clears scrollInProgress even when the block throws or is
            // cancelled.
            mutatorMutex.mutateWith(dragScope, priority) {
                scrollInProgress.value = true
                try {
                    block.invoke(this)
                } finally {
                    scrollInProgress.value = false
                }
            }
        }
    }

    fun dispatchRawDelta(delta: Float): Float {
        // Set before the NaN check; the previous value is restored when this method returns.
        val wasInProgress = scrollInProgress.value
        scrollInProgress.value = true
        try {
            if (delta.isNaN()) {
                return 0f
            }
            // This path skips the mutex and scrollController, so no canScrollBy or animateScrollBy
            // step runs here.
            val consume = onDelta(delta)
            deltaPositiveState.value = consume > 0f
            deltaNegativeState.value = consume < 0f
            return consume
        } finally {
            scrollInProgress.value = wasInProgress
        }
    }
}
