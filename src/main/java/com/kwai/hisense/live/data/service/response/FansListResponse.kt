/*
 * Holds one page of fan-club members plus the cursor that tells callers whether another page
 * exists.
 */
package com.kwai.hisense.live.data.service.response

import android.text.TextUtils
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo

data class FansListResponse(
    var nextCursor: String? = "",
    var members: List<FansUserInfo>? = null
) : BaseItem() {
    /**
     * True only for a non-empty cursor other than "-1": "abc" gives true, while null, "" and "-1"
     * give false.
     */
    fun hasMore(): Boolean {
        return !nextCursor.isNullOrEmpty() && !TextUtils.equals(nextCursor, "-1")
    }
}
