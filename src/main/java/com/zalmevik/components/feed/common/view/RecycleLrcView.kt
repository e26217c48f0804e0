/*
 * Shows timed lyric lines as a vertical stack of single-line TextViews inside a ScrollView whose
 * height fits visibleLineCount rows of lineHeight. setLrcList rebuilds the stack. It makes the
 * first line large and the rest small, colours lines whose 1-based position is in the highlight
 * range, and appends a blank spacer. On each scroll, onScrollChanged records a base distance on
 * the first change. It then passes the shrinking distance to updateHighlightByOffset, which grows
 * the text size and alpha of the line at highlightedIndex. All touch input is refused, so the
 * lyrics move only by scrolling driven from code, including the Scroller stepped in computeScroll.
 */
package com.zalmevik.components.feed.common.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Scroller
import android.widget.TextView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import feed.model.TimedCaption

/**
 * @Description: 可回收LrcView
 */
@SuppressLint("ClickableViewAccessibility")
class RecycleLrcView : ScrollView {
    private var lrcLines: ArrayList<TimedCaption> = ArrayList()
    private var minTextSize = 12f
    private var maxTextSize = 20f
    private var visibleLineCount = 2
    /**
     * Index of the child that the scroll restyles. -1 selects no child: getChildAt then returns
     * null and the style update does nothing.
     */
    private var highlightedIndex = -1

    private var lrcContainer: LinearLayout
    private var scroller: Scroller = Scroller(context)
    private var smoothScrollEnabled = true

    // 高亮歌词索引区间
    private var highlightStart: Int = 0
    /**
     * Both ends are inclusive 1-based line positions, so 0..0 highlights no line.
     */
    private var highlightEnd: Int = 0

    // 歌词字的均宽
    private var charWidth: Int = 0
    /**
     * Position that the scroll offset t is measured against in onScrollChanged.
     */
    private var centerOffset: Int = 0
    // 歌词滚动的基准值 = centerOffset - scrollY
    private var scrollBase: Int = 0

    private var needsRecenter = false

    private var scrollFast = false

    var mShowAntiSongLabel: (() -> Unit)? = null
    var mHideAntiSongLabel: (() -> Unit)? = null

    private var animator: ValueAnimator? = null

    /**
     * Unlike the attribute constructors, this one reads no attributes, so the default sizes of 12
     * and 20 stay in effect.
     */
    constructor(context: Context) : super(context) {
        lrcContainer = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        // consumeTouch always returns true, so this listener claims any touch it is given.
        setOnTouchListener { view, event -> consumeTouch(view, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lrcContainer)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        lrcContainer = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        setOnTouchListener { view, event -> consumeTouch(view, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lrcContainer)
        readAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        lrcContainer = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        setOnTouchListener { view, event -> consumeTouch(view, event) }
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        addView(lrcContainer)
        readAttributes(attributeSet)
    }

    /**
     * Steps the Scroller by one frame. While it still runs and has not passed its duration, the
     * view jumps to the Scroller's current position and invalidates to ask for the next frame.
     */
    override fun computeScroll() {
        // 如果返回true，表示动画还没有结束
        if (smoothScrollEnabled && scroller.computeScrollOffset()) {
            if (scroller.timePassed() <= scroller.duration) {
                scrollTo(scroller.currX, scroller.currY)
                invalidate()
            }
        }
        super.computeScroll()
    }

    /**
     * Returning false without calling super keeps every touch from reaching this view or its
     * children, so finger scrolling never happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    fun setScrollFast(scrollFast: Boolean) {
        this.scrollFast = scrollFast
    }

    /**
     * highlightedIndex is not reset here; only setLrcList resets it.
     */
    fun clearLrc() {
        lrcContainer.removeAllViews()
        lrcLines.clear()
        highlightStart = 0
        highlightEnd = 0
    }

    @SuppressLint("SetTextI18n")
    fun setLrcList(lrcList: ArrayList<TimedCaption>, highlightStart: Int, highlightEnd: Int) {
        this.lrcLines = lrcList
        this.highlightStart = highlightStart
        this.highlightEnd = highlightEnd
        // Fixes the height to visibleLineCount rows, for example 2 × 28dp. layoutParams must
        // already be set when this runs.
        layoutParams.height = visibleLineCount * lineHeight
        requestLayout()

        needsRecenter = false
        highlightedIndex = -1
        lrcContainer.removeAllViews()
        lrcLines.forEachIndexed { index, line ->
            val lineReal = index + 1
            val contentView = LayoutInflater.from(context).inflate(R.layout.item_dangling_lrc_textview, this, false) as TextView
            // The leading space is the first character, which applyFirstCharSizeSpan shrinks to
            // 10dp, so the lyric characters keep the full line size.
            contentView.text = " ${line.text}"
            contentView.isHorizontalScrollBarEnabled = true
            // The first line starts fully grown (max size, alpha 1). Later lines start at min size
            // and alpha 0.6 until the scroll restyles them.
            contentView.textSize = if (index == 0) maxTextSize else minTextSize
            applyFirstCharSizeSpan(contentView)
            contentView.alpha = if (index == 0) 1f else 0.6f
            contentView.ellipsize = TextUtils.TruncateAt.MARQUEE
            contentView.paint.isFakeBoldText = true
            contentView.setSingleLine()

            val isHighlight = this.highlightStart <= lineReal && lineReal <= this.highlightEnd
            if (isHighlight) {
                contentView.setTextColor(Color.parseColor("#FFDC23"))
            }

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                lineHeight
            )
            contentView.layoutParams = layoutParams
            lrcContainer.addView(contentView)
            if (index == 0) {
                // Only the first line sets charWidth, and it is measured without the leading
                // space.
                charWidth = measureCharWidth(line.text.toString(), contentView.paint)
            }
        }
        // 末尾添加占位空白view
        val blankView = View(context)
        // Adds 200px below the last line, which extends how far the ScrollView can scroll past it.
        blankView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200)
        lrcContainer.addView(blankView)
    }

