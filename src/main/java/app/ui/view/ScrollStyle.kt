package app.ui.view

import com.kwai.kcmp.core.layout.FlexDirection
import style.BoolFlags
import app.dialog2.DialogParams

/**
 * Attributes of a scroll container.
 */
open class ScrollStyle : DialogParams() {

    /**
     * setBouncesWithHeaderLimit keeps this in step with the BOUNCES_ENABLE prop.
     */
    private var bounces = true

    // 其他属性
    var contentOffsetX = 0f
    var contentOffsetY = 0f
    var enabled = false

    /**
     * This property determines whether or not the view can bounce when it reaches the edge of its content.
     */
    fun setBouncesWithHeaderLimit(bounces: Boolean, limitHeaderBounces: Boolean = false) {
        // Both props are written on every call, so leaving out limitHeaderBounces resets it to
        // false.
        this.bounces = bounces
        setProp(BOUNCES_ENABLE, BoolFlags.toFlag(bounces))
        setProp(LIMIT_HEADER_BOUNCES, BoolFlags.toFlag(limitHeaderBounces))
    }

    /**
     * This property determines whether or not shows the scroll indicator.
     */
    fun setScrollerIndicatorVisible(visible: Boolean) {
        setProp(SHOW_SCROLLER_INDICATOR, BoolFlags.toFlag(visible))
    }

    /**
     * This property determines whether or not paging is enabled.
     */
    fun setPagingEnabled(pagingEnabled: Boolean) {
        setProp(PAGING_ENABLED, BoolFlags.toFlag(pagingEnabled))
    }

    fun setFlingEnabled(flingEnabled: Boolean) {
        setProp(FLING_ENABLE, BoolFlags.toFlag(flingEnabled))
    }

    override fun flexDirection(flexDirection: FlexDirection): DialogParams {
        // Both row directions, reversed or not, send true and column directions send false. The
        // base class still receives the direction.
        setProp(DIRECTION_ROW, BoolFlags.toFlag(flexDirection == FlexDirection.ROW || flexDirection == FlexDirection.ROW_REVERSE))
        return super.flexDirection(flexDirection)
    }

    /**
     * These are the prop names passed to setProp. Changing a string changes the key written.
     */
    companion object {
        const val SCROLL_ENABLED = "scrollEnabled"
        const val BOUNCES_ENABLE = "bouncesEnable"
        const val LIMIT_HEADER_BOUNCES = "limitHeaderBounces"
        const val SHOW_SCROLLER_INDICATOR = "showScrollerIndicator"
        const val PAGING_ENABLED = "pagingEnabled"
        const val DIRECTION_ROW = "directionRow"
        const val FLING_ENABLE = "flingEnable"
        const val SCROLL_WITH_PARENT = "scrollWithParent"
        const val NESTED_SCROLL = "nestedScroll"
    }
}
