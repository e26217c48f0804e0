package app.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R

/**
 * Inflated with attachToRoot false, so RecyclerView attaches the row itself.
 */
internal class MenuViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_kop_biz, parent, false)) {
    private val txt = itemView.findViewById<TextView>(R.id.txt_title)

    fun bind(item: MenuItem) {
        txt.text = item.title
        // Each bind replaces the previous item's listener, so a recycled holder never keeps a
        // stale click action.
        itemView.setOnClickListener(MenuClickListener(item.clickListener))
    }
}
