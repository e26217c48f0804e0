/*
 * Shows a message card built from one thumbnail shown in two image views, plus a summary and a
 * fixed action label. Click and long press on the container go to the ImMessageActionListener
 * through the companion helpers. The cover is clipped to a rounded rectangle by the nested outline
 * provider. The card width is set once at construction from the screen's short side.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.FeedVideoChorusFinishMsg
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import display.ScreenUtils
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import app.veldetia.BaseMessageViewHolder

class FeedVideoChorusFinishHolder(
  msgView: View,
  msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<FeedVideoChorusFinishMsg>(msgView) {

  companion object {
    private val layoutId = R.layout.im_chat_msg_item_feed_video_chorus

    fun getLayoutId() = layoutId

    private fun onMsgLongClick(
      msgCallback: ImMessageActionListener,
      holder: FeedVideoChorusFinishHolder,
      it: View
    ): Boolean {
      msgCallback.onMessageLongPress(it, holder.msg)
      return true
    }

    private fun onMsgClick(
      msgCallback: ImMessageActionListener,
      holder: FeedVideoChorusFinishHolder,
      it: View
    ) {
      // Drops the tap when ClickThrottle.isShortInterval() is true, so rapid repeated taps do not
      // each reach onMessageClick.
      if (ClickThrottle.isShortInterval()) {
        return
      }
      msgCallback.onMessageClick(it, holder.msg)
    }
  }

  private val container: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
  private val backCover: KwaiImageView = msgView.findViewById(R.id.image_back_cover)
  private val cover: KwaiImageView = msgView.findViewById(R.id.image_cover)
  private val messageText: TextView = msgView.findViewById(R.id.text_message)
  private val operationText: TextView = msgView.findViewById(R.id.text_operation)
  private var info: FeedVideoChorusFinishMsg.FeedVideoMsgInfo? = null
  private val currentUserId =
    ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()

  init {
    container.setOnLongClickListener {
      onMsgLongClick(msgCallback, this, it)
    }
    cover.outlineProvider = FeedVideoChorusFinishOutlineProvider()
    cover.clipToOutline = true
    // Keeps 119 dp of the shorter screen side free, so the card has the same width in either
    // orientation. E.g. 1080 px at 3 px per dp gives 1080 - 357 = 723 px.
    container.layoutParams.width =
      ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
    container.setOnClickListener {
      onMsgClick(msgCallback, this, it)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun bind(kwaiMsg: FeedVideoChorusFinishMsg) {
    super.bind(kwaiMsg)
    msg = kwaiMsg
    // Returns before touching any view when data is null, so the views and info keep what an
    // earlier bind put there.
    val info = kwaiMsg.data ?: return
    this.info = info
    backCover.S(info.thumbnail, R.drawable.placeholder, 4, 25)
    cover.J(info.thumbnail, R.drawable.placeholder)
    messageText.text = info.summary
    operationText.text = "去看看"
  }

  class FeedVideoChorusFinishOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // Uses the view's current size on each call, so the 4 dp corner radius follows any resize.
      // The clipToOutline set in init is what makes the cover clip to this shape.
      outline.setRoundRect(0, 0, view.width, view.height, 4.dpToPxRoundedFloat())
    }
  }
}
