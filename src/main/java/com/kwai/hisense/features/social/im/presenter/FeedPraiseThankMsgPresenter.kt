/*
 * Binds a praise-thank chat message into its row: a label chosen by whether the current user sent
 * it, a cover image, and an optional emotion image. Views are looked up lazily from msgView on
 * first access. The click and long-click handlers are set once in init and read the message field
 * that super.bind stores, so they always act on the most recently bound message. Each bind
 * replaces praiseInfo, which decides whether a cover click is forwarded.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.model.FeedPraiseThankMsg
import com.kwai.sun.hisense.R
import image.loadImage
import imcallback.MessageCallback
import app.account.AccountHolder
import imbase.BaseMessagePresenter

class FeedPraiseThankMsgPresenter(
    private val msgView: View,
    msgCallback: MessageCallback
) : BaseMessagePresenter<FeedPraiseThankMsg>(msgView) {

    private val textThankContent: TextView by lazy {
        msgView.findViewById(R.id.text_thank_content)
    }
    /**
     * Replaced on every bind from msg.data; while it is null, before the first bind or when the
     * message has no data, cover clicks are ignored.
     */
    private var praiseInfo: FeedPraiseThankMsg.FeedPraiseThankInfo? = null

    private val imageCover: KwaiImageView by lazy {
        msgView.findViewById(R.id.image_cover)
    }

    private val imageChatEmotion: KwaiImageView by lazy {
        msgView.findViewById(R.id.image_chat_emotion)
    }

    init {
        imageCover.clickWithTrigger {
            if (praiseInfo != null) {
                msgCallback.onImageClick(imageCover, message)
            }
        }
        msgView.setOnLongClickListener {
            msgCallback.onMessageLongClick(it, message)
            true
        }
    }

    override fun bind(msg: FeedPraiseThankMsg?) {
        super.bind(msg)
        praiseInfo = msg?.data
        // A null msg gives a null sender, so it takes the else branch unless getUserId also
        // returns null.
        if (msg?.sender == AccountHolder.getUserId()) {
            textThankContent.text = "感谢了对方的赞"
        } else {
            textThankContent.text = "对方感谢了你的赞"
        }
        imageCover.loadImage(msg?.data?.coverUrl)
        val clientSeq = msg?.clientSeq
        // Missing data or a missing URL becomes an empty string, which takes the branch that hides
        // the emotion view.
        val emotionUrl = msg?.data?.emotionUrl ?: ""
        if (emotionUrl.isNotEmpty()) {
            imageChatEmotion.visibility = View.VISIBLE
            // The tag holds the client seq of the last bound message, so a rebind of the same message does not reload
            if (imageChatEmotion.tag != clientSeq) {
                imageChatEmotion.bindUrl(emotionUrl)
                // Set only when a new URL is loaded, together with the tag update below.
                imageChatEmotion.hierarchy?.setFailureImage(R.drawable.im_icon_image_load_failed)
                imageChatEmotion.tag = clientSeq
            }
        } else {
            imageChatEmotion.visibility = View.GONE
        }
    }

    /**
     * There is one layout for the user's own messages and one for the other side's; the caller
     * picks which one to inflate.
     */
    companion object {
        val layoutSelf = R.layout.im_chat_msg_item_feed_praise_thank_self
        val layoutTarget = R.layout.im_chat_msg_item_feed_praise_thank_target
    }
}
