/*
 * Builds chat message objects of several kinds from a message type, a sender id and a
 * kind-specific payload. Most builders finish with withExtra, which attaches an optional extra
 * string to the message. The text builder catches failures from the TextMsg constructor, reports
 * the text through KanasReporter, and returns an empty-text message instead, so callers always get
 * a message back. The feed video, chorus, official and IxreNix builders take no extra and return
 * the constructed message directly.
 */
package app.chat.tracking

import app.analytics.KanasReporter
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg
import com.zalmevik.feature.api.social.im.model.IxreNixMsg
import com.zalmevik.feature.api.social.im.model.OfficialMsg
import com.kwai.hisense.features.social.im.model.KwaiCustomEmotionMsg
import com.kwai.hisense.features.social.im.model.KwaiEmotionMsg
import com.kwai.hisense.features.social.im.model.LyricsPictureMsg
import com.kwai.hisense.features.social.im.model.MomentReplyMessage
import com.kwai.hisense.features.social.im.model.MomentReplyMessageInfo
import com.kwai.hisense.features.social.im.model.PalPagerMsg
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.imsdk.msg.ImageMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg
import org.json.JSONObject

object MessageFactory2 {

    @JvmStatic
    @JvmOverloads
    fun createTextMsgWithExtra(
        type: Int,
        senderId: String?,
        text: String?,
        extra: String = ""
    ): TextMsg {
        var textMsg: TextMsg
        try {
            textMsg = TextMsg(type, senderId, text)
        } catch (e: Exception) {
            // JSONObject.quote wraps and escapes the text, so the reported value stays valid JSON
            // of the form {"text":"..."} even when the text contains quotes or backslashes.
            KanasReporter.reportCustomStatWithValue(
                "IM_TEXT_MSG_CONSTRUCT_ERR",
                "{\"text\":${JSONObject.quote(text)}}", false
            )
            //拦截该异常崩溃，创建一个无内容的文本占位替代
            textMsg = TextMsg(type, senderId, "")
        }
        // The extra is attached whichever path ran, so a fallback empty-text message still carries
        // the caller's extra.
        return textMsg.withExtra(extra)
    }

    @JvmStatic
    @JvmOverloads
    fun createTextMsg(type: Int, senderId: String?, text: String?): TextMsg {
        // No extra is passed, so the default empty string applies and withExtra returns the
        // message unchanged.
        return createTextMsgWithExtra(type, senderId, text)
    }

    @JvmStatic
    @JvmOverloads
    fun createPalPagerMsg(type: Int, senderId: String?, palInfo: String, extra: String): PalPagerMsg {
        // Unlike the text and emotion builders, extra has no default here, so callers must pass
        // it, possibly as an empty string.
        return PalPagerMsg(type, senderId, palInfo).withExtra(extra)
    }

    @JvmStatic
    @JvmOverloads
    fun createEmotionMsg(
        type: Int,
        senderId: String?,
        emotion: EmotionPackage.EmotionInfo,
        extra: String = ""
    ): KwaiEmotionMsg {
        return KwaiEmotionMsg(type, senderId, emotion).withExtra(extra)
    }
    
    @JvmStatic
    @JvmOverloads
    fun createCustomEmotionMsg(
        type: Int,
        senderId: String?,
        emotion: CustomEmotionInfo,
        extra: String
    ): KwaiCustomEmotionMsg {
        return KwaiCustomEmotionMsg(type, senderId, emotion).withExtra(extra)
    }
    
    @JvmStatic
    @JvmOverloads
    fun createMomentReplyMessage(
        type: Int,
        senderId: String?,
        info: MomentReplyMessageInfo,
        extra: String
    ): MomentReplyMessage {
        return MomentReplyMessage(type, senderId, info).withExtra(extra)
    }

    /**
     * 创建一个歌词图片消息
     */
    @JvmStatic
    @JvmOverloads
    fun createLyricsPictureMsg(
        type: Int,
        senderId: String?,
        info: LyricsPictureInfoResponse.LyricsPictureInfo,
        extra: String = ""
    ): LyricsPictureMsg {
        // This overwrites the timestamp on the caller's own info object with the current epoch
        // milliseconds, and the same object then goes into the message.
        info.timestamp = System.currentTimeMillis()
        return LyricsPictureMsg(type, senderId, info).withExtra(extra)
    }

    /**
     * @param attachmentPath 附件的本地全路径
     */
    @JvmStatic
    @JvmOverloads
    fun createImageMsg(
        type: Int,
        senderId: String?,
        attachmentPath: String?,
        extra: String
    ): ImageMsg {
        val kwaiMsg = ImageMsg(type, senderId, attachmentPath)
        // The same path given to the constructor is also assigned to attachmentFilePath directly.
        kwaiMsg.attachmentFilePath = attachmentPath
        return kwaiMsg.withExtra(extra)
    }

    /**
     * No extra is taken, and withExtra is not applied to this message.
     */
    @JvmStatic
    fun createFeedVideoMsg(
        type: Int,
        senderId: String?,
        feedInfo: FeedVideoMsg.FeedVideoMsgInfo
    ): FeedVideoMsg {
        return FeedVideoMsg(type, senderId, feedInfo)
    }

    @JvmStatic
    fun createFeedVideoChorusMsg(
        type: Int,
        senderId: String?,
        feedInfo: FeedVideoChorusMsg.FeedVideoMsgInfo
    ): FeedVideoChorusMsg {
        return FeedVideoChorusMsg(type, senderId, feedInfo)
    }

    @JvmStatic
    fun createOfficialMsg(
        type: Int,
        senderId: String?,
        messageInfo: OfficialMsg.OfficialMsgInfo
    ): OfficialMsg {
        return OfficialMsg(type, senderId, messageInfo)
    }

    @JvmStatic
    fun createIxreNixMsg(
        type: Int,
        senderId: String?,
        feedInfo: IxreNixMsg.IxreNixMsgInfo
    ): IxreNixMsg {
        return IxreNixMsg(type, senderId, feedInfo)
    }

    /**
     * 将 extra 以字节形式写入消息；extra 为空时原样返回。
     */
    fun <T : KwaiMsg> T.withExtra(extra: String): T {
        // An empty extra skips setExtra entirely, so the message keeps whatever extra it already
        // had. A non-empty one such as "abc" becomes 3 bytes.
        if (extra.isEmpty()) {
            return this
        }
        // If encoding or setExtra throws, the stack trace is printed and the message is still
        // returned, without the new extra.
        try {
            val bytes = extra.toByteArray(Charsets.UTF_8)
            this.setExtra(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}
