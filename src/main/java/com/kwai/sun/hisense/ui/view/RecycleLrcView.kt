/*
 * Shows timed caption lines as a stack of fixed-height single-line rows in a display-only
 * ScrollView, so the focused line sits at the top. setLrcLines must run first: it builds one
 * TextView per line inside a vertical LinearLayout and marks the first row as focused. updateLine
 * then scrolls to a row, either at once or through a Scroller stepped in computeScroll. Each
 * scroll change reaches onScrollChanged, which turns the distance still left to the target into a
 * fraction in onScrollOffset. applyFocusFraction uses that fraction to grow the arriving row's
 * text size and alpha. Touch input is swallowed, so the view moves only through these calls.
 */
package com.kwai.sun.hisense.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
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
import com.kwai.sun.hisense.util.util.ScreenUtils
import feed.model.TimedCaption

@SuppressLint("ClickableViewAccessibility")
class RecycleLrcView : ScrollView {
    /**
     * Animates the vertical move between rows; computeScroll reads its position on each frame.
     */
    private val scroller: Scroller
    private val lrcContainer: LinearLayout

    private var lrcLines = arrayListOf<TimedCaption>()
    private var normalTextSize = 12f
    private var focusTextSize = 20f
    private var visibleLineCount = 2
    /**
     * -1 means no line has been chosen since setLrcLines; updateLine then treats row 0 as the
     * focused one.
     */
    private var currentIndex = -1

    /**
     * Average pixel width of one character of the first line, set in setLrcLines.
     */
    private var firstLineWidth: Int = 0
    private var scrollFast = false
    private var scrollerActive = true
    /**
     * Scroll Y of the row being focused; the distance still to go is scrollOrigin minus the
     * current scroll Y.
     */
    private var scrollOrigin: Int = 0
    /**
     * Distance left at the first scroll callback of a move; 0 means it has not been captured yet.
     */
    private var initialScrollY: Int = 0

    /**
     * highlightStart and highlightEnd are 1-based, inclusive line numbers whose rows are tinted
     * yellow.
     */
    private var highlightStart: Int = 0
    private var highlightEnd: Int = 0

    private var needsScrollReset = false

