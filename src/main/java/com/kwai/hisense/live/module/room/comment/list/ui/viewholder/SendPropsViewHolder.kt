/*
 * Renders a room comment saying that one user sent props to another, with claim controls shown
 * only to the receiver or the sender. bindMessage is the entry point. It stores the message and
 * its status, then calls bindSender to fill in the avatar, name, labels, medals and skin. Next it
 * builds the content text with a clickable receiver name, and finally either hides every action
 * view or passes the status to updateStatus. updateStatus reads the stored currentMessage, so it
 * only gives a correct result after bindMessage has run, and calling it again later refreshes the
 * buttons. All clicks are forwarded to itemClickListener.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import app.room.message2.SendPropsItem
import uiutil.DensityUtils
import pl1.UiUtils
import app.account.AccountHolder
import uk.ErrorReporter
import service.ServiceLocator
import yu.DimensionUtils

class SendPropsViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)
    private val labelLayout: View = itemView.findViewById(R.id.ll_label)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val claimButton: TextView = itemView.findViewById(R.id.tv_claim_props)
    private val opsButton: TextView = itemView.findViewById(R.id.tv_props_ops_btn)
    private val propsIcon: KwaiImageView = itemView.findViewById(R.id.iv_props_icon)
    private val tipsView: TextView = itemView.findViewById(R.id.tv_props_tips)
    private val skinView: IxreNixCommentSkinView = itemView.findViewById(R.id.view_skin)

    /**
     * Props state code, taken from the message in bindMessage or passed to updateStatus;
     * updateStatus sets a text for each of 0 to 3.
     */
    private var status = 0
    /**
     * Set in bindMessage and read by updateStatus to find the receiver; it stays null until a
     * SendPropsItem has been bound.
     */
    private var currentMessage: SendPropsItem? = null

    init {
        // Shrinks the medal list uniformly around its left edge, with the vertical pivot 6dp from
        // the top.
        medalListView.scaleX = 0.85714287f
        medalListView.scaleY = 0.85714287f
        medalListView.pivotX = 0f
        medalListView.pivotY = DimensionUtils.toPxFloat(6)
    }

    fun bindSender(message: SendPropsItem, pos: Int) {
        val sender = message.propsModel().sender
        val avatarUrl = ServiceLocator.instance.get(ErrorReporter::class.java).buildAvatarUrl(
            sender.avatar,
            iconSize,
            iconSize
        )
        // The tag remembers the last URL loaded, so binding the same sender again skips a new
        // image load.
        if (avatarUrl != avatarView.tag) {
            avatarView.bindResizedUrl(avatarUrl, iconSize, iconSize)
            avatarView.tag = avatarUrl
        }
        val nickName = sender.nickName
        nameView.text = nickName ?: ""
        val userLabelInfo = sender.userLabelInfo
        // labelCount counts the honor medals plus one for an owner or manager icon. For example, a
        // manager with no medals gives 1, so the label row is shown.
        var labelCount = if (userLabelInfo == null) {
            0
        } else userLabelInfo.userHonorMedal?.size ?: 0

        // The owner check comes first, so a sender flagged as both owner and manager shows only
        // the owner icon.
        if (sender.isRoomOwner) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
            labelCount += 1
        } else if (sender.isRoomManager) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
            labelCount += 1
        } else {
            identityIcon.visibility = View.GONE
        }
        if (labelCount > 0) {
            labelLayout.visibility = View.VISIBLE
        } else {
            labelLayout.visibility = View.GONE
        }

        // The medal list may use the screen width minus 200dp.
        medalListView.limitedWidth = DensityUtils.getScreenWidth() - DimensionUtils.toPx(200)
        // This AuthorInfo only carries the sender's id and label info into bindMedals.
        val info = AuthorInfo()
        info.id = sender.userId
        info.userLabelInfo = sender.userLabelInfo
        medalListView.bindMedals(info, 1)

        // The listeners are set again on every bind so they capture this message and pos.
        avatarView?.click {
            itemClickListener?.onUserInfoClick(message, sender, pos)
        }

        nameView?.click {
            itemClickListener?.onUserInfoClick(message, sender, pos)
        }

        // 调整右下角礼物图标控件离右侧的空白区域
        val params = propsIcon.layoutParams as ConstraintLayout.LayoutParams
        val senderCmtSkin: IxreNixCommentSkin? = message.propsModel()?.senderCmtSkin
        // A null or empty rightBottomImage gives a margin of 5+7 = 12dp; otherwise the margin is
        // 16+7 = 23dp.
        if (TextUtils.isEmpty(senderCmtSkin?.rightBottomImage)) {
            params.marginEnd = DimensionUtils.toPx(5 + 7)
        } else {
            params.marginEnd = DimensionUtils.toPx(16 + 7)
        }
        // Assigning the params back and requesting a layout makes the changed margin take effect.
        propsIcon.layoutParams = params
        propsIcon.requestLayout()
        skinView.bindData(message.propsModel()?.senderCmtSkin)
    }

    /**
     * Stores the status and sets up the two buttons for it, using one branch for the receiver and
     * another for everyone else.
     */
    fun updateStatus(@SendPropsStatus status: Int) {
        this.status = status
        val userId = currentMessage?.propsModel()?.receiver?.userId
        // Receiver branch: both buttons start hidden or disabled, and only status 0 shows the
        // claim button and enables the ops button.
        if (userId.toString() == AccountHolder.getUserId()) {
            claimButton.visibility = View.GONE
            opsButton.visibility = View.VISIBLE
            opsButton.isEnabled = false
            // A status outside 0 to 3 leaves the ops button disabled with whatever text it last
            // had.
            when (status) {
                0 -> {
                    claimButton.visibility = View.VISIBLE
                    opsButton.isEnabled = true
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_claim_and_wear)
                }
                1 -> {
                    opsButton.text = itemView.context.getString(R.string.ktv_props_claimed)
                }
                2 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_timeout)
                }
                3 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_claimed_and_wear)
                }
            }
        } else {
            // Non-receiver branch (in practice the sender): the claim button is never shown and
            // the ops button stays disabled, only its text changing with the status.
            claimButton.visibility = View.GONE
            opsButton.visibility = View.VISIBLE
            opsButton.isEnabled = false
            when (status) {
                0 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_waiting_claim)
                }
                1 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_other_claimed)
                }
                2 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_timeout)
                }
                3 -> {
                    opsButton.text =
                        itemView.context.getString(R.string.ktv_props_other_claimed)
                }
            }
        }
    }

    /**
     * Ignores messages that are not SendPropsItem, after the base class has bound them.
     */
    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        if (message !is SendPropsItem) {
            return
        }
        val model = message.propsModel()
        currentMessage = message
        // This status is handed to updateStatus further down, but only when the current user is
        // the receiver or the sender.
        status = message.propsStatus()
        bindSender(message, pos)
        val builder = SpannableStringBuilder()
        builder.append(itemView.context.getString(R.string.ktv_send_props_to))
        // start and end surround just the receiver's nickname, so only that part becomes
        // clickable.
        val start = builder.length
        builder.append(model.receiver.nickName)
        val end = builder.length
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clicking the name reports the receiver, not the sender.
                itemClickListener?.onUserInfoClick(message, model.receiver, pos)
            }

            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.color = UiUtils.resolveColor(R.color.color_F8DE31)
                // Draws the name in the resolved highlight color, without the default link
                // underline.
                paint.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(" " + model.propsUnit.name)
        contentView.text = builder
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // color hides the tap highlight.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.highlightColor = Color.TRANSPARENT
        contentView.isClickable = true
        contentView.isFocusable = true

        propsIcon.bindUrl(model.propsUnit.icon)
        if (model.tips.isNullOrEmpty()) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            tipsView.text = model.tips
        }
        // For any other user, all action views are hidden, and the tips set above are hidden too.
        if (model.receiver.userId.toString() != AccountHolder.getUserId() && model.sender.userId.toString() != AccountHolder.getUserId()) {
            claimButton.visibility = View.GONE
            opsButton.visibility = View.GONE
            tipsView.visibility = View.GONE
        } else {
            updateStatus(status)
        }

        // Both buttons call onReciviedProps; the claim button passes false and the ops button
        // passes true.
        claimButton.click {
            itemClickListener?.onReciviedProps(message, false)
        }
        opsButton.click {
            itemClickListener?.onReciviedProps(message, true)
        }
    }
}
