/*
 * Shows AI chorus lyric lines in a vertical list that follows playback and lets the user drag to a
 * new line to seek. Each constructor inflates the same layout, wires an adapter whose selection
 * events go to the registered OnLyricClickListener, and adds a scroll listener. That listener
 * pauses when a drag begins and, once the list comes to rest, snaps to the line at the top slot
 * and reports its start time through onPlay. Data arrives through setChorusInfo, which posts the
 * bind behind the posted margin and padding setup; playback then drives autoScrollToLyric, which
 * moves the list only while it is idle.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusInfo
import com.zalmevik.features.produce.workshop.module.editor_mv.main.model.AiChorusLyric
import com.zalmevik.features.produce.workshop.module.sound_beautify.ui.lyric.LyricRecyclerView
import com.zalmevik.framework.common.ui.ui.editor.timbre.lyric.SmoothLinearLayoutManager
import com.kwai.sun.hisense.R

import metrics.UnitHelper

/**
 * Custom view displaying AI chorus lyrics with smooth scrolling
 */
class AiChorusLyricsView : RelativeLayout {


    private val tag: String = "AiChorusLyricsView"
    private var lyricRecyclerView: LyricRecyclerView? = null
    private var divideLine: RelativeLayout? = null
    private var lyricAdapter: AiChorusLyricsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set only by bindChorusInfo; while it is null, findLyricIndex returns 0, autoScrollToLyric
     * does nothing and a finished drag reports no play position.
     */
    private var aiChorusInfo: AiChorusInfo? = null
    /**
     * Drag state kept by this view, apart from the RecyclerView's own scrollState: it only ever
     * holds IDLE or DRAGGING, so a drag that turns into a fling stays DRAGGING until the list
     * reaches IDLE.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Receives onLyricSelected from the adapter, onPause when a drag starts and onPlay with a
     * lyric's start time when a drag settles; each call is skipped while no listener is set.
     */
    private var onLyricClickListener: OnLyricClickListener? = null

