/*
 * Binds a comment-list row with no content of its own: bind does nothing beyond the base
 * CommentViewHolder binding, unless the PatchProxy check returns true first.
 */
package comment.follow

import android.view.View
import app.room.message2.RoomMessageState
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.robust.PatchProxy

class EmptyMessageViewHolder(itemView: View) : CommentViewHolder(itemView) {

    override fun bind(message: RoomMessageState, position: Int) {
        if (PatchProxy.isSupport(EmptyMessageViewHolder::class.java)
            && PatchProxy.applyVoidTwoRefs(message, position, this, EmptyMessageViewHolder::class.java, "1")
        ) {
            return
        }

        super.bind(message, position)
    }
}
