/*
 * Wraps a ticket payload of type, title, content, button text and link as an IM data message. The
 * sending constructor keeps the payload in data, sets type code 1027 and writes it as UTF-8 JSON
 * into contentBytes. handleContent reverses this for received bytes, so both ends must agree on
 * the keys in the SerializedName annotations. getItemData hands back data, and the summary is a
 * fixed label.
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
class RoomExposureTicketMsg : KwaiDataMsg {

    class RoomExposureTicket : IMBaseItem() {
        @SerializedName("msgType")
        var msgType: Int = 0

        @SerializedName("title")
        var title: String = ""

        @SerializedName("content")
        var content: String = ""

        @SerializedName("button")
        var button: String = ""

        @SerializedName("link")
        var link: String = ""
    }

    var data: RoomExposureTicket? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        conversationType: Int,
        targetId: String?,
        original: RoomExposureTicket
    ) : super(
        conversationType,
        targetId
    ) {
        this.data = original
        msgType = 1027
        val text: String = JsonUtils.toJson(original)
        contentBytes = text.toByteArray(Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun getSummary(): String {
        return "[流量券消息]"
    }

    /**
     * A parse failure is reported and swallowed, which leaves data at its previous value, or null
     * if nothing was ever set.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data =
                    JsonUtils.fromJson(String(contentBytes, Charsets.UTF_8), RoomExposureTicket::class.java)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
        }
    }
}
