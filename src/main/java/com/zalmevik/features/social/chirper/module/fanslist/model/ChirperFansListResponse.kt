/*
 * One page of fans as parsed by Gson, together with the cursor that points at the next page.
 */
package com.zalmevik.features.social.chirper.module.fanslist.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class ChirperFansListResponse : BaseItem() {

    @SerializedName("list")
    var list: ArrayList<ChirperHumanInfo>? = null

    @SerializedName("nextCursor")
    var nextCursor: String? = null//游标  "-1"表示无更多数据

    /**
     * False for a null, empty or "-1" cursor and true for any other value.
     */
    val isHasMore: Boolean
        get() = "-1" != nextCursor && !TextUtils.isEmpty(nextCursor)
}
