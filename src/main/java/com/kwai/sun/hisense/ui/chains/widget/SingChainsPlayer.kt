/*
 * Maps a playback time onto the ordered voice slices of a feed and tells a listener which slice to
 * play. updateFeedInfo must run first. It replaces the slice list with one sorted by sliceIdx and
 * passes a copy to the listener, or null when there are no slices. syncPlayback looks up the slice
 * through findSliceAtTime, which also sets currentIndex, and forwards that index. pause and resume
 * flip the playing flag that gates syncPlayback and report a state code.
 */
package com.kwai.sun.hisense.ui.chains.widget

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO

class SingChainsPlayer {

    var listener: IPlayListener? = null

    private var sliceList: ArrayList<SingChainsSliceVO> = arrayListOf()
    var currentIndex = -1

    interface IPlayListener {
        fun onDataPrepare(list: MutableList<SingChainsSliceVO>?)
        fun playIndex(index: Int)
        fun onStateChange(state: Int)
    }

    var feedInfo: FeedInfo? = null
        private set

    fun updateFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
        sliceList.clear()
        val voiceList = this@SingChainsPlayer.feedInfo?.sequencedVoiceVO?.voiceList
        if (voiceList.isNullOrEmpty()) {
            listener?.onDataPrepare(null)
            return
        }
        sliceList.addAll(voiceList)
        // A null sliceIdx sorts as 0. The listener below gets this sorted copy.
        sliceList.sortWith { o1, o2 ->
            return@sortWith (o1.sliceIdx ?: 0) - (o2.sliceIdx ?: 0)
        }
        listener?.onDataPrepare(sliceList.toMutableList())
    }

    /**
     * Slice bounds are shifted back by feedInfo.singBeginMs before they are compared with ms, and
     * the end is exclusive. For example, begin 5000, end 8000 and singBeginMs 2000 match ms 3000
     * through 7999. A slice is skipped if it lacks a bound, if singBeginMs is missing, or if its
     * sliceStatus is not 1. When nothing matches, currentIndex is set to -1.
     */
    fun findSliceAtTime(ms: Long): SingChainsSliceVO? {
        sliceList.forEachIndexed { index, vo ->
            if (vo.begin == null || vo.end == null) {
                return@forEachIndexed
            }
            val begin = vo.begin!! - (feedInfo?.singBeginMs ?: return@forEachIndexed)
            val end = vo.end!! - (feedInfo?.singBeginMs ?: return@forEachIndexed)
            if (ms in begin until end) {
                if (vo.sliceStatus == 1) {
                    currentIndex = index
                    return vo
                }
            }
        }
        currentIndex = -1
        return null
    }

    var playing: Boolean = true

    fun getSliceAt(index: Int): SingChainsSliceVO? {
        return if (index < 0 || index > sliceList.size - 1) {
            null
        } else sliceList[index]
    }

    fun syncPlayback(singPlayMs: Long) {
        if (playing.not()) {
            return
        }
        val slice = findSliceAtTime(singPlayMs)
        if (currentIndex == 0 && slice == null) {
            listener?.onStateChange(2)
            return
        }
        listener?.playIndex(currentIndex)
    }

    fun resume() {
        if (playing) {
            return
        }
        listener?.onStateChange(1)
        playing = true
    }

    fun pause() {
        listener?.onStateChange(3)
        playing = false
    }
}
