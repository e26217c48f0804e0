/*
 * Binds a system notice row in the live-room comment list, and only for CommonNotifyButtonItem
 * messages. On first bind it marks the item as exposed and reports it once. It then lays out an
 * optional avatar with a matching content margin and an optional action button. It also fills the
 * role icon, medal strip, body text with white colour plus format spans, and a background taken
 * from the user's skin or a default drawable.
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
import com.selnovel.image.ImageLoader
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.room.message2.CommonNotifyButtonItem
import app.room.message2.RoomMessageState
import service.ServiceLocator

class SystemMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {

    val avatarView = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    val messageContentLayout = itemView.findViewById<ConstraintLayout>(R.id.v_message_content)
    val identityView = itemView.findViewById<ImageView>(R.id.iv_user_identity)
    val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    val moreActionView = itemView.findViewById<TextView>(R.id.tv_more_action)
    val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        val info = message as? CommonNotifyButtonItem ?: return
        // The isSelected flag lives on the message object, not the view, so it survives view
        // recycling. Setting it before the callback means rebinding the same item never reports
        // exposure twice.
        if (!info.isSelected) {
            info.isSelected = true
            itemClickListener?.onInfoExpose(message, position)
        }
        // With no avatar the content box starts at margin 0; with an avatar it is pushed 40dp to
        // the right to sit beside it.
        if (TextUtils.isEmpty(message.roomUser?.avatar)) {
            avatarView.visibility = View.GONE
            (messageContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = ScreenUtils.dpToPx(0F).toInt()
            }
        } else {
            avatarView.visibility = View.VISIBLE
            val appFeatureService =
                ServiceLocator.get(AppFeatureApi::class.java)
            val formatImageUrl = appFeatureService.formatImageUrl(message.roomUser?.avatar, iconSize, iconSize)
            avatarView.bindUrl(formatImageUrl, iconSize, iconSize)
            (messageContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = ScreenUtils.dpToPx(40F).toInt()
            }
        }
        // The action button appears only when buttonInfo exists, and a null label shows as empty
        // text.
        if (info.buttonInfo == null) {
            moreActionView.visibility = View.GONE
        } else {
            moreActionView.visibility = View.VISIBLE
            moreActionView.text = info.buttonInfo!!.text ?: ""
            // The button click reports only the message, not its position.
            moreActionView.clickWithTrigger {
                itemClickListener?.onSystemLinkButtonClick(message)
            }
        }
        nameView.text = message.roomUser?.nickName ?: ""
        // The room owner icon wins over the manager icon, and plain users get no icon.
        if (message.roomUser?.isRoomOwner == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityView.visibility = View.GONE
        }
        if (message.roomUser?.isRoomOwner == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityView.visibility = View.GONE
        }
        // The medal strip may use at most the screen's short side minus 200dp.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        medalListView.bindAuthorInfo(
            AuthorInfo().also {
                it.id = message.roomUser?.userId
                it.userLabelInfo = message.roomUser?.userLabelInfo
            },
            1,
            "gefang"
        )
        val movementMethodDefault = LinkMovementMethod.getInstance()
        contentView.movementMethod = movementMethodDefault
        val sp = SpannableStringBuilder()
        // The builder is still empty here, so startPos is 0 and the white span covers the whole
        // content. The spans from textFormatList are then added on top, in list order.
        val startPos = sp.length
        sp.append(info.content)
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), startPos, sp.length, 0)
        info.textFormatList?.forEach {
            addFormatTextSpan(sp, null, it)
        }
        contentView.text = sp
        contentView.requestLayout()
        // Without a skin url the default bubble drawable is set and the tag is reset to an empty
        // string. Otherwise ImageLoader loads the skin as the content box's background.
        if (TextUtils.isEmpty(message.roomUser?.skinUrl)) {
            messageContentLayout.setBackgroundResource(R.drawable.ktv_bg_text_message)
            messageContentLayout.tag = ""
        } else {
            ImageLoader.loadBackground(messageContentLayout, message.roomUser?.skinUrl)
        }
    }

    /**
     * The medal strip is drawn at 12/14 scale, with the pivot on its left edge and 6dp down.
     */
    init {
        medalListView.scaleX = 12F / 14
        medalListView.scaleY = 12F / 14
        medalListView.pivotX = 0F
        medalListView.pivotY = 6.dpToPxRoundedFloat
    }
}
