/*
 * Shows a chorus message card with thumbnail images, a summary and an action label that depends on
 * whether the current user sent the message. When the sender taps the container, the tap is
 * forwarded to the listener. When the recipient taps it, an operation task is reported, and the
 * music and item ids plus a generated task id are sent to EditorNavigator. Long press, rounded
 * cover clipping and the card width are set up once at construction. Each handler reads msg and
 * info from the last bind.
 */
package com.kwai.hisense.features.social.im.presenter

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.tracking.ImMessageActionListener
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import display.ScreenUtils
import app.editor.api.EditorNavigator
import service.ServiceLocator
import app.task3.EarbackSettings
import app.veldetia.BaseMessageViewHolder

class FeedVideoChorusHolder(
  msgView: View,
  msgCallback: ImMessageActionListener
) : BaseMessageViewHolder<FeedVideoChorusMsg>(msgView) {

  companion object {
    private val layoutId = R.layout.im_chat_msg_item_feed_video_chorus

    fun getLayoutId() = layoutId

    private fun onMsgLongClick(
      msgCallback: ImMessageActionListener,
      holder: FeedVideoChorusHolder,
      it: View
    ): Boolean {
      msgCallback.onMessageLongPress(it, holder.msg)
      return true
    }

    private fun onMsgClick(
      holder: FeedVideoChorusHolder,
      msgCallback: ImMessageActionListener,
      it: View
    ) {
      if (ClickThrottle.isShortInterval()) {
        return
      }
      // Acts only when the view sits in a BaseActivity; in any other context the tap does nothing.
      if (it.context is BaseActivity) {
        // Uses the same comparison as bind uses for the label. The sender sees the view label and
        // gets the normal click, and the recipient sees the join label and gets the report branch.
        if (holder?.msg?.sender == AccountHolder.getUserId()) {
          msgCallback.onMessageClick(it, holder.msg)
        } else {
          KanasReporter.reportOperationTask("JOIN_DUET_INVITE")
          val recoId = EarbackSettings.generateTaskId()
          ServiceLocator.get(EditorNavigator::class.java).reportEvent(
            holder.info?.musicId ?: "",
            holder.info?.itemId ?: "",
            recoId!!
          )
        }
      }
    }
  }

  private val container: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
  private val backCover: KwaiImageView = msgView.findViewById(R.id.image_back_cover)
  private val cover: KwaiImageView = msgView.findViewById(R.id.image_cover)
  private val messageText: TextView = msgView.findViewById(R.id.text_message)
  private val operationText: TextView = msgView.findViewById(R.id.text_operation)
  private var info: FeedVideoChorusMsg.FeedVideoMsgInfo? = null

  init {
    container.setOnLongClickListener {
      onMsgLongClick(msgCallback, this, it)
    }
    cover.outlineProvider = FeedVideoChorusOutlineProvider()
    cover.clipToOutline = true
    container.layoutParams.width =
      ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
    container.setOnClickListener {
      onMsgClick(this, msgCallback, it)
    }
  }

  @SuppressLint("SetTextI18n")
  override fun bind(kwaiMsg: FeedVideoChorusMsg) {
    super.bind(kwaiMsg)
    msg = kwaiMsg
    // Assigned before the null check, so a message without data clears the info left by an earlier
    // bind. A later tap from the recipient then passes empty ids.
    this.info = kwaiMsg.data
    val info = kwaiMsg.data ?: return
    backCover.S(info.thumbnail, R.drawable.placeholder, 4, 25)
    cover.J(info.thumbnail, R.drawable.placeholder)
    messageText.text = info.summary
    operationText.text = if (kwaiMsg.sender == AccountHolder.getUserId()) "查看" else "加入合唱"
  }

  class FeedVideoChorusOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
      // Applies a 4 dp corner radius over the full view bounds, recomputed from the view's current
      // size on each call.
      outline.setRoundRect(0, 0, view.width, view.height, 4.dpToPxRoundedFloat())
    }
  }
}
