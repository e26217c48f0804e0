/*
 * Lists vote results from a RoomVoteMessage as one VoteResultItemView row per vote. Each row is
 * bound with the message's voteType, inside a container that is cleared on every bind of a vote
 * message.
 */
package comment.follow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.room.message2.RoomVoteMessage
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.widget.VoteResultItemView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class VoteResultViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val resultContainer = itemView.findViewById<LinearLayout>(R.id.ll_result_container)!!
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(VoteResultViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, VoteResultViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
        if (message !is RoomVoteMessage) {
            return
        }

        with(resultContainer) {
            // Clearing first keeps rows from a recycled holder's earlier message out of this one.
            removeAllViews()
            // When votes is null the ?. call skips the loop, leaving the container empty; the list
            // that onEach returns is not used.
            message.votes?.onEach {
                val item = VoteResultItemView(itemView.context)
                item.bindUserTicket(it, message.voteType)
                addView(item, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }
        }
    }
}
