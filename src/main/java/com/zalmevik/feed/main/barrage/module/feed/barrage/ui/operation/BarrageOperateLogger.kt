/*
 * Reports an analytics exposure event for operation items in the barrage panel, in two cases only:
 * a contribute item, and an align item on a barrage whose isProductUserSelf is true. Both events
 * carry the author, item, llsid and barrage ids, and the align event also tags pos as the panel.
 * getKey supplies the scroll listener's key for each item.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation

import android.os.Bundle
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import app.analytics.KanasReporter

class BarrageOperateLogger : AutoLogLinearLayoutOnScrollListener.ExposureLogger<BarrageOperation> {
    /**
     * The key is only the status, so any two items with the same status give the same key.
     */
    override fun getKey(item: BarrageOperation): String {
        return item.status.toString()
    }

    override fun logExposure(item: BarrageOperation, position: Int) {
        // If the barrage or its barrage info is missing, the matching values go into the bundle as
        // null; the report is still sent.
        if (item.status == BarrageOperation.Status.CONTRIBUTE) {
            Bundle().apply {
                putString(
                    "danmu_author_id",
                    item.barrage?.barrageInfo?.userId
                )
                putString(
                    "item_id",
                    item.barrage?.mProductId
                )
                putString(
                    "llsid",
                    item.barrage?.mLlsid
                )
                putString(
                    "danmu_llsid",
                    item.barrage?.barrageInfo?.llsid
                )
                putString(
                    "danmu_id",
                    item.barrage?.barrageInfo?.danmuId
                )
                KanasReporter.reportOperationTaskWithParams(
                    "CONTRIBUTE_DANMUKU_BUTTON",
                    this
                )
            }
        } else if (item.barrage?.isProductUserSelf == true && item.status == BarrageOperation.Status.ALIGN) {
            val params = Bundle().apply {
                putString(
                    "danmu_author_id",
                    item.barrage?.barrageInfo?.userId
                )
                putString(
                    "item_id",
                    item.barrage?.mProductId
                )
                putString(
                    "llsid",
                    item.barrage?.mLlsid
                )
                putString(
                    "danmu_llsid",
                    item.barrage?.barrageInfo?.llsid
                )
                putString(
                    "danmu_id",
                    item.barrage?.barrageInfo?.danmuId
                )
                putString(
                    "pos",
                    "danmu_panel"
                )
            }
            KanasReporter.reportOperationTaskWithParams("DANMU_ADJUST_BUTTON", params)
        }
    }
}
