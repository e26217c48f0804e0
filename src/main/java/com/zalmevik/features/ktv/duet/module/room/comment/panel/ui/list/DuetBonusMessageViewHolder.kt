/*
 * Renders a bonus comment row in the duet comment list. It shows the sender's avatar and nickname,
 * then builds a content line from the target user's name and a fixed closing phrase, with only
 * that phrase colored white. Taps on the avatar or the name go to the listener's user-info
 * callback. A long press on the content goes to the item long-click callback. A message that is
 * not a BonusCommentMessage gets only the base bind. bindLongClick is open, so subclasses can
 * replace the long-press handling.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickThrottled
import com.kwai.sun.hisense.R
import image.ImageLoader
import service.ServiceLocator
import message.BonusCommentMessage
import message.ChatMessage
import user.UserService

open class DuetBonusMessageViewHolder(itemView: View) : CommentBaseViewHolder(itemView) {

    private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val wealthLevelImage = itemView.findViewById<KwaiImageView>(R.id.iv_wealth_level)
    private val labelLayout = itemView.findViewById<LinearLayout>(R.id.ll_label)
    private val newUserIcon = itemView.findViewById<ImageView>(R.id.iv_new_user)
    private val mvpIcon = itemView.findViewById<ImageView>(R.id.iv_mvp)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val contentContainer = itemView.findViewById<View>(R.id.v_message_content)
    private val greatRoomOwnerIcon = itemView.findViewById<ImageView>(R.id.iv_great_room_owner)
    private val svipIcon = itemView.findViewById<ImageView>(R.id.iv_s_vip)
    private val contentText = itemView.findViewById<TextView>(R.id.tv_content)
    private val annualTagIcon = itemView.findViewById<ImageView>(R.id.iv_annual_tag)

    override fun bind(message: ChatMessage, position: Int) {
        super.bind(message, position)
        if (message is BonusCommentMessage) {
            // The avatar URL is resized with the placeholder as both fallbacks, and the same
            // placeholder is passed to the loader for its loading and error states.
            val resizeAvatar = ServiceLocator.getService(UserService::class.java).resizeAvatar(
                message.user?.avatar,
                avatarPlaceholder(),
                avatarPlaceholder()
            )
            ImageLoader.load(imageSendUserHead, resizeAvatar, avatarPlaceholder(), avatarPlaceholder())
            nameText.text = message.user?.nickName ?: ""
            val builder = SpannableStringBuilder()
            // When targetUser is null, the prefix and the nickname are skipped. appendUserName is
            // still called with null, and what it appends comes from the base class.
            message.targetUser?.let { rosterUser ->
                builder.append("已为")
                    .append(rosterUser.nickName)
                    .append(" ")
            }
            appendUserName(builder, message.targetUser)
            // The offset is taken before the closing phrase is added, so the span covers only that
            // phrase. For example, if the builder holds 10 characters, the three-character phrase
            // ends at 13 and the span is 10..13.
            val length = builder.length
            builder.append("爆灯！")
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                length,
                builder.length,
                0
            )
            // Tapping a clickable span, such as one appendUserName may add, only has an effect
            // with LinkMovementMethod set.
            contentText.movementMethod = LinkMovementMethod.getInstance()
            contentText.text = builder
            // Both handlers capture the message and position from this bind and report the sender,
            // not the target user.
            imageSendUserHead?.clickThrottled {
                itemClickListener?.onUserInfoClick(message, message.user, position)
            }
            nameText?.clickThrottled {
                itemClickListener?.onUserInfoClick(message, message.user, position)
            }

            bindLongClick(message, position)
        }
    }

    open fun bindLongClick(message: ChatMessage, position: Int) {
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        contentText.setOnLongClickListener {
            itemClickListener?.onItemLongClick(it, message, position)
            true
        }
        contentText.requestLayout()
    }
}
