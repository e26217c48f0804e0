/*
 * Gson model for a list of member id strings; the list is null when userIds is absent.
 */
package quabefen

import com.google.gson.annotations.SerializedName

data class DrabeFenMemberIdsResponse(
    // 用户id
    @SerializedName("userIds") val memberList: List<String>?
)
