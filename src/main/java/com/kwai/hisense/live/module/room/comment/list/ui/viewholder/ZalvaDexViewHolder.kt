/*
 * Renders one room comment row for a gift-exchange request: the sender's avatar, nickname, owner
 * or manager icon and medals, a styled sentence naming the requested swap, the two gift images,
 * and a status area chosen by the message type. bind fills every view from a ZalvaDexMessageState.
 * Type 1 shows either an accept button with a price or a waiting label, type 2 the accepted
 * result, type 3 the timeout, and any other type hides the row. The isSwapped flag on the message
 * state is shared by bind, onViewAttached and clearState, so the swap animation plays only while
 * that flag is still false. Clicks and the later shortening of the accepted nickname go to private
 * top-level functions that receive the holder.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.countdown.CountdownManager
import app.room.message2.ZalvaDexMessageState
import app.room.message2.RoomMessageState
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.gift.swap.ui.widget.ZalvaDexView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import zalvadex.ZalvaDexReporter
import service.ServiceLocator

/**
 * 换礼物消息 ViewHolder
 */
class ZalvaDexViewHolder(itemView: View) : CommentViewHolder(itemView) {
    
    companion object {
        // 计算昵称可用宽度时额外预留的空间
        const val ELLIPSIS_PADDING = 10F

        const val ELLIPSIS = "…"

        // 按可用宽度截断文本，超出部分以省略号结尾
        fun ellipsize(paint: TextPaint, text: String, availableWidth: Float): String {
            // Empty or already-fitting text comes back unchanged, so the search below only runs
            // for text that overflows.
            if (text.isEmpty() || paint.measureText(text) <= availableWidth) {
                return text
            }
            val ellipsis = ELLIPSIS
            // The ellipsis width is reserved first; if the ellipsis alone fills the width, only
            // the ellipsis is returned.
            val availableForText = availableWidth - paint.measureText(ellipsis)
            if (availableForText <= 0f) return ellipsis

            // Binary search for the longest prefix length that fits in availableForText: low
            // always holds a length known to fit, starting at 0, and high is an upper bound.
            var low = 0
            var high = text.length
            while (low < high) {
                // Rounding mid up keeps the loop moving when high is low + 1. Example with 10
                // characters where prefixes up to 6 fit: mid 5 fits so low=5, mid 8 fails so
                // high=7, mid 6 fits so low=6, mid 7 fails so high=6, and the loop ends with 6.
                val mid = (low + high + 1) / 2
                val candidate = text.substring(0, mid)
                if (paint.measureText(candidate) <= availableForText) {
                    low = mid
                } else {
                    high = mid - 1
                }
            }
            // If not even one character fits, the result is the bare ellipsis rather than an empty
            // prefix plus ellipsis.
            return if (low <= 0) ellipsis else text.substring(0, low) + ellipsis
        }
    }
    
    // 头像
    val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    
    // 管理员／房主标识图标
    val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    
    // 用户昵称
    val userNameText: TextView = itemView.findViewById(R.id.tv_user_name)
    
    // 求换礼物详情文字
    val giftDetailText: TextView = itemView.findViewById(R.id.tv_gift_swap_detail)
    
    // 换礼物图片展示区域
    val zalvaDexView: ZalvaDexView = itemView.findViewById(R.id.view_gift_swap)
    
    // 状态文本（等待/已交换/已超时）
    val stateText: TextView = itemView.findViewById(R.id.tv_state)
    
    // 交换等待倒计时
    val waitTimerText: TextView = itemView.findViewById(R.id.tv_timer_wait)
    
    // 交换接受按钮
    val acceptText: TextView = itemView.findViewById(R.id.tv_accept)
    
    // 交换接受倒计时
    val acceptTimerText: TextView = itemView.findViewById(R.id.tv_timer_accept)
    
    // 荣耀勋章列表
    val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

    // 标签容器
    val labelContainer: View = itemView.findViewById(R.id.ll_label)
    
    // 礼物交换状态
    var giftState = -1


    init {
        // 缩小勋章列表，并以左侧为缩放基准
        medalListView.scaleX = 0.85714287F
        medalListView.scaleY = 0.85714287F
        medalListView.pivotX = 0F
        medalListView.pivotY = 6.dpToPxRoundedFloat()
    }
    
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // Other message types get only the base class binding.
        if (message !is ZalvaDexMessageState) return
        val zalvaDexState = message
        
        val sender = zalvaDexState.zalvaDexMessage?.sendUser
        
        // 设置头像
        val newUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(sender?.avatar, iconSize, iconSize)
        // The formatted URL is kept in the view's tag, so rebinding the same avatar does not
        // reload the image.
        if (newUrl != avatarImage.tag) {
            avatarImage.bindUrl(newUrl, iconSize, iconSize)
            avatarImage.tag = newUrl
        }
        
