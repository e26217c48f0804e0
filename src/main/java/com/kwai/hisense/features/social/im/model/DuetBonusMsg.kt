/*
 * Wraps a chat message whose payload is a DuetBonus stored as UTF-8 JSON. handleContent decodes
 * incoming bytes into data, and the DuetBonus constructor builds an outgoing message by doing the
 * reverse encoding.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.crash.CrashReporter
import serialization.GsonProvider

@Keep
class DuetBonusMsg : KwaiDataMsg {
    var data: DuetBonus? = null

    constructor(original: IMessageData?) : super(original)
    constructor(msgId: Int, clientMsgId: String?, original: DuetBonus) : super(
        msgId,
        clientMsgId
    ) {
        data = original
        // Sets the message type before serializing the payload into contentBytes, in the same
        // UTF-8 JSON form that handleContent reads back.
        msgType = 1023
        val data_str = GsonProvider.gson.toJson(original)
        contentBytes = data_str.toByteArray(Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    /**
     * A parse failure is printed and reported but not rethrown, so data keeps its previous value
     * and getItemData may return null.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            val data_str = String(contentBytes, Charsets.UTF_8)
            data = GsonProvider.gson.fromJson(data_str, DuetBonus::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(e)
        }
    }

    /**
     * Returns fixed text that ignores data, so every such message shows the same summary.
     */
    override fun getSummary(): String {
        return "「森动对唱」TA为你爆灯啦！";
    }

    class DuetBonus : IMBaseItem() {
        @SerializedName("content")
        var content = ""
    }

}
