/*
 * Lyric display that stacks line views in a vertical LinearLayout inside a ScrollView and moves
 * them by code, not by touch. Each scroll change becomes a distance from baseScrollY. The first
 * distance seen is kept in initialOffset, and the share of it still left sets the size and alpha
 * of the child at currentLine. Touches are shut out: the touch listener consumes them, and
 * dispatchTouchEvent returns false without dispatching.
 */
package com.zalmevik.features.produce.widget.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Scroller
import android.widget.TextView
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.kwai.sun.hisense.R

class RecycleLrcView : ScrollView {
    /**
     * Size bounds for the current line. The two- and three-argument constructors replace them with
     * integer attribute values; the one-argument constructor keeps 12 and 20.
     */
    private var minTextSize = 12F
    private var maxTextSize = 20F
    private val container: LinearLayout
    private val scroller: Scroller = Scroller(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        readAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        readAttributes(attributeSet)
    }

    /**
     * 当前正在演唱的歌词索引
     */
    private var currentLine = -1
    var mShowAntiSongLabel: (() -> Unit)? = null
    var mHideAntiSongLabel: (() -> Unit)? = null

    /**
     * 往回滚动时，滚到当前播放行开始滚动的位置
     */
    private var baseScrollY = 0

    /**
     * 开始往下滚动时scrollview滚到的位置
     */
    private var initialOffset = 0

    init {
        container = LinearLayout(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        container.layoutParams = layoutParams
        container.orientation = LinearLayout.VERTICAL
        setOnTouchListener { _, _ ->
            //不适用sdk默认滑动，所以都置为true
            true
        }
        isVerticalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalFadingEdgeEnabled = false
        addView(container)
    }

    override fun computeScroll() {
        if (scrollEnabled && scroller.computeScrollOffset()) {
            val timePassed = scroller.timePassed()
            // Positions are applied only until the scroller's duration has passed, and invalidate
            // schedules another computeScroll for the next frame.
            if (timePassed <= scroller.duration) {
                scrollTo(scroller.currX, scroller.currY)
                invalidate()
            }
        }
        super.computeScroll()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RecycleLrcView)
        minTextSize = array.getInteger(R.styleable.RecycleLrcView_show_min_text_size_px, minTextSize.toInt()).toFloat()
        maxTextSize = array.getInteger(R.styleable.RecycleLrcView_show_max_text_size_px, maxTextSize.toInt()).toFloat()
        array.recycle()
    }

    /**
     * 控制当前行的大小
     */
    private fun scaleCurrentLine(percent: Float) {
        // getChildAt returns null for an index out of range, including the initial -1, so nothing
        // is scaled until currentLine points at a TextView.
        val currentTextView = container.getChildAt(currentLine)
        if (currentTextView is TextView) {
            val deltaScale = maxTextSize - minTextSize
            // With sizes 12 and 20, percent 0.5 gives 12 + 8 × 0.6 = 16.8, and percent 1 gives
            // 21.6, which is capped to 20. The cap is reached once percent passes about 0.83, and
            // alpha runs from 0.5 to 1.
            currentTextView.textSize = (minTextSize + deltaScale * percent * 1.2f).coerceAtMost(maxTextSize)
            currentTextView.alpha = 0.5f + percent * 0.5f
            currentTextView.setText(currentTextView.text)
        }
    }

    private var scrollEnabled: Boolean = true

    fun setScrollFast(fast: Boolean) {
    }

    private fun applyScrollProgress(scrollY: Int) {
        if (scrollY < 0) {
            return
        }
        val currentTextView = container.getChildAt(currentLine)
        if (currentTextView is TextView) {
            val offset = initialOffset
            // This is the fraction of the starting distance already covered: with initialOffset
            // 100 and scrollY 40 it is 0.6.
            val hideLabelProgress = (offset - scrollY).toFloat() / offset
            scaleCurrentLine(hideLabelProgress)
        }
        // Reaching the base position clears initialOffset, so the next onScrollChanged captures a
        // new starting distance.
        if (scrollY == 0) {
            initialOffset = 0
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (initialOffset == 0) {
            initialOffset = baseScrollY - t
        }
        applyScrollProgress(baseScrollY - t)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
    companion object {
        private val TOUCH_HIGHLZOOM = DisplayUtils.dpToPx(37F)
    }
}
