/*
 * Renders a system notice in the room comment list, with an optional user header and an optional
 * link button. On bind it reports the message's first exposure once, then shows or hides the
 * avatar and shifts the content block to match. After that it fills in the button, name, identity
 * icon and medals. Finally it builds the content text, white with clickable format segments, and
 * picks a background from the user's skin URL.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import ek0.SystemCommentButtonItem
import uiutil.DensityUtils
import service.ServiceLocator
import uk.ErrorReporter
import yu.DimensionUtils

/**
 *@Description:有链接的通知
 */
class SystemWithButtonViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.v_message_content)
    private val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val moreActionView: TextView = itemView.findViewById(R.id.tv_more_action)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)
    init {
        // Scales the medal list down uniformly around its left edge, with the vertical pivot 6dp
        // from the top.
        medalListView.scaleX = 0.85714287f
        medalListView.scaleY = 0.85714287f
        medalListView.pivotX = 0f
        medalListView.pivotY = DimensionUtils.toPxFloat(6)
    }

    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        if (message !is SystemCommentButtonItem) {
            return
        }
        // The exposed flag lives on the message, so onInfoExpose fires only once for each message
        // object, however often it is bound.
        if (!message.isExposed()) {
            message.setExposed(true)
            itemClickListener?.onInfoExpose(message, pos)
        }
        val user = message.commentUser()
        // A null or empty avatar hides the avatar view and sets the content margin to 0; otherwise
        // the margin becomes 40dp, leaving room for the avatar.
        if (TextUtils.isEmpty(user?.avatar)) {
            avatarView.visibility = View.GONE
            (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DensityUtils.dip2px(0f)
        } else {
            avatarView.visibility = View.VISIBLE
            val avatarUrl = ServiceLocator.instance.get(ErrorReporter::class.java).buildAvatarUrl(
                message.commentUser()?.avatar,
                iconSize,
                iconSize
            )
            avatarView.bindResizedUrl(avatarUrl, iconSize, iconSize)
            (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DensityUtils.dip2px(40f)
        }

        // With no notice button the action view is hidden; when one exists its click forwards the
        // message to onSystemLinkButtonClick.
        if (message.noticeButton() == null) {
            moreActionView.visibility = View.GONE
        } else {
            moreActionView.visibility = View.VISIBLE
            val button = message.noticeButton()!!
            moreActionView.text = button.text ?: ""
            moreActionView.click {
                itemClickListener?.onSystemLinkButtonClick(message)
            }
        }
        val nickName = user?.nickName ?: ""
        nameView.text = nickName

        // The owner check comes first, so a user flagged as both owner and manager shows only the
        // owner icon.
        if (message.commentUser() != null && message.commentUser()!!.isRoomOwner) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.commentUser() != null && message.commentUser()!!.isRoomManager) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }

        if (message.commentUser() != null && message.commentUser()!!.isRoomOwner) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.commentUser() != null && message.commentUser()!!.isRoomManager) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }

        // The medal list may use the screen width minus 200dp, and the info carries a null id and
        // label info when there is no user.
        medalListView.limitedWidth = DensityUtils.getScreenWidth() - DimensionUtils.toPx(200)
        val info = AuthorInfo()
        info.id = message.commentUser()?.userId
        info.userLabelInfo = message.commentUser()?.userLabelInfo
        medalListView.bindMedals(info, 1)

        val builder = SpannableStringBuilder()
        // startIndex is 0 because the builder is still empty, so the white color span covers the
        // whole content text.
        var startIndex = builder.length
        builder.append(message.contentText())
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            startIndex,
            builder.length,
            0
        )

        // Each format segment, if any, gets a named click span on top of the white text; a null
        // list adds no spans.
        message.formatSegments()?.forEach {
            applyNamedClickSpan(builder, null, it)
        }

        // The movement method lets the clickable segments receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = builder
        contentView.requestLayout()
        // A null or empty skinUrl restores the default message background and clears the tag;
        // otherwise the background is loaded from that URL.
        if (TextUtils.isEmpty(message.commentUser()?.skinUrl)) {
            contentLayout.setBackgroundResource(R.drawable.ktv_bg_text_message)
            contentLayout.tag = ""
        } else {
            ImageLoader.loadBackground(
                contentLayout,
                message.commentUser()?.skinUrl
            )
        }
    }
}
