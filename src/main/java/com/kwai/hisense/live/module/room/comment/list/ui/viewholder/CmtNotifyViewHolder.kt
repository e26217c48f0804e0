/*
 * Binds one row of the room comment list: a user's avatar, name, room-role badge and medals, plus
 * a white message body with tappable segments, drawn over a comment skin. The constructor finds
 * each view once and shrinks the medal strip. bindMessage runs every time the holder is reused. It
 * first lets the base holder bind, then fills each view from the CommonCommentItem's user and
 * content. For any other message type, only the base binding runs.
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
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.throttleClick
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import ek0.CommonCommentItem
import uiutil.DensityUtils
import service.ServiceLocator
import uk.ErrorReporter
import yu.DimensionUtils

class CmtNotifyViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val messageContent: ConstraintLayout = itemView.findViewById(R.id.v_message_content)
    private val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    private val nameText: TextView = itemView.findViewById(R.id.tv_user_name)
    private val contentText: TextView = itemView.findViewById(R.id.tv_content)
    private val skinView: IxreNixCommentSkinView = itemView.findViewById(R.id.view_skin)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

    init {
        // Medals are drawn smaller, anchored at the left edge
        medalListView.apply {
            // 12/14 ≈ 0.857, so medals are drawn at about 86% size. pivotX 0 keeps their left edge
            // fixed while they shrink toward it, and pivotY puts the vertical anchor 6dp from the
            // top.
            scaleX = 12f / 14f
            scaleY = 12f / 14f
            pivotX = 0f
            pivotY = DimensionUtils.dpToPxFloat(6)
        }
    }

    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        val commonItem = message as? CommonCommentItem ?: return

        // A null or empty avatar URL hides the avatar and sets the content block's start margin to
        // 0. Otherwise the block gets a 40dp start margin, which keeps it clear of the avatar.
        if (TextUtils.isEmpty(commonItem.user?.avatar)) {
            avatarView.visibility = View.GONE
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DensityUtils.dip2px(0f)
        } else {
            avatarView.visibility = View.VISIBLE
            // The avatar URL is passed through the ErrorReporter service's getResizedUrl at
            // iconSize by iconSize, and the same size is given to bindUrl.
            avatarView.bindUrl(
                    ServiceLocator.get(ErrorReporter::class.java)
                            .getResizedUrl(commonItem.user?.avatar, iconSize, iconSize),
                    iconSize,
                    iconSize
            )
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DensityUtils.dip2px(40f)
        }

        nameText.text = commonItem.user?.nickName ?: ""

        // Owner is checked first, so a user flagged as both owner and manager gets the owner
        // badge. A user with neither flag has the icon hidden.
        if (commonItem.user?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (commonItem.user?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }
        // Medal width is capped at screen width minus 200dp. For example, a 1080px-wide screen at
        // density 3 leaves 1080 − 600 = 480px.
        medalListView.limitedWidth = DensityUtils.getScreenWidth() - DimensionUtils.dpToPx(200)
        val authorInfo = AuthorInfo()
        authorInfo.setId(commonItem.user?.userId)
        authorInfo.userLabelInfo = commonItem.user?.userLabelInfo
        medalListView.bindMedals(authorInfo, 1)

        val content = SpannableStringBuilder()
        // start is always 0 here because the builder is still empty, so the white span covers the
        // whole content text.
        var start = content.length
        content.append(commonItem.content)
        var colorSpan = ForegroundColorSpan(Color.parseColor("#ffffff"))
        content.setSpan(
                colorSpan,
                start,
                content.length,
                0
        )
        // Segments are applied to the same builder after the white span, so their spans are added
        // on top of it.
        commonItem.formatSegments?.forEach { formatSegment ->
            applyNamedClickSpan(content, null, formatSegment)
        }

        val bottomImage = commonItem.user?.commentSkin?.rightBottomImage
        // When the skin has a right-bottom image, the right padding grows from 12dp to 23dp. Left,
        // top and bottom stay at 12dp, 8dp and 8dp.
        if (TextUtils.isEmpty(bottomImage)) {
            contentText.setPadding(
                    DimensionUtils.dpToPx(12),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(12),
                    DimensionUtils.dpToPx(8)
            )
        } else {
            contentText.setPadding(
                    DimensionUtils.dpToPx(12),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(23),
                    DimensionUtils.dpToPx(8)
            )
        }
        // LinkMovementMethod lets clickable spans inside the text receive taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = content
        contentText.requestLayout()
        skinView.bindSkin(commonItem.user?.commentSkin)
        // Both handlers capture this bind's message and pos, so a tap reports the item most
        // recently bound to this holder.
        avatarView?.throttleClick {
            itemClickListener?.onUserInfoClick(message, message.user, pos)
        }
        nameText?.throttleClick {
            itemClickListener?.onUserInfoClick(message, message.user, pos)
        }
    }
}
