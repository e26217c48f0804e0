/*
 * Reports an exposure event tagged "topic_challenge" for each non-null MusicInfo the scroll
 * listener announces, and gives the item's id, or an empty string for null, as its exposure key.
 */
package com.zalmevik.features.feed.main.topic

import app.pellelio.ClickEventReporter
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener

class MusicExposureListener : AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicInfo> {
    override fun onExpose(musicInfo: MusicInfo?, position: Int) {
        musicInfo?.let {
            ClickEventReporter.reportAccCardAlt(it, "topic_challenge")
        }
    }

    override fun getExposeKey(musicInfo: MusicInfo?): String {
        return musicInfo?.id.orEmpty()
    }
}
