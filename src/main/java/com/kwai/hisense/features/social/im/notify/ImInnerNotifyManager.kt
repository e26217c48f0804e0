package com.kwai.hisense.features.social.im.notify

import com.google.gson.annotations.SerializedName
import com.kwai.hisense.features.social.im.util.UserInfoCache

/**
 * The in-app notices of incoming IM messages.
 */
class ImInnerNotifyManager {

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
