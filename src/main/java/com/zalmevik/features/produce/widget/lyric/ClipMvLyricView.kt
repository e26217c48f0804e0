/*
 * Shows lyric lines in a vertical list, highlights the line for a playback time, and turns user
 * drags into pause and play callbacks. setLyrics converts Lyrics into TuneSegments, stores them in
 * segments, hands the lines to the adapter and jumps to the line for the given time. scrollToTime
 * and smoothScrollToTime map a time to a row through getLineIndexAt and ask the adapter to
 * highlight that row. Each constructor inflates the layout, wires the adapter and layout manager,
 * installs a scroll listener, and posts margin and padding setup. The listener shares scrollOffset
 * and scrollMode across callbacks: a drag pauses, and when the list settles it snaps to the row
 * under the top padding and reports that line's start time through onPlay.
 */
package com.zalmevik.features.produce.widget.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kwai.editor.video_edit.model.tune.TuneLevel
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.editor.video_edit.model.tune.TuneSegments
import com.kwai.editor.video_edit.model.tune.TuneWord
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics

import lyric.ClipMvLyricAdapter
import lyric.LyricItemSize

class ClipMvLyricView : RelativeLayout {
    private var recyclerView: ClipMvLyricRecyclerView? = null
    private var divideLine: RelativeLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Null until the posted block in setLyrics runs, so calls that read it before then see no
     * lines.
     */
    private var segments: TuneSegments? = null
    /**
     * Read each time a callback fires, so it can be set after construction and still receive
     * adapter selections.
     */
    private var lyricClickListener: OnLyricClickListener? = null
    private var adapter: ClipMvLyricAdapter? = null
    /**
     * Running total of vertical scroll in pixels, resynced to row index times item height after
     * each snap and used to estimate the row when no index is available.
     */
    private var scrollOffset = 0
    // Set to dragging when the user starts a drag, back to idle once the list has snapped
    private var scrollMode: Int = 0

    /**
     * Linear scan for the line p whose start is at or before time and whose next line starts after
     * time; the last line has no upper bound.
     */
    fun getLineIndexAt(time: Int): Int {
        this.segments?.let {
            val size = it.tuneLines.size
            for (p in 0 until it.tuneLines.size) {
                val index = p + 1
                // With starts 0, 3000 and 7000, time 5000 gives 1, time 9000 gives 2, and if two
                // lines share a start the later one wins.
                if (time >= it.tuneLines[p].start && (index >= size || time < it.tuneLines[index].start)) {
                    return p
                }
            }
        }
        // Reached when segments is null or empty, or when time is before the first line's start.
        return 0
    }

    fun reset() {
        adapter?.reset()
    }

    fun smoothScrollToTime(time: Int) {
        // Runs only while the list is idle and lines are loaded, so a time update never fights a
        // user drag or settle.
        recyclerView?.takeIf { it.scrollState == RecyclerView.SCROLL_STATE_IDLE && segments != null }?.let { rv ->
            val position = getLineIndexAt(time)
            val highLightPosition = adapter?.highLightPosition ?: -1
            // Skipped when the row is already highlighted, so repeated updates within one line
            // don't restart the smooth scroll; with no adapter the default -1 never matches.
            rv.takeIf { position != highLightPosition && position > -1 }?.let {
                it.smoothScrollToPosition(position)
                adapter?.highLightItem(position)
            }
        }

    }

    fun scrollToTime(time: Int) {
        // Jumps without animation and without the idle check; with no lines loaded this targets
        // row 0.
        val index = getLineIndexAt(time)
        recyclerView?.scrollToPosition(index)
        adapter?.highLightItem(index)
    }

    fun setLyrics(lyrics: Lyrics, time: Int) {
        // Deferred with post so the list is filled and scrolled on the UI thread's queue rather
        // than immediately.
        post {
            val segments = TuneSegments()
            segments.tuneLines = ArrayList()
            // A null line list leaves segments with an empty line list.
            lyrics.mLines?.forEach { line ->
                val lyric = TuneLine()
                lyric.text = line.mText
                lyric.duration = line.mDuration
                lyric.start = line.mStart
                lyric.lineTuned = true
                lyric.tuneWords = ArrayList()
                // A non-empty line gets exactly one word at ORIGIN level covering index 0 with
                // length 1; an empty line keeps an empty word list.
                if (lyric.text.isNotEmpty()) {
                    val word = TuneWord()
                    word.tuneLevel = TuneLevel.ORIGIN
                    word.startTextIndex = 0
                    word.length = 1
                    lyric.tuneWords.add(word)
                }
                segments.tuneLines.add(lyric)
            }
            this.segments = segments
            adapter?.setData(segments.tuneLines)
            // Called after setData so the jump and highlight apply to the new rows.
            scrollToTime(time)
        }
    }

    fun setOnLyricClickListener(listener: OnLyricClickListener) {
        this.lyricClickListener = listener
    }

