/*
 * Adapter for a row of wealth level titles joined by lines. Each item is bound by
 * WealthLevelViewHolder with its position, the level index and the selected index, and the lines
 * at the outer ends are hidden. The host supplies the levels, marks which one is selected and may
 * register a click listener that receives the tapped position.
 */
package com.kwai.sun.hisense.ui.wealth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthLevelInfo
import ui.wealth.level.WealthLevelViewHolder

class WealthLevelTitleAdapter : RecyclerView.Adapter<WealthLevelViewHolder>() {

    private var listener: OnItemClickListener? = null

    private val levels = mutableListOf<WealthLevelInfo>()
    /**
     * Both start at -1, matching no position, until the host sets them.
     */
    private var selectedIndex = -1
    private var levelIndex = -1

    /**
     * Stores the index without redrawing; it shows only after the next rebind, such as one from
     * setSelectedIndex or setData.
     */
    fun setLevelIndex(index: Int) {
        levelIndex = index
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        this.notifyDataSetChanged()
    }


    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * reach it; null leaves it empty.
     */
    fun setData(data: List<WealthLevelInfo>?) {
        levels.clear()
        data?.let {
            levels.addAll(it)
        }
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WealthLevelViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_level_titel, parent, false)
    )

    override fun getItemCount(): Int {
        return levels.size
    }

    override fun onBindViewHolder(holder: WealthLevelViewHolder, position: Int) {
        val level = levels[position]
        holder.bindLevel(level, position, levelIndex, selectedIndex)
        // With three levels, item 0 hides its left line and item 2 hides its right line, so lines
        // appear only between items.
        holder.leftLine.visibility =
                if (position == 0) View.INVISIBLE else View.VISIBLE
        holder.rightLine.visibility =
                if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE

        // The listener is read at bind time, so rows bound before it is set get no click handler
        // until they are rebound; the position is also captured at bind time.
        this.listener?.let { listener ->
            holder.itemView.clickWithTrigger { listener.onItemClick(position) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }
}
