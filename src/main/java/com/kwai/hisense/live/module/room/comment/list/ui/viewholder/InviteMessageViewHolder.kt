/*
 * Renders a live-room comment row that invites the viewer to join the room's fan club. bind runs
 * only for LordeRioInviteMessage, and it reports exposure once per message. It fills the avatar,
 * name, role badge, medals and the invite text, where the text after the first colon is drawn
 * white. It then calls bindBubble to pick the bubble background and minimum size. The join button
 * shows only when the message carries no club level above zero, and a click re-checks membership
 * against the room before acting.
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
import app.room.message2.LordeRioInviteMessage
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.image.options.loadImage
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class InviteMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val imageSendUserHead: KwaiImageView =
        itemView.findViewById(R.id.image_user_head)
    private val identityView: ImageView =
        itemView.findViewById(R.id.iv_user_identity)
    private val nameView: TextView =
        itemView.findViewById(R.id.tv_user_name)
    private val contentBubble: View =
        itemView.findViewById(R.id.v_message_content)
    private val contentView: TextView =
        itemView.findViewById(R.id.tv_content)
    private val joinLordeRioView: TextView =
        itemView.findViewById(R.id.text_join_fan_club)
    private val medalListView: UserMedalListView =
        itemView.findViewById(R.id.medal_list_view)

    init {
        // Shrinks the medal row to 6/7 of its size, anchored at its left edge and at a point 6dp
        // from its top, so it scales toward the name rather than toward its centre.
        medalListView.scaleX = 6f / 7f
        medalListView.scaleY = 6f / 7f
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat()
    }

    /**
     * Long-pressing the content forwards to onItemLongClick and consumes the event. The bubble
     * uses the default text-message drawable when the user has no skin URL, which covers both null
     * and empty, and otherwise the skin image loaded as a background.
     */
    fun bindBubble(
        message: RoomMessageState,
        position: Int
    ) {
        contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(
                it,
                message,
                position
            )
            true
        }

        contentView.requestLayout()
        if (TextUtils.isEmpty(message.roomUser?.skinUrl)) {
            contentBubble.setBackgroundResource(R.drawable.ktv_bg_text_message)
            contentBubble.tag = ""
            // Minimum sizes are changed only when density is below 3; otherwise they keep whatever
            // a previous bind left.
            if (density < 3) {
                contentView.minHeight = 0
                contentView.minWidth = 0
            }
        } else {
            ImageLoader.loadBackground(contentBubble, message.roomUser?.skinUrl)
            if (density < 3) {
                contentView.minHeight = ScreenUtils.dpToPx(34f)
                contentView.minWidth = ScreenUtils.dpToPx(60f)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is LordeRioInviteMessage) {
            return
        }

        // isSelected works as a once-only exposure flag: the first bind reports onInfoExpose, and
        // rebinds of the same message skip it.
        if (!message.isSelected) {
            message.isSelected = true
            itemClickListener?.onInfoExpose(message, position)
        }

        // The avatar URL is formatted for an iconSize square and then loaded at the same size.
        val appFeatureApi = ServiceLocator.instance.getService(AppFeatureApi::class.java)
        val avatar = appFeatureApi.formatImageUrl(
            message.roomUser?.avatar,
            iconSize, iconSize
        )
        imageSendUserHead.loadImage(
            avatar,
            iconSize,
            iconSize
        )

        nameView.text = message.roomUser?.nickName.orEmpty()
        if (message.roomUser?.isRoomOwner == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityView.visibility = View.VISIBLE
            identityView.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityView.visibility = View.GONE
        }

        // Caps the medal row at the screen's short side minus 200dp, so the name and medals fit on
        // one line.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        medalListView.bindAuthorInfo(
            AuthorInfo().apply {
                id = message.roomUser?.userId
                userLabelInfo = message.roomUser?.userLabelInfo
            }, 1, "gefang"
        )

        // 主文本
        val span = SpannableStringBuilder()
        span.append(message.message.inviteText)
        // Colouring starts just after the first colon, so for "ab:cd" the colon is at 2 and "cd"
        // from index 3 turns white. With no colon, indexOf gives -1, start becomes 0 and the whole
        // text is coloured.
        val start = span.indexOf(":") + 1
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            start, span.length, 0
        )
        // LinkMovementMethod lets any ClickableSpan in the text receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = span

        // The avatar and the name both route to onUserInfoClick with the same message and user.
        imageSendUserHead.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message,
                message.roomUser,
                position
            )
        }
        nameView.clickWithTrigger {
            itemClickListener?.onUserInfoClick(
                message,
                message.roomUser,
                position
            )
        }

        // Runs after the text is set, so the bubble's background and minimum size apply to the
        // current content.
        bindBubble(message, position)

        // Elvis binds tighter than >, so a null lordeRioInfo counts as level 0 and the join button
        // is shown.
        if (message.lordeRioInfo?.level ?: 0 > 0) {
            joinLordeRioView.visibility = View.GONE
        } else {
            joinLordeRioView.visibility = View.VISIBLE
            joinLordeRioView.text = "立即加入 ${message.message.fee}"
            joinLordeRioView.clickWithTrigger {
                // Membership is re-read from the room at click time because the message's
                // lordeRioInfo may be stale. The report is sent in both branches.
                val clubInfo = IxreNixManager.getInstance().getRoomInfo()?.clubInfo
                if (clubInfo != null && clubInfo.level > 0) {
                    ToastUtil.showToast("已是粉丝团成员")
                    joinLordeRioView.visibility = View.GONE
                } else {
                    itemClickListener?.onJoinLordeRioClick(message, position)
                }
                // "join_lorderio" tells this button apart from the "also_join_lorderio" button in
                // the join-message row.
                val params = Bundle()
                params.putString("button_type", "join_lorderio")
                KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", params)
            }
        }
    }
}
