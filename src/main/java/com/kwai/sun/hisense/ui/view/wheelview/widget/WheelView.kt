package com.kwai.sun.hisense.ui.view.wheelview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import app.wheel.BaseWheelAdapter
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow

/**
 * A list that shows wheelSize rows and keeps one item in the middle row selected. The adapter pads
 * the list with wheelSize / 2 blank rows at each end, so item i sits in the middle row when list
 * position i is the first visible one. The middle row's text (the view tagged 101) takes the
 * selected colour and scale, the other rows the plain text colour. The Holo skin draws a line
 * above and below the middle row.
 */
class WheelView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ListView(context, attrs, defStyle) {

    enum class Skin { Common, Holo, None }

    /** Colours and sizes in px (text sizes in sp); -1 keeps the default (full width for the Holo lines). */
    class Style {
        @JvmField var bgColor = -1
        @JvmField var holoBackgroundColor = -1
        @JvmField var holoBorderColor = -1
        @JvmField var holoBorderWidth = -1
        @JvmField var holoDividerWidth = -1
        @JvmField var holoDividerHeight = -1
        @JvmField var itemHeight = 0f
        @JvmField var itemSpace = 0
        @JvmField var selectedTextColor = -1
        @JvmField var selectedTextScale = 1f
        @JvmField var selectedTextSize = -1
        @JvmField var textAlpha = -1f
        @JvmField var textColor = -1
        @JvmField var textSize = -1
    }

    private var wheelAdapter: BaseWheelAdapter<T>? = null
    private var wheelSize = 3
    private var skin = Skin.None
    private var style = Style()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var loop = false
    private var itemSelectedListener: WheelItemSelectedListener<T>? = null

    /** The item index in the middle row; -1 while there is no data. */
    var currentPosition = -1
        private set

    /** The index that was selected before the latest selection. */
    var lastSelectedItemIndex = -1
        private set

    val selectionItem: T?
        get() = getWheelItem(currentPosition)

    init {
        divider = null
        dividerHeight = 0
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        selector = ColorDrawable(Color.TRANSPARENT)
        setWillNotDraw(false)
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    snapToMiddle()
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                updateCurrent(middleIndex())
            }
        })
    }

    fun setWheelAdapter(adapter: BaseWheelAdapter<T>?) {
        wheelAdapter = adapter
        adapter?.setVisibleItemCount(wheelSize)
        super.setAdapter(adapter)
    }

    fun setWheelSize(size: Int) {
        wheelSize = size
        wheelAdapter?.setVisibleItemCount(size)
    }

    fun setWheelData(data: List<T>?) {
        wheelAdapter?.setItems(data)
        updateCurrent(if (data.isNullOrEmpty()) -1 else currentPosition.coerceIn(0, data.size - 1))
    }

    fun setSkin(skin: Skin) {
        this.skin = skin
        invalidate()
    }

    fun setStyle(style: Style) {
        this.style = style
        if (style.bgColor != -1) {
            setBackgroundColor(style.bgColor)
        }
        refreshRows()
        invalidate()
    }

    /** With loop on, a selection past either end wraps round to the other. */
    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setOnWheelItemSelectedListener(listener: WheelItemSelectedListener<T>?) {
        itemSelectedListener = listener
    }

    /** The height of one row in px. */
    fun getItemHeight(): Int = getChildAt(0)?.height ?: (height / wheelSize)

    fun getWheelCount(): Int = wheelAdapter?.items?.size ?: 0

    /** Moves the selection by dy px in whole rows. */
    fun scrollWheelBy(dy: Int) {
        val rowHeight = getItemHeight()
        if (rowHeight > 0) {
            scrollByItem(dy / rowHeight)
        }
    }

    /** With clicks on, a tapped row scrolls to the middle. */
    fun setWheelClickable(clickable: Boolean) {
        onItemClickListener = if (clickable) OnItemClickListener { _, _, position, _ -> setSelection(position - wheelSize / 2) } else null
    }

    /** Puts item index in the middle row. */
    override fun setSelection(index: Int) {
        val count = wheelAdapter?.items?.size ?: 0
        if (count == 0) {
            return
        }
        val target = if (loop) index.mod(count) else index.coerceIn(0, count - 1)
        super.setSelection(target)
        updateCurrent(target)
    }

    /** Moves the selection by count rows, down for a positive count. */
    fun scrollByItem(count: Int) {
        setSelection(currentPosition + count)
    }

    fun getWheelItem(index: Int): T? = wheelAdapter?.items?.getOrNull(index)

    /** The index of the lyric row that starts at time, or -1 when no row does. */
    fun findIndexByTime(time: Long): Int =
        wheelAdapter?.items?.indexOfFirst { (it as? LrcRow)?.startTime == time } ?: -1

    private fun middleIndex(): Int {
        val first = getChildAt(0) ?: return currentPosition
        // A first row scrolled more than half out of view hands the middle to the next one.
        val index = if (first.bottom < first.height / 2) firstVisiblePosition + 1 else firstVisiblePosition
        val count = wheelAdapter?.items?.size ?: 0
        return if (count == 0) -1 else index.coerceIn(0, count - 1)
    }

    private fun snapToMiddle() {
        val index = middleIndex()
        if (index >= 0 && (getChildAt(0)?.top ?: 0) != 0) {
            smoothScrollToPositionFromTop(index, 0, 100)
        }
        updateCurrent(index)
    }

    private fun updateCurrent(index: Int) {
        if (index != currentPosition) {
            lastSelectedItemIndex = currentPosition
            currentPosition = index
            wheelAdapter?.setSelectedIndex(index)
            if (index >= 0) {
                itemSelectedListener?.onItemSelected(index, getWheelItem(index))
            }
        }
        refreshRows()
    }

    private fun refreshRows() {
        for (i in 0 until childCount) {
            val text = getChildAt(i).findViewWithTag<TextView>(101) ?: continue
            val selected = firstVisiblePosition + i - wheelSize / 2 == currentPosition
            val color = if (selected) style.selectedTextColor else style.textColor
            if (color != -1) {
                text.setTextColor(color)
            }
            val size = if (selected) style.selectedTextSize else style.textSize
            if (size > 0) {
                text.textSize = size.toFloat()
            }
            text.alpha = if (!selected && style.textAlpha >= 0) style.textAlpha else 1f
            val scale = if (selected) style.selectedTextScale else 1f
            text.scaleX = scale
            text.scaleY = scale
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (skin == Skin.Holo && style.holoBackgroundColor != -1) {
            val rowHeight = height / wheelSize.toFloat()
            val top = rowHeight * (wheelSize / 2)
            linePaint.color = style.holoBackgroundColor
            canvas.drawRect(0f, top, width.toFloat(), top + rowHeight, linePaint)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (skin != Skin.Holo || childCount == 0) {
            return
        }
        val rowHeight = height / wheelSize.toFloat()
        val top = rowHeight * (wheelSize / 2)
        val lineWidth = if (style.holoDividerWidth > 0) style.holoDividerWidth.toFloat() else width.toFloat()
        val left = (width - lineWidth) / 2
        linePaint.color = if (style.holoBorderColor != -1) style.holoBorderColor else Color.LTGRAY
        linePaint.strokeWidth = if (style.holoBorderWidth > 0) style.holoBorderWidth.toFloat() else resources.displayMetrics.density
        canvas.drawLine(left, top, left + lineWidth, top, linePaint)
        canvas.drawLine(left, top + rowHeight, left + lineWidth, top + rowHeight, linePaint)
    }
}

/** Told the item that comes to the middle row. */
interface WheelItemSelectedListener<T> {
    fun onItemSelected(index: Int, item: T?)
}
