/*
 * Binds a heart-gesture reply: the reply text, with web links and the shared text style, plus a
 * reference card built from the reference's typed paragraphs. All views are found eagerly in the
 * constructor. init sets up the handlers and configures the text view once. Each bind hides every
 * optional card part and clears the title before walking the paragraphs, so a recycled row keeps
 * nothing from an earlier message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.model.HeartGestureMessage
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import imcallback.MessageCallback
import service.ServiceLocator
import imbase.BaseMessagePresenter

class HeartGestureMsgPresent(
    itemView: View,
    private val msgCallback: MessageCallback
) : BaseMessagePresenter<HeartGestureMessage>(itemView) {

    private val viewBackground: View = itemView.findViewById(R.id.view_background)
    private val textContent: EmojiTextView = itemView.findViewById(R.id.tv_content)


    private val detailContent: TextView = itemView.findViewById(R.id.detail_content)
    private val imageCover: KwaiImageView = itemView.findViewById(R.id.image_cover)
    private val audioContainer: ViewGroup = itemView.findViewById(R.id.audio)
    private val progressText: TextView = itemView.findViewById(R.id.tv_progress)
    private val playPauseButton: View = itemView.findViewById(R.id.btn_play_pause)

    private val contentContainer: ViewGroup = itemView.findViewById(R.id.content_container)
    private val thankContent: TextView = itemView.findViewById(R.id.text_thank_content)
    private val playIcon: ImageView = itemView.findViewById(R.id.iv_play)
    private val danmuInfoContainer: ViewGroup = itemView.findViewById(R.id.cl_msg_danmu_info)
    private val danmuHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_msg_danmu_head)


    init {

        // The message is read when the click happens, so the link comes from the latest bind; a
        // null jumpLink is still put as the extra.
        contentContainer.clickWithTrigger {
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_request_build_uri", message.data?.reference?.jumpLink)
                .start(it.context)
        }
        itemView.setOnLongClickListener { v ->
            msgCallback.onMessageLongClick(v, message)
            true
        }

        playPauseButton.background.setTint(Color.parseColor("#8965FF"))

        // Walks three parents up from the text view; if any parent is missing or that ancestor is
        // not a RoundConstraintLayout, the safe cast gives null and the block is skipped.
        val box = textContent.parent?.parent?.parent as? RoundConstraintLayout
        box?.let {
            // Together with the zero corner radius, this lets the text's content draw past the
            // box's bounds instead of being clipped to rounded corners.
            it.allowOverflow = true
            it.clipChildren = false
            it.roundHelper?.setCornerRadius(0f);
        }
        textContent.setAutoLinkMask(Linkify.WEB_URLS)
        textContent.setLinksClickable(true)
        // Caps the text width at the screen width minus 119 dp converted to pixels.
        textContent.maxWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(119f))
        textContent.movementMethod = LinkMovementMethod.getInstance()
        textContent.getKSTextDisplayHandler().setClickMode(1)
    }

    override fun bind(message: HeartGestureMessage?) {
        // A null message returns before super.bind, so the previous message and its view contents
        // stay in place.
        message ?: return
        super.bind(message)
        textContent.text = message.data?.message
        TextMsgPresenter.applyTextStyle(message, viewBackground, textContent)

        // Reset before reading paragraphs, since only the types present turn their parts back on.
        imageCover.visibility = View.GONE
        detailContent.visibility = View.GONE
        audioContainer.visibility = View.GONE
        playIcon.visibility = View.GONE
        danmuInfoContainer.visibility = View.GONE
        thankContent.text = ""

        val paragraphs = message.data?.reference
        // Without a reference, every card part stays hidden and the title stays empty.
        paragraphs ?: return
        // Paragraph types: 0 title, 1/2 cover (2 with play icon), 3 audio, 4 image text, 5 danmu
        paragraphs.paragraphs?.forEach {
            if (it.type == 0) {
                // isSender picks between the sender's and the receiver's wording of the title.
                val title = if (isSender()) {
                    it.senderText
                } else {
                    it.receiverText
                }
                thankContent.text = title
            }
            if(it.type == 1||
                it.type == 2){
                imageCover.visibility = View.VISIBLE
                imageCover.showImage(it.cover)
                if(it.type == 2){
                    playIcon.visibility = View.VISIBLE
                }else{
                    playIcon.visibility = View.GONE
                }
            }
            if(it.type == 3){
                audioContainer.visibility = View.VISIBLE
                // Converts milliseconds to whole seconds; for an integer duration, 2500 shows as
                // "2S".
                progressText.text = "${it.audioDurationMs?.div(1000)}S"
            }
            if(it.type == 4){
                detailContent.visibility = View.VISIBLE
                detailContent.text = it.imageText
            }
            if(it.type == 5){
                danmuInfoContainer.visibility = View.VISIBLE
                danmuHeadImage.showImage(it.cover)
            }
        }
    }

    /**
     * One layout is for the user's own replies and one for the other side's; the caller chooses
     * which one to use.
     */
    companion object {
        val layoutSelf = R.layout.im_chat_msg_item_heart_reply_self
        val layoutOther = R.layout.im_chat_msg_item_heart_reply_other
    }
}
