/*
 * Sends a lyrics picture as a chat message of type 1014. The sending constructor stores the
 * LyricsPictureInfo and its UTF-8 JSON in contentBytes, handleContent parses received bytes back
 * into data, and getItemData returns it.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.imsdk.internal.dataobj.IMessageData
import serialization.GsonProvider

@Keep
class LyricsPictureMsg : KwaiDataMsg {
    var data: LyricsPictureInfoResponse.LyricsPictureInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    constructor(data: IMessageData?) : super(data)

    constructor(
        msgId: Int,
        key: String?,
        original: LyricsPictureInfoResponse.LyricsPictureInfo
    ) : super(msgId, key) {
        this.data = original
        msgType = 1014
        contentBytes =
            JsonUtils.toJson(original).toByteArray(charset = Charsets.UTF_8)
    }

    override fun handleContent(contentBytes: ByteArray) {
        try {
            this.data = JsonUtils.fromJson(
                String(
                    contentBytes,
                    charset = Charsets.UTF_8
                ), LyricsPictureInfoResponse.LyricsPictureInfo::class.java
            )
        } catch (e: Exception) {
            // Parse failures are reported and swallowed, so data keeps its earlier value, which
            // may be null.
            CrashReporter.report(e)
        }
    }

    override fun getSummary(): String {
        // Fixed bracketed placeholder; the summary never reads data.
        return "[歌词图片]"
    }
}