    /**
     * Negative offsets are ignored. Progress is (scrollBase - offset) / scrollBase; for example,
     * scrollBase 56 and offset 14 give 0.75. At offset 0, scrollBase is cleared so the next scroll
     * records a fresh base.
     */
    fun updateHighlightByOffset(offset: Int) {
        if (offset < 0) {
            return
        }
        val child = lrcContainer.getChildAt(highlightedIndex)
        if (child is TextView) {
            updateCurrentLineStyle((scrollBase - offset).toFloat() / scrollBase)
        }
        if (offset == 0) {
            scrollBase = 0
        }
    }

    /**
     * 更新歌词高亮
     * @param offset 歌词行滚动进度
     */
    fun updateCurrentLineStyle(offset: Float) {
        val child: TextView? = lrcContainer.getChildAt(highlightedIndex) as? TextView
        child?.let {
            val minSize = minTextSize
            val maxSize = maxTextSize
            it.textSize = (minSize + (maxSize - minSize) * offset * 1.2f).coerceAtMost(maxSize)
            it.alpha = 0.6f + 0.6f * offset
        }
    }

    /**
     * 测量歌词字的均宽
     */
    private fun measureCharWidth(text: String, textPaint: TextPaint): Int {
        if (TextUtils.isEmpty(text)) {
            return 0
        }
        // Integer average per character; for example, 100px over 7 characters gives 14.
        return textPaint.measureText(text).toInt() / text.length
    }

    private fun readAttributes(attr: AttributeSet) {
        val ta = context.obtainStyledAttributes(attr, R.styleable.RecycleLrcView)
        // Sizes are read as integers, which drops fractions. The textSize property then applies
        // them in sp.
        minTextSize = ta.getInteger(
            R.styleable.RecycleLrcView_show_min_text_size_px,
            minTextSize.toInt()
        ).toFloat()
        maxTextSize = ta.getInteger(
            R.styleable.RecycleLrcView_show_max_text_size_px,
            maxTextSize.toInt()
        ).toFloat()
        ta.recycle()
    }

    /**
     * 首字符字号设为10dp
     */
    private fun applyFirstCharSizeSpan(contentView: TextView) {
        // Text shorter than two characters, such as a lone space from an empty lyric, keeps its
        // plain size.
        if (contentView.text.length < 2) {
            return
        }
        try {
            val spanString = SpannableString(contentView.text)
            // The true flag makes 10 a dp value. It covers only index 0.
            spanString.setSpan(
                AbsoluteSizeSpan(10, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentView.text = spanString
        } catch (e: Throwable) {
        }
    }
    
    /**
     * While scrollBase is 0, the current distance centerOffset - t is taken as the full distance.
     * Each later change passes the remaining distance, so progress climbs toward 1 as t nears
     * centerOffset.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollBase == 0) {
            scrollBase = centerOffset - t
        }
        updateHighlightByOffset(centerOffset - t)
    }

    companion object {
        /**
         * A mutable companion value shared by every instance. A change affects the height and rows
         * of each view's next setLrcList.
         */
        var lineHeight = ScreenUtils.dpToPx(28f)
        const val scrollDuration = 800
        const val fastScrollDuration = 2600

        private fun consumeTouch(v: View?, event: MotionEvent?): Boolean { return true }
    }
}
