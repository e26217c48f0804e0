/*
 * Binds a comment row for a KTV user message. The invite-mic button shows only while the user is
 * not online, and its taps go to the shared item listener's relation-pay callback.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.view.View
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import app.room.message2.KtvUserMessageState
import app.room.message2.RoomMessageState

class InviteCommentViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
    private val tvInviteMic = itemView.findViewById<TextView>(R.id.tv_invite_mic)

    override fun bind(
        message: RoomMessageState,
        position: Int
    ) {
        super.bind(message, position)
        // Messages of any other type stop after the base binding.
        val kmsg = message as? KtvUserMessageState ?: return
        tvInviteMic.setVisibility(if (kmsg.isOnline) View.GONE else View.VISIBLE)
        tvInviteMic.clickWithTrigger {
            itemClickListener?.onRelationPay(kmsg)
        }
    }
}
