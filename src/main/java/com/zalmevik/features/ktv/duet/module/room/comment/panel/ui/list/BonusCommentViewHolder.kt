/*
 * Renders one bonus chat message in the duet comment list: the sender's avatar and name, plus a
 * styled line naming the target user and ending in a white suffix. bind lets CommentViewHolder
 * store the message first and then fills the views. Taps on the avatar or name report the sender
 * through the shared listener. setupLongClick wires the long press, and subclasses can replace it.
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
import app.bridge6.AppFeatureApi
import app.ktv2.BonusAnimMessage
import app.ktv2.KtvSeatBase
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import service.ServiceLocator

internal open class BonusCommentViewHolder(itemView: View) : CommentViewHolder(itemView) {
    protected val contentView: View = itemView.findViewById(R.id.v_message_content)

    protected val wealthLevelView: KwaiImageView = itemView.findViewById(R.id.iv_wealth_level)
    protected val annualTagView: ImageView = itemView.findViewById(R.id.iv_annual_tag)
    protected val labelLayout: LinearLayout = itemView.findViewById(R.id.ll_label)
    protected val newUserView: ImageView = itemView.findViewById(R.id.iv_new_user)
    protected val mvpView: ImageView = itemView.findViewById(R.id.iv_mvp)
    protected val greatRoomOwnerView: ImageView = itemView.findViewById(R.id.iv_great_room_owner)
    protected val vipView: ImageView = itemView.findViewById(R.id.iv_s_vip)
    protected val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    protected val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    protected val contentTextView: TextView = itemView.findViewById(R.id.tv_content)

    override fun bind(message: KtvSeatBase, position: Int) {
        super.bind(message, position)
        // Any other message type returns here, and the views keep whatever an earlier bind set,
        // since nothing below runs.
        if (message !is BonusAnimMessage) {
            return
        }
        val service = ServiceLocator.getService(AppFeatureApi::class.java)
        val user = message.user
        var imageUrl = user?.avatar
        // The avatar URL, which is null when there is no user, goes through formatImageUrl with
        // the square avatarSize, and the result is loaded at that same size.
        imageUrl = service.formatImageUrl(imageUrl, avatarSize, avatarSize)
        ImageLoader.load(avatarView, imageUrl, avatarSize, avatarSize)

        val nickName = user?.nickName ?: ""
        nameView.text = nickName
        val spannable = SpannableStringBuilder()
        message.targetUser?.let {
            spannable.append("已为").append(it.nickName).append(" ")
        }

        // With a target nicknamed Ann, the builder holds the prefix, Ann and a space, and the
        // first occurrence of Ann gets NickNameSpan. With no target the builder is still empty
        // here, and nothing is spanned.
        appendNickName(spannable, message.targetUser)
        // start records where the suffix begins, so only the suffix gets the white color span.
        val start: Int = spannable.length
        spannable.append("爆灯！")
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), start, spannable.length, 0)
        // LinkMovementMethod lets taps reach ClickableSpans such as NickNameSpan inside the text.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        contentTextView.text = spannable
        avatarView.clickWithTrigger {
            listener?.onUserInfoClick(message, message.user, position)
        }
        nameView.clickWithTrigger {
            listener?.onUserInfoClick(message, message.user, position)
        }

        setupLongClick(message, position)
    }

    open fun setupLongClick(message: KtvSeatBase, position: Int) {
        contentTextView.setOnLongClickListener {
            listener?.onItemLongClick(it, message, position)
            // Returning true consumes the long press, so no other long-click handling follows.
            true
        }
        contentTextView.requestLayout()
    }
}
