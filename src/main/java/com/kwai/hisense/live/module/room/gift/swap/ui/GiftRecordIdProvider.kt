/*
 * Supplies the scroll listener's exposure callback with a key for each gift record, taken from the
 * sender's user id.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail

class GiftRecordIdProvider :
    AutoLogLinearLayoutOnScrollListener.ExposeCallback<KtvGiftRecordDetail.GiftRecords> {

    override fun getExposeKey(item: KtvGiftRecordDetail.GiftRecords): String {
        // Falls back to an empty string when either senderInfo or its userId is null.
        return if (item?.senderInfo != null) {
            item?.senderInfo?.userId ?: ""
        } else {
            ""
        }
    }


    override fun onExpose(item: KtvGiftRecordDetail.GiftRecords, t: Int) {
    }
}
