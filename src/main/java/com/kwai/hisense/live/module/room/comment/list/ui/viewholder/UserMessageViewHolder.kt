/*
 * Binds a user image comment into a chat row. It fills in the avatar, nickname, label icon, role
 * icon, medal list, posted image and comment skin. The base bind always runs first, and the rest
 * runs only for UserImageCommentMessage. The avatar and nickname click listeners capture the
 * current message and position, so each rebind replaces them. The posted image's width is set only
 * after the image loads, using its real aspect ratio.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.common.view.IxreNixCommentSkinView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.image.ImageLoader
import app.room.message2.RoomMessageState
import app.room.message2.UserImageCommentMessage
import service.ServiceLocator

class UserMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {
    val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val userNameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    val imageLordeRio = itemView.findViewById<KwaiImageView>(R.id.image_fan_club)
    val commentSkinView = itemView.findViewById<IxreNixCommentSkinView>(R.id.view_skin)
    private val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    private val identityIcon = itemView.findViewById<ImageView>(R.id.iv_user_identity)
    private val imageContent = itemView.findViewById<KwaiImageView>(R.id.image_emoji_cmt)
    /**
     * The medal list is drawn at 12/14 (about 0.86) of its size. It shrinks toward its left edge
     * and toward a point 6dp down, so it stays aligned with the start of the row.
     */
    init {
        medalListView.setScaleX(12f / 14f);
        medalListView.setScaleY(12f / 14f);
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat().toFloat()
    }

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(UserMessageViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, UserMessageViewHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
        // Other message types keep only what super.bind set, and the rest of this row's views are
        // left as they were.
        if (message !is UserImageCommentMessage) return
        //头像
        val appService = ServiceLocator.getService(AppFeatureApi::class.java)
        val imageUrl = appService.formatImageUrl(message.roomUser?.avatar, iconSize, iconSize)
        ImageLoader.loadImage(imageSendUserHead, imageUrl, iconSize, iconSize)
        //昵称
        userNameText.text = message.roomUser?.nickName ?: ""
        val labelIcon = pickLabelIcon(message.roomUser, message.iconInfo)
        // The icon is shown at a fixed height of 12dp, with its width scaled by the icon's
        // reported width/height ratio. For example, with 12dp equal to 36px, a 30x20 icon gets 36
        // × 1.5 = 54px. The new sizes apply only when the parent uses LinearLayout params, but the
        // params are reassigned either way.
        if (labelIcon?.url?.isNotEmpty() == true) {
            imageLordeRio.bindUrl(labelIcon.url)
            val layoutParams = imageLordeRio.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.width = (12.dpToPxRoundedInt() * (labelIcon.width.toFloat() / labelIcon.height)).toInt()
                layoutParams.height = 12.dpToPxRoundedInt()
            }
            imageLordeRio.layoutParams = layoutParams
            imageLordeRio.visibility = View.VISIBLE
        } else {
            imageLordeRio.visibility = View.GONE
        }

        // The owner check comes first, so a user flagged as both owner and manager shows only the
        // owner logo.
        if (message.roomUser?.isRoomOwner == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_room_message_logo_room_owner)
        } else if (message.roomUser?.isRoomManager == true) {
            identityIcon.visibility = View.VISIBLE
            identityIcon.setImageResource(R.drawable.ktv_icon_logo_room_manager)
        } else {
            identityIcon.visibility = View.GONE
        }
        // The medal width is limited to the screen's short side minus 200dp. For example, a 1080px
        // side with 200dp equal to 600px leaves 480px.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 200.dpToPxRoundedInt())
        val string = "gefang"
        medalListView.bindAuthorInfo(
            AuthorInfo().apply {
                this.id = message.roomUser?.userId
                this.userLabelInfo = message.roomUser?.userLabelInfo
            }, 1, string)
        imageSendUserHead?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
        userNameText?.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }

        // An empty image URL hides the whole row, not just the image view.
        if (message.imageUrl.isNotEmpty()) {
            itemView.visibility = View.VISIBLE
            imageContent.bindUrl(message.imageUrl, false, object :BaseControllerListener<ImageInfo>(){
                override fun onFinalImageSet(id: String?,imageInfo: ImageInfo?, animatable: Animatable?) {
                    if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, javaClass, "1")) {
                        return;
                    }
                    if (imageInfo == null)return
                    // The displayed width is 20dp times the decoded width/height ratio. For
                    // example, a 40x20 image with 20dp equal to 60px gets 120px. The height from
                    // the layout stays unchanged.
                    val width = imageInfo.width/imageInfo.height.toFloat()
                    val layoutParams = imageContent.layoutParams
                    layoutParams.width = (20.dpToPxRoundedInt()*width).toInt()
                    imageContent.layoutParams = layoutParams
                }
            })
        } else {
            itemView.visibility = View.GONE
        }
        // The skin is bound last, and it is passed through even when roomUser or its skin is null.
        commentSkinView.bindSkin(message.roomUser?.commentSkin)
    }
}
