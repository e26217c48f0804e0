/*
 * Binds one chat row that replies to a moment: the reply text in a styled bubble, plus at most one
 * preview of the moment (image, text or audio length). The init block runs once per item view and
 * wires click handling and text configuration. After that, bind can run repeatedly to load each
 * message's data into the same views. Both listeners read the inherited message at event time, so
 * they act on whatever was bound last.
 */
package com.kwai.hisense.features.social.im.presenter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.tools.barrage.extension.onClickThrottled
import com.kwai.hisense.features.social.im.model.MomentReplyMessage
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import callback.MessageCallback
import service.ServiceLocator
import serviceapi.ErrorReporter
import presenterbase.BaseMessagePresenter

class MomentReplyMsgPresenter(val itemView: View, private var msgCallback: MessageCallback) :
    BaseMessagePresenter<MomentReplyMessage>(itemView) {

    companion object {
        private val SELF_LAYOUT_RES = R.layout.im_chat_msg_item_moment_reply_self
        private val OTHER_LAYOUT_RES = R.layout.im_chat_msg_item_moment_reply_other
        fun getSelfLayoutRes() = SELF_LAYOUT_RES
        fun getOtherLayoutRes() = OTHER_LAYOUT_RES
    }

    private var backgroundView: View = itemView.findViewById(R.id.view_background)
    private var contentText: EmojiTextView = itemView.findViewById(R.id.tv_content)
    private val detailText: TextView = itemView.findViewById(R.id.detail_content)
    private val coverImage: KwaiImageView = itemView.findViewById(R.id.image_cover)
    private val audioLayout: ViewGroup = itemView.findViewById(R.id.audio)
    private val progressText: TextView = itemView.findViewById(R.id.tv_progress)
    private val playPauseButton: View = itemView.findViewById(R.id.btn_play_pause)
    private val contentContainer: ViewGroup = itemView.findViewById(R.id.content_container)

    override fun bind(message: MomentReplyMessage?) {
        // A null message returns before any view is touched, so the row keeps whatever an earlier
        // bind left in it.
        if (message == null) return

        super.bind(message)
        contentText.text = message.data?.replyText
        val messageData = message.data
        TextMsgPresenter.applyBubbleStyle(message, backgroundView, contentText)

        // All three previews are hidden first so a preview from an earlier bind doesn't stay
        // visible when the new data lacks it.
        coverImage.visibility = View.GONE
        detailText.visibility = View.GONE
        audioLayout.visibility = View.GONE
        // The branch order sets priority: image over text over audio duration. If none applies, no
        // preview is shown.
        when {
            !messageData?.imageUrl.isNullOrEmpty() -> {
                coverImage.visibility = View.VISIBLE
                coverImage.bindUrl(messageData?.imageUrl)
            }
            !messageData?.text.isNullOrEmpty() -> {
                detailText.visibility = View.VISIBLE
                detailText.text = messageData?.text
            }
            (messageData?.audioDurationMs ?: 0L) > 0L -> {
                audioLayout.visibility = View.VISIBLE
                // Integer division truncates, so 2500 ms shows "2S" and 999 ms shows "0S".
                progressText.text = "${messageData?.audioDurationMs?.div(1000)}S"
            }
        }
    }

    init {
        // Throttled to limit repeated taps. It opens the moment by the bound message's momentId,
        // passing empty strings for the remaining arguments.
        contentContainer.onClickThrottled {
            ServiceLocator.instance.get(ErrorReporter::class.java).openMomentDetail(itemView.context, message.data?.momentId, "", "", "", "", "", "")
        }
        itemView.setOnLongClickListener {
            msgCallback.onMessageLongClick(it, this.message)
            // Returning true consumes the long press so no click follows it.
            true
        }

        playPauseButton.background.setTint(Color.parseColor("#8965FF"))
        (contentText.parent?.parent?.parent as? RoundConstraintLayout)?.let {
            // This applies only when the text's third ancestor is a RoundConstraintLayout. Its
            // corner radius is set to zero.
            it.isRoundClip = true
            it.clipChildren = false
            it.roundHelper?.setRadius(0F)
        }
        contentText.setAutoLinkMask(Linkify.WEB_URLS)
        contentText.setLinksClickable(true)
        // The text width is capped at the screen width minus 119dp.
        contentText.maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(119f)
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.ksTextDisplayHandler.setDisplayMode(1)
    }
}
