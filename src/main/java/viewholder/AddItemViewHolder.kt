package viewholder

import android.view.View
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail

/**
 * The add entry (PlayListDetail.TYPE_ADD): its layout shows a fixed label, so nothing is bound.
 */
class AddItemViewHolder(itemView: View) : PlayListBaseViewHolder(itemView) {

    override fun bind(item: PlayListDetail, position: Int) {
    }
}
