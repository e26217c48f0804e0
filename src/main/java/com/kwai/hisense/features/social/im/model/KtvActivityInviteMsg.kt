/*
 * Represents an activity invite card sent as a chat message of type 1033. The sending constructor
 * stores the invite and writes its UTF-8 JSON to contentBytes, and handleContent parses received
 * bytes into data. The card carries text, colors, a background image and separate button lists for
 * sender and receiver, and getNeededButton picks the list that matches the viewing side.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

@Keep
class KtvActivityInviteMsg : KwaiDataMsg {
    var data: KtvActivityInvite? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        msgId: Int,
        key: String?,
        original: KtvActivityInvite
    ) : super(msgId, key) {
        this.data = original
        msgType = 1033
        contentBytes =
            JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun getSummary(): String {
        // Returns the same bracketed placeholder every time, whatever the invite contains.
        return "[活动邀请]"
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(
                String(contentBytes, charset = Charsets.UTF_8),
                KtvActivityInvite::class.java
            )
        } catch (e: Exception) {
            // Parse errors are reported and swallowed; data then keeps its previous value.
            CrashReporter.report(e)
        }
    }

    override fun getItemData(): IMBaseItem? {
        return this.data
    }

    class KtvActivityInvite : IMBaseItem() {
        /**
         * Each SerializedName pins the JSON key to a fixed string, so renaming a Kotlin property
         * does not change the payload format.
         */
        @SerializedName("text")
        var text: String? = null

        @SerializedName("textColor")
        var textColor: String? = null

        @SerializedName("bgImage")
        var bgImage: String? = null

        @SerializedName("bgColor")
        var bgColor: String? = null

        @SerializedName("senderButtons")
        var senderButtons: List<Button>? = null

        @SerializedName("receiverButtons")
        var receiverButtons: List<Button>? = null

        @SerializedName("cardClickToken")
        var cardClickToken: String? = null

        /**
         * Returns senderButtons when isSender is true, otherwise receiverButtons; either may be
         * null if the JSON omitted it.
         */
        fun getNeededButton(isSender: Boolean): List<Button>? {
            return if (isSender) senderButtons else receiverButtons
        }

        class Button : BaseItem() {
            @SerializedName("text")
            var text: String? = null

            @SerializedName("textColor")
            var textColor: String? = null

            @SerializedName("bgColor")
            var bgColor: String? = null

            @SerializedName("clickToken")
            var clickToken: String? = null
        }
    }
}
