/*
 * Shows a thank-you chat message: bind picks the text by whether the current user sent it, loads
 * the cover from coverUrl, and shows or hides an emotion image. The companion object holds the two
 * layout ids, the view lookups and the click handlers. The instance passes itself to these helpers
 * so they read msg and info from the last bind. The click and long-press listeners are attached
 * once at construction and keep working across rebinds.
 */
package com.kwai.hisense.features.social.im.presenter

import app.account.AccountHolder
import android.view.View
import android.widget.TextView
import app.chat.tracking.ImMessageActionListener
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.social.im.model.FeedPraiseThankMsg
import com.kwai.sun.hisense.R
import app.image.load
import app.veldetia.BaseMessageViewHolder

class FeedPraiseThankHolder(
  private val msgView: View,
  msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<FeedPraiseThankMsg>(msgView) {

  companion object {
    private val selfLayoutId = R.layout.im_chat_msg_item_feed_praise_thank_self
    private val targetLayoutId = R.layout.im_chat_msg_item_feed_praise_thank_target

    fun getSelfLayoutId() = selfLayoutId

    fun getTargetLayoutId() = targetLayoutId

    private fun findContentText(msgView: View): TextView {
      return msgView.findViewById(R.id.text_thank_content)
    }

    private fun findCoverImage(msgView: View): KwaiImageView {
      return msgView.findViewById(R.id.image_cover)
    }

    private fun findEmotionImage(msgView: View): KwaiImageView {
      return msgView.findViewById(R.id.image_chat_emotion)
    }

    private fun onCoverClick(
      holder: FeedPraiseThankHolder,
      msgCallback: ImMessageActionListener,
      it: View
    ) {
      // info is set only by bind, so taps on the cover are ignored until a bind brings data. The
      // cover view, not the tapped view, is handed to the callback.
      if (holder.info != null) {
        msgCallback.onMessageClick(holder.coverImage, holder.msg)
      }
    }

    private fun onMsgLongClick(
      msgCallback: ImMessageActionListener,
      holder: FeedPraiseThankHolder,
      it: View
    ): Boolean {
      msgCallback.onMessageLongPress(it, holder.msg)
      // Returning true consumes the long press, so the view does not also treat it as a click.
      return true
    }
  }

  /**
   * Resolved on first use. coverImage is touched in init, so it is looked up at construction,
   * while the other two wait for the first bind.
   */
  private val contentText: TextView by lazy { findContentText(msgView) }
  private val coverImage: KwaiImageView by lazy { findCoverImage(msgView) }
  private val emotionImage: KwaiImageView by lazy { findEmotionImage(msgView) }

  private var info: FeedPraiseThankMsg.FeedPraiseThankInfo? = null

  init {
    coverImage.clickWithTrigger {
      onCoverClick(this, msgCallback, it)
    }
    msgView.setOnLongClickListener {
      onMsgLongClick(msgCallback, this, it)
    }
  }

  override fun bind(msg: FeedPraiseThankMsg?) {
    super.bind(msg)
    info = msg?.data
    contentText.text = if (msg?.sender == AccountHolder.getUserId()) {
      "感谢了对方的赞"
    } else {
      "对方感谢了你的赞"
    }
    coverImage.load(url = msg?.data?.coverUrl)
    val clientSeq = msg?.getClientSeq()
    val url = msg?.data?.emotionUrl ?: ""
    if (url.isNotEmpty()) {
      emotionImage.visibility = View.VISIBLE
      // The tag holds the client sequence of the message last loaded into this view
      if (emotionImage.tag != clientSeq) {
        emotionImage.v(url)
        emotionImage.hierarchy?.setFailureImage(R.drawable.im_icon_image_load_failed)
        emotionImage.tag = clientSeq
      }
    } else {
      emotionImage.visibility = View.GONE
    }
  }
}
