package com.kwai.sun.hisense.ui.feed

import android.view.View
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.VideoInfo
import com.kwai.sun.hisense.ui.feed.model.suggestion.LrcLyrics
import com.kwai.sun.hisense.ui.feed.model.suggestion.LrcLyricsList
import com.kwai.sun.hisense.ui.feed.model.suggestion.LrcSentence
import com.kwai.sun.hisense.ui.feed.model.suggestion.SuggestionModel
import com.kwai.sun.hisense.ui.view.RecycleLrcView

/**
 * Controller for managing the lyrics (LRC) display in feed view
 */
class FeedLrcController(private val status: SuggestionModel) {
    
    private var lrcView: RecycleLrcView? = null
    private var lrcRenderer: LrcRenderer? = null
    private var lyricSentences: LrcLyrics? = null
    private var feedInfo: FeedInfo? = null
    
    /**
     * Binds the LRC view and creates the renderer
     */
    fun bindView(view: View) {
        lrcView = view.findViewById(R.id.rcy_feed_lrc)
        lrcView?.let { lrcRenderer = LrcRenderer(it) }
    }
    
    /**
     * Updates with new feed info and loads lyrics if needed
     */
    fun updateLyrics(targetFeedInfo: FeedInfo, isSameMusic: Boolean) {
        feedInfo = targetFeedInfo
        
        // If same music, don't reload
        if (isSameMusic) {
            return
        }
        
        // Must clear first: renderLyrics draws only when no sentences are visible, so stale lines
        // would block the new ones.
        lrcRenderer?.clearLines()
        loadLyrics(targetFeedInfo)
    }
    
    /**
     * Loads lyrics from video info
     */
    private fun loadLyrics(feedInfo: FeedInfo) {
        lyricSentences = null
        
        val lyricInfos = feedInfo.getVideoInfo()?.lyrics
        // Null or empty lyrics leave lyricSentences null and the view already cleared.
        if (lyricInfos.isNullOrEmpty()) {
            return
        }
        
        val lyricInfoList = feedInfo.getVideoInfo().lyrics
        lyricSentences = buildLyricSentences(lyricInfoList)
        renderLyrics()
    }
    
    /**
     * Builds LrcLyrics from LyricInfo list
     */
    private fun buildLyricSentences(lyricInfoList: List<VideoInfo.LyricInfo>): LrcLyrics {
        val lrcLyricsList = LrcLyricsList()
        val initLrcSentence = LrcSentence()
        // An extra sentence goes first, so converted lyric lines start at index 1.
        lrcLyricsList.getSentences().add(initLrcSentence)
        
        lyricInfoList.forEach { lyricInfo ->
            val sentence = LrcSentence().apply {
                setText(lyricInfo.text)
                // Duration is end minus start, for example 3500 - 1000 = 2500.
                setDuration((lyricInfo.endTime - lyricInfo.startTime).toInt())
                setStartTime(lyricInfo.startTime.toLong())
            }
            lrcLyricsList.getSentences().add(sentence)
        }
        
        return lrcLyricsList
    }
    
    /**
     * Renders lyrics in the LRC view
     */
    private fun renderLyrics() {
        // Draws only into an empty renderer. updateLyrics clears it whenever the music changes.
        if (lrcRenderer?.hasVisibleSentences != true) {
            lrcRenderer?.showLines(
                getStartTime(),
                getDuration(),
                lyricSentences?.getLines(),
                getDefaultRange().first,
                getDefaultRange().second
            )
        }
    }
    
    /**
     * Gets the start time for lyrics display
     */
    private fun getStartTime(): Int {
        // The window always starts at 0 and spans the whole video duration.
        return 0
    }
    
    /**
     * Gets the duration for lyrics display
     */
    private fun getDuration(): Int {
        // Missing video info gives 0. showLines then returns without drawing and keeps the
        // previous lines.
        return feedInfo?.getVideoInfo()?.duration ?: 0
    }
    
    /**
     * Gets the default range for the view
     */
    private fun getDefaultRange(): Pair<Int, Int> {
        // Highlight range 0..0. Its end side searches time -1.
        return Pair(0, 0)
    }
}
