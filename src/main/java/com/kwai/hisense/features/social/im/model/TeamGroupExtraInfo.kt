/*
 * Holds the JSON-mapped extra fields of a team group and derives a string type label from them in
 * getTypeName.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class TeamGroupExtraInfo(
    @SerializedName("bindId") val bindId: String?,
    @SerializedName("schoolId") val schoolId: Long?,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("levelIcon") val levelIcon: String?,
    @SerializedName("levelColor") var levelColor: String? = null,
    @SerializedName("levelBackColor") var levelBackColor: String? = null,
    @SerializedName("type") var type: Int? = 0,
    @SerializedName("hasInRoomMember") var hasInRoomMember: Boolean = false,
    @SerializedName("firstRoomInfo") var firstRoomInfo: SimpleIxreNixInfo? = null
) : IModel() {
    fun getTypeName(): String {
        val result = PatchProxy.apply(null, this, TeamGroupExtraInfo::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // Checks run in priority order: a non-empty bindId wins over schoolId, which wins over
        // type. For example, a bindId of "" with a schoolId of 5 yields "xiaoyou", and a null
        // schoolId counts as 0.
        if (!bindId.isNullOrEmpty()) return "obverex"
        if ((schoolId ?: 0L) > 0L) return "xiaoyou"
        // A null or unlisted type, such as 1, falls through to "normal".
        return when (type) {
            2 -> "mengxin"
            3 -> "kuaishou"
            else -> "normal"
        }
    }
}
