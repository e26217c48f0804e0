package com.kwai.hisense.features.social.im.notify

import com.google.gson.annotations.SerializedName
import com.kwai.hisense.features.social.im.model.TeamGroupExtraInfo
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.internal.entity.KwaiGroupInfo
import serialization.GsonProvider

/**
 * The team data of IM groups and the sender info messages carry (the in-app notices themselves
 * are ImCommonNotifyManager's).
 */
class ImInnerNotifyManager {

    /** The team data a group keeps in its extra (JSON); null when it has none or it can't be read. */
    fun getTeamGroupExtraInfo(groupInfo: KwaiGroupInfo?): TeamGroupExtraInfo? {
        val extra = groupInfo?.extra
        if (extra.isNullOrEmpty()) return null
        return try {
            GsonProvider.gson.fromJson(extra, TeamGroupExtraInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmField
        val instance = ImInnerNotifyManager()
    }

    /**
     * The sender's name and avatar a message carries in its extra bytes (JSON), for the places
     * that show a message without its sender's profile (the report page's link).
     */
    class SimpleNotifyUserInfo {
        @SerializedName("nickName")
        var nickName: String? = null

        @SerializedName("fromUserHeadUrl")
        var fromUserHeadUrl: String? = null

        /** The name the app knows for userId (its cached profile), else the name the message carried. */
        fun getNickName(userId: String?): String {
            val cached = UserInfoCache.getInstance().getUser(userId)?.name
            return if (!cached.isNullOrEmpty()) cached else nickName ?: ""
        }
    }
}