    var mShowAntiSongLabel: (() -> Unit)? = null
    var mHideAntiSongLabel: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet,
        defStityle: Int
    ) : super(context, attrs, defStityle) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RecycleLrcView)
        // Styleable index 1 is the normal size and index 0 the focus size, both read as integers;
        // the field defaults apply when an attribute is absent.
        normalTextSize = typedArray.getInteger(1, normalTextSize.toInt()).toFloat()
        focusTextSize = typedArray.getInteger(0, focusTextSize.toInt()).toFloat()
        typedArray.recycle()
    }

    init {
        scroller = Scroller(context)
        lrcContainer = LinearLayout(context)
        val layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        lrcContainer.layoutParams = layoutParams
        lrcContainer.run {
            orientation = LinearLayout.VERTICAL
        }
        // Consumes every touch, so the user cannot scroll the lines by hand.
        setOnTouchListener { v, event -> true }
        overScrollMode = View.OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        // A ScrollView holds a single child, so every row goes into this container.
        addView(lrcContainer)
    }

    @SuppressLint("SetTextI18n")
    fun setLrcLines(
        lrcList: java.util.ArrayList<TimedCaption>,
        hightLightStart: Int,
        hightLightEnd: Int,
    ) {
        // The list is kept by reference, not copied, so clearLrc later empties the caller's list
        // too.
        lrcLines = lrcList
        highlightStart = hightLightStart
        highlightEnd = hightLightEnd

        // Makes the view exactly two rows tall; this needs layoutParams already set, as when the
        // view is inflated from a layout.
        layoutParams.height = visibleLineCount * itemHeight
        requestLayout()
        needsScrollReset = false
        // Reset so the next updateLine is not skipped as a repeat of an old index.
        currentIndex = -1
        lrcContainer.removeAllViews()
        for (index in lrcLines.indices) {
            // 1-based line number for the highlight range; e.g. a range of 3..4 tints the rows at
            // index 2 and 3.
            val line = index + 1
            val textView = LayoutInflater.from(context).inflate(
                R.layout.item_dangling_lrc_textview,
                this,
                false
            ) as TextView
            // The leading space is shrunk later by applySizeSpan.
            textView.text = " " + lrcLines[index].getText()
            textView.isHorizontalScrollBarEnabled = true
            // Row 0 starts at the focus size and full alpha, matching updateLine's treatment of
            // currentIndex -1 as row 0.
            textView.textSize = if (index == 0) focusTextSize else normalTextSize
            applySizeSpan(textView)
            textView.alpha = if (index == 0) {
                1.0f
            } else 0.6f
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE

            val textPaint = textView.paint
            textPaint.isFakeBoldText = true

            textView.isSingleLine = true
            if (
                highlightStart <= line && highlightEnd >= line) {
                textView.setTextColor(Color.parseColor("#FFDC23"))
            }

            // Every row is itemHeight tall, so a row's top sits at index * itemHeight, which
            // updateLine scrolls to.
            textView.layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                itemHeight
            )
            lrcContainer.addView(textView)

            if (index == 0) {
                firstLineWidth =
                    averageCharWidth(lrcLines[index].getText().toString(), textView.paint)
            }
        }
        // A 200 px spacer below the last row leaves scroll room so the last rows can still reach
        // the top.
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, 200
        )
        lrcContainer.addView(view)
    }

    fun setScrollFast(scrollFast: Boolean) {
        this.scrollFast = scrollFast
    }

    /**
     * Makes line index the focused one: the text scrolls until that line is at the top, and the
     * line grows to the focus size as it arrives (at once when scrollFast is set). The line that
     * had the focus (the first one right after setLrcLines) goes back to the normal size. The same
     * line again, or an index outside the lines, changes nothing.
     */
    fun updateLine(index: Int, position: Long) {
        if (index < 0 || index >= lrcLines.size || index == currentIndex) {
            return
        }
        // With no line chosen yet, row 0 is the one setLrcLines made large.
        val focused = if (currentIndex < 0) 0 else currentIndex
        (lrcContainer.getChildAt(focused) as? TextView)?.takeIf { focused != index }?.let {
            it.textSize = normalTextSize
            it.alpha = 0.6f
        }
        currentIndex = index
        // E.g. index 3 with an itemHeight of 84 px gives a target scroll Y of 252.
        val target = index * itemHeight
        scrollOrigin = target
        // Cleared so the first scroll callback of this move captures the full distance.
        initialScrollY = 0
        // Stops any move still running, so the new move starts from the current scrollY.
        scroller.forceFinished(true)
        if (scrollFast) {
            scrollTo(0, target)
            // An instant jump leaves no partial distance to measure, so the full focus size is set
            // directly.
            applyFocusFraction(1f)
        } else {
            // Moves by the difference from the current position; invalidate leads to
            // computeScroll, which steps the scroller.
            scroller.startScroll(0, scrollY, 0, target - scrollY, LINE_SCROLL_MS)
            invalidate()
        }
    }

    fun clearLrc() {
        lrcContainer.removeAllViews()
        // Also empties the list that was passed to setLrcLines, since the same list object is
        // held.
        lrcLines.clear()
        highlightStart = 0
        highlightEnd = 0
    }

    // Shrinks the leading space character of the line
    private fun applySizeSpan(textView: TextView) {
        // Text of fewer than 2 characters is only the added space, with no caption text after it.
        if (textView.text.length < 2) {
            return
        }
        try {
            val builder = SpannableString(textView.text)
            builder.setSpan(
                AbsoluteSizeSpan(10, true),
                0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = builder
        } catch (e: Throwable) {
            // the text stays unstyled if the span cannot be applied
        }
    }

    private fun averageCharWidth(text: String?, textPaint: TextPaint): Int {
        if (TextUtils.isEmpty(text)) {
            return 0
        }
        // The result is cut to an Int; e.g. a width of 120 px over 8 characters gives 15.
        return (textPaint.measureText(text) / text!!.length).toInt()
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        if (initialScrollY == 0) {
            // Captured once per move; e.g. an origin of 252 and a first y of 200 give 52.
            initialScrollY = scrollOrigin - y
        }
        onScrollOffset(scrollOrigin - y)
    }

    private fun onScrollOffset(dis: Int) {
        // Moving to an earlier row puts y past scrollOrigin, so no growth is applied during that
        // move.
        if (dis < 0) {
            return
        }
        val textView = lrcContainer.getChildAt(currentIndex)
        if (textView is TextView) {
            // Goes from 0 at the first callback to 1 at the target; e.g. a dis of 26 out of 52
            // gives 0.5.
            val fraction = (initialScrollY - dis) / initialScrollY.toFloat()
            applyFocusFraction(fraction)
        }
        if (dis == 0) {
            // Once the target is reached the capture is cleared for the next move.
            initialScrollY = 0
        }
    }

    override fun computeScroll() {
        // Each frame jumps to the scroller's position and asks for another frame until the
        // scroller finishes.
        if (scrollerActive && scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
        super.computeScroll()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // No touch reaches the rows or the scrolling, so updateLine alone moves the view.
        return false
    }

    private fun applyFocusFraction(focusFraction: Float) {
        val textView = lrcContainer.getChildAt(currentIndex)
        if (textView is TextView) {
            // Grows 1.2 times faster than the fraction and is capped at the focus size; with sizes
            // 12 and 20, a fraction of 0.5 gives 16.8, and the cap is reached at about 0.83.
            textView.textSize = (normalTextSize + (focusTextSize - normalTextSize)
                    * focusFraction * 1.2F).coerceAtMost(focusTextSize)
            // E.g. a fraction of 0.5 gives an alpha of 0.9.
            textView.alpha = 0.6f + (0.6f * focusFraction)
        }
    }

    companion object {
        /**
         * Shared by every instance: the height of each row and the scroll step between lines.
         */
        private var itemHeight = ScreenUtils.dpToPx(28f)

        /** How long the move to the next line takes. */
        private const val LINE_SCROLL_MS = 300
    }
}
