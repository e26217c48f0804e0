/*
 * Renders a heart-gesture chat message: the message text with clickable web links in a bubble,
 * plus a reference block whose paragraphs each switch on one kind of preview (thank text, cover
 * image with optional play icon, audio length, detail text or danmu head image). The constructor
 * wires the row once: a tap on the content container opens the reference jump link through
 * ServiceLocator, and a long press on the row goes to the listener. bindData first hides every
 * optional preview and clears the thank text, then walks the paragraphs, so a holder bound again
 * does not keep previews from its previous message.
 */
package com.kwai.hisense.features.social.im.presenter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.tracking.ImMessageActionListener
import app.veldetia.BaseMessageViewHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.model.HeartGestureMessage
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class HeartReplyPresenter(itemView: View, messageCallback: ImMessageActionListener) :
    BaseMessageViewHolder<HeartGestureMessage>(itemView) {
  private val rootView = itemView
  private val messageCallback = messageCallback
  private val backgroundView = itemView.findViewById<View>(R.id.view_background)
  private val contentText = itemView.findViewById<EmojiTextView>(R.id.tv_content)
  private val detailText: TextView = itemView.findViewById(R.id.detail_content)
  private val coverImage: KwaiImageView = itemView.findViewById(R.id.image_cover)

  private val audioContainer: ViewGroup = itemView.findViewById(R.id.audio)
  private val progressText: TextView = itemView.findViewById(R.id.tv_progress)
  private val playPauseButton: View = itemView.findViewById<View>(R.id.btn_play_pause)

  private val contentContainer = itemView.findViewById<ViewGroup>(R.id.content_container)
  private val thankText = itemView.findViewById<TextView>(R.id.text_thank_content)
  private val playIcon: ImageView = itemView.findViewById(R.id.iv_play)

  private val danmuInfoContainer: ViewGroup = itemView.findViewById(R.id.cl_msg_danmu_info)
  private val danmuHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_msg_danmu_head)

  init {
    // clickWithTrigger hands the clicked container to openReferenceLink, which reads the message
    // bound at click time, not at construction.
    contentContainer.clickWithTrigger {
      openReferenceLink(it)
    }
    itemView.setOnLongClickListener {
      onMessageLongClick(it)
    }
    playPauseButton.background.setTint(Color.parseColor("#8965FF"))
    (contentText.parent?.parent?.parent as? RoundConstraintLayout)?.apply {
      noRounding = true
      clipChildren = false
      roundHelper?.setRadius(0f)
    }

    contentText.autoLinkMask = Linkify.WEB_URLS
    contentText.linksClickable = true
    // With a 1080 px short side at 3x density, 119 dp is 357 px, so the text may be at most 723 px
    // wide.
    contentText.maxWidth = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119F);
    // LinkMovementMethod is what makes the auto-linked URLs respond to taps inside the text.
    contentText.movementMethod = LinkMovementMethod.getInstance()
    contentText.getKSTextDisplayHandler().setDisplayMode(1)
  }

  /**
   * A null reference or jumpLink is passed to the router as null, not skipped.
   */
  private fun openReferenceLink(group: ViewGroup) = ServiceLocator.build("hisense://app/link")
      .putString("router_request_build_uri", message.data?.reference?.jumpLink)
      .start(group.context)

  private fun onMessageLongClick(view: View): Boolean {
    messageCallback.onMessageLongPress(view, message)
    // Returning true consumes the long press, so no tap is delivered after it.
    return true
  }

  companion object {
    val selfLayoutId = R.layout.im_chat_msg_item_heart_reply_self
    val otherLayoutId = R.layout.im_chat_msg_item_heart_reply_other
  }

  override fun bindData(message: HeartGestureMessage?) {
    // A null message returns before super.bindData, so the views keep whatever was bound last.
    message ?: return
    super.bindData(message)
    val data = message.data;
    contentText.text = data?.message
    TextMsgPresenter.bindBubbleBackground(message, backgroundView, contentText)

    coverImage.visibility = View.GONE
    detailText.visibility = View.GONE
    audioContainer.visibility = View.GONE
    playIcon.visibility = View.GONE
    danmuInfoContainer.visibility = View.GONE
    thankText.text = null

    // Paragraphs apply in list order, so a later paragraph of the same kind overwrites an earlier
    // one. Types 1 and 2 share the cover view. For example, a type 2 followed by a type 1 ends
    // with the play icon hidden.
    data?.reference?.paragraphs?.forEach { item ->
      if (item.type == 0) {
        // The same paragraph carries text for both sides, and the one shown depends on whether the
        // current user sent the message.
        thankText.text = if (ConversationUtil.isSentByMe(message)) item.senderText else item.receiverText
      }
      if (item.type == 1 || item.type == 2) {
        coverImage.visibility = View.VISIBLE
        coverImage.bindUrl(item.cover)
        if (item.type == 2) {
          playIcon.visibility = View.VISIBLE
        } else {
          playIcon.visibility = View.GONE
        }
      }
      if (item.type == 3) {
        audioContainer.visibility = View.VISIBLE
        // The milliseconds are divided by 1000 and suffixed with S. A null duration skips the
        // division.
        progressText.text = "${item.audioDurationMs?.div(1_000)}S"
      }
      if (item.type == 4) {
        detailText.visibility = View.VISIBLE
        detailText.text = item.imageText
      }
      if (item.type == 5) {
        danmuInfoContainer.visibility = View.VISIBLE
        danmuHeadImage.bindUrl(item.cover)
      }
    }

  }
}
