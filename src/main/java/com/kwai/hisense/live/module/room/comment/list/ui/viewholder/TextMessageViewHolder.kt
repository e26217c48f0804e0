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
import ek0.BaseCommentMessage
import ek0.CommentItem2
import uiutil.DensityUtils
import j6.ImageLoader
import service.ServiceLocator
import yu.DimensionUtils

/**
 * 纯文字评论
 */
open class TextMessageViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {
    val headImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
    val lordeRioImage = itemView.findViewById<KwaiImageView>(R.id.image_fan_club)
    val skinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)
    val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    val identityIcon = itemView.findViewById<ImageView>(R.id.iv_user_identity)

    init {
        medalListView.apply {
            // Shrinks the medal row to about 6/7 of its size. pivotX 0 keeps its left edge in
            // place, so it stays flush with the name.
            scaleX = 0.85714287f
            scaleY = 0.85714287f
            pivotX = 0f
            pivotY = DimensionUtils.dpToPxFloat(6).toFloat()
        }
    }

    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        if (message !is CommentItem2) {
            return
        }
        val url = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
            message.getUser()?.avatar,
            iconSize,
            iconSize
        )
        ImageLoader.loadImage(headImage, url, iconSize, iconSize)
        // Rows are recycled, so every field gets a value on each bind. This includes empty text
        // and GONE, so nothing from an earlier message is left behind.
        nameView.text = message.getUser()?.nickName ?: ""
        val icon = message.getLordeRioIcon()
        var visibility = View.VISIBLE
        if (icon?.url?.isNotEmpty() == true) {
            lordeRioImage.bindUrl(icon.url)
            val params = lordeRioImage.layoutParams
            (params as? LinearLayout.LayoutParams)?.apply {
                // Keeps the icon's aspect ratio at a height of 12dp. For example, a 40x20 icon
                // becomes 24dp wide.
                width =
                    (DimensionUtils.dpToPx(12) * (icon.width.toFloat() / icon.height.toFloat())).toInt()
                height = DimensionUtils.dpToPx(12)
            }
            lordeRioImage.layoutParams = params
        } else {
            visibility = View.GONE
        }
        lordeRioImage.visibility = visibility

        if (message.getUser()?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.getUser()?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }

        // The medal row may use the screen width minus 200dp. On a 360dp screen that leaves 160dp.
        medalListView.limitedWidth = DensityUtils.getScreenWidth() - DimensionUtils.dpToPx(200)
        medalListView.bindAuthorInfo(
            AuthorInfo().also { authorInfo ->
                authorInfo.id = message.getUser()?.userId
                authorInfo.userLabelInfo = message.getUser()?.userLabelInfo
            },
            1
        )

        val span = SpannableStringBuilder()
        message.getAtUser()?.apply {
            span.append(" @").append(nickName).append(" ")
        }
        span.append(message.getContent())
        addHighlightNameSpan(span, message.getAtUser())
        // 白色部分从冒号之后开始，有 @ 用户时从其昵称之后开始
        var sIndex = span.indexOf(":") + 1
        message.getAtUser()?.let {
            // indexOf finds the first match. For " @Bob hi", the start is 2 + 3 + 1 = 6, so the
            // white part begins at "hi" and skips the space after the name.
            sIndex = span.indexOf(it.nickName) + it.nickName.length + 1
        }
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            sIndex,
            span.length,
            0
        )
        // Needed so that clickable spans in the text respond to taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = span

        // Listeners are set again on each bind so they use this message and pos, not those of a
        // recycled row.
        headImage?.click {
            itemClickListener?.onUserInfoClick(message, message.getUser(), pos)
        }
        nameView?.click {
            itemClickListener?.onUserInfoClick(message, message.getUser(), pos)
        }
        bindContent(message, pos)
    }

    /**
     * Runs last in bindMessage. Subclasses may override it to bind their own content.
     */
    open fun bindContent(message: BaseCommentMessage, pos: Int) {
        // Returning true consumes the long press, so no click is fired after it.
        contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(it, message, pos)
            true
        }

        val rightBottomImage =
            message.getUser()?.commentSkin?.rightBottomImage
        if (TextUtils.isEmpty(rightBottomImage)) {
            contentView.setPadding(
                DimensionUtils.dpToPx(12),
                DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(12),
                DimensionUtils.dpToPx(8)
            )
        } else {
            // The right padding grows from 12dp to 23dp only when the skin has a right-bottom
            // image.
            contentView.setPadding(
                DimensionUtils.dpToPx(12),
                DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(23),
                DimensionUtils.dpToPx(8)
            )
        }
        contentView.requestLayout()

        skinView.setCommentSkin(message.getUser()?.commentSkin)
    }
}
