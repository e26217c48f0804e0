package relationgift

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView

/**
 * One keepsake row of KtvRelationGiftAdapter: the keepsake's icon, name and price. The row at the
 * adapter's selected position shows as selected.
 */
class RelationGiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val iconView: KwaiImageView = itemView.findViewById(R.id.image_relation_gift_icon)
    private val nameView: TextView = itemView.findViewById(R.id.text_relation_gift_name)
    private val priceView: TextView = itemView.findViewById(R.id.text_relation_gift_price)

    fun bind(item: UserRelationKeepsakeModel, position: Int, selectedPosition: Int) {
        iconView.bindUrl(item.icon)
        nameView.text = item.name
        priceView.text = item.price.toString()
        itemView.isSelected = position == selectedPosition
    }
}
