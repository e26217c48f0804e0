/*
 * Binds a common notify message into a comment row with an avatar, nickname, role icon, medal
 * list, content text and comment skin. bind returns at once for any message that is not a
 * CommonNotifyItem; otherwise every value it shows comes from message.roomUser or message.content.
 * Whether there is an avatar sets the content block's start margin, and whether the skin has a
 * right-bottom image sets the text's end padding. The content text starts with a white span, each
 * textFormatList entry goes through the inherited addFormatTextSpan, and taps on the avatar or
 * name go to itemClickListener.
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
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.room.message2.CommonNotifyItem
import app.room.message2.RoomMessageState
import service.ServiceLocator

class UserMessageViewHolder2(itemView: View) : CommentViewHolder(itemView) {

    private val imageUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val textContent: TextView = itemView.findViewById(R.id.tv_content)
    private val messageContent: ConstraintLayout = itemView.findViewById(R.id.v_message_content)
    private val identityIcon: ImageView = itemView.findViewById(R.id.iv_user_identity)
    private val userName: TextView = itemView.findViewById(R.id.tv_user_name)
    private val skinView: IxreNixCommentSkinView = itemView.findViewById(R.id.view_skin)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

    /**
     * The medal list is scaled with its pivot at the left edge and 6dp down, so it shrinks toward
     * that point instead of toward its center.
     */
    init {
        medalListView.scaleX = 0.85714287f
        medalListView.scaleY = 0.85714287f
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat()
    }

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)

        if (message !is CommonNotifyItem) {
            return
        }

        // An empty or null avatar hides the head and sets the content block's start margin to 0.
        // Otherwise the head is shown at the inherited iconSize and the margin becomes 40dp. The
        // margin changes only when the layout params are MarginLayoutParams.
        if (TextUtils.isEmpty(message.roomUser?.avatar)) {
            imageUserHead.visibility = View.GONE
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(0f)
        } else {
            imageUserHead.visibility = View.VISIBLE
            imageUserHead.bindUrl(
                ServiceLocator.getService(AppFeatureApi::class.java)
                    .formatImageUrl(
                        message.roomUser?.avatar,
                        iconSize,
                        iconSize
                    ), iconSize, iconSize
            )
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(40f)
        }
        // A null user or nickname shows an empty name.
        userName.text = message.roomUser?.nickName ?: ""

        // Owner takes precedence over manager, and a user who is neither gets the icon hidden,
        // which clears any icon left by a previous row.
        if (message.roomUser?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE

            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }

        // The width limit is the screen's short side minus 200dp; for example, a 1080px short side
        // at 3x density leaves 1080 - 600 = 480px.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        medalListView.bindAuthorInfo(
            AuthorInfo().apply {
                id = message.roomUser?.userId
                userLabelInfo = message.roomUser?.userLabelInfo
            }, 1, "gefang"
        )
        // prefixLen is 0 because the builder is new, so the white span covers exactly the appended
        // content; empty content gives a 0 to 0 span.
        val spannableString = SpannableStringBuilder().apply {
            val prefixLen = this.length
            append(message.content)
            setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                prefixLen,
                length,
                0
            )
        }
        // Each entry is added after the base white span, with null as the second argument; a null
        // list adds nothing.
        message.textFormatList?.forEach { text ->
            addFormatTextSpan(spannableString, null, text)
        }
        // With a right-bottom skin image the end padding grows from 12dp to 23dp; the top and
        // bottom stay 8dp and the start stays 12dp.
        if (TextUtils.isEmpty(message.roomUser?.commentSkin?.rightBottomImage)) {
            textContent.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        } else {
            textContent.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                23.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        }
        // LinkMovementMethod lets any clickable spans in the text respond to taps, and
        // requestLayout follows the padding and text change.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        textContent.text = spannableString
        textContent.requestLayout()
        // The skin is bound even when commentSkin is null, and the null is passed through.
        skinView.bindSkin(message.roomUser?.commentSkin)
        // Avatar and name clicks both send message.roomUser, which may be null, along with the
        // bound position.
        imageUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
        userName?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
    }

}
