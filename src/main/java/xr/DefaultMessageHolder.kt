/*
 * Comment-list view holder with no binding of its own: after the PatchProxy check, bind defers
 * entirely to CommentViewHolder for every message type.
 */
package xr

import android.view.View
import app.ktv2.KtvSeatBase
import com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list.CommentViewHolder
import com.kwai.robust.PatchProxy

class DefaultMessageHolder(itemView: View) : CommentViewHolder(itemView) {

    override fun bind(message: KtvSeatBase, position: Int) {
        if (PatchProxy.isSupport(DefaultMessageHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, DefaultMessageHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
    }
}
