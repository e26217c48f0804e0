/*
 * Models a friend-match card sent as an IM data message, holding avatars, labels, tags and moment
 * snippets for both the user and the visitor. The sending constructor stores the info, sets type
 * code 1038 and serializes it as JSON bytes, and handleContent parses received bytes back into
 * data. getSummary picks one side's moment info by comparing the first uid with the signed-in
 * account, then falls back to desc or a default line.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.account.AccountHolder
import app.bridge6.UserProfileProvider
import app.crash.CrashReporter
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.util6.JsonUtils
import service.ServiceLocator

@Keep
class SenFriendMatchMsg : KwaiDataMsg {

    class SenFriendMatchInfo : IMBaseItem() {
        var heads: List<String> = arrayListOf()
        var ageLabel: String? = null
        var locationLabel: String? = null
        var gender: Int? = 0

        var uids: List<String> = arrayListOf()
        var matchRatio: Int? = 0

        var visitorAgeLabel: String? = null
        var visitorLocationLabel: String? = null
        var visitorGender: Int? = 0

        var desc: String? = null

        var visitorUserTags: List<String>? = null
        var userTags: List<String>? = null

        var momentInfo: MomentReplyMessageInfo? = null
        var visitorMomentInfo: MomentReplyMessageInfo? = null

        var algoPushCard:Boolean=false

        // The profile counts as finished once at least 80% of it is filled in
        fun isFinishProfile(): Boolean {
            // A missing profile or missing ratio counts as 0, so the check stays false until a
            // profile reporting 80 or more is available.
            val response = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            val currentEditRatio = response?.profileEditTaskInfo?.currentEditRatio ?: 0
            return currentEditRatio >= 80
        }
    }

    var data: SenFriendMatchInfo? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        conversationType: Int,
        targetId: String?,
        senFriendMatchInfo: SenFriendMatchInfo
    ) : super(
        conversationType,
        targetId
    ) {
        this.data = senFriendMatchInfo
        msgType = 1038
        val text: String = JsonUtils.toJson(senFriendMatchInfo)
        contentBytes = text.toByteArray()
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun getSummary(): String {
        // An empty uids list gives null here, and null matches only if getUserId also returns
        // null.
        val uid = data?.uids?.firstOrNull()
        val userSummary = if (uid == AccountHolder.getUserId()) {
            data?.momentInfo
        } else {
            data?.visitorMomentInfo
        }
        // Once moment info is found, desc is ignored. The image and audio labels come first, then
        // the text, so an image plus the text "hi" yields the image label followed by hi. If every
        // field is empty, the result is an empty string.
        if (userSummary != null) {
            var summary = ""
            if (userSummary.imageUrl?.isNotEmpty() == true) {
                summary += "[图片]"
            }
            if (userSummary.audioUrl?.isNotEmpty() == true) {
                summary += "[语音]"
            }
            if (userSummary.text?.isNotEmpty() == true) {
                summary += "${userSummary.text}"
            }
            return summary
        }
        return data?.desc ?: "收到一份森林奇遇，快来SayHi～"
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            // A parse failure is reported and swallowed, so data keeps its previous value.
            data = JsonUtils.fromJson(String(contentBytes), SenFriendMatchInfo::class.java)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
        }
    }
}
