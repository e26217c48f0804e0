/*
 * Wraps a feed praise-thank payload as a chat message of type 1040. The sending constructor keeps
 * the info in data and encodes it as UTF-8 JSON into contentBytes. handleContent decodes received
 * bytes back into data, and getItemData and getSummary expose the decoded info and its preview
 * text.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

@Keep
class FeedPraiseThankMsg : KwaiDataMsg {

    var data: FeedPraiseThankInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    constructor(data: IMessageData?) : super(data)

    override fun getSummary(): String {
        // Yields an empty string when data or its msgPreviewText is null.
        return data?.msgPreviewText ?: ""
    }

    constructor(msgId: Int, key: String?, original: FeedPraiseThankInfo) : super(msgId, key) {
        this.data = original
        msgType = 1040
        contentBytes = JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data =
                JsonUtils.fromJson(String(contentBytes, Charsets.UTF_8), FeedPraiseThankInfo::class.java)
        } catch (e: Exception) {
            // On a parse failure data keeps its earlier value; the error is printed and reported,
            // not rethrown.
            e.printStackTrace()
            CrashReporter.report(e)
        }
    }

    class FeedPraiseThankInfo : IMBaseItem() {
        var authorId: String? = ""
        var itemId: String? = ""
        var coverUrl: String? = ""
        var emotionUrl: String? = ""
        var msgPreviewText: String? = ""
    }
}
