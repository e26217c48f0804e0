/*
 * Hosts a multi-line text area, or a single-line input when inputMode is set, whose size comes
 * from a separate rich text pager. onInit creates that pager, and onAttach registers the view as
 * its flex node's measure callback; onDetach clears the callback and releases the pager.
 * setProperty copies layout-relevant properties into the pager and marks the node dirty, so that
 * measure runs again. measure builds the size in stages: content size, flex growth and stretch,
 * explicit width, max width, explicit height, then max height. Focus and blur requests are posted
 * and later sent to the render view.
 */
package com.kwai.kcmp.core.views

import app.ui.view.ExpandableItem
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.layout.FlexAlign
import com.kwai.kcmp.core.layout.FlexDirection
import com.kwai.kcmp.core.layout.FlexPositionType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import geometry.FrameSize
import app.layout.style.MeasureOutput
import app.layout.style.Measurable
import app.pager5.PagerBase

class TextAreaView(@JvmField val inputMode: Boolean = false) : DeclarativeBaseView<ExpandableItem, TextAreaEvent>(), Measurable {
    companion object {
        private fun notifyFocus(view: TextAreaView) {
            // When PatchProxy supplies a result, the method returns at once and skips both the
            // focus call and onMethodExit; onMethodExit runs only after the normal body.
            val proxyResult = PatchProxy.applyOneRefsWithListener(view, null, TextAreaView::class.java, "22")
            if (proxyResult != PatchProxyResult::class.java) {
                return
            }
            // No message is sent if the render view does not exist when this runs.
            view.renderView?.callMethod("focus", "")
            PatchProxy.onMethodExit(TextAreaView::class.java, "22")
        }

        private fun notifyBlur(view: TextAreaView) {
            val proxyResult = PatchProxy.applyOneRefsWithListener(view, null, TextAreaView::class.java, "23")
            if (proxyResult != PatchProxyResult::class.java) {
                return
            }
            view.renderView?.callMethod("blur", "")
            PatchProxy.onMethodExit(TextAreaView::class.java, "23")
        }
    }
    /**
     * Non-null only from onInit until onDetach; measure and setProperty reach it through ?. calls,
     * so outside that window they skip it or fall back to a zero size.
     */
    @JvmField
    var richTextView: PagerBase? = null

    override fun getComponentName(): String {
        return if (inputMode) {
            "KCMPInput"
        } else {
            "KCMPTextArea"
        }
    }

    override fun onInit() {
        if (PatchProxy.applyVoid(null, this, TextAreaView::class.java, "3")) {
            return
        }
        super.onInit()
        textStyle().applyTextSize(15.0f)
        richTextView = PagerBase(pagerId, nativeRef(), "KRRichTextView")
    }

    override fun onDetach() {
        if (PatchProxy.applyVoid(null, this, TextAreaView::class.java, "4")) {
            return
        }
        super.onDetach()
        // The measure callback is cleared before the pager is released and nulled, so a later
        // layout pass no longer routes into this view.
        flexNode().setMeasurable(null)
        richTextView?.release()
        richTextView = null
    }

