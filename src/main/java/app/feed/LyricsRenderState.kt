/*
 * Keeps the captions that fall within a time window and hands them to a RecycleLrcView together
 * with indices for a second, vertical window. showLyrics clears the cache and finds both ends of
 * each window with findSentenceIndex. It copies the non-empty captions between the first pair of
 * ends and makes the view visible. reset empties the cache and the view, and hasSentences tells
 * callers whether a redraw is needed. findSentenceIndex uses Collections.binarySearch, so the
 * caption list must be sorted by the captions' own ordering.
 */
package app.feed

import android.text.TextUtils
import android.view.View
import com.zalmevik.components.feed.common.view.RecycleLrcView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import feed.model.TimedCaption
import java.util.Collections

class LyricsRenderState(recycleLrcView: RecycleLrcView) {

    var lrcView: RecycleLrcView = recycleLrcView

    // Caches view items
    var visibleSentences: ArrayList<TimedCaption> = ArrayList<TimedCaption>()
    var lastPosition: Long = -1

    /**
     * Set to the start time of the latest showLyrics call.
     */
    var startPos: Int = 0
    var lastIndex: Int = -1

    fun reset() {
        if (PatchProxy.applyVoid(null, this, LyricsRenderState::class.java, "8")) {
            return
        }
        visibleSentences.clear()
        lastPosition = -1
        lrcView.clearLrc()
    }

    fun findSentenceIndex(listSentence: List<TimedCaption>, timeStamp: Long): Int {
        if (PatchProxy.isSupport(LyricsRenderState::class.java)) {
            val result = PatchProxy.applyTwoRefs(listSentence, timeStamp, this, LyricsRenderState::class.java, "9")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // The search key is a shared holder object whose timeStamp is overwritten on each call
        // instead of allocating a new key.
        EmptyFeedInfoHolder.getEmptyFeedInfo().timeStamp = timeStamp
        var index = Collections.binarySearch(listSentence, EmptyFeedInfoHolder.getEmptyFeedInfo())
        // A miss returns -(insertion point) - 1, and -index - 2 turns that into the last caption
        // before the time; with starts 0, 1000 and 3000, time 2000 gives -3, which becomes 1.
        index = if (index < 0) (-index - 2) else index
        // The result ranges from -1 to size - 1, and it is -1 for an empty list or a time before
        // the first caption.
        return if (index >= listSentence.size) listSentence.size - 1 else index
    }

    fun hasSentences(): Boolean {
        val result = PatchProxy.apply(null, this, LyricsRenderState::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return this.visibleSentences.size != 0
    }

    fun showLyrics(
        startTime: Int,
        endTime: Int,
        allCaptions: List<TimedCaption>?,
        verticalStart: Int,
        verticalEnd: Int
    ) {
        if (PatchProxy.isSupport(LyricsRenderState::class.java) &&
            PatchProxy.applyVoid(
                arrayOf<Any?>(
                    startTime,
                    endTime,
                    allCaptions,
                    verticalStart,
                    verticalEnd
                ),
                this, LyricsRenderState::class.java, "3"
            )
        ) {
            return
        }
        // A zero or negative span, such as a duration of 0 from a missing video, leaves both the
        // cache and the view untouched.
        if (endTime - startTime <= 0) {
            return
        }
        visibleSentences.clear()
        startPos = startTime
        var startIndex: Int
        var endIndex: Int
        allCaptions?.let {
            var begin = findSentenceIndex(allCaptions, startPos.toLong())
            val end = findSentenceIndex(allCaptions, endTime.toLong())
            // begin can be -1; reading index -1 throws, the empty catch swallows the exception,
            // and the loop goes on from 0.
            if (begin <= end) {
                do {
                    try {
                        val c = allCaptions[begin]
                        if (!TextUtils.isEmpty(c.text)) {
                            visibleSentences.add(c)
                        }
                    } catch (e: Exception) {
                    }
                } while (begin++ != end)
            }
            // Set verticalStartTime
            val verticalStartTime = verticalStart
            startIndex = findSentenceIndex(allCaptions, verticalStartTime.toLong())
            // Using verticalEnd - 1 excludes a caption that starts exactly at verticalEnd.
            endIndex = findSentenceIndex(allCaptions, verticalEnd - 1L)
        } ?: kotlin.run {
            // Without captions, both indices are 0 and an empty list is shown.
            startIndex = 0
            endIndex = startIndex
        }
        lrcView.visibility = View.VISIBLE
        // startIndex and endIndex are positions in allCaptions, not in the filtered
        // visibleSentences.
        lrcView.setLrcList(visibleSentences, startIndex, endIndex)
    }
}