        // 设置用户昵称
        val nickName = sender?.nickName ?: ""
        userNameText.text = nickName
        
        // 设置标签区域，勋章总数（包含荣耀勋章、房主、管理员）
        var labelCount = sender?.userLabelInfo?.userHonorMedal?.size ?: 0
        
        // 设置房主标识
        if (sender?.isRoomOwner == true) {
            // The owner check comes first, so a sender who is both owner and manager shows only
            // the owner icon and is counted once.
            identityIcon.visibility = View.VISIBLE
            labelCount++
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (sender?.isRoomManager == true) {
            // 设置房管标识
            identityIcon.visibility = View.VISIBLE
            labelCount++
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }
        
        // The label container appears only with at least one honor medal or identity icon; for
        // example, no medals and owner status gives labelCount 1, so it is shown.
        if (labelCount > 0) {
            labelContainer.visibility = View.VISIBLE
        } else {
            labelContainer.visibility = View.GONE
        }
        
        // 设置勋章
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        val authorInfo = AuthorInfo()
        authorInfo.id = sender?.userId
        authorInfo.userLabelInfo = sender?.userLabelInfo
        medalListView.bindAuthorInfo(authorInfo, 1, "gefang")
        
        // 点击事件
        avatarImage?.clickWithTrigger {
            onAvatarClick(this, message, sender, position, it)
        }
        userNameText?.clickWithTrigger {
            onUserNameClick(this, message, sender, position, it)
        }

        // 设置礼物详情信息
        zalvaDexState.zalvaDexMessage?.gift?.let { fromGift ->
            val toGiftName = zalvaDexState.zalvaDexMessage?.targetGift?.name ?: fromGift.name
            
            // 构建文本："@对方 可以和你交换礼物 N个「礼物名」吗？" 或 "谁来和我交换礼物 N个「礼物名」呀？"
            val spannableBuilder = android.text.SpannableStringBuilder()
            
            // This is reached only when zalvaDexMessage and its gift were non-null.
            if (zalvaDexState.zalvaDexMessage!!.targetUser == null) {
                // 未指定交换对象
                spannableBuilder.append("谁来和我交换礼物")
                
                // The count appears only above 1: amount 1 gives "谁来和我交换礼物「name」呀？", while amount
                // 3 inserts a highlighted " 3 " and "个".
                if (zalvaDexState.zalvaDexMessage!!.amount > 1) {
                    val amountText = " ${zalvaDexState.zalvaDexMessage!!.amount} "
                    val ssText = SpannableString(amountText)
                    ssText.setSpan(GiftAmountSpan(), 0, amountText.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableBuilder.append(ssText)
                    // 数量单位
                    spannableBuilder.append("个")
                }
                
                // 求换礼物名称
                spannableBuilder.append("「$toGiftName」呀？")
            } else {
                // 指定了交换对象
                val targetUser = "@${zalvaDexState.zalvaDexMessage!!.targetUser!!.nickName}"
                // The "@" plus the nickname becomes one tappable span that opens the target user's
                // info.
                val nameSpannable = SpannableString(targetUser)
                val targetClick = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        itemClickListener?.onUserInfoClick(message, zalvaDexState.zalvaDexMessage!!.targetUser!!, position)
                    }
                    
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FFE42C")
                        ds.isUnderlineText = false
                    }
                }
                // The end index nickName.length + 1 covers the "@" too, so the span spans the
                // whole string.
                nameSpannable.setSpan(targetClick, 0, zalvaDexState.zalvaDexMessage!!.targetUser!!.nickName.length + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableBuilder.append(nameSpannable)
                spannableBuilder.append(" 可以和你交换礼物")
                
                if (zalvaDexState.zalvaDexMessage!!.amount > 1) {
                    val amountText = " ${zalvaDexState.zalvaDexMessage!!.amount} "
                    val ssText = SpannableString(amountText)
                    // Here the span ends at length - 1, so the trailing space is not styled: for "
                    // 3 " it covers " 3". The untargeted branch styles all of " 3 ".
                    ssText.setSpan(TargetGiftAmountSpan(), 0, amountText.length - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableBuilder.append(ssText)
                    // 数量单位
                    spannableBuilder.append("个")
                    spannableBuilder.append("「$toGiftName」吗？")
                } else {
                    spannableBuilder.append("「$toGiftName」吗？")
                }
            }
            
            giftDetailText.text = spannableBuilder
            // LinkMovementMethod is what lets the ClickableSpans in this text receive taps.
            giftDetailText.movementMethod = LinkMovementMethod.getInstance()
            
            // 设置礼物图片，目标礼物图片或自己图片
            val fromGiftImageUrl = fromGift.icon
            // With no target gift, both image slots show the offered gift's icon.
            val toGiftImageUrl = zalvaDexState.zalvaDexMessage?.targetGift?.icon ?: fromGift.icon
            zalvaDexView.bindGiftImages(fromGiftImageUrl, toGiftImageUrl)
        }
        
        // 调整交换礼物视图尺寸
        zalvaDexView.updateSizes(156.dpToPxRoundedInt(), 72.dpToPxRoundedInt())
        
        // 交换按钮点击事件
        acceptText?.clickWithTrigger {
            onAcceptClick(this, message, it)
        }
        
        // 根据状态更新UI
        when (zalvaDexState.zalvaDexMessage?.type) {
            // Type 1 is a pending exchange.
            1 -> {
                giftState = 1
                zalvaDexView.setState(1)
                
                // 对于可以接受交换的用户，显示交换接受按钮
                if ((zalvaDexState.zalvaDexMessage?.targetUser == null && AccountHolder.getUserId() != zalvaDexState.zalvaDexMessage?.sendUser?.userId) ||
                    (zalvaDexState.zalvaDexMessage?.targetUser != null && zalvaDexState.zalvaDexMessage?.targetUser?.userId == AccountHolder.getUserId())) {
                    // The report is sent on each bind that shows the button.
                    ZalvaDexReporter.reportExchangeResponseButton(zalvaDexState, "comment_im")
                    showAcceptButton()
                    // The value is left out when the gift is null. Example: price 10 and amount 3
                    // give "交换礼物30💎".
                    acceptText?.text = "交换礼物${zalvaDexState.zalvaDexMessage?.let { m -> m.gift?.let { it.price * m.amount } } ?: ""}💎"
                    updateTimerTexts()
                } else {
                    // 否则显示等待状态
                    showStateText()
                    stateText?.setTextColor(Color.parseColor("#60ffffff"))
                    stateText?.text = if (zalvaDexState.zalvaDexMessage?.targetUser == null) {
                        "等待有人同意交换"
                    } else {
                        "等待对方同意交换"
                    }
                    updateTimerTexts()
                }
            }
            
            2 -> {
                giftState = 2
                // Animation is requested only while isSwapped is false; onViewAttached later sets
                // it to true, so a rebind shows the final state without animating again.
                zalvaDexView.setState(2, !zalvaDexState.isSwapped)
                
                showStateText()
                showAcceptedText(zalvaDexState)
                stateText?.setTextColor(Color.parseColor("#FFE42C"))
                
                // 隐藏等待计时器
                waitTimerText?.visibility = View.GONE
            }
            
            3 -> {
                giftState = 3
                zalvaDexView.setState(3)
                
                showStateText()
                stateText?.text = "已超时，交换失败"
                stateText?.setTextColor(Color.parseColor("#60ffffff"))
                
                // 隐藏等待计时器
                waitTimerText?.visibility = View.GONE
            }
            
            else -> {
                // A null or unknown type hides the whole row and skips the timer and status setup.
                itemView.visibility = View.GONE
                return
            }
        }
    }
    
