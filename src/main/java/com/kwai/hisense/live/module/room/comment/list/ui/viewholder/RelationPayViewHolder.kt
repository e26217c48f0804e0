/*
 * Binds a relation-payment comment row that has an invite-to-mic button. bindMessage ignores
 * anything but a RelationPayItem, shows or hides the button from the message, and sends throttled
 * button taps to itemClickListener.onRelationPay.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.view.View
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.onThrottleClick
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import ek0.RelationPayItem

/**
 * 关系付费消息，带邀请上麦按钮
 */
class RelationPayViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val inviteMicView = itemView.findViewById<TextView>(R.id.tv_invite_mic)

    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        if (message !is RelationPayItem) return

        // GONE, not INVISIBLE, so a hidden button takes no layout space.
        inviteMicView.visibility = if (message.isInviteHidden) View.GONE else View.VISIBLE
        // The click lambda captures this message, and a rebind sets it again, so a tap reports the
        // row's latest message.
        inviteMicView.onThrottleClick { view ->
            itemClickListener?.onRelationPay(message)
        }
    }

}
