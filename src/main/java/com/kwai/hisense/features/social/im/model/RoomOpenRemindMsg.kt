/*
 * Carries an open-reminder payload of title, body, button text and link as an IM data message. The
 * sending constructor stores it, sets type code 1024 and serializes it to UTF-8 JSON in
 * contentBytes. handleContent parses received bytes back into data, which getItemData and
 * getSummary then read.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.util6.JsonUtils

@Keep
class RoomOpenRemindMsg : KwaiDataMsg {

    class RoomOpenRemind : IMBaseItem() {
        @SerializedName("title")
        var title: String = ""

        @SerializedName("body")
        var body: String = ""

        @SerializedName("buttonText")
        var buttonText: String = ""

        @SerializedName("link")
        var link: String = ""
    }

    var data: RoomOpenRemind? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        conversationType: Int,
        targetId: String?,
        original: RoomOpenRemind
    ) : super(
        conversationType,
        targetId
    ) {
        this.data = original
        msgType = 1024
        val text: String = JsonUtils.toJson(original)
        contentBytes = text.toByteArray(Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun getSummary(): String {
        // Shows the payload title in brackets, and falls back to the built-in default text when no
        // data has been parsed.
        return "[${data?.title ?: "今日开播提醒"}]"
    }

    /**
     * A malformed payload is printed, reported and swallowed, so data keeps whatever value it held
     * before.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(String(contentBytes, Charsets.UTF_8), RoomOpenRemind::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            CrashReporter.report(e)
        }
    }
}
