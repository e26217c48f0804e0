/*
 * Gson maps this class to one page of exposure history records. nextCursor drives paging through
 * hasMore.
 */
package com.zalmevik.features.feed.main.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import java.util.UUID

@Keep
class FeedExposeHistoryResponse : BaseItem() {

    @SerializedName("nextCursor")
    var nextCursor: String? = null

    @SerializedName("bonusInfos")
    val records = mutableListOf<FeedExposeHistory>()

    fun hasMore(): Boolean{
        // There are no more pages when the cursor is null, empty or "-1".
        return !(nextCursor == "-1" || nextCursor.isNullOrEmpty())
    }

    @Keep
    class FeedExposeHistory: BaseItem(){
        /**
         * Gson calls the no-arg constructor, so each record starts with a random id; an "id"
         * present in the JSON replaces it.
         */
        @SerializedName("id")
        val id: String? = UUID.randomUUID().toString()

        @SerializedName("progress")
        var progress: Int = 0

        @SerializedName("showCnt")
        var showCnt: Int = 0

        @SerializedName("source")
        var source: String? = null
    }
}
