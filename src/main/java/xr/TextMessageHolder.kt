/*
 * Comment-list holder that, after the base bind, shows the content of a SystemMessage in its
 * content TextView and leaves the view untouched for any other message type.
 */
package xr

import android.view.View
import android.widget.TextView
import app.ktv2.KtvSeatBase
import app.ktv2.SystemMessage
import com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class TextMessageHolder(itemView: View) : CommentViewHolder(itemView) {

    /**
     * Looked up once when the holder is created and reused for every bind.
     */
    val contentText: TextView = itemView.findViewById(R.id.tv_content)

    override fun bind(message: KtvSeatBase, position: Int) {
        if (PatchProxy.isSupport(TextMessageHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, TextMessageHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
        if (message !is SystemMessage) {
            return
        }
        contentText.text = message.content
    }
}
