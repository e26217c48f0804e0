/*
 * Reports a card-exposure event for each MusicInfo that the scroll listener marks as shown, and
 * keys each exposure by the song id; the row index is ignored.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import app.filter2.RoomEventReporter

class SongExposureReporter : AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicInfo> {
    override fun onExpose(data: MusicInfo, index: Int) {
        RoomEventReporter.reportAccCardExpose(data.llsid, data.cid, data.id)
    }

    override fun getExposeKey(data: MusicInfo): String {
        return data.id
    }
}
