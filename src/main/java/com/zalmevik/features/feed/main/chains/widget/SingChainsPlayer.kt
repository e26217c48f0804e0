/*
 * Keeps a feed's slices sorted by sliceIdx and maps a playback time onto the slice to highlight,
 * reporting through IPlayListener. loadFeedInfo replaces the list and announces it, and
 * updateProgress finds the covering slice and reports its index. pause and resume gate updates
 * through isActive.
 */
package com.zalmevik.features.feed.main.chains.widget

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO

class SingChainsPlayer {

    var feedInfo: FeedInfo? = null
    var sliceList = ArrayList<SingChainsSliceVO>()

    var currentIndex: Int = -1
    var isActive: Boolean = true
    var listener: IPlayListener? = null


    fun loadFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
        sliceList.clear()

        val dataList = feedInfo?.sequencedVoiceVO?.voiceList

        if (dataList.isNullOrEmpty()) {
            // 空数据
            listener?.onDataPrepare(null)
            return
        }

        sliceList.addAll(dataList)

        // Slices without sliceIdx sort as 0.
        sliceList.sortWith { o1: SingChainsSliceVO, o2: SingChainsSliceVO ->
            (o1.sliceIdx ?: 0) - (o2.sliceIdx ?: 0)
        }

        // The listener receives a copy of the sorted list.
        listener?.onDataPrepare(sliceList.toList())
    }

    /**
     * Times are relative to singBeginMs over a half-open range: with singBeginMs 10000, begin
     * 12000 and end 15000, times 2000 to 4999 match. Only sliceStatus 1 counts; the first match
     * sets currentIndex, and no match sets it to -1.
     */
    fun findSliceAt(timeMs: Long): SingChainsSliceVO? {
        for ((idx, slice) in sliceList.withIndex()) {
            val beginMs = slice.begin ?: continue
            val endMs = slice.end ?: continue
            if (feedInfo != null) {
                val relativeBeginMs = beginMs - feedInfo?.singBeginMs!!
                val relativeEndMs = endMs - feedInfo?.singBeginMs!!

                if (relativeBeginMs <= timeMs && timeMs < relativeEndMs) {
                    if (slice.sliceStatus == 1) {
                        currentIndex = idx
                        return slice
                    }
                }
            }
        }

        currentIndex = -1
        return null
    }

    fun getSlice(sliceIdx: Int): SingChainsSliceVO? {
        // Any index outside the list, including -1, returns null.
        if (sliceIdx < 0 || sliceIdx > sliceList.size - 1) {
            return null
        }

        return sliceList[sliceIdx]
    }



    fun updateProgress(timeMs: Long) {
        if (!isActive) {
            return
        }

        val currentSlice = findSliceAt(timeMs)

        if (currentIndex == 0 && currentSlice == null) {
            // 空白段
            listener?.onStateChange(SingChainsHeadView.STATE_PAUSE)
            return
        }

        listener?.playIndex(currentIndex)
    }


    fun resume() {
        if (isActive) {
            return
        }

        listener?.onStateChange(SingChainsHeadView.STATE_START)
        isActive = true
    }

    fun pause() {
        // Sends STATE_END, not STATE_PAUSE, even when already paused.
        listener?.onStateChange(SingChainsHeadView.STATE_END)
        isActive = false
    }

    interface IPlayListener {

        fun onStateChange(state: Int)

        fun playIndex(sliceIdx: Int)

        fun onDataPrepare(data: List<SingChainsSliceVO>?)


    }

}
