/*
 * Binds a chat comment row in the live-room comment list. After the base bind it fills in the
 * avatar, nickname, fan badge, role icon, medal strip and a spannable message body. It then calls
 * the open bindContentStyle, which subclasses can override to change the long-press, padding and
 * skin handling. Only CommentMessage states get past the type check. The row reads the base
 * class's iconSize and itemClickListener, so super.bind runs first.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.text.SpannableStringBuilder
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
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.image.options.loadImage
import app.room.message2.CommentMessage
import app.room.message2.RoomMessageState
import service.ServiceLocator

open class ChatMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {

    val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
    val imageLordeRio = itemView.findViewById<KwaiImageView>(R.id.image_fan_club)
    val skinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)
    val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    val identityView = itemView.findViewById<ImageView>(R.id.iv_user_identity)

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // Any other message type returns here, so its views keep whatever the previous bind left
        // in them.
        val info = message as? CommentMessage ?: return
        val appFeatureService =
            ServiceLocator.get(AppFeatureApi::class.java)
        // The avatar URL is requested at iconSize by iconSize to match the size the image is
        // loaded at on the next line.
        val formatImageUrl = appFeatureService.formatImageUrl(message.roomUser?.avatar, iconSize, iconSize)

        imageSendUserHead.loadImage(formatImageUrl, iconSize, iconSize)
        nameView.text = message.roomUser?.nickName ?: ""

        //展示粉丝勋章
        val previewBadge = pickLabelIcon(message.roomUser, info.lordeRioInfo)
        // The badge is hidden both when pickLabelIcon finds nothing and when it returns an entry
        // with an empty url.
        if (previewBadge == null || previewBadge.url.isEmpty()) {
            imageLordeRio.visibility = View.GONE
        } else {
            imageLordeRio.visibility = View.VISIBLE
            imageLordeRio.bindUrl(previewBadge.url)
            val layoutParams = imageLordeRio.layoutParams
            (layoutParams as? LinearLayout.LayoutParams)?.let {
                // The badge is 12dp tall and its width keeps the badge's aspect ratio. For
                // example, a 36x12 badge gives 12dp times 3, which is 36dp in pixels.
                it.width =
                    (12.dpToPxRoundedInt() * (previewBadge.width.toFloat() / previewBadge.height)).toInt()
                it.height = 12.dpToPxRoundedInt()
            }
            // Assigning the params back makes the view lay out again with the new width and
            // height.
            imageLordeRio.layoutParams = layoutParams
        }

        // The room owner icon takes priority over the manager icon, and plain users get no icon.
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
        val sp = SpannableStringBuilder()
        // A reply gets a " @nickname " prefix ahead of the message text.
        if (info.bulletScreenAt != null) {
            sp.append(" @")
                .append(info.bulletScreenAt!!.nickName)
                .append(" ")
        }
        sp.append(info.content)
        addEmptyClickSpan(sp, info.bulletScreenAt)
        // 正文部分（冒号或 @昵称 之后）设为白色
        var spin = sp.indexOf(":") + 1
        // For a reply, white starts one character after the target's nickname. For example, in "
        // @Bob hi" "Bob" starts at 2, so 2 + 3 + 1 = 6, which is where "hi" begins. Without a
        // colon or reply, indexOf gives -1, so spin becomes 0 and the whole text turns white.
        if (info.bulletScreenAt != null) {
            spin = sp.indexOf(info.bulletScreenAt!!.nickName) + info.bulletScreenAt!!.nickName.length + 1
        }
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), spin, sp.length, 0)
        // LinkMovementMethod lets clickable spans in the text react to taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = sp
        // Tapping the avatar or the nickname sends the same user-info callback with this message
        // and position.
        imageSendUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
        nameView?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
        bindContentStyle(message, position)
    }

    /**
     * Long-pressing the text reports the message to the listener and returns true, so the press is
     * consumed. The right padding grows from 12dp to 23dp when the user's comment skin has a
     * rightBottomImage.
     */
    open fun bindContentStyle(message: RoomMessageState, position: Int) {
        contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(it, message, position)
            true
        }

        val rightBottomImage = message.roomUser?.commentSkin?.rightBottomImage
        if (TextUtils.isEmpty(rightBottomImage)) {
            contentView.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        } else {
            contentView.setPadding(
                12.dpToPxRoundedInt(),
                8.dpToPxRoundedInt(),
                23.dpToPxRoundedInt(),
                8.dpToPxRoundedInt()
            )
        }
        contentView.requestLayout()

        //评论皮肤
        skinView.bindSkin(message.roomUser?.commentSkin)
    }

    /**
     * The medal strip is drawn at 12/14 of its size, about 0.857. With the pivot on its left edge
     * and 6dp down, it shrinks toward the left.
     */
    init {
        medalListView.scaleX = 12F / 14
        medalListView.scaleY = 12F / 14
        medalListView.pivotX = 0F
        medalListView.pivotY = 6.dpToPxRoundedFloat
    }
}
