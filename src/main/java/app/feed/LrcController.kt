/*
 * Turns a feed's video lyrics into a timed line list and passes it to a LyricsRenderState that
 * draws into a RecycleLrcView. bindView must run first to create the renderer from the
 * rcy_feed_lrc view; without it refreshLyrics does nothing. setFeedInfo stores the feed and,
 * unless fromMedia is true, resets the renderer and calls loadLyrics. loadLyrics rebuilds
 * lyricTrack and asks the renderer to show it over the span from 0 to the video duration.
 */
package app.feed

import android.view.View
import app.lyric.model.LyricLine
import app.lyric.model.LyricsList
import app.lyric.model.TimedItemSource
import app.lyric.model.TimedOffset
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.view.RecycleLrcView
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * 显示歌词的控制类
 */
class LrcController(var status: TimedOffset) {

    /**
     * Read by getDuration; setFeedInfo updates it even when fromMedia skips the reload.
     */
    var feedInfo: FeedInfo? = null

    /**
     * lyrics 控件
     */
    var lrcView: RecycleLrcView? = null

    /**
     * 歌词绘制状态
     */
    var lyricsRenderer: LyricsRenderState? = null
    /**
     * Null until loadLyrics finds non-empty lyrics, and cleared at the start of every load.
     */
    var lyricTrack: TimedItemSource? = null

    fun getDuration(): Int {
        val result = PatchProxy.apply(null, this, LrcController::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Falls back to 0 without a feed or video, and showLyrics then returns without drawing
        // because its time span is not positive.
        return feedInfo?.videoInfo?.duration ?: 0
    }

    fun getLrcRange(): Pair<Int, Int> {
        val result = PatchProxy.apply(null, this, LrcController::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as Pair<Int, Int>
        }

        // Without PatchProxy, the vertical window passed to showLyrics is always (0, 0).
        return Pair(0, 0)
    }

    fun getStartTime(): Int {
        return 0
    }

    /**
     * Builds the lyric track from the video's lyrics and refreshes the view.
     */
    fun loadLyrics(info: FeedInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, LrcController::class.java, "4")) {
            return
        }
        lyricTrack = null // -> 先置空歌词
        val lyrics = info.videoInfo?.lyrics
        // When there are no lyrics, lyricTrack stays null and no refresh happens, so the view
        // keeps whatever state reset() left.
        if (!lyrics.isNullOrEmpty()) {
            // 视频歌词绘制
            lyricTrack = buildLyricTrack(info.videoInfo!!.lyrics)
            refreshLyrics()
        }
    }

    fun buildLyricTrack(lyricsStr: List<VideoInfo.LyricInfo>): TimedItemSource {
        val result = PatchProxy.applyOneRefs(lyricsStr, this, LrcController::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as TimedItemSource
        }
        val lyricsList = LyricsList()
        // 多一条空格子用来占位，提前显示格子第一条高亮
        lyricsList.items.add(LyricLine())
        lyricsStr.let {
            it.forEach(action = {
                lyricsList.items.add(LyricLine().apply {
                    text = it.text
                    // For example, a line from 1000 to 3500 gets duration 2500 and timeStamp 1000;
                    // the leading placeholder line keeps its default values.
                    duration = (it.endTime - it.startTime).toInt()
                    timeStamp = it.startTime.toLong()
                })
            })
        }
        return lyricsList
    }

    /**
     * Updates a view. Places text and notifies lyrics view to change its state.
     */
    fun refreshLyrics() {
        if (PatchProxy.applyVoid(null, this, LrcController::class.java, "6")) {
            return
        }
        lyricsRenderer?.let {
            // Draws only while the renderer holds no sentences; setFeedInfo empties them through
            // reset() before loading, and a second refresh on the same content does nothing.
            if (!it.hasSentences()) {
                it.showLyrics(
                    getStartTime(), getDuration(),
                    lyricTrack?.items,
                    getLrcRange().first, getLrcRange().second
                )
            }
        }
    }

    fun bindView(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, LrcController::class.java, "2")) {
            return
        }
        lrcView = view.findViewById(R.id.rcy_feed_lrc)
        if (lrcView != null) {
            // A renderer exists only if the bound view contains the lyric view.
            lyricsRenderer = LyricsRenderState(lrcView!!)
        }
    }

    fun setFeedInfo(data: FeedInfo, fromMedia: Boolean) {
        if (PatchProxy.isSupport(LrcController::class.java) &&
            PatchProxy.applyVoidTwoRefs(data, fromMedia, this, LrcController::class.java, "3")
        ) {
            return
        }
        feedInfo = data
        // With fromMedia, the lyrics on screen stay unchanged and only the stored feed is
        // replaced.
        if (fromMedia) {
            return
        }
        lyricsRenderer?.reset()
        loadLyrics(data)
    }
}
