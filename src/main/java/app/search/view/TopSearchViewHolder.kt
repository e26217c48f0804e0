/*
 * Binds one row of the top-search list: a 1-based rank number, the keyword, and an icon chosen by
 * the entry's tag. The three views are looked up once when the holder is created and reused on
 * every bind.
 */
package app.search.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.search.model.TopSearchKey
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class TopSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rankView: TextView = itemView.findViewById(R.id.tv_rank)
    val contentView: TextView = itemView.findViewById(R.id.tv_content)
    val typeIcon: ImageView = itemView.findViewById(R.id.iv_type)

    @SuppressLint("SetTextI18n")
    fun bind(model: TopSearchKey, position: Int) {
        if (PatchProxy.isSupport(
                TopSearchViewHolder::class.java
            ) && PatchProxy.applyVoidTwoRefs(model, position, this, TopSearchViewHolder::class.java, "1")
        ) {
            return
        }
        // The first three rows get the highlight color; position 2 shows "3" highlighted, position
        // 3 shows "4" in the muted color.
        if (position < 3) {
            rankView.setTextColor(Color.parseColor("#FF3D89"))
        } else {
            rankView.setTextColor(Color.parseColor("#93A4BB"))
        }
        rankView.text = "${position + 1}"
        contentView.text = model.keyword
        // Every branch sets visibility, so a recycled holder that last showed an icon hides it for
        // untagged entries; GONE also frees the icon's space.
        when (model.tag) {
            1 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.search_ic_top_key_hot)
            }
            2 -> {
                typeIcon.visibility = View.VISIBLE
                typeIcon.setImageResource(R.drawable.search_ic_top_key_new)
            }
            else -> {
                typeIcon.visibility = View.GONE
            }
        }
    }
}