    /**
     * Code-only constructor; all three constructors run the same setup, so a change to one must be
     * copied to the other two.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.ws_layout_ai_chorus_lyrics, this)
        lyricRecyclerView = findViewById(R.id.recyclerview_ai_chorus_lyrics)
        divideLine = findViewById(R.id.relativeLayout_divide_line)
        // The adapter's selection callback is passed straight through; because the listener field
        // is read at call time, a listener set after construction still receives it.
        lyricAdapter = AiChorusLyricsAdapter(
            object : AiChorusLyricsAdapter.OnLyricSelectedListener {
                override fun onLyricSelected(
                    lyric: AiChorusLyric,
                    prev: AiChorusLyric?,
                    auto: Boolean
                ) {
                    onLyricClickListener?.onLyricSelected(lyric, prev, auto)
                }
            })
        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        lyricRecyclerView?.layoutManager = layoutManager
        lyricRecyclerView?.adapter = lyricAdapter
        // With no item animator, notifyDataSetChanged and selection changes redraw rows at once,
        // without change animations.
        lyricRecyclerView?.itemAnimator = null
        // Turns a user drag into a seek. Scrolls started by code move to SETTLING rather than
        // DRAGGING, so they never trigger onPause or onPlay.
        lyricRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Acts on IDLE only if the gesture began as a drag; an IDLE that ends a
                    // programmatic smooth scroll finds scrollState still IDLE and falls through.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动结束
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            // May be NO_POSITION (-1) when nothing is laid out; the clamp below
                            // turns that into 0.
                            var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()

                            val recyclerViewLocation = IntArray(2)
                            recyclerView.getLocationInWindow(recyclerViewLocation)
                            // Window y of the middle of the first line slot. Example: list top at
                            // y=200, paddingTop 60 and lineHeight 60 give 200 + 60 + 30 = 290.
                            val scrollVisibleCenter = recyclerViewLocation[1] + recyclerView.paddingTop + UnitHelper.lineHeight/2
                            val itemViewLocation = IntArray(2)
                            // Advance to the first laid-out line that reaches the visible center
                            while (true) {
                                val itemView = recyclerView.findViewHolderForLayoutPosition(firstVisiblePos)?.itemView ?: break
                                itemView.getLocationInWindow(itemViewLocation)
                                // A row counts as reaching the center once its top plus one line
                                // height is at or below it. With center 290 and lineHeight 60, a
                                // row at top 220 reaches 280 and is skipped, while the next row at
                                // 280 reaches 340 and is chosen.
                                if (itemViewLocation[1] + UnitHelper.lineHeight >= scrollVisibleCenter)
                                    break
                                firstVisiblePos++
                            }

                            // With null or empty lyrics nothing is scrolled or played, but
                            // scrollState is still reset to IDLE below.
                            aiChorusInfo?.lyricInfo?.takeIf { it.isNotEmpty() }?.let { lyricList ->
                                val index = (firstVisiblePos.coerceAtLeast(0)).coerceAtMost(lyricList.size - 1)
                                recyclerView.scrollToPosition(index)
                                // The chosen line's mStart is the seek point handed to onPlay.
                                onLyricClickListener?.onPlay(lyricList[index].lyrics.mStart)
                            }
                            // Resetting here re-arms the DRAGGING check for the next gesture.
                            scrollState = newState
                        }
                    }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        // Only a drag out of IDLE pauses; catching a settling fling finds
                        // scrollState already DRAGGING, so onPause is not sent twice.
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollState = newState
                            onLyricClickListener?.onPause()
                        }
                }
            }
        )
        // Initial layout adjustment
        post { adjustLayout(this) }
    }

    /**
     * XML-inflation constructor with the same wiring as the code-only one, including the posted
     * layout adjustment.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.ws_layout_ai_chorus_lyrics, this)
        lyricRecyclerView = findViewById(R.id.recyclerview_ai_chorus_lyrics)
        divideLine = findViewById(R.id.relativeLayout_divide_line)
        lyricAdapter = AiChorusLyricsAdapter(
            object : AiChorusLyricsAdapter.OnLyricSelectedListener {
                override fun onLyricSelected(
                    lyric: AiChorusLyric,
                    prev: AiChorusLyric?,
                    auto: Boolean
                ) {
                    onLyricClickListener?.onLyricSelected(lyric, prev, auto)
                }
            })
        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        lyricRecyclerView?.layoutManager = layoutManager
        lyricRecyclerView?.adapter = lyricAdapter
        lyricRecyclerView?.itemAnimator = null
        lyricRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                // Same drag-to-seek rule as the first constructor: pause on the first drag, seek
                // to the line at the top slot once idle.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动结束
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()

                            val recyclerViewLocation = IntArray(2)
                            recyclerView.getLocationInWindow(recyclerViewLocation)
                            val scrollVisibleCenter = recyclerViewLocation[1] + recyclerView.paddingTop + UnitHelper.lineHeight/2
                            val itemViewLocation = IntArray(2)
                            // Advance to the first laid-out line that reaches the visible center
                            while (true) {
                                val itemView = recyclerView.findViewHolderForLayoutPosition(firstVisiblePos)?.itemView ?: break
                                itemView.getLocationInWindow(itemViewLocation)
                                if (itemViewLocation[1] + UnitHelper.lineHeight >= scrollVisibleCenter)
                                    break
                                firstVisiblePos++
                            }

                            aiChorusInfo?.lyricInfo?.takeIf { it.isNotEmpty() }?.let { lyricList ->
                                val index = (firstVisiblePos.coerceAtLeast(0)).coerceAtMost(lyricList.size - 1)
                                recyclerView.scrollToPosition(index)
                                onLyricClickListener?.onPlay(lyricList[index].lyrics.mStart)
                            }
                            scrollState = newState
                        }
                    }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollState = newState
                            onLyricClickListener?.onPause()
                        }
                }
            }
        )
        // Initial layout adjustment
        post { adjustLayout(this) }
    }

    /**
     * Styled constructor; attrs may be null here, unlike the two-argument form, and the body
     * repeats the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.ws_layout_ai_chorus_lyrics, this)
        lyricRecyclerView = findViewById(R.id.recyclerview_ai_chorus_lyrics)
        divideLine = findViewById(R.id.relativeLayout_divide_line)
        lyricAdapter = AiChorusLyricsAdapter(
            object : AiChorusLyricsAdapter.OnLyricSelectedListener {
                override fun onLyricSelected(
                    lyric: AiChorusLyric,
                    prev: AiChorusLyric?,
                    auto: Boolean
                ) {
                    onLyricClickListener?.onLyricSelected(lyric, prev, auto)
                }
            })
        layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        lyricRecyclerView?.layoutManager = layoutManager
        lyricRecyclerView?.adapter = lyricAdapter
        lyricRecyclerView?.itemAnimator = null
        lyricRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动结束
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            var firstVisiblePos = layoutManager.findFirstVisibleItemPosition()

                            val recyclerViewLocation = IntArray(2)
                            recyclerView.getLocationInWindow(recyclerViewLocation)
                            val scrollVisibleCenter = recyclerViewLocation[1] + recyclerView.paddingTop + UnitHelper.lineHeight/2
                            val itemViewLocation = IntArray(2)
                            // Advance to the first laid-out line that reaches the visible center
                            while (true) {
                                val itemView = recyclerView.findViewHolderForLayoutPosition(firstVisiblePos)?.itemView ?: break
                                itemView.getLocationInWindow(itemViewLocation)
                                if (itemViewLocation[1] + UnitHelper.lineHeight >= scrollVisibleCenter)
                                    break
                                firstVisiblePos++
                            }

                            aiChorusInfo?.lyricInfo?.takeIf { it.isNotEmpty() }?.let { lyricList ->
                                val index = (firstVisiblePos.coerceAtLeast(0)).coerceAtMost(lyricList.size - 1)
                                recyclerView.scrollToPosition(index)
                                onLyricClickListener?.onPlay(lyricList[index].lyrics.mStart)
                            }
                            scrollState = newState
                        }
                    }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollState = newState
                            onLyricClickListener?.onPause()
                        }
                }
            }
        )
        // Initial layout adjustment
        post { adjustLayout(this) }
    }

    /**
     * The helpers take the view as a parameter and read its private fields directly.
     */
    companion object {

        /**
         * Adjust layout margins relative to measured view height
         */
        @JvmStatic
        private fun adjustLayout(view: AiChorusLyricsView) {
            // Runs from a posted task because measuredHeight is still 0 inside the constructor.
            // For a 1000 px view, the top margin is 65 and the bottom margin 40 after truncation
            // to Int.
            val topMarginPixel = view.measuredHeight * 0.065
            val bottomMarginPixel = view.measuredHeight * 0.04
            // The cast requires the parent to supply MarginLayoutParams; any other params type
            // throws ClassCastException.
            val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = topMarginPixel.toInt()
                    bottomMargin = bottomMarginPixel.toInt()
                }
            view.layoutParams = layoutParams
            // Height left inside the new margins, 1000 - 65 - 40 = 895 in the example above; the
            // margins are subtracted by hand because they have not been laid out yet.
            val measuredHeight = view.measuredHeight - layoutParams.topMargin - layoutParams.bottomMargin
            val topPadding = UnitHelper.lineHeight
            // One line of top padding, plus a bottom padding of the rest minus two lines, lets the
            // first and the last lyric both scroll into the top slot when the list fills the view.
            // With lineHeight 60, the bottom padding is 895 - 120 = 775.
            view.lyricRecyclerView?.setPadding(
                0,
                topPadding,
                0,
                measuredHeight - 2* UnitHelper.lineHeight
            )
            // Rows scrolled into the padding are still drawn, so lines outside the slot stay
            // visible.
            view.lyricRecyclerView?.clipToPadding = false
            (view.divideLine?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Puts the divider one line from the top, the same offset as the list's top
                // padding, so it lines up with the slot the drag snapping measures against.
                topMargin = topPadding
                view.divideLine?.layoutParams = this
            }
        }

