/*
 * Keeps a window of lyric lines and drives a RecycleLrcView to show the line for a playback
 * position. setLyrics uses binary search to pick the lines that cover a position range and passes
 * them to the view. updatePosition then maps each new position to one line, or shows or hides the
 * view when the position falls outside every line. clear empties the lines and resets the last
 * position.
 */
package com.kwai.sun.hisense.ui.feed

import android.text.TextUtils
import android.view.View
import com.kwai.sun.hisense.ui.feed.model.cursor.Rankable
import com.kwai.sun.hisense.ui.view.RecycleLrcView
import app.lyric.model.LyricLine
import java.util.Collections

class LrcScroller(private var lrcView: RecycleLrcView) {
    private val lrcList = mutableListOf<Rankable>()
    private var startIndex = 0
    private var currentIndex = -1
    private var lastPosition = -1L

    fun hasLyrics() = lrcList.isNotEmpty()

    fun setLyrics(startPosition: Int, endPosition: Int, items: List<Rankable>?, startLineIndex: Int, endLineIndex: Int) {
        // An empty or inverted range returns before the list is cleared, so any lines already
        // loaded stay.
        if (endPosition - startPosition <= 0) {
            return
        }
        lrcList.clear()
        startIndex = startPosition

        // This local shadows the field set above, and it is the value setLrcLines receives.
        var startIndex = 0
        var endIndex = 0

        if (items != null) {
            val startIndexLocal = findSentenceIndex(items, startPosition.toLong())
            val endIndexLocal = findSentenceIndex(items, endPosition.toLong())
            if (startIndexLocal <= endIndexLocal) {
                // Lines with empty labels are dropped; an index of -1, from a range that starts
                // before the first item, throws and is swallowed.
                for (i in startIndexLocal..endIndexLocal) {
                    try {
                        if (!TextUtils.isEmpty(items[i].label)) {
                            lrcList.add(items[i])
                        }
                    } catch (ignored: Exception) {
                    }

                }
            }


            startIndex = findSentenceIndex(items, startLineIndex.toLong())
            // The end line is taken as exclusive, and both indices point into items, not into the
            // filtered lrcList.
            endIndex = findSentenceIndex(items, endLineIndex - 1L)

        }

        lrcView.visibility = View.VISIBLE
        // The view shows captions: each ranked line becomes one (start time, length, text).
        lrcView.setLrcLines(ArrayList(lrcList.map { LyricLine(it.time, it.rank, it.label) }), startIndex, endIndex)
    }

    /**
     * 根据播放位置滚动到对应的歌词行
     */
    fun updatePosition(position: Long, scrollFast: Boolean = false) {
        if (lrcList.isEmpty()) {
            return
        }
        // Repeated positions are skipped; clear resets this, so the same position redraws after a
        // reload.
        if (lastPosition == position) {
            return
        }
        lastPosition = position
        val i = findIndex(position)
        if (i == -1) { //未找到精确位置
            updateOutOfRange(position)
            return
        }
        currentIndex = i

        if (lrcView.visibility == View.INVISIBLE) {
            lrcView.visibility = View.VISIBLE
        }
        lrcView.setScrollFast(scrollFast)
        lrcView.updateLine(currentIndex, position)
    }

    private fun updateOutOfRange(position: Long) {
        if (position < lrcList[0].time) {
            lrcView.visibility = View.VISIBLE
            currentIndex = 0
            lrcView.updateLine(currentIndex, position)
        } else if (position > lrcList[lrcList.size - 1].time + lrcList[lrcList.size - 1].rank) {
            lrcView.visibility = View.INVISIBLE
        }
    }

    private fun findIndex(time: Long): Int {
        var currentIndex = -1
        for ((index, rankedItem) in lrcList.withIndex()) {
            // Each window runs from the previous line's end to this line's end, so a gap counts
            // toward the next line, and a later match wins. With lines (1000, 500) and (2000,
            // 1000), position 1700 falls in 1500..3000, so the result is index 1.
            val startTime = if (index <= 0) rankedItem.time else (lrcList[index - 1].time + lrcList[index - 1].rank)
            val endTime = rankedItem.time + rankedItem.rank
            if (startTime <= time && endTime >= time) {
                currentIndex = index
            }
        }
        return currentIndex
    }

    fun clear() {
        lrcList.clear()
        lastPosition = -1L
        lrcView.clearLrc()
    }

    fun findSentenceIndex(listSentence: List<Rankable>, time: Long): Int {
        LyricSentinel.sentinel.time = time
        var sentenceIndex = Collections.binarySearch(listSentence, LyricSentinel.sentinel)
        // A negative result encodes the insertion point; step back to the preceding sentence.
        if (sentenceIndex < 0) {
            // If items compare by time, times 0, 1000 and 3000 with a query of 2000 give -3, which
            // becomes 1. A time before the first item gives -1.
            sentenceIndex = -sentenceIndex - 2
        }

        if (sentenceIndex >= listSentence.size) {
            sentenceIndex = listSentence.size - 1
        }

        return sentenceIndex
    }

}
