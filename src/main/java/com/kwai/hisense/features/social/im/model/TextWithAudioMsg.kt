/*
 * Wraps a message that carries text plus an audio clip as JSON. The local constructor takes a raw
 * JSON string, parses it into data and keeps that same string as contentBytes. On the IMessageData
 * path, handleContent parses the bytes and then stamps the message id onto the info, which the
 * constructor path does not do. getSummary returns a fixed string whatever the content is.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import serialization.GsonProvider

@Keep
class TextWithAudioMsg : KwaiDataMsg {
    constructor(data: IMessageData?) : super(data) {}
    constructor(msgId: Int, uuid: String?, original: String) : super(msgId, uuid) {
        // This parse sits outside any try, so malformed input throws from the constructor, whereas
        // handleContent reports the failure instead.
        data = GsonProvider.gson.fromJson(original, TextWithAudioInfo::class.java)
        msgType = 1028
        contentBytes = original.toByteArray()
    }

    var data: TextWithAudioInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    public override fun handleContent(contentBytes: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, TextWithAudioMsg::class.java, "1")) {
            return
        }
        try {
            data = GsonProvider.gson.fromJson(
                String(
                    contentBytes
                ), TextWithAudioInfo::class.java
            )
            // id is @Transient, so Gson never fills it. It is copied from the message after
            // parsing so that identifyId reflects this message.
            data?.id = id.toLong()
        } catch (e: Exception) {
            // On a parse failure, data keeps its earlier value and no id is assigned.
            CrashReporter.report(e)
        }
    }

    override fun getSummary(): String {
        return "[语音]"
    }

    class TextWithAudioInfo : IMBaseItem() {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("audioUrl")
        var audioUrl: String? = null

        @SerializedName("durationMs")
        var durationMs: Long = 0

        @SerializedName("notShowText")
        var notShowText = false

        @Transient
        var id: Long = 0

        fun notShowText(): Boolean {
            return notShowText
        }

        val identifyId: Long
            get() = id

        /**
         * Converts to whole seconds by truncation, so 2999 ms gives 2 and anything under 1000 ms
         * gives 0.
         */
        fun getDuration(): Int {
            return (durationMs / 1000).toInt()
        }
    }
}