    constructor(context: Context) : super(context) {
        // Inflates the layout into this view; the recycler and divide line are then looked up by
        // id.
        View.inflate(getContext(), R.layout.ws_layout_clip_mv_lyric_view, this)
        this.recyclerView = findViewById(R.id.auto_word)
        this.divideLine = findViewById(R.id.divide_line)
        // Forwards row selections from the adapter to whatever listener is set at that moment.
        this.adapter = ClipMvLyricAdapter(object : ClipMvLyricAdapter.OnLyricSelectedListener {
            override fun onLyricSelected(
                lyric: TuneLine,
                lastSelectedLyric: TuneLine?,
                shouldPlay: Boolean
            ) {
                lyricClickListener?.onLyricSelected(lyric, lastSelectedLyric, shouldPlay)
            }
        })

        layoutManager = SmoothLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        this.recyclerView?.layoutManager = layoutManager
        this.recyclerView?.adapter = adapter
        // Without an item animator, item updates from the adapter are drawn with no default change
        // animation.
        this.recyclerView?.itemAnimator = null


        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is positive when content moves up, so scrollOffset grows as later rows come
                // into view.
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // scrollMode is still dragging through any settling after the finger lifts, so
                    // the snap runs once, when the whole gesture has come to rest.
                    if (scrollMode == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var firstVisibleIndex = lm.k()
                        val listLocation = IntArray(2)
                        recyclerView.getLocationInWindow(listLocation)
                        // Window y of the middle of the first row-sized band below the top
                        // padding; the row that reaches this line is the one to snap to.
                        val location = listLocation[1] + recyclerView.paddingTop + LyricItemSize.itemHeight() / 2

                        var holder =
                            recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                        val itemLocation = IntArray(2)

                        // Walks forward from the starting index while a row's bottom edge lies
                        // above the band's middle, stopping at the first row that reaches it or
                        // when no holder is laid out. Example: item height 100, list top at 200,
                        // padding 300 gives 550; a row at 420 ends at 520 and is skipped, the next
                        // at 520 ends at 620 and is chosen.
                        while (holder?.itemView != null) {
                            val itemView = holder!!.itemView
                            itemView.getLocationInWindow(itemLocation)
                            if (itemLocation[1] + LyricItemSize.itemHeight() < location) {
                                firstVisibleIndex++;
                                holder =
                                    recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                            } else {
                                break
                            }
                        }
                        // A negative index falls back to an estimate from scrollOffset, so 730 px
                        // with item height 100 gives row 7; otherwise the offset is resynced to
                        // the chosen row.
                        if (firstVisibleIndex < 0) {
                            firstVisibleIndex = scrollOffset / LyricItemSize.itemHeight()
                        } else {
                            scrollOffset = LyricItemSize.itemHeight() * firstVisibleIndex
                        }

                        segments?.tuneLines?.takeIf { it.size > 0 }?.let {
                            // Clamped to the valid row range so the estimate can't run past either
                            // end of the list.
                            val target = firstVisibleIndex.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            recyclerView.scrollToPosition(target)
                            lyricClickListener?.onPlay(it[target].start)
                        }
                        // Reset outside the block above, so the gesture ends even when no lines
                        // are loaded.
                        scrollMode = newState
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Pauses only when a new gesture starts from rest; dragging again while still
                    // settling does not pause a second time.
                    if (scrollMode == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollMode = newState
                        lyricClickListener?.onPause()
                    }
                }
            }
        })

        // Deferred with post because layoutParams are only set once this view has been added to a
        // parent.
        this.post {
            // All offsets are multiples of one row height: 5 rows of bottom space and 3 rows of
            // top padding.
            val margin = LyricItemSize.itemHeight() * 5
            (layoutParams as MarginLayoutParams).bottomMargin = margin
            // Reassigning layoutParams makes the view request a new layout so the changed bottom
            // margin takes effect.
            layoutParams = layoutParams
            // With clipToPadding off, rows are drawn into the padding, and the first and last
            // lines can scroll up to the band below the top padding.
            this.recyclerView?.setPadding(0, margin * 3 / 5, 0, margin)
            this.recyclerView?.clipToPadding = false

            ((divideLine?.layoutParams) as? MarginLayoutParams)?.let {
                // Matches the recycler's top padding, so the divide line sits at the same offset
                // as the snap band.
                it.topMargin = margin * 3 / 5
                divideLine?.layoutParams = it
            }
        }
    }

    /**
     * Repeats the one-argument constructor's setup, for inflation with a non-null attribute set.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.ws_layout_clip_mv_lyric_view, this)
        this.recyclerView = findViewById(R.id.auto_word)
        this.divideLine = findViewById(R.id.divide_line)
        this.adapter = ClipMvLyricAdapter(object : ClipMvLyricAdapter.OnLyricSelectedListener {
            override fun onLyricSelected(
                lyric: TuneLine,
                lastSelectedLyric: TuneLine?,
                shouldPlay: Boolean
            ) {
                lyricClickListener?.onLyricSelected(lyric, lastSelectedLyric, shouldPlay)
            }
        })

        layoutManager = SmoothLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        this.recyclerView?.layoutManager = layoutManager
        this.recyclerView?.adapter = adapter
        this.recyclerView?.itemAnimator = null

        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollMode == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var firstVisibleIndex = lm.k()
                        val listLocation = IntArray(2)
                        recyclerView.getLocationInWindow(listLocation)
                        val location = listLocation[1] + recyclerView.paddingTop + LyricItemSize.itemHeight() / 2

                        var holder =
                            recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                        val itemLocation = IntArray(2)

                        while (holder?.itemView != null) {
                            val itemView = holder!!.itemView
                            itemView.getLocationInWindow(itemLocation)
                            if (itemLocation[1] + LyricItemSize.itemHeight() < location) {
                                firstVisibleIndex++;
                                holder =
                                    recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                            } else {
                                break
                            }
                        }
                        if (firstVisibleIndex < 0) {
                            firstVisibleIndex = scrollOffset / LyricItemSize.itemHeight()
                        } else {
                            scrollOffset = LyricItemSize.itemHeight() * firstVisibleIndex
                        }

                        segments?.tuneLines?.takeIf { it.size > 0 }?.let {
                            val target = firstVisibleIndex.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            recyclerView.scrollToPosition(target)
                            lyricClickListener?.onPlay(it[target].start)
                        }
                        scrollMode = newState
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollMode == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollMode = newState
                        lyricClickListener?.onPause()
                    }
                }
            }
        })

        this.post {
            val margin = LyricItemSize.itemHeight() * 5
            (layoutParams as MarginLayoutParams).bottomMargin = margin
            layoutParams = layoutParams
            this.recyclerView?.setPadding(0, margin * 3 / 5, 0, margin)
            this.recyclerView?.clipToPadding = false


            ((divideLine?.layoutParams) as? MarginLayoutParams)?.let {
                it.topMargin = margin * 3 / 5
                divideLine?.layoutParams = it
            }
        }
    }

    /**
     * Repeats the same setup, also taking a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.ws_layout_clip_mv_lyric_view, this)
        this.recyclerView = findViewById(R.id.auto_word)
        this.divideLine = findViewById(R.id.divide_line)
        this.adapter = ClipMvLyricAdapter(object : ClipMvLyricAdapter.OnLyricSelectedListener {
            override fun onLyricSelected(
                lyric: TuneLine,
                lastSelectedLyric: TuneLine?,
                shouldPlay: Boolean
            ) {
                lyricClickListener?.onLyricSelected(lyric, lastSelectedLyric, shouldPlay)
            }
        })

        layoutManager = SmoothLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        this.recyclerView?.layoutManager = layoutManager
        this.recyclerView?.adapter = adapter
        this.recyclerView?.itemAnimator = null

        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollMode == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        // The snap logic below matches the other constructors', so a change to one
                        // listener needs the same change in all three.
                        var firstVisibleIndex = lm.k()
                        val listLocation = IntArray(2)
                        recyclerView.getLocationInWindow(listLocation)
                        val location = listLocation[1] + recyclerView.paddingTop + LyricItemSize.itemHeight() / 2

                        var holder =
                            recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                        val itemLocation = IntArray(2)

                        while (holder?.itemView != null) {
                            val itemView = holder!!.itemView
                            itemView.getLocationInWindow(itemLocation)
                            if (itemLocation[1] + LyricItemSize.itemHeight() < location) {
                                firstVisibleIndex++;
                                holder =
                                    recyclerView.findViewHolderForLayoutPosition(firstVisibleIndex)
                            } else {
                                break
                            }
                        }
                        if (firstVisibleIndex < 0) {
                            firstVisibleIndex = scrollOffset / LyricItemSize.itemHeight()
                        } else {
                            scrollOffset = LyricItemSize.itemHeight() * firstVisibleIndex
                        }

                        segments?.tuneLines?.takeIf { it.size > 0 }?.let {
                            val target = firstVisibleIndex.coerceAtLeast(0).coerceAtMost(it.size - 1)
                            recyclerView.scrollToPosition(target)
                            lyricClickListener?.onPlay(it[target].start)
                        }
                        scrollMode = newState
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollMode == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollMode = newState
                        lyricClickListener?.onPause()
                    }
                }
            }
        })

        // Same deferred sizing as in the other constructors, applied once the view has a parent.
        this.post {
            val margin = LyricItemSize.itemHeight() * 5
            (layoutParams as MarginLayoutParams).bottomMargin = margin
            layoutParams = layoutParams
            this.recyclerView?.setPadding(0, margin * 3 / 5, 0, margin)
            this.recyclerView?.clipToPadding = false


            ((divideLine?.layoutParams) as? MarginLayoutParams)?.let {
                it.topMargin = margin * 3 / 5
                divideLine?.layoutParams = it
            }
        }
    }
}
