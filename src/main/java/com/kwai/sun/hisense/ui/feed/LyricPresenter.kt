/*
 * Connects a feed item's lyrics to an LrcScroller that is bound to the lyric view. bindView must
 * run first, because the scroller exists only after it and every later call reaches it
 * null-safely. updateFeed rebuilds the sentence list only when the feed changes. refresh loads
 * that list into the scroller if the scroller is still empty, then moves it to the shared cursor
 * position.
 */
package com.kwai.sun.hisense.ui.feed

import android.view.View
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.VideoInfo
import com.kwai.sun.hisense.ui.feed.model.cursor.FeedCursorHolder
import com.kwai.sun.hisense.ui.feed.model.cursor.RankedItem
import com.kwai.sun.hisense.ui.feed.model.cursor.RankingList
import com.kwai.sun.hisense.ui.feed.model.cursor.RankingSource
import com.kwai.sun.hisense.ui.view.RecycleLrcView

class LyricPresenter(private val status: FeedCursorHolder) {
    private var lrcView: RecycleLrcView? = null
    private var scroller: LrcScroller? = null
    private var feedInfo: FeedInfo? = null
    private var sentenceList: RankingSource? = null

    private val startPosition: Int
        get() = 0

    private val duration: Int
        get() = feedInfo?.videoInfo?.duration ?: 0

    private val lyricRange: Pair<Int, Int>
        get() = Pair(0, 0)

    fun bindView(rootView: View){
        lrcView = rootView.findViewById(R.id.rcy_feed_lrc)
        lrcView?.let { scroller = LrcScroller(it) }
    }

    fun updateFeed(data: FeedInfo, isSame: Boolean){
        this.feedInfo = data
        if (isSame) {
            return
        }
        // Clearing first lets updateScroll load the new lyrics, because it skips a scroller that
        // already holds lines.
        scroller?.clear()
        parseLyrics(data)
    }

    private fun parseLyrics(info: FeedInfo){
        sentenceList = null
        info.videoInfo?.lyrics?.let {
            if (it.isNotEmpty()){
                sentenceList = buildSentenceList(it)
                updateScroll()
            }
        }

    }

    private fun buildSentenceList(list: List<VideoInfo.LyricInfo>): RankingSource {
        val result = RankingList()
        // A default-constructed item is placed ahead of all lyric lines.
        result.itemList.add(RankedItem())
        for (item in list) {
            RankedItem().apply {
                label = item.text
                // Rank holds the line's length, end minus start, and time holds its start.
                rank = (item.endTime - item.startTime).toInt()
                time = item.startTime.toLong()
            }.also {
                result.itemList.add(it)
            }
        }
        return result
    }

    private fun updateScroll() {
        if (scroller?.hasLyrics() != true) {
            // The range runs from 0 to the video duration; with a duration of 0, setLyrics returns
            // early and the next refresh tries again.
            scroller?.setLyrics(startPosition, duration, sentenceList?.items, lyricRange.first, lyricRange.second)
        }
    }

    fun refresh(){
        if (feedInfo?.videoInfo?.lyrics.isNullOrEmpty()){
            scroller?.clear()
        } else {
            if (sentenceList != null){
                updateScroll()
            }
            scroller?.updatePosition(status.cursor)
        }
    }
}
