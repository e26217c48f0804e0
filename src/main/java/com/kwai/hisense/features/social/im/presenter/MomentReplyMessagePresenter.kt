/*
 * Renders a chat message that replies to a moment: the reply text goes into an emoji text view
 * with tappable web links, and below it at most one preview appears, either a cover image, a
 * detail text or an audio duration. Listeners and styling are set once in the init block, while
 * bind fills the views for each message the reused holder receives. Tapping the content opens the
 * moment detail through the service locator, and a long press hands the view and message to the
 * action callback.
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
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.model.MomentReplyMessage
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import display.ScreenUtils
import service.ServiceLocator

class MomentReplyMessagePresenter(
    itemView: View,
    private val msgCallback: ImMessageActionListener,
) : BaseMessageViewHolder<MomentReplyMessage>(itemView) {
    /**
     * Two item layouts, one for the user's own messages and one for other people's; both must
     * contain every view id looked up below.
     */
    companion object {
        val SELF_LAYOUT_RES = R.layout.im_chat_msg_item_moment_reply_self
        val OTHER_LAYOUT_RES = R.layout.im_chat_msg_item_moment_reply_other
    }

    private val backgroundView = itemView.findViewById<View>(R.id.view_background)
    private val contentText = itemView.findViewById<EmojiTextView>(R.id.tv_content)
    private val detailText = itemView.findViewById<TextView>(R.id.detail_content)
    private val coverImage = itemView.findViewById<KwaiImageView>(R.id.image_cover)

    private val audioContainer = itemView.findViewById<ViewGroup>(R.id.audio)
    private val progressText = itemView.findViewById<TextView>(R.id.tv_progress)
    private val playPauseButton = itemView.findViewById<View>(R.id.btn_play_pause)
    private val contentContainer = itemView.findViewById<ViewGroup>(R.id.content_container)

    init {
        // The handler reads message when the tap happens, so it opens the moment of whichever
        // message is bound at that moment; momentId may be null if the message has no data.
        contentContainer.clickWithTrigger {
            val momentId = message.data?.momentId
            ServiceLocator.get(AppFeatureApi::class.java).openMomentDetail(itemView.context, momentId, "", "", "", "", "", "", 0, "", 0)
        }
        // Returning true consumes the long press, so a normal click does not fire after it.
        itemView.setOnLongClickListener {
            msgCallback.onMessageLongPress(it, message)
            true
        }
        playPauseButton.background.setTint(Color.parseColor("#8965FF"))
        (contentText.parent?.parent?.parent as? RoundConstraintLayout)?.let { layout ->
            layout.noRounding = true
            // Only applies when the third ancestor of the text view is a RoundConstraintLayout;
            // rounding is switched off and children may draw outside its bounds.
            layout.clipChildren = false
            layout.roundHelper?.setRadius(0f)
        }
        contentText.apply {
            autoLinkMask = Linkify.WEB_URLS
            setLinksClickable(true)
            // Based on the screen's short side, so the limit is the same in portrait and
            // landscape; e.g. 1080 px at density 3 gives 1080 - 357 = 723 px.
            maxWidth = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
            movementMethod = LinkMovementMethod.getInstance()
            this.getKSTextDisplayHandler().setDisplayType(1)
        }
    }

    override fun bind(message: MomentReplyMessage?) {
        // A null message is ignored and the holder keeps whatever it showed before.
        message ?: return
        super.bind(message)
        val messageData = message.data
        contentText.text = messageData?.replyText
        TextMsgPresenter.bindBubbleBackground(message, backgroundView, contentText)

        // All previews are hidden first because the holder is recycled; otherwise a preview from
        // the previous message could stay visible.
        coverImage.visibility = View.GONE
        detailText.visibility = View.GONE
        audioContainer.visibility = View.GONE

        // Priority is image, then text, then audio, so only one preview ever shows.
        if (messageData?.imageUrl.isNullOrEmpty().not()) {
            coverImage.visibility = View.VISIBLE
            coverImage.bindUrl(messageData?.imageUrl)
        } else if (messageData?.text.isNullOrEmpty().not()) {
            detailText.visibility = View.VISIBLE
            detailText.text = messageData?.text
        } else {
            val durationMs = messageData?.audioDurationMs ?: 0L
            // A missing or zero duration leaves the audio block hidden.
            if (durationMs > 0) {
                audioContainer.visibility = View.VISIBLE
                // Integer division truncates, so 2500 ms shows as "2S".
                progressText.text = "${durationMs / 1000}S"
            }
        }
    }
}