    override fun bindPayloads(payloads: MutableList<Any>) {
        super.bindPayloads(payloads)
        // Payload rebinds refresh only the countdown texts and leave the rest of the row as bound.
        updateTimerTexts()
    }
    
    override fun onViewAttached() {
        super.onViewAttached()
        if (message is ZalvaDexMessageState) {
            val zalvaDexState = message as ZalvaDexMessageState
            // A state already marked swapped cancels any running animation; the flag is then set
            // so type 2 binds no longer animate.
            if (zalvaDexState.isSwapped) {
                zalvaDexView.cancelAnimations()
            }
            zalvaDexState.isSwapped = true
        }
    }
    
    /**
     * The state text and the wait timer stay visible; the button and the accept timer are hidden.
     */
    fun showStateText() {
        stateText?.visibility = View.VISIBLE
        waitTimerText?.visibility = View.VISIBLE
        acceptText?.visibility = View.GONE
        acceptTimerText?.visibility = View.GONE
    }
    
    /**
     * The accept button and the accept timer stay visible; the state text and the wait timer are hidden.
     */
    fun showAcceptButton() {
        stateText?.visibility = View.GONE
        waitTimerText?.visibility = View.GONE
        acceptText?.visibility = View.VISIBLE
        acceptTimerText?.visibility = View.VISIBLE
    }
    
