/*
 * Binds a live-room chat row that invites the viewer to join a fan club. It shows the sender's
 * avatar, name, role icon, medals and a skin-styled text bubble. It also shows a join button with
 * a fee, hidden when the message's viewer club info already has a positive level. The listener
 * inherited from the base holder receives exposure, long-press, user-click and join-click events.
 * `bind` fills everything and finishes with `bindBubbleStyle`, which picks the bubble background.
 * A join click checks the room-wide club state at click time, then always reports an analytics
 * event.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clicks
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import commentmessage.BaseCommentMessage
import commentmessage.FanClubInviteItem
import uiutil.DensityUtils
import app.analytics.KanasReporter
import reporter.ErrorReporter
import dimension.DimensionUtils
import service.ServiceLocator
import imageext.AvatarLoader

class LordeRioInviteViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    val imageSendUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)

    val contentBackground: View = itemView.findViewById(R.id.v_message_content)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
    val joinButton: TextView = itemView.findViewById(R.id.text_join_fan_club)

    val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

    /**
     * The medal list is scaled in both axes by the same factor. The pivot sits at x = 0 and 6dp
     * down, so the scaled list stays anchored to its start edge instead of shrinking toward its
     * centre.
     */
    init {
        medalListView.scaleX = 0.8571429f
        medalListView.scaleY = 0.8571429f
        medalListView.pivotX = 0f
        medalListView.pivotY = DimensionUtils.dpToPxFloat(6).toFloat()
    }


    /**
     * Picks the bubble background from the sender's skin: the default drawable when there is no
     * `skinUrl`, otherwise the loaded image. Minimum sizes are changed only when `screenDensity`
     * is below 3.
     */
    fun bindBubbleStyle(message: BaseCommentMessage, pos: Int) {
        // Returning true consumes the long press after forwarding it to the listener with the
        // message and its position.
        contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(it, message, pos)
            true
        }
        contentView.requestLayout()

        val user = message.getUser()
        if (user?.skinUrl.isNullOrEmpty()) {
            contentBackground.setBackgroundResource(R.drawable.ktv_bg_text_message)
            contentBackground.tag = ""
            //低分辨率机器优化
            if (screenDensity < 3) {
                contentView.minHeight = 0
                contentView.minWidth = 0
            }
        } else {
            ImageLoader.loadBackground(contentBackground, message.getUser()?.skinUrl)
            //低分辨率机器优化
            if (screenDensity < 3) {

                // With a skin image on a low-density screen, the text gets at least 34dp of height
                // and 60dp of width. The default-background branch resets both to 0.
                contentView.minHeight = DensityUtils.dp2px(34f)
                contentView.minWidth = DensityUtils.dp2px(60f)
            }
        }


    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        message: BaseCommentMessage,
        pos: Int
    ) {
        super.bind(message, pos)
        // Any other message type gets only the base-class binding.
        if (message !is FanClubInviteItem) {
            return
        }
        // The exposed flag lives on the message itself, so rebinding the same message while
        // scrolling reports exposure only once.
        if (!message.isExposed()) {
            message.setExposed(true)
            itemClickListener?.onInfoExpose(message, pos)
        }

        // Builds an avatar URL sized `iconSize` by `iconSize` through the service-locator lookup,
        // then loads it at that same size.
        val userAvatar = ServiceLocator.get(ErrorReporter::class.java).buildAvatarUrl(
            message.getUser()?.avatar, iconSize, iconSize
        )
        AvatarLoader.load(imageSendUserHead, userAvatar, iconSize, iconSize)
        nameView.text = message.getUser()?.nickName ?: ""
        // Owner takes precedence over manager. Any other user gets GONE, so a recycled row never
        // keeps a previous sender's badge.
        if (message.getUser()?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.getUser()?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(
                R.drawable.ktv_icon_logo_room_manager
            )
        } else {
            identityIcon.visibility = View.GONE
        }

        // Medals may use at most the screen width minus 200dp.
        medalListView.setLimitedWidth(DensityUtils.getScreenWidth() - DimensionUtils.dpToPx(200))
        val author = AuthorInfo().apply {
            id = message.getUser()?.userId
            userLabelInfo = message.getUser()?.userLabelInfo
        }
        medalListView.bindAuthorMedals(
            author,
            1
        )

        val inviteItem = message
        val builder = SpannableStringBuilder().apply {
            append(inviteItem.getInviteInfo().inviteText)
            // Everything after the first colon is coloured white. For "Ann: join us" the colon is
            // at 3, so the span covers 4 to the end. With no colon, `indexOf` gives -1, so `index`
            // is 0 and the whole text is coloured.
            val index = indexOf(":") + 1
            setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                index, length, 0
            )
        }

        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = builder
        imageSendUserHead.clicks {
            itemClickListener?.onUserInfoClick(
                message, message.getUser(), pos
            )
        }
        nameView.clicks {
            itemClickListener?.onUserInfoClick(
                message, message.getUser(), pos
            )
        }

        bindBubbleStyle(message, pos)

        // A null club info or a level of 0 shows the button with the invite fee. Only a positive
        // level hides it.
        if (inviteItem.getViewerClubInfo() != null && (inviteItem.getViewerClubInfo()?.level ?: 0) > 0) {
            //判断是否已经是加入粉丝团 如果是 那么按钮就不显示
            joinButton.visibility = View.GONE
        } else {
            joinButton.visibility = View.VISIBLE
            joinButton.text = "立即加入 " + inviteItem.getInviteInfo().fee

            joinButton.clicks {
                // Membership is re-checked against the room's current club info at click time,
                // since it may have changed after binding. A member gets a toast and the button is
                // hidden; otherwise the join is handed to the listener. The analytics event with
                // `button_type` "join_lorderio" is sent either way.
                if (IxreNixManager.getInstance().roomInfo?.clubInfo?.run { level > 0 } == true) {
                    ToastUtil.showToast("已是粉丝团成员")
                    joinButton.visibility = View.GONE
                } else {
                    itemClickListener?.onJoinLordeRioClick(message, pos)
                }
                val bundle = Bundle()
                bundle.putString("button_type", "join_lorderio")
                KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", bundle)
            }
        }
    }
}
