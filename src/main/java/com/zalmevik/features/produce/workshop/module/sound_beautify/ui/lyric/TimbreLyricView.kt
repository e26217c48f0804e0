/*
 * Shows the lyric lines of a TuneSegments in a vertical RecyclerView whose visible content area is
 * a one-line slot under a divider, and maps scrolling to playback calls on an
 * OnLyricClickListener. Each constructor inflates the layout, wires a LyricAdapter and
 * SmoothLinearLayoutManager, and adds a scroll listener. It also posts updateLayoutMargins so the
 * sizes are computed once the view has been measured. The scrollState field makes a user drag
 * pause playback, and when the drag settles the line in the slot is snapped into place and played
 * from its start. setSegments loads data on the UI queue and then jumps to a time, while
 * smoothScrollToTime and scrollToTime turn a playback time into a line through findLineIndex and
 * keep adapter.selectedPosition in step.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.ui.editor.timbre.lyric.SmoothLinearLayoutManager
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.editor.video_edit.model.tune.TuneSegments
import com.kwai.sun.hisense.R
import display.DisplayUtils2

class TimbreLyricView : RelativeLayout {
    private val logTag = "TimbreLyricView"
    private var lyricList: LyricRecyclerView? = null
    private var dividerLine: RelativeLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: LyricAdapter? = null
    private var tuneSegments: TuneSegments? = null
    private var lyricClickListener: OnLyricClickListener? = null
    /**
     * The listener only ever sets this to DRAGGING or back to IDLE. Settling and other states
     * never change it, so one value stands for one drag from its start to its end.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        lyricList = findViewById(R.id.auto_word)
        dividerLine = findViewById(R.id.divide_line)
        adapter = LyricAdapter(object : LyricAdapter.LyricSelectListener {
            // Adapter selection events are passed on unchanged, and they are dropped until
            // setOnLyricClickListener has been called.
            override fun onLyricSelected(line: TuneLine, lastLine: TuneLine?, isChanged: Boolean) {
                lyricClickListener?.onLyricSelected(line, lastLine, isChanged)
            }
        })
        layoutManager = SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        lyricList?.layoutManager = layoutManager
        lyricList?.adapter = adapter
        // With no item animator, rebinding after a selection change does not play change
        // animations on the lines.
        lyricList?.itemAnimator = null
        lyricList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The snap logic runs only when a scroll that began as a user drag comes to rest.
                // Programmatic scrolls that never pass through DRAGGING leave scrollState at IDLE
                // and are ignored here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var position = lm.n()
                        val visiblePosArr = IntArray(2)
                        recyclerView.getLocationInWindow(visiblePosArr)
                        // This is the window y of the middle of the one-line slot. For example,
                        // with the list at y=100, paddingTop 180 and a line height of 60, the
                        // result is 100+180+30=310.
                        val centerVisible = visiblePosArr[1] + recyclerView.paddingTop + DisplayUtils2.getLineHeight() / 2
                        val itemPosArr = IntArray(2)
                        // Walk down from the first visible item to the one that reaches the highlight line
                        while (true) {
                            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                            val itemView = viewHolder?.itemView ?: break
                            itemView.getLocationInWindow(itemPosArr)
                            // An item qualifies once its bottom reaches the slot middle. With item
                            // tops at 200 and 260 and the middle at 310, the first item's bottom
                            // is 260 and is skipped, while the second's is 320 and is chosen. The
                            // loop also stops when the next position has no view holder.
                            if (itemPosArr[1] + DisplayUtils2.getLineHeight() >= centerVisible) {
                                break
                            }
                            position++
                        }
                        tuneSegments?.tuneLines?.let {
                            if (it.isEmpty()) return@let
                            // Clamping keeps the index valid even if the loop ran past the last
                            // line or started below zero.
                            val index = position.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            // An offset of 0 puts the chosen line at the start of the padded area,
                            // which lines it up with the slot and the divider.
                            lm.scrollToPositionWithOffset(index, 0)
                            lyricClickListener?.onPlay(it[index].start)
                        }
                        // Resetting to IDLE lets the next drag pause playback again.
                        scrollState = newState
                    }

                } else {
                    // A pause is sent only on the first move into DRAGGING. Further state changes
                    // during the same gesture find scrollState already set and send nothing.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()

                    }
                }

            }
        })

        // The code is posted because measuredHeight is still zero during construction.
        post {
            updateLayoutMargins(this)
        }

    }

    /**
     * This does the same wiring as the one-argument constructor, used when the view is inflated
     * from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        lyricList = findViewById(R.id.auto_word)
        dividerLine = findViewById(R.id.divide_line)
        adapter = LyricAdapter(object : LyricAdapter.LyricSelectListener {
            override fun onLyricSelected(line: TuneLine, lastLine: TuneLine?, isChanged: Boolean) {
                lyricClickListener?.onLyricSelected(line, lastLine, isChanged)
            }
        })
        layoutManager = SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        lyricList?.layoutManager = layoutManager
        lyricList?.adapter = adapter
        lyricList?.itemAnimator = null
        lyricList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var position = lm.n()
                        val visiblePosArr = IntArray(2)
                        recyclerView.getLocationInWindow(visiblePosArr)
                        val centerVisible = visiblePosArr[1] + recyclerView.paddingTop + DisplayUtils2.getLineHeight() / 2
                        val itemPosArr = IntArray(2)
                        // Walk down from the first visible item to the one that reaches the highlight line
                        while (true) {
                            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                            val itemView = viewHolder?.itemView ?: break
                            itemView.getLocationInWindow(itemPosArr)
                            if (itemPosArr[1] + DisplayUtils2.getLineHeight() >= centerVisible) {
                                break
                            }
                            position++
                        }
                        tuneSegments?.tuneLines?.let {
                            if (it.isEmpty()) return@let
                            val index = position.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            lm.scrollToPositionWithOffset(index, 0)
                            lyricClickListener?.onPlay(it[index].start)
                        }
                        scrollState = newState
                    }

                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()

                    }
                }

            }
        })

        post {
            updateLayoutMargins(this)
        }
    }

    /**
     * This does the same wiring again, for callers that pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        lyricList = findViewById(R.id.auto_word)
        dividerLine = findViewById(R.id.divide_line)
        adapter = LyricAdapter(object : LyricAdapter.LyricSelectListener {
            override fun onLyricSelected(line: TuneLine, lastLine: TuneLine?, isChanged: Boolean) {
                lyricClickListener?.onLyricSelected(line, lastLine, isChanged)
            }
        })
        layoutManager = SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        lyricList?.layoutManager = layoutManager
        lyricList?.adapter = adapter
        lyricList?.itemAnimator = null
        lyricList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var position = lm.n()
                        val visiblePosArr = IntArray(2)
                        recyclerView.getLocationInWindow(visiblePosArr)
                        val centerVisible = visiblePosArr[1] + recyclerView.paddingTop + DisplayUtils2.getLineHeight() / 2
                        val itemPosArr = IntArray(2)
                        // Walk down from the first visible item to the one that reaches the highlight line
                        while (true) {
                            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
                            val itemView = viewHolder?.itemView ?: break
                            itemView.getLocationInWindow(itemPosArr)
                            if (itemPosArr[1] + DisplayUtils2.getLineHeight() >= centerVisible) {
                                break
                            }
                            position++
                        }
                        tuneSegments?.tuneLines?.let {
                            if (it.isEmpty()) return@let
                            val index = position.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            lm.scrollToPositionWithOffset(index, 0)
                            lyricClickListener?.onPlay(it[index].start)
                        }
                        scrollState = newState
                    }

                } else {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()

                    }
                }

            }
        })

        post {
            updateLayoutMargins(this)
        }
    }

    companion object {
        private fun updateLayoutMargins(view: TimbreLyricView) {
            // The margins are fractions of the measured height. For a height of 1000, they come to
            // 65 at the top and 40 at the bottom.
            val topMargin = view.measuredHeight * 0.065
            val bottomMargin = view.measuredHeight * 0.04
            val layoutParam = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.topMargin = topMargin.toInt()
            layoutParam.bottomMargin = bottomMargin.toInt()
            view.layoutParams = layoutParam
            val totalH = view.measuredHeight - layoutParam.topMargin - layoutParam.bottomMargin
            val paddingTop = DisplayUtils2.getLineHeight() * 3
            // The paddings leave a content area one line tall, three lines below the top. In the
            // example, totalH is 895, and with a line height of 60 the top padding is 180 and the
            // bottom padding is 895-240=655, which leaves 60.
            val paddingBottom = totalH - DisplayUtils2.getLineHeight() * 4
            view.lyricList?.setPadding(0, paddingTop, 0, paddingBottom)
            // Turning off clipping lets lines above and below the slot still be drawn inside the
            // padding.
            view.lyricList?.clipToPadding = false

            val lineLayoutParam = view.dividerLine?.layoutParams as ViewGroup.MarginLayoutParams
            // The divider is placed at the same offset as the slot, so it marks the line that
            // drag-snap selects.
            lineLayoutParam.topMargin = paddingTop
            view.dividerLine?.layoutParams = lineLayoutParam

        }

    }

    fun playCurrentLine(editMode: Boolean) {
        adapter?.let {
            it.editMode = editMode
            // The range check skips the call when nothing is selected or the selection is past the
            // data.
            if (it.selectedPosition >= 0 && it.selectedPosition < it.itemCount) {
                lyricClickListener?.onPlay(it.getItem(it.selectedPosition)!!.start)
            }
        }
    }

    fun smoothScrollToTime(position: Int) {
        // Auto-scrolling is held back while the list is moving, so playback progress does not
        // fight a drag or settle in progress.
        if (lyricList?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            tuneSegments?.let {
                val lineIndex = findLineIndex(position)
                // The value is -1 when there is no adapter, so any valid line index counts as a
                // change.
                val oldPosition = adapter?.let { lyric -> lyric.selectedPosition } ?: -1
                lyricList?.let { list ->
                    if (oldPosition != lineIndex && lineIndex > -1) {
                        list.smoothScrollToPosition(lineIndex)
                        adapter?.selectedPosition = lineIndex
                    }
                }
            }
        }
    }


    /**
     * This jumps without animation and sets the selection even when the line has not changed.
     */
    fun scrollToTime(position: Int) {
        val lineIndex = findLineIndex(position)
        lyricList?.scrollToPosition(lineIndex)
        adapter?.selectedPosition = lineIndex
    }

    /**
     * The argument is a time compared with line start values, not a list position.
     */
    fun findLineIndex(position: Int): Int {
        tuneSegments?.let {
            val lineSize = it.tuneLines.size
            val lines = it.tuneLines
            for (index in 0 until lineSize) {
                // Each line covers the range from its own start up to the next line's start, and
                // the last line has no upper bound. With starts of 0, 2000 and 5000, a time of
                // 3000 gives 1 and a time of 9000 gives 2.
                if (position >= lines[index].start && (index + 1 >= lineSize || position < lines[index + 1].start)) {
                    return index
                }
            }
            return 0
        }
        return 0
    }

    fun setSegments(segments: TuneSegments, onlyUseRhythmTuneLineSet: HashSet<Int>, progress: Int) {
        // These calls run after the margin update that the constructor queued on the same view, so
        // the padding is in place before the first jump. Selected indices are handed over before
        // the data.
        post {
            tuneSegments = segments
            adapter?.setSelectedIndices(onlyUseRhythmTuneLineSet)
            adapter?.setData(segments.tuneLines)
            scrollToTime(progress)
        }
    }

    fun setOnLyricClickListener(listener: OnLyricClickListener) {
        lyricClickListener = listener
    }
}
