/*
 * Shows a list of lyric lines that scrolls vertically and reports user actions to an
 * OnLyricClickListener: selections from the adapter, a pause when a drag starts, and a
 * play-from-time when the drag settles. Data arrives through setList, either as TuneSegments or as
 * plain Lyrics converted into TuneLines. Each setList is posted to the view's queue after the
 * constructor's own posted adjustLayout, so padding and divider placement are normally in effect
 * before the first scrollToTime. The private tuneSegments field holds the same line list the
 * adapter shows, so list positions and line indices match. findLineIndex maps a playback time to a
 * line, and seek and playOrigin keep the highlight and playback in step.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.zalmevik.framework.common.ui.ui.editor.timbre.lyric.SmoothLinearLayoutManager
import com.kwai.editor.video_edit.model.tune.TuneLevel
import com.kwai.editor.video_edit.model.tune.TuneLine
import com.kwai.editor.video_edit.model.tune.TuneSegments
import com.kwai.editor.video_edit.model.tune.TuneWord
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.model.Lyrics
import java.util.ArrayList
import java.util.HashSet

class TimbreLyricView : RelativeLayout {
    private val tag = "TimbreLyricView"

    /**
     * Set only by applySegments or applyLyrics; while null, seek does nothing, findLineIndex
     * returns 0 and a settled drag skips the snap and onPlay.
     */
    private var tuneSegments: TuneSegments? = null
    private var lyricAdapter: LyricAdapter? = null
    private var recyclerView: LyricRecyclerView? = null
    private var divideLine: RelativeLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Tracks the drag cycle: it moves IDLE to DRAGGING when a drag begins and back to IDLE only
     * when a scroll that began as a drag comes to rest, so settling states never change it.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Receives selection, pause and play callbacks; every call through it is null-safe, so events
     * before setOnLyricClickListener are dropped.
     */
    private var lyricClickListener: OnLyricClickListener? = null

    /**
     * These helpers are extensions declared inside the class, so they can read and write its
     * private fields.
     */
    companion object {
        /**
         * Sets vertical margins from the view's own measured height, then pads the list so its
         * usable band is exactly one row high. The band starts 3 rows down, where the divider is
         * also placed. For example, with measuredHeight 1000 the margins are 65 and 40 and
         * lyricHeight is 895. The band is then 895 − 3·ITEM_HEIGHT − (895 − 4·ITEM_HEIGHT) =
         * ITEM_HEIGHT.
         */
        @JvmStatic
        fun TimbreLyricView.adjustLayout() {
            val topMargin = (.065 * measuredHeight).toInt()
            val bottomMargin = (.04 * measuredHeight).toInt()
            // Throws if the parent's layout params are not MarginLayoutParams, and again at the
            // divider cast below.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
            layoutParams.bottomMargin = bottomMargin
            this.layoutParams = layoutParams

            val lyricHeight = measuredHeight - layoutParams.topMargin - layoutParams.bottomMargin
            val paddingTop = LyricConst.ITEM_HEIGHT * 3
            val paddingBottom = lyricHeight - LyricConst.ITEM_HEIGHT * 4

            recyclerView?.setPadding(0, paddingTop, 0, paddingBottom)
            // Rows stay drawn above and below the one-row band instead of being clipped at the
            // padding.
            recyclerView?.clipToPadding = false

            // Giving the divider the same top offset as the list padding lines it up with the top
            // of the highlight band.
            val dividerLayoutParams = divideLine?.layoutParams as ViewGroup.MarginLayoutParams
            dividerLayoutParams.topMargin = paddingTop
            divideLine?.layoutParams = dividerLayoutParams
        }

        /**
         * Replaces the shown data with the given segments, updates the adapter's rhythm-only line
         * set, then jumps to and highlights the line for relocateTimeMs.
         */
        @JvmStatic
        fun TimbreLyricView.applySegments(
            tuneSegments: TuneSegments,
            onlyUseRhythmTuneLineSet: HashSet<Int>,
            relocateTimeMs: Int
        ) {
            // Must be stored before scrollToTime, because findLineIndex reads this field.
            this.tuneSegments = tuneSegments
            lyricAdapter?.setOnlyUseRhythmTuneLineSet(onlyUseRhythmTuneLineSet)
            lyricAdapter?.setData(tuneSegments.tuneLines)
            scrollToTime(relocateTimeMs)

        }

        /**
         * Converts plain Lyrics into TuneSegments, one TuneLine per Lyrics.Line in order, and then
         * applies them the same way applySegments does.
         */
        @JvmStatic
        fun TimbreLyricView.applyLyrics(
            lyrics: Lyrics,
            onlyUseRhythmTuneLineSet: HashSet<Int>,
            relocateTimeMs: Int
        ) {
            val segments = TuneSegments()
            segments.tuneLines = ArrayList()
            // A null mLines leaves the list empty; scrollToTime then targets position 0.
            lyrics.mLines?.forEach { line: Lyrics.Line ->
                line.let {
                    val tuneLine = TuneLine().apply {
                        text = line.mText
                        duration = line.mDuration
                        start = line.mStart
                        lineTuned = true
                        tuneWords = ArrayList()
                        // A non-empty line gets a single ORIGIN word starting at index 0 with
                        // length 1; an empty line gets no words.
                        if (text.isNotEmpty()) {
                            val word = TuneWord().apply {
                                tuneLevel = TuneLevel.ORIGIN
                                setStartTextIndex(0)
                                setLength(1)
                            }
                            tuneWords.add(word)
                        }
                    }

                    segments.tuneLines.add(tuneLine)
                }
            }
            // Stored before scrollToTime so findLineIndex searches the converted lines.
            this.tuneSegments = segments
            lyricAdapter?.setOnlyUseRhythmTuneLineSet(onlyUseRhythmTuneLineSet)
            lyricAdapter?.setData(segments.tuneLines)

            scrollToTime(relocateTimeMs)
        }
    }

    /**
     * All three constructors run the same setup: inflate the layout, create the adapter and layout
     * manager, attach the snap-on-release scroll listener, and post adjustLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        recyclerView = findViewById(R.id.auto_word)
        divideLine = findViewById(R.id.divide_line)
        // Adapter selections are forwarded unchanged to the external listener.
        lyricAdapter = LyricAdapter(object : LyricAdapter.ILyricCallback {
            override fun onLyricSelected(lyric: TuneLine, word: TuneLine?, isShow: Boolean) {
                lyricClickListener?.onLyricSelected(lyric, word, isShow)

            }

        })

        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = lyricAdapter
        // Item change animations are turned off.
        recyclerView?.itemAnimator = null
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Only a drag that has come to rest snaps and restarts playback; a scroll that
                    // never passed through DRAGGING reaches IDLE without any callback.
                    if (scrollState == SCROLL_STATE_DRAGGING) {
                        // 拖动结束后对齐到顶部中线处的歌词行，并从该行开始播放
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        // The search below starts from the position returned by n() and walks
                        // forward from there.
                        var firstVisibleItem = lm.n()
                        val loc = IntArray(2)
                        recyclerView.getLocationInWindow(loc)
                        // The window Y of the middle of the one-row band: the list's top plus its
                        // top padding plus half a row.
                        val threshold =
                            loc[1] + recyclerView.paddingTop + LyricConst.ITEM_HEIGHT / 2
                        // Picks the first row whose bottom edge is at or below the band's middle.
                        // If threshold = T, a row whose bottom sits at T − 0.4·ITEM_HEIGHT is
                        // skipped, and the next row, whose bottom is at T + 0.6·ITEM_HEIGHT, is
                        // chosen. The walk also stops at the first position with no laid-out
                        // holder.
                        while (true) {
                            val vh = recyclerView.findViewHolderForLayoutPosition(
                                firstVisibleItem
                            )
                            if (vh?.itemView == null) {
                                break
                            }
                            val vhLoc = IntArray(2)
                            vh.itemView.getLocationInWindow(vhLoc)
                            if (vhLoc[1] + LyricConst.ITEM_HEIGHT >= threshold) {
                                break
                            } else {
                                ++firstVisibleItem
                            }
                        }

                        // For a null or empty line list, only the state reset below takes place.
                        tuneSegments?.tuneLines?.let { lines ->
                            if (lines.isEmpty()) return@let
                            // Clamping to 0..size−1 keeps the index valid even when the walk ran
                            // past the last row.
                            firstVisibleItem = firstVisibleItem.coerceAtLeast(0)
                            val scrollIndex = firstVisibleItem.coerceAtMost(lines.size - 1)
                            // Offset 0 puts the chosen row at the top of the padded area, which is
                            // the highlight band under the divider.
                            lm.scrollToPositionWithOffset(scrollIndex, 0)
                            lyricClickListener?.onPlay(lines[scrollIndex].start)
                        }

                        // Returning to IDLE lets the next drag pause playback again.
                        scrollState = newState
                    }
                } else if (newState == SCROLL_STATE_DRAGGING) {
                    // The pause fires once per drag, on the IDLE to DRAGGING transition only.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        }
        )
        // Deferred so measuredHeight is read after the view has been laid out, not during
        // construction.
        post { adjustLayout() }
    }

    /**
     * Code-only constructor, with the same setup as the three-argument one.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        recyclerView = findViewById(R.id.auto_word)
        divideLine = findViewById(R.id.divide_line)
        lyricAdapter = LyricAdapter(object : LyricAdapter.ILyricCallback {
            override fun onLyricSelected(lyric: TuneLine, word: TuneLine?, isShow: Boolean) {
                lyricClickListener?.onLyricSelected(lyric, word, isShow)

            }

        })
        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = lyricAdapter
        recyclerView?.itemAnimator = null
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    if (scrollState == SCROLL_STATE_DRAGGING) {
                        // 拖动结束后对齐到顶部中线处的歌词行，并从该行开始播放
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var firstVisibleItem = lm.n()
                        val loc = IntArray(2)
                        recyclerView.getLocationInWindow(loc)
                        val threshold =
                            loc[1] + recyclerView.paddingTop + LyricConst.ITEM_HEIGHT / 2
                        while (true) {
                            val vh = recyclerView.findViewHolderForLayoutPosition(
                                firstVisibleItem
                            )
                            if (vh?.itemView == null) {
                                break
                            }
                            val vhLoc = IntArray(2)
                            vh.itemView.getLocationInWindow(vhLoc)
                            if (vhLoc[1] + LyricConst.ITEM_HEIGHT >= threshold) {
                                break
                            } else {
                                ++firstVisibleItem
                            }
                        }

                        tuneSegments?.tuneLines?.let { lines ->
                            if (lines.isEmpty()) return@let
                            firstVisibleItem = firstVisibleItem.coerceAtLeast(0)
                            val scrollIndex = firstVisibleItem.coerceAtMost(lines.size - 1)
                            lm.scrollToPositionWithOffset(scrollIndex, 0)
                            lyricClickListener?.onPlay(lines[scrollIndex].start)
                        }

                        scrollState = newState
                    }
                } else if (newState == SCROLL_STATE_DRAGGING) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })
        post { adjustLayout() }
    }

    /**
     * XML-inflation constructor, with the same setup as the three-argument one.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_lyric_view, this)
        recyclerView = findViewById(R.id.auto_word)
        divideLine = findViewById(R.id.divide_line)
        lyricAdapter = LyricAdapter(object : LyricAdapter.ILyricCallback {
            override fun onLyricSelected(lyric: TuneLine, word: TuneLine?, isShow: Boolean) {
                lyricClickListener?.onLyricSelected(lyric, word, isShow)
            }

        })
        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = lyricAdapter
        recyclerView?.itemAnimator = null
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    if (scrollState == SCROLL_STATE_DRAGGING) {
                        // 拖动结束后对齐到顶部中线处的歌词行，并从该行开始播放
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        var firstVisibleItem = lm.n()
                        val loc = IntArray(2)
                        recyclerView.getLocationInWindow(loc)
                        val threshold =
                            loc[1] + recyclerView.paddingTop + LyricConst.ITEM_HEIGHT / 2
                        while (true) {
                            val vh = recyclerView.findViewHolderForLayoutPosition(
                                firstVisibleItem
                            )
                            if (vh?.itemView == null) {
                                break
                            }
                            val vhLoc = IntArray(2)
                            vh.itemView.getLocationInWindow(vhLoc)
                            if (vhLoc[1] + LyricConst.ITEM_HEIGHT >= threshold) {
                                break
                            } else {
                                ++firstVisibleItem
                            }
                        }

                        tuneSegments?.tuneLines?.let { lines ->
                            if (lines.isEmpty()) return@let
                            firstVisibleItem = firstVisibleItem.coerceAtLeast(0)
                            val scrollIndex = firstVisibleItem.coerceAtMost(lines.size - 1)
                            lm.scrollToPositionWithOffset(scrollIndex, 0)
                            lyricClickListener?.onPlay(lines[scrollIndex].start)
                        }

                        scrollState = newState
                    }
                } else if (newState == SCROLL_STATE_DRAGGING) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        scrollState = newState
                        lyricClickListener?.onPause()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }
        })
        post { adjustLayout() }
    }

    fun setOnLyricClickListener(lyricClickListener: OnLyricClickListener) {
       this.lyricClickListener = lyricClickListener
    }

    /**
     * Posted, so the data is applied on a later pass of the UI queue, after adjustLayout has been
     * queued by the constructor.
     */
    fun setList(tuneSegments: TuneSegments, onlyUseRhythmTuneLineSet: HashSet<Int>, relocateTimeMs: Int) {
        post {
            applySegments(tuneSegments, onlyUseRhythmTuneLineSet, relocateTimeMs)
        }
    }

    /**
     * Posted for the same ordering as the TuneSegments overload, and converted to TuneLines when
     * it runs.
     */
    fun setList(lyrics: Lyrics, onlyUseRhythmTuneLineSet: HashSet<Int>, relocateTimeMs: Int) {
        post {
            applyLyrics(lyrics, onlyUseRhythmTuneLineSet, relocateTimeMs)
        }
    }

    /**
     * 查找新的position
     */
    private fun findLineIndex(relocateTimeMs: Int): Int {
        // Returns the last line whose start is ≤ relocateTimeMs and whose following line starts
        // later. With no data, an empty list, or a time before the first start, the result stays
        // 0. Example: starts [0, 1000, 2500]. Time 1200 returns 1, because 1200 ≥ 1000 and 1200 <
        // 2500. Time 3000 returns 2, the last line.
        var lineIndex = 0
        tuneSegments?.let { tuneSegments ->
            val lines: Int = tuneSegments.tuneLines.size
            val lineCount: Int = tuneSegments.tuneLines.size
            var i = 0
            // Lines that start after the given time are skipped, so a time before every start
            // falls through to the default 0.
            while (i < lineCount) {
                if (relocateTimeMs < tuneSegments.tuneLines[i].start) {
                    ++i
                    continue
                }
                // The last line has no successor to compare against, so reaching it means the time
                // is within or past it.
                if ((i + 1) == lines) {
                    lineIndex = i
                    break
                }
                // Checks the time against the next line's start, which assumes starts are in
                // ascending order.
                if (relocateTimeMs < tuneSegments.tuneLines[i + 1].start) {
                    lineIndex = i
                } else {
                    ++i
                    continue
                }
                break
            }
        }
        return lineIndex
    }

    /**
     * 滚动到指定position
     */
    private fun scrollToTime(relocateTimeMs: Int) {
        // Jumps without animation, unlike seek, which is used for playback progress.
        val position = findLineIndex(relocateTimeMs)
        recyclerView?.scrollToPosition(position)
        lyricAdapter?.highLightItem(position)
    }

    /**
     * 更新歌词播放
     */
    fun seek(relocateTimeMs: Int) {
        // Ignored while the user drags or the list is still moving, so playback updates never
        // fight a manual scroll; also ignored before any data is set.
        if (recyclerView?.scrollState != SCROLL_STATE_IDLE || tuneSegments == null) {
            return
        }

        // When the line has not changed since the last highlight, the call returns early, so the
        // list animates only at line boundaries.
        val currentPosition = findLineIndex(relocateTimeMs)
        val lastPosition = lyricAdapter?.highLightPosition ?: -1
        if (currentPosition == lastPosition || currentPosition <= -1) {
            return
        }

        // Animated scroll, then highlight, keeping scrollToTime's order of the two steps.
        recyclerView?.smoothScrollToPosition(currentPosition)
        lyricAdapter?.highLightItem(currentPosition)

    }

    /**
     * 切换原唱状态，并从当前高亮行开始播放
     */
    fun playOrigin(fromUser: Boolean) {
        // Changes the adapter's original-vocal state first, then restarts playback at the
        // highlighted line.
        if (lyricAdapter != null) {
            lyricAdapter?.playOrigin(fromUser)
            // Playback restarts only when the highlight index is within the adapter's item range;
            // otherwise only the state changes.
            if (lyricAdapter!!.highLightPosition in 0 until (lyricAdapter?.itemCount ?: 0)) {
                lyricClickListener?.onPlay(lyricAdapter!!.getData(lyricAdapter!!.highLightPosition)!!.start)
            }
        }
    }

}