        /**
         * Bind AI Chorus info to the view
         */
        @JvmStatic
        private fun bindChorusInfo(
            view: AiChorusLyricsView,
            info: AiChorusInfo,
            playPosition: Int
        ) {
            // Info is stored before the scroll so that findLyricIndex sees the new lines.
            view.aiChorusInfo = info
            view.lyricAdapter?.setData(info.lyricInfo)
            // A full refresh, since the whole list may have changed.
            view.lyricAdapter?.notifyDataSetChanged()
            // Jumps straight to the line that covers the current play position and marks it
            // selected.
            view.scrollToLyric(playPosition)
        }
    }

    /**
     * Find the lyric index that corresponds to the given time
     */
    fun findLyricIndex(currentTimeMs: Int): Int {
        // Returns 0, the first line, when no info is bound or its list is null or empty.
        val list = aiChorusInfo ?: return 0
        val lyricList = list.lyricInfo ?: return 0
        if (lyricList.isEmpty()) {
            return 0
        }

        // Picks the line whose start is at or before the time and whose next line starts after it;
        // the last line has no upper bound. With starts 0, 3000 and 7000, a time of 5000 ms gives
        // 1 and 9000 ms gives 2.
        for (i in lyricList.indices) {
            val currentStart = lyricList[i].lyrics.mStart
            if (currentTimeMs >= currentStart
                && (i + 1 >= lyricList.size || currentTimeMs < lyricList[i + 1].lyrics.mStart)
            ) {
                return i
            }
        }
        // Reached when the time is before the first start, for example 500 ms with the first line
        // at 1000.
        return 0
    }

    /**
     * Smoothly scroll to the lyric at the given position while the list is idle
     */
    fun autoScrollToLyric(currentPosition: Int) {
        // Skipped while the user drags or a fling settles, so playback never pulls the list out
        // from under the user.
        lyricRecyclerView?.let { recyclerView ->
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                && (aiChorusInfo != null)
            ) {
                val index = findLyricIndex(currentPosition)
                // Defaults to -1 when there is no adapter, which never equals a found index.
                val currentSelected = lyricAdapter?.getSelectedPosition() ?: -1
                // Scrolls only when playback has entered a new line, so repeated calls within one
                // line do nothing.
                if (currentSelected != index && index > -1) {
                    // A smooth scroll enters SETTLING, so the scroll listener does not treat it as
                    // a user seek.
                    recyclerView.smoothScrollToPosition(index)
                    lyricAdapter?.setSelectedPosition(index)
                }
            }
        }
    }

    /**
     * Scroll to specific lyric without animation
     */
    fun scrollToLyric(currentPosition: Int) {
        // Unlike autoScrollToLyric, this jumps whatever the scroll state or the current selection.
        val index = findLyricIndex(currentPosition)
        lyricRecyclerView?.scrollToPosition(index)
        lyricAdapter?.setSelectedPosition(index)
    }

    /**
     * Set AI Chorus info and scroll to the lyric at the given position
     */
    fun setChorusInfo(chorusInfo: AiChorusInfo, playPosition: Int) {
        // Posted, so it is queued behind the constructor's posted adjustLayout and the padding is
        // already set before the first scroll.
        post { bindChorusInfo(this, chorusInfo, playPosition) }
    }

    /**
     * Refresh lyrics display
     */
    fun refreshLyrics() {
        // Redraws all rows from the adapter's current data; it neither rebinds info nor moves the
        // list.
        lyricAdapter?.notifyDataSetChanged()
    }

    fun setOnLyricClickListener(listener: OnLyricClickListener) {
        // Replaces any earlier listener, because only one is kept.
        this.onLyricClickListener = listener
    }

}
