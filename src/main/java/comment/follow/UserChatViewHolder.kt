/*
 * Shows a user's chat line in the comment list: an optional avatar, then the nickname and message
 * as one spannable string. `bind` sets the avatar's visibility together with the text's start
 * margin, so the text never overlaps a hidden avatar. Text is built in this order: name plus a
 * space, then content, then format spans, then role and medal icons, then name-click handling.
 * Finally `tv_content` gets a link movement method so those spans respond to touch.
 */
package comment.follow

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.room.message2.CommonNotifyOrderedItem
import app.room.message2.RoomMessageState
import service.ServiceLocator

class UserChatViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val avatar = itemView.findViewById<KwaiImageView>(R.id.image_user_head)!!
    private val content = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is CommonNotifyOrderedItem) {
            return
        }
        val roomUser = message.roomUser
        // `TextUtils.isEmpty` is true for a null user or avatar too, so the avatar hides and the
        // margin drops to 0dp. When an avatar exists, the margin is 24dp instead.
        if (TextUtils.isEmpty(roomUser?.avatar)) {
            avatar.visibility = View.GONE
            (content.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(0.0f)
        } else {
            avatar.visibility = View.VISIBLE
            // The URL is formatted through the app feature service at `iconSize` by `iconSize`,
            // the same size given to `bindUrl`.
            val url = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                roomUser?.avatar,
                iconSize,
                iconSize
            )
            avatar.bindUrl(url, iconSize, iconSize)
            (content.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(24.0f)
        }
        val spanBuilder = SpannableStringBuilder()

        val userNameStr = roomUser?.nickName
        // The name is prepended only when it is non-empty, so a nameless user's line starts
        // directly with the content.
        if (userNameStr?.isNotEmpty() == true) {
            spanBuilder.append(userNameStr).append(" ")
        }
        spanBuilder.append(message.content)
        message.textFormatList?.forEach { format ->
            addFormatTextSpan(spanBuilder, message.roomUser, format)
        }
        // The role icon and then the medal icons are added to the builder only after the format
        // spans have been applied.
        appendRoleIcon(content, spanBuilder, message.roomUser)
        appendMedalIcons(content, spanBuilder, message.roomUser)
        //玩家、主播的名字点击事件
        addUserNameClick(spanBuilder, message.roomUser, position, true)
        // Without this movement method, the name click spans added above would not receive taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = spanBuilder
        content.requestLayout()
    }

}
