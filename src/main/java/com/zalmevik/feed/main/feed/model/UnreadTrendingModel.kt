/*
 * Gson model for two unread counts, read from the JSON fields unreadCnt and bottleUnreadCnt.
 */
package com.zalmevik.feed.main.feed.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class UnreadTrendingModel(
    @SerializedName("unreadCnt")
    val unreadCount: Int,  //未读数
    @SerializedName("bottleUnreadCnt")
    val bottleUnreadCnt: Int,  //未读数

    ) : BaseItem()
