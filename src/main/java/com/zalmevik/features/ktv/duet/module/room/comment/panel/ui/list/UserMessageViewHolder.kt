/*
 * Binds a chat-list row for a user's comment: the avatar, the nickname, the medals, and a content
 * text that can start with an @-mention of user2. The part of the content after the mention, or
 * after the first colon, is coloured white. Avatar and name taps become user-info requests. A long
 * press on the content is wired through an open hook, so subclasses can change how it is set up.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.bridge6.AppFeatureApi
import app.image.ImageLoader
import app.ktv2.DuetCommentMessage
import app.ktv2.KtvSeatBase
import service.ServiceLocator
import app.ui.util.dpToPxRoundedFloat
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

open class UserMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val userHeadView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val userNameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

    init {
        medalListView.scaleX = 24f / 28f
        medalListView.scaleY = 24f / 28f
        medalListView.pivotX = 0f
        medalListView.pivotY = 6.dpToPxRoundedFloat
    }

    override fun bind(message: KtvSeatBase, position: Int) {
        super.bind(message, position)
        // Messages that are not comments leave the row unchanged.
        if (message !is DuetCommentMessage) return
        val userHeadUrl =
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                message.user?.avatar,
                avatarSize,
                avatarSize
            )
        ImageLoader.loadImageResized(userHeadView, userHeadUrl, avatarSize, avatarSize)
        userNameView.text = "${message.user?.nickName ?: ""}"
        val builder = SpannableStringBuilder().apply {
            if (message.user2 != null) {
                append(" @")
                append(message.user2?.nickName).append(" ")
            }
            append(message.content)
            appendNickNameWithSmall(message.user2)
            // Highlight the text after the mentioned user's name, or after the first colon
            val colonEnd = indexOf(":") + 1
            // For example, with user2 named "Ann" the text " @Ann hi" gives indexOf = 2, then 2 +
            // 3 + 1 = 6, so the highlight starts at "hi". Without user2 and without a colon,
            // indexOf gives -1 and colonEnd gives 0, so the whole text is coloured.
            val spanStart = message.user2?.let { indexOf(it.nickName) + it.nickName.length + 1 } ?: colonEnd
            setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                spanStart,
                length,
                0
            )
        }
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = builder
        userHeadView?.clickWithTrigger {
            onUserHeadClicked(message, position, it)
        }
        userNameView?.clickWithTrigger {
            onUserNameClicked(message, position, it)
        }
        medalListView.bindAuthorInfo(AuthorInfo().apply {
            this.id = message.user?.userId
            this.userLabelInfo = message.user?.userLabelInfo
        }, 4)
        setupLongClickListener(message, position)
    }

    private fun onUserHeadClicked(message: KtvSeatBase, position: Int, view: KwaiImageView) {
        listener?.onUserInfoClick(message, message.user, position)
    }

    private fun onUserNameClicked(message: KtvSeatBase, position: Int, view: TextView) {
        listener?.onUserInfoClick(message, message.user, position)
    }

    /**
     * Returning true consumes the long press, so no regular click follows it.
     */
    private fun onContentLongClicked(message: KtvSeatBase, position: Int, view: View): Boolean {
        listener?.onItemLongClick(view, message, position)
        return true
    }

    /**
     * Subclasses may override this to set up a different long-press behaviour; the layout is
     * requested again after the listener is set.
     */
    open fun setupLongClickListener(message: KtvSeatBase, position: Int) {
        contentView.setOnLongClickListener {
            onContentLongClicked(message, position, it)
        }
        contentView.requestLayout()
    }
}
