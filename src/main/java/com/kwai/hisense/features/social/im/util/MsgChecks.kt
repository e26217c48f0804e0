@file:JvmName("MsgChecks")

package com.kwai.hisense.features.social.im.util

import com.kwai.hisense.features.social.im.model.KwaiCustomEmotionMsg
import com.kwai.hisense.features.social.im.model.MomentReplyMessage
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg

/**
 * The checks a message's long-press menu rows (im.menu.*) make to decide whether they apply.
 */

/** True when the current account sent this message. */
fun KwaiMsg.isSentByMe(): Boolean = ConversationUtil.isSentByMe(this)

/** Messages the chat keeps but never shows (invisible types and place holders). */
val KwaiMsg.isHiddenMsg: Boolean
    get() = ConversationUtil.isIgnoredMsg(this)

/** Messages the chat shows as a row. */
val KwaiMsg.isVisibleMsg: Boolean
    get() = !isHiddenMsg

/** A custom emotion (sticker) message, which can be added to one's own emotions. */
val KwaiMsg.isCustomEmotionMsg: Boolean
    get() = this is KwaiCustomEmotionMsg

/** Plain text, or a text reply to a moment: the messages whose text can be copied. */
val KwaiMsg.isTextOrMomentReply: Boolean
    get() = this is TextMsg || this is MomentReplyMessage

/** One's own message that the server has taken (state 1): the server decides the rest. */
fun KwaiMsg.canRecall(): Boolean = isSentByMe() && messageState == 1 && isVisibleMsg

/** A shown message of another user: what the report row is offered for. */
fun KwaiMsg.canResend(): Boolean = !isSentByMe() && isVisibleMsg
