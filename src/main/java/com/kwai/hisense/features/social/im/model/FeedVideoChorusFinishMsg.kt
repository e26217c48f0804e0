/*
 * Carries a chorus-finish feed video as a chat message of type 1037. The sending constructor sets
 * data and serializes it to UTF-8 JSON in contentBytes, while handleContent parses received bytes
 * back into data for getItemData and getSummary.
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
class FeedVideoChorusFinishMsg : KwaiDataMsg {

    var data: FeedVideoMsgInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    constructor(data: IMessageData?) : super(data)

    override fun getSummary(): String {
        // Falls back to a fixed bracketed placeholder when data or its summary is null.
        return data?.summary ?: "[作品合唱]"
    }

    constructor(msgId: Int, key: String?, feedVideoMsgInfo: FeedVideoMsgInfo) : super(msgId, key) {
        data = feedVideoMsgInfo
        msgType = 1037
        contentBytes = JsonUtils.toJson(feedVideoMsgInfo).toByteArray(charset = Charsets.UTF_8)
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data =
                JsonUtils.fromJson(String(contentBytes, Charsets.UTF_8), FeedVideoMsgInfo::class.java)
        } catch (e: Exception) {
            // A malformed payload is only reported, so data keeps its prior value.
            CrashReporter.report(e)
        }
    }

    class FeedVideoMsgInfo : IMBaseItem() {
        var musicId: String? = null
        var itemId: String? = null
        var summary: String? = null
        var thumbnail: String? = null
    }
}
