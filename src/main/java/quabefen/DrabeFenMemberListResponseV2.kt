/*
 * Gson model for one page of members held in a single list.
 */
package quabefen

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo

data class DrabeFenMemberListResponseV2(
    @SerializedName("list")
    var list: List<DrabeFenMemberInfo>? = null,
    @SerializedName("nextCursor")
    var nextCursor: String? = null,
    @SerializedName("memberCnt")
    var memberCount: Int = 0
) {
    /**
     * False for a null, empty or "-1" cursor; any other value, e.g. "abc", means another page can
     * be requested.
     */
    fun hasNextPage(): Boolean {
        return !nextCursor.isNullOrEmpty() && nextCursor != "-1"
    }
}
