package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail

/**
 * A row of the room's playlist list (PlayerListAdapter): the add entry or a playlist, each bound
 * from its PlayListDetail.
 */
abstract class PlayListBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: PlayListDetail, position: Int)
}
