/*
 * Binds a comment-list row for a sent props gift: the sender's avatar, name, identity icon, medals
 * and comment skin, a tappable receiver name followed by the props name, the props icon, optional
 * tips, and claim/ops buttons. bind stores the message and its count in currentMessage and
 * propsStatus, fills the sender part through bindSender, then builds the content text.
 * updateClaimState reads currentMessage to learn whether the current account is the receiver, so
 * it depends on bind having run first. It can be called again later to refresh the buttons without
 * a full bind. Both buttons report through onReciviedProps, with false from claimView and true
 * from opsView.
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
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import app.room.message2.SendPropsItem
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.room.message2.RoomMessageState

class PropsMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val avatar = itemView.findViewById<KwaiImageView>(com.kwai.sun.hisense.R.id.image_user_head)
    private val identityIcon = itemView.findViewById<ImageView>(com.kwai.sun.hisense.R.id.iv_user_identity)
    private val nameView = itemView.findViewById<TextView>(com.kwai.sun.hisense.R.id.tv_user_name)
    private val medalListView = itemView.findViewById<UserMedalListView>(com.kwai.sun.hisense.R.id.medal_list_view)
    private val labelLayout = itemView.findViewById<View>(R.id.ll_label)
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val claimView = itemView.findViewById<TextView>(R.id.tv_claim_props)
    private val opsView = itemView.findViewById<TextView>(R.id.tv_props_ops_btn)
    private val propsIconView = itemView.findViewById<KwaiImageView>(R.id.iv_props_icon)
    private val tipsView = itemView.findViewById<TextView>(R.id.tv_props_tips)
    private val skinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)

    init {
        // This scales medals to 12/14 (about 0.86) of their size. The pivot sits at the left edge,
        // 6dp down, so the list shrinks toward that point and stays left-aligned.
        medalListView.scaleX = 12 / 14f
        medalListView.scaleY = 12 / 14f
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat
    }

    /**
     * updateClaimState uses currentMessage to find the receiver; propsStatus holds the last status
     * applied and starts at 0.
     */
    private var currentMessage: SendPropsItem? = null
    private var propsStatus: Int = 0

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(PropsMessageViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, PropsMessageViewHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
        if (message !is SendPropsItem) {
            return
        }
        val props = message.message
        currentMessage = message
        // The message count is the status code that updateClaimState switches on (0 to 3).
        propsStatus = message.count
        bindSender(message, position)
        val builder = SpannableStringBuilder()
        builder.append(itemView.getContext().getString(R.string.ktv_send_props_to))
        // start and end bracket exactly the receiver nickname, so only that text gets the colour
        // and the tap target.
        val start = builder.length
        builder.append(props.receiver.getNickName())
        val end =  builder.length
        // Tapping the name opens the receiver's info. updateDrawState paints it in color_F8DE31
        // and removes the default link underline.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (PatchProxy.applyVoidOneRefs(widget, this, javaClass, "1")) {
                    return
                }
                itemClickListener?.onUserInfoClick(message, props.receiver, position)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.applyVoidOneRefs(ds, this, javaClass, "2")) {
                    return
                }
                super.updateDrawState(ds)
                ds.color = CommonUtil.getColor(R.color.color_F8DE31)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 接收者名字后加空格
        builder.append(" ${props.propsUnit.getName()}")
        contentView.text = builder
        // Without LinkMovementMethod the ClickableSpan would get no taps. The transparent
        // highlight hides the press background on the span.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.highlightColor = Color.TRANSPARENT
        contentView.isClickable = true
        contentView.isFocusable = true

        propsIconView.bindUrl(props.propsUnit.icon)
        if (props.tips.isNullOrEmpty()) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            tipsView.text = props.tips
        }
        // Ids are compared as strings with AccountHolder.getUserId(). For a viewer who is neither
        // sender nor receiver, every button is hidden, and so are the tips even if they were just
        // shown.
        if (props.receiver.userId.toString() != AccountHolder.getUserId() && props.sender.userId.toString() != AccountHolder.getUserId()) {
            claimView.visibility = View.GONE
            opsView.visibility = View.GONE
            tipsView.visibility = View.GONE
        } else {
            // 更新按钮状态
            updateClaimState(propsStatus)
        }
        // The listeners are replaced on every bind, so a recycled holder always reports the
        // message it currently shows.
        claimView.clickWithTrigger {
            itemClickListener?.onReciviedProps(message, false)
        }
        opsView.clickWithTrigger {
            itemClickListener?.onReciviedProps(message, true)
        }
    }

    private fun bindSender(message: SendPropsItem, position: Int) {
        if (PatchProxy.isSupport(PropsMessageViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, PropsMessageViewHolder::class.java, "2")) {
            return
        }
        val sender = message.message.sender
        val formatUrl = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(sender.avatar, iconSize, iconSize)
        // avatar.tag keeps the last bound URL, so binding the same sender again skips reloading
        // the image.
        if (formatUrl != avatar.tag) {
            avatar.bindUrl(formatUrl, iconSize, iconSize)
            avatar.tag = formatUrl
        }
        nameView.text = sender.getNickName() ?: ""
        // labelCount starts at the number of honor medals and adds one for an owner or manager
        // icon. For example, a manager with no medals gives 1 and keeps the label area visible.
        var labelCount = sender.userLabelInfo?.userHonorMedal?.size ?: 0
        when {
            // Owner is checked before manager, so a sender flagged as both shows the owner icon.
            sender.isRoomOwner -> {
                identityIcon.visibility = View.VISIBLE
                labelCount += 1
                identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
            }
            sender.isRoomManager -> {
                identityIcon.visibility = View.VISIBLE
                labelCount += 1
                identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
            }
            else -> {
                identityIcon.visibility = View.GONE
            }
        }
        if (labelCount > 0) {
            labelLayout.visibility = View.VISIBLE
        } else {
            labelLayout.visibility = View.GONE
        }
        // The medal list may use at most the screen's short side minus 200dp.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt)

        val authorInfo = AuthorInfo().apply {
            this.id = sender.userId
            userLabelInfo = sender.userLabelInfo
        }
        medalListView.bindAuthorInfo(authorInfo, 1)

        avatar?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, sender, position)
        }
        nameView?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, sender, position)
        }
        (propsIconView.layoutParams as ConstraintLayout.LayoutParams).let { params ->
            val skin = message.message.senderCmtSkin
            // The props icon gets a 23dp end margin when the sender's skin has a right-bottom
            // image, otherwise 12dp.
            if (TextUtils.isEmpty(skin?.rightBottomImage)) {
                params.marginEnd = 12.dpToPxRoundedInt
            } else {
                params.marginEnd = 23.dpToPxRoundedInt
            }
            propsIconView.layoutParams = params
            propsIconView.requestLayout()
        }
        skinView.bindSkin(message.message.senderCmtSkin)
    }

    /**
     * When the current account is the receiver, status 0 shows claimView and an enabled opsView.
     * Statuses 1 to 3 show only a disabled opsView with a result text. Everyone else, including
     * the sender, sees a disabled opsView describing the status. A status outside 0 to 3 leaves
     * the text unchanged.
     */
    fun updateClaimState(@SendPropsStatus status: Int) {
        if (PatchProxy.isSupport(PropsMessageViewHolder::class.java) && PatchProxy.applyVoidOneRefs(status, this, PropsMessageViewHolder::class.java, "3")) {
            return
        }
        propsStatus = status
        val accountId = currentMessage?.message?.receiver?.userId
        // The receiver's id is turned into a string for the comparison, the same way bind compares
        // it.
        if (accountId.toString() == AccountHolder.getUserId()) {
            // 自己接收礼物
            claimView.visibility = View.GONE
            // The defaults are set first, so only status 0 below needs to re-show claimView and
            // enable opsView.
            opsView.visibility = View.VISIBLE
            opsView.isEnabled = false
            when (status) {
                0 -> {
                    // 自己收到礼物，礼物没有被认领
                    claimView.visibility = View.VISIBLE
                    opsView.isEnabled = true
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_claim_and_wear)
                }
                2 -> {
                    // 自己收到礼物，认领超时
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_timeout)
                }
                1 -> {
                    // 自己收到礼物，礼物被自己认领
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_claimed)
                }
                3 -> {
                    // 自己收到礼物，礼物被自己认领并穿戴
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_claimed_and_wear)
                }
            }
        } else {
            // 别人收到礼物
            claimView.visibility = View.GONE
            opsView.visibility = View.VISIBLE
            opsView.isEnabled = false
            // In this branch opsView stays disabled whatever the status; 1 and 3 share one text.
            when (status) {
                0 -> {
                    // 别人收到礼物，没有被认领
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_waiting_claim)
                }
                1, 3 -> {
                    // 别人收到礼物，被别人认领
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_other_claimed)
                }
                2 -> {
                    // 认领超时
                    opsView.text = itemView.getContext().getString(R.string.ktv_props_timeout)
                }
            }
        }
    }
}
