/*
 * Models a heart-gesture chat message. The sending constructor keeps the info in data and stores
 * its UTF-8 JSON in contentBytes, handleContent rebuilds data from received bytes, and getSummary
 * returns the info's message text.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import app.crash.CrashReporter
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

class HeartGestureMessage : KwaiDataMsg {

    var data: HeartGestureMessageInfo? = null

    constructor(data: IMessageData?) : super(data)

    constructor(msgId: Int, key: String?, original: HeartGestureMessageInfo) : super(msgId, key) {
        this.data = original
        // 1043 is the heart-gesture type that HiMessageFactory and ChatMessageLoader read back.
        msgType = 1043
        contentBytes = JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(
                String(contentBytes, Charsets.UTF_8),
                HeartGestureMessageInfo::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are printed and reported but swallowed, leaving data unchanged.
            CrashReporter.report(e)
        }
    }

    override fun getSummary(): String {
        return data?.message ?: ""
    }

    /**
     * Narrows the return type to HeartGestureMessageInfo so callers get the concrete info without
     * a cast.
     */
    override fun getItemData(): HeartGestureMessageInfo? {
        return data
    }
}
