/*
 * Holds a built-in emotion sent as a chat message of type 1012. The sending constructor stores the
 * EmotionInfo and its UTF-8 JSON bytes, and handleContent decodes received bytes as
 * EmotionMsgInfo, reporting the raw text on failure. getSummary shows the name in brackets unless
 * it is empty or in BAND_WELCOME_EMOTION_IDS.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import android.text.TextUtils
import androidx.annotation.Keep
import app.chat.tracking.EmotionParseReporter
import app.crash.CrashReporter
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

/**
 * 表情消息实体
 */
@Keep
class KwaiEmotionMsg : KwaiDataMsg {
    var data: EmotionPackage.EmotionInfo? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        msgId: Int,
        key: String?,
        original: EmotionPackage.EmotionInfo
    ) : super(msgId, key) {
        this.data = original
        msgType = 1012
        contentBytes =
            JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return this.data
    }

    override fun getSummary(): String {
        val emotionName = data?.emotionName
        // For example, a name of "smile" yields "[smile]", while a name of "202_202007", an empty
        // name or a null name yields the generic placeholder.
        return if (!TextUtils.isEmpty(emotionName) && !BAND_WELCOME_EMOTION_IDS.contains(
                emotionName
            )
        ) "[$emotionName]" else "[表情]"
    }

    override fun handleContent(contentBytes: ByteArray) {
        // The decoded string is kept outside the try so the parse-error report can include the
        // exact payload that failed.
        val contentStr = String(contentBytes, charset = Charsets.UTF_8)
        try {
            data =
                JsonUtils.fromJson(contentStr, EmotionMsgInfo::class.java)
        } catch (e: Exception) {
            EmotionParseReporter.reportParseError(contentStr, e.message)
            CrashReporter.report(e)
        }
    }

    /**
     * Empty subclass used as the Gson target type; the parsed result is still stored in the
     * EmotionInfo-typed data field.
     */
    class EmotionMsgInfo : EmotionPackage.EmotionInfo()
    companion object {
        @JvmField
        val BAND_WELCOME_EMOTION_IDS = setOf("202_202007", "202_202019", "202_202027")
    }
}
