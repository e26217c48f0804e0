/*
 * Wraps a custom emotion as a chat message of type 1013. It holds a CustomEmotionInfo that the
 * sending constructor serializes to UTF-8 JSON in contentBytes and that handleContent parses back
 * into data.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

@Keep
class KwaiCustomEmotionMsg : KwaiDataMsg {
    var data: CustomEmotionInfo? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        msgId: Int,
        key: String?,
        original: CustomEmotionInfo
    ) : super(msgId, key) {
        this.data = original
        msgType = 1013
        contentBytes =
            JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return this.data
    }

    override fun getSummary(): String {
        // The summary is a fixed bracketed placeholder and ignores data.
        return "[表情]"
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(
                String(contentBytes, charset = Charsets.UTF_8),
                CustomEmotionInfo::class.java
            )
        } catch (e: Exception) {
            // A failed parse is reported only; data stays as it was, possibly null.
            CrashReporter.report(e)
        }
    }
}
