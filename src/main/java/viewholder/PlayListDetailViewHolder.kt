package viewholder

import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView

/**
 * A playlist row (PlayListDetail.TYPE_DETAIL): cover, name and its song count (musicCnt, a
 * string).
 */
class PlayListDetailViewHolder(itemView: View) : PlayListBaseViewHolder(itemView) {

    private val coverView: KwaiImageView = itemView.findViewById(R.id.iv_cover)
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val countView: TextView = itemView.findViewById(R.id.tv_count)

    override fun bind(item: PlayListDetail, position: Int) {
        coverView.bindUrl(item.cover)
        nameView.text = item.name
        countView.text = "${item.musicCnt.orEmpty()}首"
    }
}
