/*
 * Models an IM message carrying a FeedVideoMsgInfo as UTF-8 Gson JSON in its content bytes. The
 * building constructor stores the info and serializes it at once, while handleContent parses
 * incoming bytes back into data, which getSummary and getItemData read.
 */
package com.zalmevik.feature.api.social.im.model

import androidx.annotation.Keep
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider
import app.crash.CrashReporter

@Keep
class FeedVideoChorusMsg : KwaiDataMsg {
    var data: FeedVideoMsgInfo? = null

    constructor(data: IMessageData?) : super(data)
    constructor(i: Int, s: String?, feedVideoMsgInfo: FeedVideoMsgInfo) : super(i, s) {
        this.data = feedVideoMsgInfo
        setMsgType(1036)
        val json = GsonProvider.gson.toJson(feedVideoMsgInfo)
        setContentBytes(json.toByteArray(Charsets.UTF_8))
    }

    class FeedVideoMsgInfo : IMBaseItem() {
        var itemId: String? = null
        var musicId: String? = null
        var thumbnail: String? = null
        var summary: String? = null
    }

    override fun getSummary(): String {
        // Falls back to a fixed placeholder text when data or its summary is null.
        return data?.summary ?: "[\u4f5c\u54c1\u5408\u5531\u9080\u8bf7]"
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = GsonProvider.gson.fromJson(String(contentBytes, Charsets.UTF_8), FeedVideoMsgInfo::class.java)
        } catch (e: Exception) {
            // Malformed JSON is reported and swallowed, leaving data at its previous value.
            CrashReporter.report(e)
        }
    }
}
