/*
 * Gson model for one page of members and leaders; nextCursor refers to the following page, and
 * memberCount stays 0 when memberCnt is absent.
 */
package quabefen

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo

data class DrabeFenMemberListResponse(
    @SerializedName("users")
    var memberList: List<DrabeFenMemberInfo>? = null,
    @SerializedName("leaders")
    var leaderList: List<DrabeFenMemberInfo>? = null,
    @SerializedName("nextCursor")
    var nextCursor: String? = null,
    @SerializedName("memberCnt")
    var memberCount: Int = 0
)
