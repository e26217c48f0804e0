/*
 * Adds no behaviour of its own: bind only delegates to the base holder.
 */
package app.ui.holder

import android.view.View
import com.kwai.hisense.live.module.room.more.model.ImageBean

class FinalImageBeanViewHolder(itemView: View) : ImageBeanViewHolder(itemView) {
    override fun bind(bean: ImageBean) {
        super.bind(bean)
    }
}
