/*
 * Tracks scrolling for a scroll view. Every delta goes through onDelta, which returns how much of
 * it was consumed. The outer scrollBy and the scope handed to scroll() either pass the consumed
 * amount to animateScrollBy when canScrollBy allows it, or set the controller's scrolling flag.
 * scroll() runs a caller's block under a MutatorMutex at the given priority and raises
 * isScrollInProgress while it runs. dispatchRawDelta only calls onDelta and updates the
 * canScrollBackward and canScrollForward flags, which are snapshot state read through the
 * overridden getters.
 */
package com.kwai.kcmp.compose.foundation.kcmp.scrollView

import androidx.compose.runtime.mutableStateOf
import com.kwai.kcmp.compose.foundation.MutatePriority
import com.kwai.kcmp.compose.foundation.MutatorMutex
import com.kwai.kcmp.compose.foundation.gestures.ScrollableBehavior
import com.kwai.kcmp.compose.foundation.layout.scrollOffsetOf
import geometry.ScrollOffset
import kotlinx.coroutines.coroutineScope
import app.pager4.PagerState2
import compose.lazy.LazyMeasureScope
import pager.scroll.animateScrollBy
import pager.scroll.canScrollBy
import unit.dp

class ScrollableState(val onDelta: (Float) -> Float) : ScrollableBehavior {

    /**
     * Starts at zero dp, and this class never reassigns it.
     */
    override var scrollOffset: ScrollOffset = scrollOffsetOf(0.dp)
    val scrollController = PagerState2()

    /**
     * Receiver for the block passed to scroll(). It works like the outer scrollBy, but it also
     * ignores NaN deltas and updates the can-scroll flags.
     */
    private val scrollScope:LazyMeasureScope = object : LazyMeasureScope {
        override fun scrollBy(delta: Float): Float {
            if (delta.isNaN()) return 0f
            val consumed = onDelta(delta)
            // When nothing is consumed, the return comes early, so the can-scroll flags keep their
            // previous values.
            if (consumed == 0f) return 0f
            if(scrollController.scrolling) {
                scrollController.scrolling = true
            }else{
                // The consumed value is truncated toward zero, so 2.9 becomes 2 and 0.5 becomes 0.
                if (canScrollBy(this@ScrollableState, consumed.toInt())){
                    animateScrollBy(this@ScrollableState, consumed.toInt()); 
                }else{
                    scrollController.scrolling = true
                }
            }
            // Example: a consumed value of 12f sets backward to true and forward to false, and
            // -12f does the reverse.
            canScrollBackwardState.value = consumed > 0f
            canScrollForwardState.value = consumed < 0f
            return consumed
        }
    }

    private val mutatorMutex = MutatorMutex()

    private val isScrollInProgressState = mutableStateOf(false)
    override val isScrollInProgress: Boolean
        get() = isScrollInProgressState.value

    private val canScrollBackwardState = mutableStateOf(false)
    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    private val canScrollForwardState = mutableStateOf(false)
    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    /**
     * Unlike the scope version, this does not check for NaN or touch the can-scroll flags. If the
     * controller is already scrolling, or canScrollBy refuses the amount, it only sets scrolling
     * to true.
     */
    override fun scrollBy(pixels: Float): Float {
        val consumed = onDelta(pixels)
        if (consumed == 0f) return 0f
        if (!scrollController.scrolling) {
            val amount = consumed.toInt()
            if (canScrollBy(this, amount)) {
                animateScrollBy(this, amount)
                return consumed
            }
        }
        scrollController.scrolling = true
        return consumed
    }

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend LazyMeasureScope.() -> Unit
    ) {
        coroutineScope {
            // scrollScope is handed to the mutex, and the lambda's receiver is passed on to block.
            mutatorMutex.mutate(scrollScope, scrollPriority) {
                isScrollInProgressState.value = true
                try {
                    block(this)
                } finally {
                    isScrollInProgressState.value = false
                }
            }
        }
    }
    fun dispatchRawDelta(delta: Float): Float {
        // This is set before the NaN check, so a NaN delta still marks scrolling in progress while
        // the call runs; the previous value is restored on return.
        val wasInProgress = isScrollInProgressState.value
        isScrollInProgressState.value = true
        try {
            if (delta.isNaN()) return 0f
            val consumed = onDelta(delta)
            // Here a consumption of zero clears both flags, whereas the scope's scrollBy returns
            // early and leaves them unchanged.
            canScrollBackwardState.value = consumed > 0f
            canScrollForwardState.value = consumed < 0f
            return consumed
        } finally {
            isScrollInProgressState.value = wasInProgress
        }
    }
}
