/*
 * Holds two unread counters that Gson fills from the JSON keys unreadCnt and bottleUnreadCnt,
 * typed as a BaseItem.
 */
package com.zalmevik.features.feed.main.feed.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class UnreadTrendingModel(
        @SerializedName("unreadCnt")
        val unreadCount: Int,

        @SerializedName("bottleUnreadCnt")
        val bottleUnreadCnt: Int
) : BaseItem()
