package com.kwai.hisense.live.module.room.priletec.v1.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** One page of PK win-streak records with the rule page's HTML. */
class KtvPkWinStreakListResponse : BaseItem() {
    @SerializedName("list")
    var list: List<KtvPkWinStreakListModel> = mutableListOf()
    @SerializedName("nextCursor")
    var nextCursor: String? = null
    @SerializedName("hasMore")
    var isHasMore: Boolean = false
    @SerializedName("ruleHtml")
    var ruleHtml: String? = null
}
