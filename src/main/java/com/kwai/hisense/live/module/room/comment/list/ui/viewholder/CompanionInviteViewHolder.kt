/*
 * Binds one invite message in the room chat list: it fills the sender's avatar, nickname, role
 * badge and medals, shows the invite text, and adds a join button with the fee when the message
 * has no club level. bind first runs the base binding, then returns early for any other message
 * type, and otherwise fills every view on each call so that recycled rows keep nothing from their
 * last message. Taps and long presses pass to itemClickListener, and bindContentBackground picks
 * the bubble background last.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.room.message2.SelleNixInviteItem
import app.room.message2.RoomMessageState
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import app.image.options.loadImage
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class CompanionInviteViewHolder(itemView: View) : CommentViewHolder(itemView) {

  private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
  private val userIdentityIcon = itemView.findViewById<ImageView>(R.id.iv_user_identity)
  private val userNameText = itemView.findViewById<TextView>(R.id.tv_user_name)
  private val contentView = itemView.findViewById<View>(R.id.v_message_content)
  private val contentText = itemView.findViewById<TextView>(R.id.tv_content)
  private val joinLordeRioText = itemView.findViewById<TextView>(R.id.text_join_fan_club)
  private val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)

  init {
    // Shrinks the medal row to 12/14 of its size, so a 14dp-tall medal shows 12dp tall. The pivot
    // at x 0 and y 6dp keeps the row against its start edge while it scales.
    medalListView.scaleX = 12 / 14f
    medalListView.scaleY = 12 / 14f
    medalListView.pivotX = 0f
    medalListView.pivotY = 6.dpToPxRoundedFloat()
  }

  @SuppressLint("SetTextI18n")
  override fun bind(message: RoomMessageState, position: Int) {
    super.bind(message, position)
    // For other message types only the base binding applies, and these views keep whatever they
    // showed before.
    if (message !is SelleNixInviteItem) {
      return
    }

    // isSelected is stored on the message and works as a one-time exposure flag, so rebinding the
    // same message in a recycled row does not report it twice.
    if (!message.isSelected) {
      message.isSelected = true
      itemClickListener?.onInfoExpose(message, position)
    }

    val user = message.roomUser
    val substringImageUrl = ServiceLocator.get(AppFeatureApi::class.java)
        .formatImageUrl(user?.avatar, iconSize, iconSize)
    imageSendUserHead.loadImage(substringImageUrl, iconSize, iconSize)
    val userNickname = user?.getNickName() ?: ""
    userNameText.text = userNickname
    // Owner wins over manager. The badge must be set to GONE in the last branch because the view
    // may still show a badge from a recycled row.
    if (user?.isRoomOwner == true) {
      userIdentityIcon.visibility = View.VISIBLE
      userIdentityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
    } else if (user?.isRoomManager == true) {
      userIdentityIcon.visibility = View.VISIBLE
      userIdentityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
    } else {
      userIdentityIcon.visibility = View.GONE
    }
    // With a 1080px short side at density 3, the medal row gets 1080 - 600 = 480px.
    val limitedWidth = ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt()
    medalListView.setLimitedWidth(limitedWidth)
    val authorInfo = AuthorInfo()
    authorInfo.id = user?.userId
    authorInfo.userLabelInfo = user?.userLabelInfo
    medalListView.bindAuthorInfo(authorInfo, 1, "gefang")

    val spannable = SpannableStringBuilder().apply {
      append(message.message.inviteText)
      // The white span starts just after the first colon. In "Ann: hi" the colon is at index 3, so
      // " hi" turns white. With no colon, indexOf gives -1, the start becomes 0, and the whole
      // text turns white.
      val userInfoLength = indexOf(":") + 1
      setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), userInfoLength, length, 0)
    }

    // LinkMovementMethod lets any clickable spans in the text receive taps.
    contentText.movementMethod = LinkMovementMethod.getInstance()
    contentText.text = spannable

    imageSendUserHead.clickWithTrigger {
      itemClickListener?.onUserInfoClick(message, message.roomUser, position)
    }

    userNameText.clickWithTrigger {
      itemClickListener?.onUserInfoClick(message, message.roomUser, position)
    }

    bindContentBackground(message, position)

    // hasClubLevel is checked again inside the click because the state can change between bind and
    // tap. A member who taps then gets a toast, and the button hides instead of sending the join
    // callback.
    if (message.hasClubLevel().not()) {
      joinLordeRioText.visibility = View.VISIBLE
      joinLordeRioText.text = "立即加入 ${message.message.fee}"
      joinLordeRioText.clickWithTrigger {

        if (message.hasClubLevel()) {
          ToastUtil.showToast("已是陪伴团成员")
          joinLordeRioText.visibility = View.GONE
        } else {
          itemClickListener?.onJoinSelleNixClick(message, position)
        }

        // The report fires on every tap, whether or not the join callback ran.
        KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", Bundle().also {
          it.putString("button_type", "join_companion_team")
        })
      }
    } else {
      joinLordeRioText.visibility = View.GONE
    }
  }


  /**
   * The long press on the text returns true, so it consumes the event. With no skinUrl, the
   * default bubble is used and the minimum size is reset to 0. With a skinUrl, the text gets a
   * minimum of 34dp by 60dp. The minimum size changes only when density is below 3 and is left
   * untouched otherwise.
   */
  private fun bindContentBackground(item: RoomMessageState, position: Int) {
    contentText.setOnLongClickListener {
      itemClickListener?.onItemLongClick(it, item, position)
      true
    }
    contentText.requestLayout()
    if (TextUtils.isEmpty(item.roomUser?.skinUrl)) {
      contentView.setBackgroundResource(R.drawable.ktv_bg_text_message)
      contentView.tag = ""
      if (density < 3) {
        contentText.minHeight = 0
        contentText.minWidth = 0
      }
    } else {
      ImageLoader.loadBackground(contentView, item.roomUser?.skinUrl)
      if (density < 3) {
        contentText.minHeight = ScreenUtils.dpToPx(34f)
        contentText.minWidth = ScreenUtils.dpToPx(60f)
      }
    }
  }

}
