/*
 * Hooks the song-menu grid into exposure logging. The listener identifies each SolteZaSongMenu by
 * its albumId string and, when the item is exposed, reports that albumId through
 * RoomEventReporter.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaSongMenu
import app.filter2.RoomEventReporter

class SongMenuScrollCallback :
    AutoLogLinearLayoutOnScrollListener.ExposeCallback<SolteZaSongMenu> {

    override fun onExpose(data: SolteZaSongMenu, position: Int) {
        RoomEventReporter.reportGrabWheatSongOrderExpose(data.albumId.toString())
    }

    override fun getExposeKey(data: SolteZaSongMenu): String {
        return data.albumId.toString()
    }
}
