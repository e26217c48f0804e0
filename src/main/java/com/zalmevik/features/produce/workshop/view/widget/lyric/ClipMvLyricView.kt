/*
 * Shows lyric lines in a vertical scrolling list that follows playback and lets the user drag to
 * seek. loadLyrics turns Lyrics into TuneSegments with one TuneLine per line; these feed both the
 * LyricAdapter rows and findLineIndex, the time-to-row lookup used by scrollToTime and
 * smoothScrollToTime. The scroll listener shares scrollState and scrollOffset across its
 * callbacks: a drag that starts from rest calls onPause, and the idle state that ends the drag
 * picks the row under the reference line and calls onPlay with that row's start time. Layout
 * margins and lyric loading both go through post, so they run later on the UI thread in the order
 * they were posted.
 */
package com.zalmevik.features.produce.workshop.view.widget.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric.LyricAdapter
import com.kwai.editor.video_edit.model.tune.TuneLevel
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.editor.video_edit.model.tune.TuneSegments
import com.kwai.editor.video_edit.model.tune.TuneWord
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics

import java.lang.Math

import display.DisplayUtils

class ClipMvLyricView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag = "TimbreLyricView"

    var lyricClickListener: OnLyricClickListener? = null
    /**
     * Null until loadLyrics runs; while it is null, findLineIndex returns 0, and neither
     * smoothScrollToTime nor the drag handler acts.
     */
    var segments: TuneSegments? = null

    var recyclerView: ClipMvLyricRecyclerView? = null
    var divideLine: RelativeLayout? = null
    var adapter: LyricAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    /**
     * Only IDLE and DRAGGING are ever stored here, because SETTLING is not handled; after a fling
     * the value stays DRAGGING until the list goes idle, so the seek still fires.
     */
    private var scrollState = 0
    /**
     * Running sum of vertical scroll in pixels; it is reset to position times line height after
     * each drag and used as a fallback when no row position is found.
     */
    private var scrollOffset = 0

    init {
        View.inflate(context, R.layout.ws_layout_clip_mv_lyric_view, this)
        recyclerView = findViewById(R.id.auto_word)
        divideLine = findViewById(R.id.divide_line)
        val selectListener = object : LyricAdapter.LyricSelectListener {
            override fun onLyricSelected(line: TuneLine, prevLine: TuneLine?, force: Boolean) {
                // Each PatchProxy check at the head of a method returns early when it reports that
                // it handled the call; otherwise the normal body runs.
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(line, prevLine, force, this, javaClass, "1")) {
                    return
                }
                lyricClickListener?.onLyricSelected(line, prevLine, force)
            }
        }
        adapter = LyricAdapter(selectListener)
        layoutManager = SmoothLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.itemAnimator = null
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(view, newState, this, javaClass, "2")) {
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动结束后再进行动作
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            // 拖动结束，定位到中间位置的歌词并从该处播放
                            val layoutManager = view.layoutManager as LinearLayoutManager
                            var position = layoutManager.n()
                            // position 是一个有效的Position，但有些View存在一些空白，需要计算出实际想要的Position
                            val parentLocation = IntArray(2)
                            view.getLocationInWindow(parentLocation)
                            // 居中需要先计算偏移到一半
                            val standardTopY: Int = parentLocation[1] + view.paddingTop + DisplayUtils.lineHeight() / 2
                            val childLocation = IntArray(2)
                            // Walks forward until the first row whose bottom reaches the reference
                            // line. For example, with list Y 100, padding 120 and line height 40
                            // the reference is 240; a row at 190 ends at 230, so the loop moves
                            // on, and a row at 230 ends at 270 and stops the loop. A row that is
                            // not laid out ends the walk.
                            do {
                                val holder = view.findViewHolderForLayoutPosition(position)
                                val itemView = holder?.itemView
                                itemView ?: break
                                itemView.getLocationInWindow(childLocation)
                                if ((childLocation[1] + DisplayUtils.lineHeight()) >= standardTopY) {
                                    break
                                }
                                position++
                            } while (true)
                            // A negative position has no row to measure, so the row is estimated
                            // from the accumulated pixel offset; otherwise the offset is
                            // re-synced, on the assumption that each row is one line height tall.
                            if (position < 0) {
                                position = scrollOffset / DisplayUtils.lineHeight()
                            } else {
                                scrollOffset = position * DisplayUtils.lineHeight()
                            }

                            segments?.let {
                                val lines = it.getTuneLines()
                                lines?.run {
                                    if (lines.size > 0) {
                                        // Clamps the row to 0..size-1, so an estimate past either
                                        // end still snaps to a real line before playback restarts
                                        // from that line's start.
                                        val scrollPosition = Math.min(Math.max(position, 0), lines.size - 1)
                                        view.scrollToPosition(scrollPosition)
                                        val scrollLine = lines[scrollPosition]
                                        lyricClickListener?.onPlay(scrollLine.start)
                                    }
                                }
                            }
                            // Set only here, so a second idle without a new drag does not seek
                            // again.
                            scrollState = newState
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 开始滚动，停止播放
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Only the move from rest pauses, so onPause fires once per drag.
                            scrollState = newState
                            lyricClickListener?.onPause()
                        }
                    }
                }
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(view, dx, dy, this, javaClass, "1")) {
                    return
                }
                scrollOffset += dy
            }
        })

        // Deferred with post so that layoutParams, set by the parent, is available when the
        // margins are changed.
        post {
            applyLayoutMargins()
        }
    }

    private fun applyLayoutMargins() {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, ClipMvLyricView::class.java, "9")) {
            return
        }
        // Leaves five line heights below the list and three above it; at a line height of 40 that
        // is 200 and 120 pixels.
        val bottomPadding = DisplayUtils.lineHeight() * 5
        (layoutParams as MarginLayoutParams).let {
            it.bottomMargin = bottomPadding
            layoutParams = it
        }
        val topPadding = DisplayUtils.lineHeight() * 3
        recyclerView?.setPadding(0, topPadding, 0, bottomPadding)
        // Lets rows scroll into the padding, so the first and last lines can reach the divider
        // position.
        recyclerView?.clipToPadding = false
        (divideLine?.layoutParams as? MarginLayoutParams)?.apply {
            // Aligns the divider with the top padding, which is where the drag handler's reference
            // line sits.
            topMargin = topPadding
        }?.let {
            divideLine?.layoutParams = it
        }
        PatchProxy.onMethodExit(ClipMvLyricView::class.java, "9")
    }

    fun setLyrics(lyrics: Lyrics, playTime: Int) {
        if (PatchProxy.isSupport(ClipMvLyricView::class.java) && PatchProxy.applyVoidTwoRefs(lyrics, playTime, this, ClipMvLyricView::class.java, "2")) {
            return
        }
        // Queued behind the margin post from init, so lyrics load after the padding is set.
        post {
            loadLyrics(lyrics, playTime)
        }
    }

    private fun loadLyrics(lyrics: Lyrics, playTime: Int) {
        if (PatchProxy.isSupport2(ClipMvLyricView::class.java, "11") && PatchProxy.applyVoidThreeRefsWithListener(lyrics, this, playTime, null, ClipMvLyricView::class.java, "11")) {
            return
        }
        val segments = TuneSegments()
        val lines = ArrayList<TuneLine>()
        segments.setTuneLines(lines)
        // Null mLines gives an empty segment list rather than an error.
        lyrics.mLines?.forEach { line ->
            val tuneLine = TuneLine()
            tuneLine.text = line.mText
            tuneLine.duration = line.mDuration
            tuneLine.start = line.mStart
            tuneLine.setLineTuned(true)
            val tuneWords = ArrayList<TuneWord>()
            tuneLine.setTuneWords(tuneWords)
            // Non-empty lines get one ORIGIN word that covers only the first character; empty
            // lines get no words.
            if (tuneLine.getText().isNotEmpty()) {
                val tuneWord = TuneWord()
                tuneWord.setTuneLevel(TuneLevel.ORIGIN)
                tuneWord.setStartTextIndex(0)
                tuneWord.setLength(1)
                tuneWords.add(tuneWord)
            }
            lines.add(tuneLine)
        }
        // Assigned before scrollToTime, because findLineIndex reads this field.
        this.segments = segments
        adapter?.setData(segments.getTuneLines())
        scrollToTime(playTime)
        PatchProxy.onMethodExit(ClipMvLyricView::class.java, "11")
    }

    fun scrollToTime(time: Int) {
        if (PatchProxy.isSupport(ClipMvLyricView::class.java) && PatchProxy.applyVoidOneRefs(time, this, ClipMvLyricView::class.java, "3")) {
            return
        }
        // Jumps without animation and marks the row as selected; used for the initial position
        // after loading.
        val index = findLineIndex(time)
        recyclerView?.scrollToPosition(index)
        adapter?.selectedPosition = index
    }

    fun smoothScrollToTime(time: Int) {
        if (PatchProxy.isSupport(ClipMvLyricView::class.java) && PatchProxy.applyVoidOneRefs(time, this, ClipMvLyricView::class.java, "5")) {
            return
        }
        // 只在列表静止时跟随播放位置滚动
        if (recyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        segments ?: return
        val index = findLineIndex(time)

        val targetIndex = adapter?.selectedPosition ?: -1

        // Scrolls only when the row changes, so repeated calls within one line do nothing.
        if (recyclerView != null && targetIndex != index && index > -1) {
            recyclerView?.smoothScrollToPosition(index)
            adapter?.selectedPosition = index
        }
    }

    fun findLineIndex(lyricTime: Int): Int {
        if (PatchProxy.isSupport(ClipMvLyricView::class.java)) {
            val proxy = PatchProxy.applyOneRefs(lyricTime, this, ClipMvLyricView::class.java, "4")
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Number).toInt()
            }
        }
        val current = segments ?: return 0
        val lines = current.getTuneLines()
        val size = lines.size
        // Picks the line whose start is at or before the time and whose next line starts after it;
        // the last line has no upper bound. With starts 0, 2000 and 5000, time 3000 gives 1 and
        // time 9000 gives 2.
        lines.forEachIndexed { cIndex, tuneLine ->
            if (lyricTime >= tuneLine.start &&
                (cIndex + 1 >= size || lyricTime < lines[cIndex + 1].start)
            ) {
                return cIndex
            }
        }
        // Reached for an empty list or a time before the first line's start.
        return 0
    }

    fun setOnLyricClickListener(onLyricClickListener: OnLyricClickListener) {
        if (PatchProxy.applyVoidOneRefs(onLyricClickListener, this, ClipMvLyricView::class.java, "8")) {
            return
        }
        this.lyricClickListener = onLyricClickListener
    }

    fun clearSelection() {
        if (PatchProxy.applyVoid(null, this, ClipMvLyricView::class.java, "6")) {
            return
        }
        // Selection state belongs to the adapter; this view keeps no copy of it.
        adapter?.clearSelection()
    }
}
