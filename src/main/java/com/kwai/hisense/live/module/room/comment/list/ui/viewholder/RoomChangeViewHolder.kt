/*
 * Renders one room-join comment row: an avatar, a styled text line and an optional invite button.
 * bindMessage casts the message to JoinRoomItem and builds a SpannableStringBuilder in one of two
 * ways: from the nickname and content plus role, fan-club and medal icons, or from a
 * horseAction/horseName sentence. It then passes the text through prepareSpan, may append a
 * clickable welcome, and sets the result on contentView. appendLordeRioIcon inserts an icon slot
 * and fills it either at once from the cache or later from a loader callback, using the TextView's
 * tag to drop callbacks meant for an earlier binding.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.live.proto.common.LabelImageInfo
import com.kwai.sun.hisense.R
import commentmessage.BaseCommentMessage
import commentmessage.JoinRoomItem
import dimension.dp
import iconspan.BitmapIconSpan
import imagespan.ImageSpanLoader
import segment.SegmentInfo
import service.ServiceLocator
import kotlin.math.max

class RoomChangeViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

  private val avatarView = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
  private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
  private val inviteMicView = itemView.findViewById<TextView>(R.id.tv_invite_mic)

  override fun bindMessage(message: BaseCommentMessage, pos: Int) {
    super.bindMessage(message, pos)
    val joinRoomItem = message as? JoinRoomItem ?: return
    // Without a nickname the whole bind stops here, so the `!!` on the nickname below cannot fail.
    if (joinRoomItem.user?.nickName.isNullOrEmpty()) return

    val avatarUrl = ServiceLocator.get(SegmentInfo::class.java).resizeUrl(
      message.user?.avatar, 18.dp, 18.dp)
    avatarView.bindUrl(avatarUrl)

    val spannableString = SpannableStringBuilder()
    val horseMessage = joinRoomItem.joinRoomModel
    if (horseMessage == null || horseMessage.horseAction.isNullOrEmpty() || horseMessage.horseName.isNullOrEmpty()) {
      spannableString.append(message.user?.nickName ?: "").append(" ")
      spannableString.append(joinRoomItem.content ?: "")
      appendRoleIcon(contentView, spannableString, message.user)
      if (joinRoomItem.isShowLordeRioIcon) {
        appendLordeRioIcon(contentView,
          spannableString,
          message.user,
          joinRoomItem.lordeRioLabel,
          joinRoomItem.content)
      }
      prepareUserMedalIcon(contentView, spannableString, message.user)
      // The name ends at the nickname's first occurrence plus its length, and everything after it
      // turns white. For example, "Ann joined" gives 0 + 3 = 3.
      val nameEndIndex =
        spannableString.indexOf(message.user?.nickName!!) + (message.user?.nickName?.length ?: 0)
      spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")),
        nameEndIndex,
        spannableString.length, 0)
    } else {
      spannableString.append("${horseMessage.user?.nickName} " +
        "${horseMessage.horseAction} ${horseMessage.horseName} 来啦")
      // The white span covers only horseName. For "Ann rides Bolt 来啦" (length 17) it runs from
      // "Ann rides ".length = 10 to 17 - 3 = 14, which leaves out the trailing space and 来啦.
      spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")),
        "${horseMessage.user?.nickName} ${horseMessage.horseAction} ".length,
        spannableString.length - 3,
        0)
    }

    prepareSpan(spannableString, message.user, pos)

    if (joinRoomItem.messageType == 1006 && joinRoomItem.isShowWelcome) {
      // isExposed is shared with the invite branch below, so onInfoExpose fires at most once per
      // message even when both elements show.
      if (!message.isExposed) {
        message.isExposed = true
        itemClickListener?.onInfoExpose(message, pos)
      }
      spannableString.append("  欢迎")
      // The span covers the last two characters, which are just the welcome word and not the two
      // spaces before it.
      spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          this@RoomChangeViewHolder.message?.let {
            itemClickListener?.onWelcomeClick(it, pos)
          }
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.isUnderlineText = false
          ds.color = Color.parseColor("#FFE42C")
        }
      }, spannableString.length - 2, spannableString.length, 0)
    }
    // ClickableSpan only gets taps when the TextView has a LinkMovementMethod.
    contentView.movementMethod = LinkMovementMethod.getInstance()
    contentView.text = spannableString

    inviteMicView.text = joinRoomItem.inviteText
    if (joinRoomItem.isShowInvite) {
      inviteMicView.visibility = View.VISIBLE
      if (!message.isExposed) {
        message.isExposed = true
        itemClickListener?.onInfoExpose(message, pos)
      }
    } else {
      inviteMicView.visibility = View.GONE
    }
    // The listener is set on every bind, so it always uses the current message and pos.
    inviteMicView?.click {
      itemClickListener?.onInviteButtonClick(message, pos)
    }

    avatarView?.click {
      itemClickListener?.onUserInfoClick(message, message.user, pos)
    }
  }

  /**
   * 添加粉丝团图标等级图标
   */
  fun appendLordeRioIcon(tv: TextView, str: SpannableStringBuilder, user: IxreNixUser?, image: LabelImageInfo?, msg: String?) {
    if (user?.nickName == null) return
    if (image == null || image.url.isNullOrEmpty()) return
    // The icon goes at the character before the content, which is the space after the nickname. If
    // msg is not found, -1 - 1 is clamped to 0. For "Ann joined", msg starts at 4, so insertTag is
    // 3, the text becomes "Ann 2 joined", and the "2" sits at 4.
    val insertTag = max(str.indexOf(msg ?: "") - 1, 0)
    val cachedSpan = ImageSpanLoader.getCachedSpan(itemView.context, image.url)
    if (cachedSpan == null) {
      str.insert(insertTag, " 2")
      // placeholder span shown until the icon has been loaded
      val iconReplace = BitmapIconSpan(itemView.context, Bitmap.createBitmap((12.dp * (image.width
        .toFloat() / image.height)).toInt(), 12.dp, Bitmap
        .Config.ARGB_8888), 0).apply {
        setMargin(3.dp)
      }
      str.setSpan(iconReplace, insertTag + 1, insertTag + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      // The tag marks which user this TextView currently shows, so a late callback can tell that
      // the view has been rebound.
      tv.tag = user
      ImageSpanLoader.loadSpan(itemView.context, image.url, (12.dp * (image.width
        .toFloat() / image.height)).toInt(), 12.dp) { iconSpan ->
        if (tv.tag != user) return@loadSpan
        // The builder is changed in place, and assigning text again makes the view show the
        // swapped span.
        str.removeSpan(iconReplace)
        if (iconSpan != null) {
          iconSpan.setMargin(3.dp)
          str.setSpan(iconSpan, insertTag + 1, insertTag + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tv.invalidate()
        tv.text = str
      }
    } else {
      // On a cache hit the span is applied at once, with no placeholder and no callback.
      str.insert(insertTag, " 2")
      str.setSpan(cachedSpan, insertTag + 1, insertTag + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
  }
}
