/*
 * Picks the lyric lines that fall in a time window and hands them, with a highlight range, to a
 * RecycleLrcView. showLines locates lines by start time with findSentenceIndex, keeps the ones
 * with text, and shows the view. clearLines empties both the kept lines and the view.
 */
package com.kwai.sun.hisense.ui.feed

import android.text.TextUtils
import android.view.View
import com.kwai.sun.hisense.ui.feed.model.suggestion.LrcLine
import com.kwai.sun.hisense.ui.view.RecycleLrcView
import java.util.Collections

class LrcRenderer(private val lrcView: RecycleLrcView) {
    private val visibleSentences = mutableListOf<LrcLine>()
    private var lineStart = 0
    private var lastSeekTime = -1L
    private var lastLyricsPos = -1

    val hasVisibleSentences: Boolean
        get() = visibleSentences.size != 0

    fun showLines(
        start: Int, end: Int, sentences: List<LrcLine>?,
        highlightStart: Int, highlightEnd: Int
    ) {
        val lrcViewDuration = end - start
        // An empty or reversed window leaves the view and the kept lines unchanged.
        if (lrcViewDuration <= 0) return
        visibleSentences.clear()
        var highlightIndex = 0
        var firstHighlightIndex = 0
        lineStart = start
        if (sentences != null) {
            val firstSentenceIndex = findSentenceIndex(sentences, start.toLong())
            val endIndex = findSentenceIndex(sentences, end.toLong())
            // Index -1 (a start before the first line) throws inside the try and is skipped; lines
            // with empty text are dropped.
            for (i in firstSentenceIndex..endIndex) {
                try {
                    if (!TextUtils.isEmpty(sentences[i].getText())) {
                        visibleSentences.add(sentences[i])
                    }
                } catch (e: Exception) {

                }
            }

            firstHighlightIndex = findSentenceIndex(sentences, highlightStart.toLong())
            // Subtracting 1 excludes a line that starts exactly at highlightEnd; both highlight
            // indices are positions in the full sentences list.
            highlightIndex = findSentenceIndex(sentences, (highlightEnd - 1L))
        }
        lrcView.setVisibility(View.VISIBLE)
        lrcView.setLrcLines(visibleSentences, firstHighlightIndex, highlightIndex)
    }

    fun clearLines() {
        visibleSentences.clear() // 置空待显示的歌词的集合
        lastSeekTime = -1 // 重置跳转的时间
        lrcView.clearLrc() // 清空歌词
    }

    /**
     * 根据传入的时间从歌词List集合中找到其在数组中的位置
     */
    fun findSentenceIndex(listSentence: List<LrcLine>, time: Long): Int {
        // The shared empty sentence is reused as the search key, so only its start time matters.
        getEmptySentence().setStartTime(time)
        var index: Int = Collections.binarySearch(listSentence, getEmptySentence())
        if (index < 0) {
            // A miss gives -(insertion point)-1, so this yields the last line starting at or
            // before time; starts [0, 1000, 3000] and time 2000 give -3, then 1.
            index = -index - 2
        }
        val size = listSentence.size
        return if (index >= size) size - 1 else index
    }
}
