/*
 * Binds a plain text chat row. The avatar is loaded at avatarSize through an ImageUrlService WebP
 * URL, then the nickname is set. The content is built with an optional leading @mention, passed to
 * decorateContent, and the body after the prefix is coloured white. Taps on the avatar and on the
 * name both report the sender to the listener. The medal list gets a fresh AuthorInfo.
 * bindLongClick runs last, so subclasses can replace the long-press behaviour.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import chatmessage.ChatMessage
import chatmessage.TextMessage
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.throttleClicks
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import app.util8.DimenUtils
import imageload.ImageLoader
import imageurl.ImageUrlService
import service.ServiceLocator

open class DuetTextMessageViewHolder(itemView: View) : CommentBaseViewHolder(itemView) {
    private val imageSendUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val userNameView = itemView.findViewById<TextView>(R.id.tv_user_name)
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val medalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)

    /**
     * The medal list is drawn at 12/14 (about 0.857) of its size, pivoting on the left edge 6dp
     * down. Its layout bounds stay unchanged.
     */
    init {
        medalListView.scaleX = 12f / 14
        medalListView.scaleY = 12f / 14
        medalListView.pivotX = 0f
        medalListView.pivotY = DimenUtils.dpToPx(6).toFloat()
    }

    /**
     * The handler returns true, which consumes the long press, so no other long-click handling
     * follows.
     */
    open fun bindLongClick(message: ChatMessage, pos: Int) {
        if (PatchProxy.isSupport(
                DuetTextMessageViewHolder::class.java
            ) && PatchProxy.applyVoidTwoRefs(message, pos, this, DuetTextMessageViewHolder::class.java, "2")
        ) {
            return
        }

        contentView.setOnLongClickListener {
            listener?.onItemLongClick(it, message, pos)
            return@setOnLongClickListener true
        }
        contentView.requestLayout()
    }

    override fun bind(message: ChatMessage, pos: Int) {
        if (PatchProxy.isSupport(
                DuetTextMessageViewHolder::class.java
            ) && PatchProxy.applyVoidTwoRefs(message, pos, this, DuetTextMessageViewHolder::class.java, "1")
        ) {
            return
        }
        super.bind(message, pos)
        if (message !is TextMessage) {
            return
        }

        ServiceLocator.get(ImageUrlService::class.java).run {

            ImageLoader.loadImage(
                imageSendUserHead, getWebpUrl(message.user?.avatar, avatarSize, avatarSize),
                avatarSize, avatarSize
            )
        }

        userNameView.text = message.user?.nickName ?: ""
        val builder = SpannableStringBuilder()
        // The mention is padded with spaces on both sides. For example, atUser "Ann" with content
        // "hi" gives " @Ann hi".
        message.atUser?.let {//处理at情况
            builder.append(" @").append(it.nickName).append(" ")
        }
        builder.append(message.content)
        // decorateContent may alter the text, so the body's start position is searched for
        // afterwards rather than computed from the appended lengths.
        decorateContent(builder, message.atUser)
        //计算消息正文的起始位置
        var startIndex = builder.indexOf(":") + 1

        message.atUser?.let {
            // For " @Ann hi", indexOf("Ann") is 2, plus 3 plus 1 for the trailing space gives 6,
            // the 'h'.
            startIndex = builder.indexOf(it.nickName) + it.nickName.length + 1
        }
        //设置消息正文颜色
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            startIndex, builder.length, 0
        )
        // With this set, any ClickableSpan in the text receives taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()

        contentView.text = builder

        imageSendUserHead?.throttleClicks {
            // message.user may be null here, and it is passed on as is.
            listener?.onUserInfoClick(message, message.user, pos)
        }//头像对应的点击事件
        userNameView?.throttleClicks {
            listener?.onUserInfoClick(message, message.user, pos)
        }//昵称点击触发事件
        medalListView.setUserInfo(
            AuthorInfo().apply {
                id = message.user?.userId
                userLabelInfo = message.user?.userLabelInfo
            }, 4
        )

        //设置消息内容的长按事件
        bindLongClick(message, pos)
    }
}
