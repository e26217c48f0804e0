/*
 * One page of roll-history records, plus the cursor for fetching the next page.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import java.util.ArrayList

class NextBoxHistoryResponse: BaseItem() {

    @SerializedName("records")
    val records: List<NextBoxHistory> = ArrayList()

    @SerializedName("nextCursor")
    var nextCursor:String ?= null

    /**
     * A null, empty or "-1" cursor means no more pages; "abc" means more.
     */
    fun hasMore(): Boolean {
        return nextCursor != "-1" && !nextCursor.isNullOrEmpty()
    }
}
