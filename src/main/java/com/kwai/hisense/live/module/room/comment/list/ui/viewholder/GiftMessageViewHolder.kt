/*
 * Binds one gift comment row in a room's message list. It shows the sender's avatar, name, role
 * icon, medals and fan badge, a styled line naming the receivers and the gift, the gift icon and
 * count, and up to two thank-you controls. All binding happens in bind, which returns early unless
 * the message is a persistent SkuGiftMessage. Click handlers sit in the companion object, take the
 * holder as a parameter and reach the listener through getItemClickListener. Whether the thank-you
 * was sent (isEnabled2) and whether its exposure was reported (isSelected) are stored on the
 * message, so they carry over when a holder is bound to that message again.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.sun.hisense.R
import app.room.message2.RoomMessageState
import app.room.message2.SkuGiftMessage
import app.font2.FontManager
import app.image.ImageLoader
import app.score.KaraScoreConfig
import app.userinfo2.UserInfoProvider
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import display.ScreenUtils
import service.ServiceLocator

class GiftMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val imageGift = itemView.findViewById<KwaiImageView>(R.id.image_gift_icon)
    private val contentText = itemView.findViewById<TextView>(R.id.tv_content)
    private val countText = itemView.findViewById<TextView>(R.id.tv_count)
    private val textThanksToGiftSender =
        itemView.findViewById<TextView>(R.id.text_thanks_to_gift_sender)
    private val viewGiftThanks = itemView.findViewById<View>(R.id.view_gift_thanks)
    private val messageContentView = itemView.findViewById<View>(R.id.v_message_content)
    private val imageGiftThanks = itemView.findViewById<KwaiImageView>(R.id.image_gift)
    private val userIdentityIcon = itemView.findViewById<ImageView>(R.id.iv_user_identity)
    private val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    /**
     * The fan badge view is looked up lazily, on its first use in bind.
     */
    private val lordeRioImageLazy = lazy { findLordeRioImage(itemView) }
    private val lordeRioImage by lordeRioImageLazy
    private val skinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)
    private val userNameText = itemView.findViewById<TextView>(R.id.tv_user_name)

    companion object {
        private fun findLordeRioImage(view: View) =
            view.findViewById<KwaiImageView>(R.id.image_fan_club)

        // Avatar clicks and name clicks both report the sender as roomUser.
        private fun handleHeadClick(
            holder: GiftMessageViewHolder,
            state: RoomMessageState,
            position: Int,
            view: KwaiImageView
        ) {
            holder.getItemClickListener()?.onUserInfoClick(state, state.roomUser, position)
        }

        private fun handleUserNameClick(
            holder: GiftMessageViewHolder,
            state: RoomMessageState,
            position: Int,
            view: TextView
        ) {
            holder.getItemClickListener()?.onUserInfoClick(state, state.roomUser, position)
        }

        private fun handleGiftThanksClick(
            holder: GiftMessageViewHolder,
            state: RoomMessageState,
            position: Int,
            view: View
        ) {
            holder.getItemClickListener()?.onGiftThanks(state, position)
        }

        // The message is marked thanked before the view is hidden, because bind reads isEnabled2
        // to decide visibility. A later bind of the same message therefore keeps the button
        // hidden. The cast holds because bind wires this handler only after confirming the message
        // is a SkuGiftMessage.
        private fun handleThanksClick(
            state: RoomMessageState,
            holder: GiftMessageViewHolder,
            view: TextView
        ) {
            (state as SkuGiftMessage).isEnabled2 = true
            holder.textThanksToGiftSender.visibility = View.GONE
            holder.getItemClickListener()?.onThanksUserGiftClick(state)
        }
    }

    init {
        countText.typeface = FontManager.getOswaldBold()
        // Medals are drawn at 6/7 scale with the pivot on the left edge and 6dp down. The left
        // edge stays in place while the row shrinks.
        medalListView.apply {
            scaleX = (6f / 7f)
            scaleY = (6f / 7f)
            pivotX = 0f
            pivotY = 6.dpToPxRoundedFloat().toFloat()
        }
    }

    /**
     * The text is built as prefix, then receivers, then a space, then the gift name in white.
     * LinkMovementMethod is set so that any clickable spans added by appendUserList respond to
     * taps. With no gift info, the name span is empty, running from 0 to 0.
     */
    private fun bindGiftText(giftMessage: SkuGiftMessage, position: Int) {
        val builder = SpannableStringBuilder()
        builder.append("送给 ")
        appendUserList(builder, giftMessage, giftMessage.receivers, position)
        builder.append(" ")
        val giftName = giftMessage.giftInfo?.name.orEmpty()
        val giftNameSpannable = SpannableString(giftName)
        giftNameSpannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            giftName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(giftNameSpannable)
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = builder
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // super.bind always runs first. For other message types, or non-persistent ones, the views
        // below keep whatever they showed before.
        if (message !is SkuGiftMessage || !message.isPersistent) {
            return
        }
        // The avatar URL is requested at 32dp square, matching the head image.
        val avatar = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(
                message.roomUser?.avatar,
                32.dpToPxRoundedInt(),
                32.dpToPxRoundedInt()
            )
        ImageLoader.loadUrl(imageSendUserHead, avatar)
        userNameText.text = message.roomUser?.getNickName().orEmpty()
        // The owner icon wins over the manager icon when both flags are set.
        if (message.roomUser?.isRoomOwner == true) {
            userIdentityIcon.visibility = View.VISIBLE
            userIdentityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            userIdentityIcon.visibility = View.VISIBLE
            userIdentityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            userIdentityIcon.visibility = View.GONE
        }

        // The medal row may be at most the screen's short side minus 200dp wide.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        medalListView.bindAuthorInfo(AuthorInfo().apply {
            id = message.roomUser?.userId
            userLabelInfo = message.roomUser?.userLabelInfo
        }, 1, "gefang")
        val fansIcon = message.lordeRioInfo
        // The badge is shown only when its URL is non-empty. Its height is fixed at 12dp and its
        // width follows the icon's aspect ratio. For example, a 60x20 icon gives ratio 3, so the
        // width is 3 × the 12dp height in pixels. Sizes change only when the parent uses
        // LinearLayout params.
        if (fansIcon != null && fansIcon.url.isNotEmpty()) {
            lordeRioImage.visibility = View.VISIBLE
            lordeRioImage.bindUrl(fansIcon.url)
            lordeRioImage.layoutParams = lordeRioImage.layoutParams.apply {
                if (this is LinearLayout.LayoutParams) {
                    val height = 12.dpToPxRoundedInt()
                    val ratio = fansIcon.width.toFloat() / fansIcon.height.toFloat()
                    width = (ratio * height).toInt()
                    this.height = height
                }
            }
        } else {
            lordeRioImage.visibility = View.GONE
        }

        // If building the gift text fails, the error is logged and the rest of the row still
        // binds.
        try {
            bindGiftText(message, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 礼物icon
        ImageLoader.loadUrl(imageGift, message.giftInfo?.icon)
        // 礼物数量
        countText.text = "x${message.amount}"

        // These handlers capture this bind's message and position.
        imageSendUserHead?.clickWithTrigger {
            handleHeadClick(this, message, position, it)
        }
        userNameText?.clickWithTrigger {
            handleUserNameClick(this, message, position, it)
        }
        // The thank-you text shows only when the message is not yet thanked, the current user is
        // one of the receivers, and the current user is not the sender.
        textThanksToGiftSender.visibility = if (!message.isEnabled2 &&
            message.receivers?.find { it.userId == UserInfoProvider.getUserId() } != null &&
            message.roomUser?.userId != UserInfoProvider.getUserId()
        ) View.VISIBLE else View.GONE
        // With quick gift return on, the gift-thanks view uses the same receiver and sender test
        // but ignores isEnabled2. It also requires a send time above -1 and a visible message. Its
        // SKU icon appears only when skuId is non-empty. The feature flag also picks the
        // background colour of the thank-you text.
        if (KaraScoreConfig.isQuickGiftReturnEnabled()) {
            if (message.getSendTime() > -1 && message.isVisible()) {
                viewGiftThanks.visibility =
                    if (message.receivers?.find { it.userId == UserInfoProvider.getUserId() } != null &&
                        message.roomUser
                            ?.userId != UserInfoProvider.getUserId()
                    ) View.VISIBLE else View.GONE

                viewGiftThanks.clickWithTrigger {
                    handleGiftThanksClick(this, message, position, it)
                }

                if (message.skuInfo != null && !message.skuInfo?.skuId.isNullOrEmpty()) {
                    imageGiftThanks.visibility = View.VISIBLE
                    ImageLoader.loadUrl(imageGiftThanks, message.skuInfo?.icon)
                } else {
                    imageGiftThanks.visibility = View.GONE
                }
            } else {
                viewGiftThanks.visibility = View.GONE
            }
            textThanksToGiftSender.setSolidBackground(50.dpToPxRoundedInt(), Color.parseColor("#33FFFFFF"))
        } else {
            viewGiftThanks.visibility = View.GONE
            textThanksToGiftSender.setSolidBackground(50.dpToPxRoundedInt(), Color.parseColor("#8965ff"))
        }
        textThanksToGiftSender.clickWithTrigger {
            handleThanksClick(message, this, it)
        }

        // isSelected works as a once-only flag, so onInfoExpose fires at most once per message
        // even across repeated binds.
        if (textThanksToGiftSender.visibility == View.VISIBLE) {
            if (!message.isSelected) {
                message.isSelected = true
                getItemClickListener()?.onInfoExpose(message, position)
            }
        }

        skinView.bindSkin(message.roomUser?.commentSkin)

        val skinData = message.roomUser?.commentSkin
        // A skin with a right-bottom image gets 23dp of right padding instead of 12dp, leaving
        // room for that image.
        if (TextUtils.isEmpty(skinData?.rightBottomImage)) {
            messageContentView.setPadding(
                12.dpToPxRoundedInt(),
                6.dpToPxRoundedInt(),
                12.dpToPxRoundedInt(),
                6.dpToPxRoundedInt()
            )
        } else {
            messageContentView.setPadding(
                12.dpToPxRoundedInt(),
                6.dpToPxRoundedInt(),
                23.dpToPxRoundedInt(),
                6.dpToPxRoundedInt()
            )
        }
    }
}
