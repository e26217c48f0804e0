/*
 * Describes a scroll view's six configuration values as a layout element that creates and updates
 * a ScrollNode. createNode builds a new node from the constructor values. updateNode pushes the
 * same values onto an existing node through its setters. describeTo reports them under the name
 * KCMScrollNode. equals and hashCode compare all six values, so two elements built with equal
 * arguments count as equal.
 */
package com.kwai.kcmp.compose.foundation.kcmp.scrollView

import app.info.ElementScope
import ui.measure.Element2
import compose.scroll.ScrollNode

class ScrollViewElement(
    private val scrollEnabled: Boolean,
    private val isVertical: Boolean,
    private val showScrollIndicator: Boolean,
    private val scrollEventThrottle: Number,
    private val bounces: Boolean,
    private val pagingEnabled: Boolean,
): Element2<ScrollNode>() {
    override fun ElementScope.describeTo() {
        name = "KCMScrollNode"
        properties["scrollEnabled"] = scrollEnabled
        properties["isVertical"] = isVertical
        properties["showScrollIndicator"] = showScrollIndicator
        properties["scrollEventThrottle"] = scrollEventThrottle
        properties["bounces"] = bounces
        properties["pagingEnabled"] = pagingEnabled
    }

    /**
     * Passes the six values by position, so the ScrollNode constructor must take them in this same
     * order.
     */
    override fun createNode(): ScrollNode {
        return ScrollNode(
            scrollEnabled,
            isVertical,
            showScrollIndicator,
            scrollEventThrottle,
            bounces,
            pagingEnabled
        )
    }

    /**
     * Sets all six values on the reused node, not only the ones that differ from its current
     * settings.
     */
    override fun updateNode(node: ScrollNode) {
        node.apply {
            setScrollEnabled(scrollEnabled)
            setVertical(isVertical)
            setShowScrollIndicator(showScrollIndicator)
            setScrollEventThrottle(scrollEventThrottle)
            setBounces(bounces)
            setPagingEnabled(pagingEnabled)
        }
    }

    /**
     * A field added to this class must also be compared here and hashed in hashCode, or equal
     * elements could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ScrollViewElement) return false
        return scrollEnabled == other.scrollEnabled &&
                isVertical == other.isVertical &&
                showScrollIndicator == other.showScrollIndicator &&
                scrollEventThrottle == other.scrollEventThrottle &&
                bounces == other.bounces &&
                pagingEnabled == other.pagingEnabled
    }

    override fun hashCode(): Int {
        var result = scrollEnabled.hashCode()
        result = 31 * result + isVertical.hashCode()
        result = 31 * result + showScrollIndicator.hashCode()
        // scrollEventThrottle is a Number, so equality and hash depend on its runtime type: an Int
        // 16 and a Double 16.0 are not equal.
        result = 31 * result + scrollEventThrottle.hashCode()
        result = 31 * result + bounces.hashCode()
        result = 31 * result + pagingEnabled.hashCode()
        return result
    }
}