    override fun measure(node: com.kwai.kcmp.core.layout.FlexNode, width: Float, height: Float, output: MeasureOutput) {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            if (PatchProxy.applyVoidFourRefs(node, width, height, output, this, TextAreaView::class.java, "14")) {
                return
            }
        }
        // The pager gets -1 for an unbounded height and 100000 for an unbounded width; e.g. width
        // NaN and height 40 are measured as (100000, 40).
        val unBoundedHeight = height.nanToNegativeOne()
        val unBoundedWidth = width.nanToMaxValue()
        // Without a pager the content size is 0 x 0, which later stages may still enlarge.
        val contentSize = richTextView?.measure(unBoundedWidth, unBoundedHeight) ?: FrameSize(0.0f, 0.0f)
        val flexGrows = flexNode().flexGrow != 0.0f
        // The parent sets the cross size when alignSelf is STRETCH, or when alignSelf is AUTO and
        // the parent's alignItems is STRETCH; with no parent the AUTO branch is false.
        val withParentControlledCrossSize =
            flexNode().getAlignSelf() == FlexAlign.STRETCH ||
                    (
                        flexNode().getAlignSelf() == FlexAlign.AUTO &&
                                (
                                    flexNode().getParent()?.getAlignItems() ==
                                            FlexAlign.STRETCH
                                )
                    )
        // Only relatively positioned nodes take the size the flex layout offers
        val constrainedFlexSize =
            (flexGrows || withParentControlledCrossSize) &&
                    flexNode().getPositionType() == FlexPositionType.RELATIVE
        val sizeAfterGrow =
            if (constrainedFlexSize) {
                stretchForDirection(
                    baseSize = contentSize,
                    width = width,
                    height = height,
                    flexGrow = flexGrows,
                    crossStretch = withParentControlledCrossSize,
                )
            } else {
                contentSize
            }
        // An explicit width replaces the computed width, but max width is applied after it, so
        // width 300 with maxWidth 200 ends at 200; height and maxHeight follow the same order.
        val sizeAfterExplicitSize =
            if (!flexNode().getWidth().isNaN()) {
                FrameSize(flexNode().getWidth(), sizeAfterGrow.height)
            } else {
                sizeAfterGrow
            }
        val sizeAfterMaxWidth =
            if (!flexNode().getMaxWidth().isNaN()) {
                clampWidth(sizeAfterExplicitSize, flexNode().getMaxWidth(), height)
            } else {
                sizeAfterExplicitSize
            }
        val sizeAfterExplicitHeight =
            if (!flexNode().getHeight().isNaN()) {
                FrameSize(sizeAfterMaxWidth.width, flexNode().getHeight())
            } else {
                sizeAfterMaxWidth
            }
        val finalSize =
            if (!flexNode().getMaxHeight().isNaN()) {
                clampHeight(sizeAfterExplicitHeight, width, flexNode().getMaxHeight())
            } else {
                sizeAfterExplicitHeight
            }
        output.width(finalSize.width)
        output.height(finalSize.height)
    }

    /**
     * The parent's direction picks the main axis: ROW and ROW_REVERSE grow the width and stretch
     * the height, and any other direction, or no parent, grows the height and stretches the width.
     * Growth only enlarges the main size, while stretch sets the cross size outright; a NaN offer
     * leaves that side at the content size. E.g. in a row, content 80 x 20 with width 200 and
     * height 50, both growing and stretched, gives 200 x 50, while content 250 wide stays 250.
     */
    fun stretchForDirection(
        baseSize: FrameSize,
        width: Float,
        height: Float,
        flexGrow: Boolean,
        crossStretch: Boolean,
    ): FrameSize {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            val proxyResult = PatchProxy.apply(arrayOf<Any>(baseSize, width, height, flexGrow, crossStretch), this, TextAreaView::class.java, "17")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as FrameSize
            }
        }
        val direction = flexNode().getParent()?.getFlexDirection()
        var nextWidth = baseSize.width
        var nextHeight = baseSize.height
        if (direction == FlexDirection.ROW || direction == FlexDirection.ROW_REVERSE) {
            if (flexGrow && !width.isNaN() && nextWidth < width) {
                nextWidth = width
            }
            if (crossStretch && !height.isNaN()) {
                nextHeight = height
            }
        } else {
            if (flexGrow && !height.isNaN() && nextHeight < height) {
                nextHeight = height
            }
            if (crossStretch && !width.isNaN()) {
                nextWidth = width
            }
        }
        return FrameSize(nextWidth, nextHeight)
    }

    /**
     * Only shrinks: 250 wide with maxWidth 200 becomes 200, 150 stays 150, and a NaN limit leaves
     * the size unchanged; the height of size is kept.
     */
    fun clampWidth(size: FrameSize, maxWidth: Float, height: Float): FrameSize {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(size, maxWidth, height, this, TextAreaView::class.java, "18")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as FrameSize
            }
        }
        if (maxWidth.isNaN()) {
            return size
        }
        val nextWidth = if (size.width > maxWidth) {
            maxWidth
        } else {
            size.width
        }
        return FrameSize(nextWidth, size.height)
    }

    /**
     * Vertical twin of clampWidth: it only lowers the height to maxHeight, keeps the width of
     * size, and ignores a NaN limit.
     */
    fun clampHeight(size: FrameSize, width: Float, maxHeight: Float): FrameSize {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(size, width, maxHeight, this, TextAreaView::class.java, "19")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as FrameSize
            }
        }
        if (maxHeight.isNaN()) {
            return size
        }
        val nextHeight = if (size.height > maxHeight) {
            maxHeight
        } else {
            size.height
        }
        return FrameSize(size.width, nextHeight)
    }

    /**
     * Member extension, so it can only be called with a TextAreaView in scope; finite values,
     * negatives included, pass through unchanged.
     */
    fun Float.nanToNegativeOne(): Float {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(this, this@TextAreaView, TextAreaView::class.java, "15")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toFloat()
            }
        }
        return if (this.isNaN()) {
            -1.0f
        } else {
            this
        }
    }

    /**
     * Gives the pager a finite width: NaN becomes 100000.0f and 320.0f stays 320.0f.
     */
    fun Float.nanToMaxValue(): Float {
        if (PatchProxy.isSupport(TextAreaView::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(this, this@TextAreaView, TextAreaView::class.java, "16")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toFloat()
            }
        }
        return if (this.isNaN()) {
            100000.0f
        } else {
            this
        }
    }

    /**
     * Returns a new ExpandableItem on every call unless PatchProxy supplies one.
     */
    override fun createItem(): ExpandableItem {
        val proxyResult = PatchProxy.apply(null, this, TextAreaView::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ExpandableItem
        }
        return ExpandableItem()
    }

    override fun createEvent(): TextAreaEvent {
        val proxyResult = PatchProxy.apply(null, this, TextAreaView::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextAreaEvent
        }
        return TextAreaEvent()
    }

    override fun onAttach() {
        if (PatchProxy.applyVoid(null, this, TextAreaView::class.java, "5")) {
            return
        }
        super.onAttach()
        // Registering this view makes the flex node call measure for its size; onDetach passes
        // null to undo it.
        flexNode().setMeasurable(this)
    }

    override fun setProperty(propKey: String, propValue: Any) {
        if (PatchProxy.applyVoidTwoRefs(propKey, propValue, this, TextAreaView::class.java, "7")) {
            return
        }
        // The base view handles every property first; only after that are the non-visual ones
        // copied to the pager.
        super.setProperty(propKey, propValue)
        if (propKey.isRichTextProp()) {
            richTextView?.putProperty(propKey, propValue)
            // Marking the node dirty forces a new layout pass, so measure sees the changed text or
            // style; e.g. "opacity" skips both steps, while any other key runs them.
            flexNode().markDirty()
        }
    }

    // Visual-only props are neither forwarded to the rich text view nor trigger a relayout
    fun String.isRichTextProp(): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(this, this@TextAreaView, TextAreaView::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // An exact, case-sensitive match against four names; any other key, unknown ones included,
        // counts as a rich text property.
        return this !in listOf("transform", "opacity", "backgroundColor", "visibility")
    }

    fun scheduleFocus() {
        if (PatchProxy.applyVoid(null, this, TextAreaView::class.java, "10")) {
            return
        }
        // Deferred through post, so renderView is looked up when the block runs rather than now.
        post { notifyFocus(this) }
    }

    fun scheduleBlur() {
        if (PatchProxy.applyVoid(null, this, TextAreaView::class.java, "11")) {
            return
        }
        // The same deferral as scheduleFocus, ending in a "blur" call on the render view.
        post { notifyBlur(this) }
    }
}
