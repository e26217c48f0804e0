package com.kwai.hisense.features.social.im.model

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.crash.CrashReporter
import charset.Charsets2
import serialization.GsonProvider

/**
 * 回复动态分享消息
 */
class MomentReplyMessage : KwaiDataMsg {
    var data: MomentReplyMessageInfo? = null

    /**
     * Builds an outgoing message with type 1041. The content bytes are the JSON of original, so
     * handleContent can parse them back into the same class.
     */
    constructor(i: Int, str: String?, original: MomentReplyMessageInfo) : super(i, str) {
        this.data = original
        msgType = 1041
        contentBytes = GsonProvider.JsonUtils.toJson(original).toByteArray(Charsets2.default)
    }

    constructor(iMessageData: IMessageData?) : super(iMessageData)

    override val summary: String
        get() = data?.replyText ?: ""

    override val itemData: MomentReplyMessageInfo?
        get() = data

    /**
     * If parsing fails, the exception is reported and data keeps its old value. A null data gives
     * an empty summary.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = GsonProvider.JsonUtils.fromJson<MomentReplyMessageInfo?>(
                String(
                    contentBytes,
                    Charsets2.default
                ), MomentReplyMessageInfo::class.java
            )
        } catch (e: Exception) {
            CrashReporter.report(e)
        }

    }
}
