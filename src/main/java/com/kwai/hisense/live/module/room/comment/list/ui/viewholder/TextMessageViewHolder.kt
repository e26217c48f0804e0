/*
 * Binds one live-room text comment into a chat row: the avatar, the nickname, an optional label
 * icon, an owner or manager badge, a medal strip and the message text with an optional @mention.
 * The views are looked up once when the holder is built. Each bind call rewrites every view and
 * listener, because a recycled holder may still show an earlier message. bind returns after the
 * base binding for any state that is not a CommentMessage. Otherwise it finishes by calling
 * bindContent, which subclasses may override to change the long-press, the padding and the skin.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import app.bridge6.AppFeatureApi
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.sun.hisense.R
import app.image.options.loadImage
import app.room.message2.CommentMessage
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import service.ServiceLocator

/**
 * 纯文字评论
 */
open class TextMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    val headImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
    val lordeRioImage = itemView.findViewById<KwaiImageView>(R.id.image_fan_club)
    val skinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)
    val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    val identityIcon = itemView.findViewById<ImageView>(R.id.iv_user_identity)

    init {
        // The pivot is at the left edge, so the scaled medal strip shrinks toward its start and
        // stays lined up with the name.
        medalListView.apply {
            scaleX = 0.85714287f
            scaleY = 0.85714287f
            pivotX = 0f
            pivotY = 6.dpToPxRoundedFloat
        }
    }

    override fun bind(message: RoomMessageState, pos: Int) {
        super.bind(message, pos)
        if (message !is CommentMessage) {
            return
        }
        val url = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
            message.roomUser?.avatar,
            iconSize,
            iconSize
        )
        headImage.loadImage(url, iconSize, iconSize)
        nameView.text = message.roomUser?.nickName ?: ""
        val icon = pickLabelIcon(message.roomUser, message.lordeRioInfo)
        var visibility = View.VISIBLE
        // The label is shown only when pickLabelIcon returns an icon with a non-empty url. A null
        // icon or a blank url hides it.
        if (icon?.url?.isNotEmpty() == true) {
            lordeRioImage.bindUrl(icon.url)
            val params = lordeRioImage.layoutParams
            (params as? LinearLayout.LayoutParams)?.apply {
                // The height is fixed at 12dp and the width keeps the icon's aspect ratio. For
                // example, a 40x20 icon where 12dp is 36px becomes 72x36px.
                width =
                    (12.dpToPxRoundedInt() * (icon.width.toFloat() / icon.height.toFloat())).toInt()
                height = 12.dpToPxRoundedInt()
            }
            // The params are set back on the view so that the changed size is applied.
            lordeRioImage.layoutParams = params
        } else {
            visibility = View.GONE
        }
        lordeRioImage.visibility = visibility

        // The owner badge takes priority over the manager badge, and a user with neither has the
        // badge view hidden.
        if (message.roomUser?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }

        // The strip may use the screen's short side minus 200dp, so its width does not change when
        // the device rotates.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        medalListView.bindAuthorInfo(
            AuthorInfo().also { authorInfo ->
                authorInfo.id = message.roomUser?.userId
                authorInfo.userLabelInfo = message.roomUser?.userLabelInfo
            },
            1
        )

        val span = SpannableStringBuilder()
        message.bulletScreenAt?.apply {
            // The mention goes before the content as " @nick ", with a space on each side.
            span.append(" @").append(nickName).append(" ")
        }
        span.append(message.content)
        addEmptyClickSpan(span, message.bulletScreenAt)
        // 白色部分从冒号之后开始，有 @ 用户时从其昵称之后开始
        var sIndex = span.indexOf(":") + 1
        message.bulletScreenAt?.let {
            // The +1 skips the space after the nickname. For " @Ann hi", "Ann" starts at 2, so
            // 2+3+1 = 6 and the white starts at "hi". indexOf finds the first match, so a nickname
            // that appears earlier in the text moves the start.
            sIndex = span.indexOf(it.nickName) + it.nickName.length + 1
        }
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            sIndex,
            span.length,
            0
        )
        // LinkMovementMethod is needed for the click spans in the text to receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = span

        // The avatar and the name both open the same user-info callback, which gets this message,
        // the message's room user and the row position.
        headImage?.click {
            itemClickListener?.onUserInfoClick(message, message.roomUser, pos)
        }
        nameView?.click {
            itemClickListener?.onUserInfoClick(message, message.roomUser, pos)
        }
        bindContent(message, pos)
    }

    /**
     * Sets the long-press action for the content, pads the content so that text does not sit under
     * the skin's bottom-right image, and applies the user's comment skin.
     */
    open fun bindContent(message: RoomMessageState, pos: Int) {
        contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(it, message, pos)
            // Returning true consumes the long press, so no normal click follows it.
            true
        }

        val rightBottomImage =
            message.roomUser?.commentSkin?.rightBottomImage
        if (TextUtils.isEmpty(rightBottomImage)) {
            contentView.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        } else {
            // When the skin has a bottom-right image, the right padding grows from 12dp to 23dp to
            // leave room for it.
            contentView.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                23.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        }
        // The padding change is applied before the skin is bound.
        contentView.requestLayout()

        skinView.bindSkin(message.roomUser?.commentSkin)
    }
}
