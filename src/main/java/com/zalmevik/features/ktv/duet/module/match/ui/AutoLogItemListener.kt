/*
 * Reports an ACC_CARD element-show analytics event each time the scroll listener exposes a duet
 * song row, using the row's music id as the exposure key and sending its llsid, cid and music id
 * in the event bundle.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener

class AutoLogItemListener :
    AutoLogLinearLayoutOnScrollListener.ExposeCallback<DuetMusicInfo> {
    override fun getExposeKey(musicInfo: DuetMusicInfo): String {
        return musicInfo.id
    }

    override fun onExpose(musicInfo: DuetMusicInfo, position: Int) {
        val param = Bundle()
        param.putString("llsid", musicInfo.llsid)
        param.putString("cid", musicInfo.cid)
        param.putString("music_id", musicInfo.id)
        KanasReporter.reportElementShowWithBundle(
            "ACC_CARD", param
        )
    }
}
