/*
 * Places a floating panel inside a parent view from the screen positions of optional anchors: the
 * options tabs view first, else the lower of the more-menu button and history icon, else none.
 * computeFloatPosition turns the chosen offset into a top clamped between MIN_TOP_PX and the
 * parent's height minus bottom margins, with a fixed left margin.
 */
package app.richtext

import android.view.View
import app.ui.util.dpToPxRoundedInt
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object FloatPositionCalculator {

    /**
     * Pixels inside the parent view; computeFloatPosition sets left to LEFT_MARGIN_PX.
     */
    data class PelteTixFloatPosition(val left: Int, val top: Int)

    fun computePosition(
        playMode: IxreNixPlayMode,
        parentView: View,
        sourceMoreMenuBtn: View?,
        sourceHistoryIcon: View?,
        sourceVideoOptionsTabsView: View?
    ): PelteTixFloatPosition {
        if (PatchProxy.isSupport(FloatPositionCalculator::class.java)) {
            val patchProxyResult = PatchProxy.apply(arrayOf(playMode, parentView, sourceMoreMenuBtn, sourceHistoryIcon, sourceVideoOptionsTabsView), this, FloatPositionCalculator::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as PelteTixFloatPosition
            }
        }
        /**
         * If the tabs bottom is below TAIL_PX, the passed offset is not positive and the fallback
         * top is used.
         */
        val offsetFromTabs = measureOffsetFrom(parentView, sourceVideoOptionsTabsView)
        if (offsetFromTabs > 0) {
            // place the float just below the tabs view, minus the tail
            return computeFloatPosition(
                containerView = parentView,
                screenOffsetTop = offsetFromTabs - TAIL_PX,
                safeAreaLeft = STROKE_PX,
                floatWidth = MAX_WIDTH_PX
            )
        }

        /**
         * Null, unmeasured or hidden anchors give 0, so one visible anchor can decide alone.
         */
        val offsetFromAnchor = maxOf(
            measureOffsetFrom(parentView, sourceMoreMenuBtn),
            measureOffsetFrom(parentView, sourceHistoryIcon)
        )
        if (offsetFromAnchor > 0) {
            // place the float below the lower of both anchors, plus icon padding and arrow offset
            return computeFloatPosition(
                containerView = parentView,
                screenOffsetTop = offsetFromAnchor + ICON_PADDING_PX + ARROW_OFFSET_PX - TAIL_PX,
                safeAreaLeft = STROKE_PX,
                floatWidth = MAX_WIDTH_PX
            )
        }

        /**
         * With offset 0, top starts as MAX_WIDTH_PX before clamping.
         */
        return computeFloatPosition(
            containerView = parentView,
            screenOffsetTop = 0,
            safeAreaLeft = 0,
            floatWidth = MAX_WIDTH_PX
        )
    }

    private fun computeFloatPosition(
        containerView: View,
        screenOffsetTop: Int,
        safeAreaLeft: Int,
        floatWidth: Int): PelteTixFloatPosition {
        if (PatchProxy.isSupport(FloatPositionCalculator::class.java)) {
            val patchProxyResult = PatchProxy.applyFourRefs(containerView, screenOffsetTop, safeAreaLeft, floatWidth, this, FloatPositionCalculator::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as PelteTixFloatPosition
            }
        }
        // a positive offset wins over the fallback top passed in floatWidth
        val top = if (screenOffsetTop > 0) screenOffsetTop + safeAreaLeft else floatWidth
        // For example, a 1000 px container with 216 px of bottom margins caps top at 784, so 900
        // becomes 784; with no height yet, top caps itself.
        val availableHeight = (containerView.height - BOTTOM_SAFE_PX - BOTTOM_OFFSET_PX)
            .takeIf { it > 0 }
            ?: top
        // MIN_TOP_PX applies last, so it wins even when availableHeight is smaller.
        return PelteTixFloatPosition(
            left = LEFT_MARGIN_PX,
            top = top.coerceAtMost(availableHeight).coerceAtLeast(MIN_TOP_PX)
        )
    }

    /**
     * Gives the anchor bottom relative to the container top: a container at screen y 100 and an
     * anchor at y 300, 40 px tall, give 240; an anchor above the container can give a non-positive
     * value, which callers treat as absent.
     */
    private fun measureOffsetFrom(container: View, anchor: View?): Int {
        val patchProxyResult = PatchProxy.applyTwoRefs(container, anchor, this, FloatPositionCalculator::class.java, "6")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        if (anchor == null) return 0
        // isShown is false unless the anchor and all its ancestors are visible.
        if (anchor.width <= 0 || anchor.height <= 0 || !anchor.isShown) return 0
        val offset = IntArray(2)
        val containerLocation = IntArray(2)
        // offset receives the container's screen position and containerLocation the anchor's;
        // index 1 is y.
        container.getLocationOnScreen(offset)
        anchor.getLocationOnScreen(containerLocation)
        return containerLocation[1] - offset[1] + anchor.height
    }

    // ---- dp constants ----
    private val LEFT_MARGIN_PX = 12.dpToPxRoundedInt()
    /**
     * Converted once at object initialization; later calls reuse the stored ints.
     */
    private val MIN_TOP_PX = 8.dpToPxRoundedInt()
    private val BOTTOM_OFFSET_PX = 8.dpToPxRoundedInt()
    private val BOTTOM_SAFE_PX = 64.dpToPxRoundedInt()
    private val GAP_SMALL_PX = 8.dpToPxRoundedInt()
    private val GAP_MEDIUM_PX = 12.dpToPxRoundedInt()
    private val GAP_SMALL2_PX = 8.dpToPxRoundedInt()
    private val GAP_MEDIUM2_PX = 12.dpToPxRoundedInt()
    private val GAP_SMALL3_PX = 8.dpToPxRoundedInt()
    private val PANEL_HEIGHT_PX = 116.dpToPxRoundedInt()
    private val PANEL_WIDTH_PX = 120.dpToPxRoundedInt()
    private val PANEL_HEIGHT2_PX = 116.dpToPxRoundedInt()
    private val STROKE_PX = 4.dpToPxRoundedInt()
    private val ICON_PADDING_PX = 20.dpToPxRoundedInt()
    private val ARROW_OFFSET_PX = 50.dpToPxRoundedInt()
    private val TAIL_PX = 17.dpToPxRoundedInt()
    private val MAX_WIDTH_PX = 170.dpToPxRoundedInt()

    private const val MAX_ROWS = 13
    private const val MAX_ITEM_COUNT = 3
    private const val SPACING_UNIT = 6
}
