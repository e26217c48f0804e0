/*
 * Base horizontal scroller that turns a duration and a pixels-per-unit scale into a maximum scroll
 * position, clamps scrolls to it and reports scroll changes. Setting duration or timelineScale
 * recomputes desireMaxScrollX and clears scrollLimit, so updateScrollLimit must be called after
 * them to keep a larger bound. scrollByDelta and scrollToClamped set a flag that decides whether
 * later onScrollChanged calls reach the horizontal-scroll listener. The scrollX update listener
 * hears every change. onMeasure makes the view one screen wide and as tall as its children added
 * together.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.editor.scroll.TimelineConfig
import app.util7.Validate
import com.kwai.sun.hisense.util.util.DisplayUtils

import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

abstract class EditScroller @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : FrameLayout(context, attrs, defaultStyle) {

    /**
     * Holds duration * timelineScale, truncated; only resetScrollLimits recomputes it.
     */
    private var desireMaxScrollX: Int = 0
    /**
     * An extra bound that can only raise the limit, because getMaxScrollX takes the larger of this
     * and desireMaxScrollX.
     */
    private var scrollLimit = 0
    private var maxScrollY: Int = 0
    private val defaultWidth = DisplayUtils.getScreenWidth(context)
    private var scrollChangeListener: OnHorizontalScrollChangeListener? = null
    private var scrollXUpdateListener: OnScrollXUpdateListener? = null

    private var timelineScaleListener: (() -> Unit)? = null

    /**
     * Keeps the updateState of the last scrollByDelta or scrollToClamped call, so it also governs
     * scrolls started any other way, such as a plain scrollTo.
     */
    private var isScrollCallbackEnabled = true

    fun updateScrollLimit(limit: Int) {
        if (scrollLimit != limit) {
            scrollLimit = limit
        }
    }

    fun getDesireMaxScrollX(): Int = desireMaxScrollX

    fun getMaxScrollX(): Int {
        val result = PatchProxy.apply(null, this, EditScroller::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // For example, duration 10000 at scale 0.1 gives 1000; with scrollLimit 1500 the result is
        // 1500.
        return maxOf(desireMaxScrollX, scrollLimit)
    }

    open fun getMaxScrollY(): Int = maxScrollY

    fun getScrollChangeListener(): OnHorizontalScrollChangeListener? = scrollChangeListener

    open var timelineScale: Float = TimelineConfig.DEFAULT_SCALE
        set(value) {
            if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoidOneRefs(value,
                    this, EditScroller::class.java, "4")) {
                return
            }
            val oldScale = field
            field = value
            // Runs even when the scale is unchanged, so every assignment drops scrollLimit; the
            // listener fires only on a real change.
            resetScrollLimits()
            if (field != oldScale) {
                timelineScaleListener?.invoke()
            }
        }

    var duration: Long = 0L
        set(value) {
            if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoidOneRefs(value,
                    this, EditScroller::class.java, "5")) {
                return
            }
            field = value
            resetScrollLimits()
        }

    fun scrollByDelta(deltaX: Int, deltaY: Int, clampX: Boolean, clampY: Boolean, updateState: Boolean) {
        if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoid(arrayOf<Any>(deltaX, deltaY,
                clampX, clampY, updateState), this, EditScroller::class.java, "2")) {
            return
        }
        isScrollCallbackEnabled = updateState
        scrollToClamped(deltaX + scrollX, deltaY + scrollY, clampX, clampY, updateState)
    }

    fun scrollToClamped(x: Int, y: Int, clampX: Boolean, clampY: Boolean, updateState: Boolean) {
        if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoid(arrayOf<Any>(x, y, clampX,
                clampY, updateState), this, EditScroller::class.java, "3")) {
            return
        }
        isScrollCallbackEnabled = updateState
        // Each axis is clamped into [0, max] only when its flag is set; unclamped values,
        // negatives included, go to scrollTo as given.
        scrollTo(if (clampX) clamp(x, getMaxScrollX()) else x, if (clampY) clamp(y, getMaxScrollY()) else y)

    }

    fun resetScrollLimits() {
        // Truncates toward zero: duration 5000 at scale 0.25 gives 1250.
        desireMaxScrollX = (duration * timelineScale).toInt()
        scrollLimit = 0
    }

    /**
     * Pins value into [0, max]. When max is below 0, any value of 0 or more becomes max, for
     * example clamp(5, -3) = -3.
     */
    fun clamp(value: Int, max: Int): Int {
        return when {
            value < 0 -> 0
            value > max -> max
            else -> value
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoidTwoRefs(widthMeasureSpec,
                heightMeasureSpec, this, EditScroller::class.java, "6")) {
            return
        }

        LogManager.warn("onMeasure -->")
        val child = childCount

        // just set dimension if there is no child views
        if (child == 0) {
            // Without children, only an exact height spec yields a size. The width comes from the
            // spec, or the screen width if the spec is 0; otherwise the view measures 0 x 0.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                val height = MeasureSpec.getSize(heightMeasureSpec)
                val width = MeasureSpec.getSize(widthMeasureSpec)
                setMeasuredDimension(if (width == 0) defaultWidth else width, height)
            } else {
                setMeasuredDimension(0, 0)
            }
            return
        }

        var measuredHeight = paddingTop + paddingBottom

        for (index in 0 until child) {
            val childView = getChildAt(index)
            if (childView.visibility != View.GONE) {
                // Children get an unspecified width, so this view does not bound their width,
                // together with this view's own height spec.
                val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                measureChildWithMargins(childView, measureSpec, 0, heightMeasureSpec, 0)
                val params = childView.layoutParams as? MarginLayoutParams
                Validate.notNull(params, "child must has LayoutParams")
                // Height adds vertical padding plus each visible child's margins and measured
                // height, stacking them even though a FrameLayout overlaps its children.
                measuredHeight += params!!.topMargin + params.bottomMargin + childView.measuredHeight
            }
        }

        // Width is always the screen width, whatever widthMeasureSpec asks for.
        setMeasuredDimension(defaultWidth, measuredHeight)
    }

    fun setOnScrollXUpdateListener(listener: OnScrollXUpdateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, EditScroller::class.java, "8")) {
            return
        }
        this.scrollXUpdateListener = listener
    }

    fun setOnTimelineScaleChangeListener(listener: () -> Unit) {
        if (PatchProxy.applyVoidOneRefs(listener, this, EditScroller::class.java, "9")) {
            return
        }
        this.timelineScaleListener = listener
    }

    open fun setOnBlankClickListener(listener: OnClickListener?) {

    }

    fun setScrollChangeListener(listener: OnHorizontalScrollChangeListener) {
        if (PatchProxy.applyVoidOneRefs(listener,
                this, EditScroller::class.java, "7")) {
            return
        }
        scrollChangeListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        if (PatchProxy.isSupport(EditScroller::class.java) && PatchProxy.applyVoidFourRefs(x, y, oldX,
                oldY, this, EditScroller::class.java, "10")) {
            return
        }
        super.onScrollChanged(x, y, oldX, oldY)
        // Reports the current scrollX and the x delta, for example 120 after a move from 380 to
        // 500.
        if (isScrollCallbackEnabled) {
            scrollChangeListener?.onHorizontalScrollChanged(scrollX, x - oldX)
        }
        scrollXUpdateListener?.onScrollXUpdate(scrollX)
    }
}
