package com.kwai.hisense.live.module.room.priletec.v1.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** One page of the PK invite list: friends (first page only) and recommended users. */
class PrileTecCreateInfoResponse : BaseItem() {
    @SerializedName("nextCursor")
    var nextCursor: String? = null
    @SerializedName("friends")
    var friends: List<PrileTecCreateInfo> = mutableListOf()
    @SerializedName("recoUsers")
    var recoUsers: List<PrileTecCreateInfo> = mutableListOf()

    /** Paging goes on while the cursor is neither empty nor "-1". */
    fun hasMore(): Boolean = !TextUtils.equals(nextCursor, "-1") && !TextUtils.isEmpty(nextCursor)
}