    fun showAcceptedText(zalvaDexState: ZalvaDexMessageState) {
        val accepterName = zalvaDexState.zalvaDexMessage?.acceptUser?.nickName ?: ""
        stateText?.text = "与 @$accepterName 交换成功！"
        // Posting waits until the TextView has laid out the full sentence, so its layout and width
        // can show whether the nickname was cut. The label without a name is passed in so its
        // fixed width can be measured.
        stateText.post {
            applyEllipsizedAcceptText(
                this@ZalvaDexViewHolder,
                zalvaDexState,
                "与 @ 交换成功！",
                accepterName
            )
        }
    }
    
    fun updateTimerTexts() {
        if (message !is ZalvaDexMessageState) return
        val zalvaDexState = message as ZalvaDexMessageState
        // Both timers read the same remaining value for the exchangeId; the !! throws if the
        // message or its exchangeId is null.
        acceptTimerText?.text = "${CountdownManager.getRemaining(zalvaDexState.zalvaDexMessage?.exchangeId!!)}s"
        waitTimerText?.text = "${CountdownManager.getRemaining(zalvaDexState.zalvaDexMessage?.exchangeId!!)}s"
    }
    
    override fun clearState() {
        super.clearState()
        
        if (message is ZalvaDexMessageState) {
            val zalvaDexState = message as ZalvaDexMessageState
            
            // Only pending messages get isSwapped cleared; accepted ones keep it so their swap is
            // not animated again.
            if (zalvaDexState.zalvaDexMessage?.type == 1) {
                zalvaDexState.isSwapped = false
            }
            
            // 重置动画状态，但不启动动画
            zalvaDexView.updateSizes(156.dpToPxRoundedInt(), 72.dpToPxRoundedInt())
            // Restores the last bound state with the animation turned off.
            zalvaDexView.setState(giftState, animate = false)
        }
    }
    
    /**
     * A ClickableSpan with an empty onClick, used only to draw the untargeted count in yellow
     * without underline.
     */
    private class GiftAmountSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        
        }
        
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFE42C")
            ds.isUnderlineText = false
        }
    }
    
    /**
     * Same styling as GiftAmountSpan, applied to the count in the sentence aimed at a named user.
     */
    private class TargetGiftAmountSpan : ClickableSpan() {
        override fun onClick(widget: View) {
        
        }
        
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FFE42C")
            ds.isUnderlineText = false
        }
    }
}

private fun onAvatarClick(
    holder: ZalvaDexViewHolder,
    state: RoomMessageState,
    sender: IxreNixUser?,
    position: Int,
    widget: KwaiImageView?
) {
    // The sender may be null here; the listener receives it as is.
    holder.itemClickListener?.onUserInfoClick(state, sender, position)
}

private fun onUserNameClick(
    holder: ZalvaDexViewHolder,
    state: RoomMessageState,
    sender: IxreNixUser?,
    position: Int,
    widget: TextView?
) {
    holder.itemClickListener?.onUserInfoClick(state, sender, position)
}

private fun onAcceptClick(
    holder: ZalvaDexViewHolder,
    state: RoomMessageState,
    widget: TextView?
) {
    // Accepting passes only the message state to the listener.
    holder.itemClickListener?.onAcceptZalvaDexClick(state)
}

private fun applyEllipsizedAcceptText(
    holder: ZalvaDexViewHolder,
    state: ZalvaDexMessageState,
    staticLabel: String,
    nickname: String
) {
    // The posted runnable may run after the row was detached or rebound, so it quits unless the
    // holder is attached and still bound to this same state object.
    if (!holder.itemView.isAttachedToWindow) return
    if (holder.message !== state) return

    val textView = holder.stateText
    val layout = textView.layout ?: return
    val lastLine = layout.lineCount - 1
    // Nothing changes unless the TextView actually ellipsized its last line.
    if (lastLine < 0 || layout.getEllipsisCount(lastLine) == 0) return

    val availableWidth =
        (textView.width - textView.paddingStart - textView.paddingEnd).toFloat()
    if (availableWidth <= 0f) return

    val paint = textView.paint
    val prefix = staticLabel
    // The nickname's budget is the text width minus the width of the fixed label and 10 pixels of
    // padding; for a width of 300 and a label of 120 it is 170.
    val nameBudget = availableWidth - paint.measureText(prefix) - ZalvaDexViewHolder.ELLIPSIS_PADDING
    if (nameBudget <= 0f) {
        // When no room is left, the label is shown without any name.
        textView.text = prefix
        return
    }
    val displayName = ZalvaDexViewHolder.ellipsize(
        paint,
        nickname,
        nameBudget
    )
    // The sentence is rebuilt around the shortened name, so "交换成功！" stays visible.
    textView.text = "与 @$displayName 交换成功！"
}
