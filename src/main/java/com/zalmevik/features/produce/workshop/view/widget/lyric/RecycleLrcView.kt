/*
 * Shows lyric lines as TextView children of a vertical LinearLayout inside a ScrollView and
 * restyles the focused line as the view scrolls. While the Scroller is running and
 * autoScrollEnabled is set, computeScroll moves the view with scrollTo. Each resulting
 * onScrollChanged passes contentHeight minus the new scrollY to updateScrollProgress. That method
 * turns it into a progress value against scrollDistance, the remaining distance captured on the
 * first change, and applyFocusStyle then enlarges and brightens the child at currentIndex.
 * scrollDistance returns to 0 once the remaining distance reaches 0, so the next scroll captures a
 * fresh baseline.
 */
package com.zalmevik.features.produce.workshop.view.widget.lyric

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Scroller
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import display.ScreenUtils

class RecycleLrcView : ScrollView {
    private var visibleLines = 2
    private var lyrics: Lyrics? = null
    private var minTextSize = 12f
    private var maxTextSize = 20f
    /**
     * Index of the focused child in lyricContainer; at -1 getChildAt returns null, so no line is
     * restyled.
     */
    private var currentIndex = -1
    private var scroller = Scroller(context)
    private var touchEnabled = false
    private var lyricContainer = LinearLayout(context)
    private var autoScrollEnabled = true
    private var scrollOffset = 0
    /**
     * Reference height that onScrollChanged subtracts scrollY from to get the distance still left
     * to scroll.
     */
    private var contentHeight = 0
    /**
     * Baseline for progress; 0 means no baseline yet, and the next onScrollChanged sets it.
     */
    private var scrollDistance = 0
    private var animator: ValueAnimator? = null
    private var scrollFast = false
    private var lastPosition = 0

    private var lineHeight = 0
    var mShowAntiSongLabel: (() -> Unit)? = null
    var mHideAntiSongLabel: (() -> Unit)? = null;

    companion object {
        private var DEFAULT_PADDING_PX = ScreenUtils.dpToPx(37f)
        private const val DEFAULT_SCROLL_DURATION = 800
        private const val MAX_SCROLL_DURATION = 2600

        /**
         * Always returns true, so the touch listener reports every event it receives as handled.
         */
        private fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
            // disable touch event
            return true
        }
    }

    /**
     * Only the two attribute constructors call loadAttributes, so this one keeps the default sizes
     * of 12 and 20.
     */
    constructor(context: Context) : super(context) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lyricContainer.layoutParams = params
        lyricContainer.orientation = LinearLayout.VERTICAL
        setOnTouchListener { v, event -> consumeTouch(v, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lyricContainer)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lyricContainer.layoutParams = params
        lyricContainer.orientation = LinearLayout.VERTICAL
        setOnTouchListener { v, event -> consumeTouch(v, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lyricContainer)
        loadAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lyricContainer.layoutParams = params
        lyricContainer.orientation = LinearLayout.VERTICAL
        setOnTouchListener { v, event -> consumeTouch(v, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lyricContainer)
        loadAttributes(attributeSet)
    }

    /**
     * load custom attr from layout
     */
    private fun loadAttributes(attributeSet: AttributeSet?) {
        // Returns early without reading attributes when PatchProxy reports the call handled.
        if (PatchProxy.applyVoidOneRefs(
                attributeSet,
                this,
                RecycleLrcView::class.java,
                "1"
            )
        ) {
            return
        }
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.RecycleLrcView)
        // Attributes are read as integers and stored as floats, for example 18 becomes 18f; a
        // missing attribute keeps the current default.
        minTextSize = ta.getInteger(R.styleable.RecycleLrcView_show_min_text_size_px, minTextSize.toInt()).toFloat()
        maxTextSize = ta.getInteger(R.styleable.RecycleLrcView_show_max_text_size_px, maxTextSize.toInt()).toFloat()
        // The TypedArray must be recycled after use; no values are read from it past this line.
        ta.recycle()
    }

    fun setScrollFast(scrollFast: Boolean) {
        this.scrollFast = scrollFast
    }

    private fun updateScrollProgress(currentScrollY: Int) {
        if (PatchProxy.isSupport(RecycleLrcView::class.java) && PatchProxy.applyVoidOneRefs(currentScrollY, this, RecycleLrcView::class.java, "13")) {
            return
        }
        // A negative remaining distance means scrollY has passed contentHeight, and the current
        // style is then left as it is.
        if (currentScrollY < 0) {
            return
        }
        val current = lyricContainer.getChildAt(currentIndex)
        if (current is TextView) {
            // 使用 onScrollChanged 的滚动进度来更新 alpha 值
            val progress = (scrollDistance - currentScrollY).toFloat() / scrollDistance.toFloat()
            applyFocusStyle(progress)
        }
        // When no distance is left, the baseline is cleared so the next scroll measures a new one.
        if (currentScrollY == 0) {
            scrollDistance = 0
        }
    }

    private fun applyFocusStyle(progress: Float) {
        if (PatchProxy.isSupport(RecycleLrcView::class.java) && PatchProxy.applyVoidOneRefs(progress, this, RecycleLrcView::class.java, "17")) {
            return
        }
        val current = lyricContainer.getChildAt(currentIndex)
        val currentTextView = if (current is TextView) current else null
        currentTextView?.apply {
            val maxSize = maxTextSize
            val minSize = minTextSize

            // 当前歌词从最小字号放大到最大字号
            var textSize = minSize + (maxSize -minSize)* progress * 1.2f

            if (textSize > maxSize) {
                textSize = maxSize
            }
            // setTextSize(Float) reads the value in sp.
            setTextSize(textSize)
            // Alpha runs from 0.5 at progress 0 to 1.0 at progress 1, for example 0.75 at progress
            // 0.5.
            alpha = progress * 0.5f + 0.5f
            text = text
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returns false for every event without dispatching it, so neither the touch listener nor
        // ScrollView dragging ever receives a touch here.
        return false
    }

    override fun computeScroll() {
        if (PatchProxy.applyVoid(null,this,RecycleLrcView::class.java, "16")) {
            return
        }
        // computeScrollOffset advances the Scroller and returns true while it is still active.
        // Positions are applied only until the set duration has passed, and only while auto scroll
        // is enabled.
        if (autoScrollEnabled && scroller.computeScrollOffset() && scroller.timePassed() <= scroller.getDuration()) {
            val x = scroller.getCurrX()
            val y = scroller.getCurrY()
            scrollTo(x, y)
            // invalidate schedules another frame, and that frame calls computeScroll again, which
            // continues the animation.
            invalidate()
        }
        super.computeScroll()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (PatchProxy.isSupport(RecycleLrcView::class.java) && PatchProxy.applyVoidFourRefs(l, t, oldl, oldt, this, RecycleLrcView::class.java, "12")) {
            return
        }
        super.onScrollChanged(l, t, oldl, oldt)
        // scrollDistance等于第一次的contentHeight减去当前滚动高度，即contentHeight - t
        if (scrollDistance == 0) {
            scrollDistance = contentHeight - t
        }
        updateScrollProgress(contentHeight - t)
    }
}
