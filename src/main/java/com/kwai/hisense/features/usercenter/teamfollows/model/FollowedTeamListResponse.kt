/*
 * Gson-mapped page of followed bands. It holds the band list, a paging cursor read from either
 * "nextCursor" or "cursor", and a total count read from "totalFollowBandCount" or "totalCount",
 * and it derives isHasMore from the cursor.
 */
package com.kwai.hisense.features.usercenter.teamfollows.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class FollowedTeamListResponse(
    @SerializedName("bandInfos")
    val bandInfos: List<AuthorDrabeFenInfo>?,
    @SerializedName("nextCursor", alternate = ["cursor"])
    val cursor: String?,
    @SerializedName("totalFollowBandCount", alternate = ["totalCount"])
    val bandCnt: Long = 0
) : BaseItem() {

    val isHasMore: Boolean
        get() {
            // If PatchProxy returns anything other than the PatchProxyResult class marker, that
            // value is used instead of the logic below.
            val result = PatchProxy.apply(null, this, FollowedTeamListResponse::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as Boolean
            // More pages exist only for a non-empty cursor other than "-1": null, "" or "-1" give
            // false, while "20" gives true.
            return !cursor.isNullOrEmpty() && cursor != "-1"
        }
}
