/*
 * Wraps a reply to a shared moment as an IM data message. The sending constructor keeps the info
 * object, sets the message type and stores its JSON as UTF-8 content bytes. Received messages
 * rebuild data in handleContent, and both the summary and the item data read from that object.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.crash.CrashReporter
import serialization.GsonProvider

/**
 * 回复动态分享消息
 */
class MomentReplyMessage : KwaiDataMsg {
    var data: MomentReplyMessageInfo? = null

    constructor(i: Int, str: String?, original: MomentReplyMessageInfo) : super(i, str) {
        this.data = original
        msgType = 1041
        contentBytes = JsonUtils.toJson(original).toByteArray(Charsets.UTF_8)
    }

    constructor(iMessageData: IMessageData?) : super(iMessageData)

    override fun getSummary(): String = data?.replyText ?: ""

    override fun getItemData(): MomentReplyMessageInfo? = data

    /**
     * A malformed payload is reported and leaves data unchanged, so getSummary falls back to an
     * empty string while data is still null.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(
                String(
                    contentBytes,
                    Charsets.UTF_8
                ), MomentReplyMessageInfo::class.java
            )
        } catch (e: Exception) {
            CrashReporter.report(e)
        }

    }
}
