/*
 * Binds a chat-list row for a batch gift: the sender's avatar, name and medals, a text naming the
 * receivers and the gift, the gift icon and the amount. Binding only happens for available
 * batch-gift messages. Taps on the avatar or the name go to the shared listener as a user-info
 * request for the sender.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.image.ImageLoader
import app.ktv2.BatchGiftMessage
import app.ktv2.KtvSeatBase
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import display.ScreenUtils

class GiftMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val userHeadView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val giftIconView: KwaiImageView = itemView.findViewById(R.id.image_gift_icon)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val countView: TextView = itemView.findViewById(R.id.tv_count)
    private val messageContentView: View = itemView.findViewById(R.id.v_message_content)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)
    private val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)

    init {
        countView.typeface = FontManager.getOswaldBold()
        // The medals are shrunk to 24/28 of their size around a pivot on the left edge, 6dp down,
        // so they keep their start position while shrinking.
        medalListView.scaleX = 24f / 28f
        medalListView.scaleY = 24f / 28f
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat
    }

    /**
     * The text is built from a fixed prefix, the receivers appended by appendUserList, a space,
     * and the gift name coloured white over its whole length; a missing name gives an empty,
     * zero-length span.
     */
    private fun bindGiftText(
        gift: BatchGiftMessage,
        position: Int
    ) {
        val builder = SpannableStringBuilder().apply {
            append("送给 ")
            appendUserList(
                gift,
                gift.receivers,
                position
            )
            append(" ")
            val giftSpanString = SpannableString(gift.gift?.name ?: "").apply {
                setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(giftSpanString)
        }
        // A link movement method is needed for clickable spans in the text to receive touches.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = builder
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: KtvSeatBase, position: Int) {
        super.bind(message, position)
        // For any other message nothing is rebound, so the row's views keep whatever an earlier
        // bind put in them.
        if (message is BatchGiftMessage && message.isAvailable) {
            // The avatar URL is requested at 32dp on each side to match the loaded image.
            val userHeadUrl =
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    message.user?.avatar,
                    32.dpToPxRoundedInt,
                    32.dpToPxRoundedInt
                )
            ImageLoader.loadImage(userHeadView, userHeadUrl)
            userNameView.text = "${message.user?.nickName ?: ""}"
            // The medals get the screen's short side minus 200dp; for example, 1080px at 3x
            // density leaves 1080 - 600 = 480px.
            medalListView.limitedWidth = ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt
            val author = AuthorInfo().apply {
                this.id = message.user?.userId
                this.userLabelInfo = message.user?.userLabelInfo
            }
            medalListView.bindAuthorInfo(
                author = author,
                checkedIdentify = 1,
                entry = "gefang"
            )
            // A failure while building the text is printed and swallowed, so the icon, the count
            // and the click handlers below still bind.
            try {
                bindGiftText(message, position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ImageLoader.loadImage(giftIconView, message.gift?.icon)
            // For example, an amount of 5 shows "x5".
            countView.text = "x${message.amount}"
            userHeadView?.clickWithTrigger {
                onUserHeadClicked(message, position, it)
            }
            userNameView?.clickWithTrigger {
                onUserNameClicked(message, position, it)
            }
            // When the comment skin has a bottom-right image, the right padding grows from 12dp to
            // 23dp to leave room for it.
            if (TextUtils.isEmpty(message.user?.commentSkin?.rightBottomImage)) {
                messageContentView.setPadding(12.dpToPxRoundedInt, 6.dpToPxRoundedInt, 12.dpToPxRoundedInt, 6.dpToPxRoundedInt)
            } else {
                messageContentView.setPadding(12.dpToPxRoundedInt, 6.dpToPxRoundedInt, 23.dpToPxRoundedInt, 6.dpToPxRoundedInt)
            }
        }
    }

    /**
     * The avatar handler and the name handler both report the sender, message.user, not a
     * receiver.
     */
    private fun onUserHeadClicked(message: KtvSeatBase, position: Int, view: KwaiImageView) {
        listener?.onUserInfoClick(message, message.user, position)
    }

    private fun onUserNameClicked(message: KtvSeatBase, position: Int, view: TextView) {
        listener?.onUserInfoClick(message, message.user, position)
    }

}
