/*
 * Reports an element show event for each playlist album that the scroll listener treats as
 * exposed.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import app.analytics.KanasReporter
import android.os.Bundle
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel

/**
 * 播放列表条目的曝光上报回调
 */
class AutoLogItemCallback :
    AutoLogLinearLayoutOnScrollListener.ExposeCallback<KtvScreeningListInfoModel> {
    /**
     * The album id is the key the listener receives for each model.
     */
    override fun getExposeKey(model: KtvScreeningListInfoModel): String {
        return model.albumId
    }

    /**
     * The position is not used, and the event carries only video_collection_id.
     */
    override fun onExpose(model: KtvScreeningListInfoModel, position: Int) {
        val params = Bundle().apply {
            putString("video_collection_id", model.albumId)
        }
        KanasReporter.reportElementShowWithBundle(
            "VIDEO_COLLECTION",
            params
        )
    }

}
