/*
 * Exposure callback for song cards: it keys each item by its id and reports each exposure to
 * MusicCardTracker with the "voice_acting" source.
 */
package com.kwai.sun.hisense.module.dubbing.ui

import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.ExposeCallback
import analytics.events.MusicCardTracker

class MusicItemCallback : ExposeCallback<SongCenterMusicInfo> {
    override fun getExposeKey(data: SongCenterMusicInfo): String {
        // A null id becomes an empty key.
        return data.id ?: ""
    }

    override fun onExpose(data: SongCenterMusicInfo, position: Int) {
        MusicCardTracker.reportAccCardClick(data, data.cid, "voice_acting")
    }

}
