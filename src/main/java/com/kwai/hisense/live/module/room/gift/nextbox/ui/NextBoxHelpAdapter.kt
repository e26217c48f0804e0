/*
 * Shows a list of BaseItem2 entries in a RecyclerView, one row per item with its itemName and a
 * divider. setData replaces the whole backing list and redraws every row. Tapping a row calls
 * render() on the item at that row's position.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.nextbox.BaseItem2
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

class NextBoxHelpAdapter : RecyclerView.Adapter<NextBoxHelpAdapter.NextBoxHelpViewHolder>() {
    /**
     * Only setData changes this list, and bind reads its current size to decide the divider.
     */
    private val items = ArrayList<BaseItem2>()

    inner class NextBoxHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val actionText = itemView.findViewById<TextView>(R.id.tv_action)
        private val dividerView = itemView.findViewById<View>(R.id.v_divider)

        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        fun bind(item: BaseItem2, position: Int) {
            actionText.text = item.itemName
            // The last row has no divider below it
            dividerView.visibility = if (items.size - 1 == position) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextBoxHelpViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_next_box_help, parent, false)
        return NextBoxHelpViewHolder(view)
    }

    override fun onBindViewHolder(holder: NextBoxHelpViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position)
        // A new handler is set on each bind, replacing the earlier one. It looks the item up again
        // by the bound position rather than holding on to item.
        holder.itemView.clickWithTrigger {
            items[position].render()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null list empties the adapter, leaving zero rows.
     */
    fun setData(list: List<BaseItem2>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
