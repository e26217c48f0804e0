/*
 * Adapter for the wealth power list that picks one of two row layouts per item from its mType and
 * binds every row with the shared selected index. Rows with a switch expose a toggle whose taps go
 * to the registered switch listener together with the row position and item, and the listener
 * decides what the tap does. The owner sets the data and the selection, and only setData triggers
 * a redraw.
 */
package com.kwai.sun.hisense.ui.wealth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthPower
import ui.wealth.level.WealthPowerDetailViewHolder
import ui.wealth.level.WealthPowerToggleViewHolder
import ui.wealth.level.WealthPowerViewHolder

class WealthPowerListAdapter : RecyclerView.Adapter<WealthPowerViewHolder>() {

    private val powerList = mutableListOf<WealthPower>()
    /**
     * -1 until set, and passed unchanged to every holder's bind.
     */
    private var selectedIndex = -1
    private var switchListener: WealthPowerListAdapter.OnItemSwitchClickListener? = null

    /**
     * No notify here, so callers must redraw afterwards; the fragment gets this from its setData
     * call just before.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setOnSwitchClickListener(listener: WealthPowerListAdapter.OnItemSwitchClickListener?) {
        switchListener = listener
    }

    /**
     * Replaces the list with a copy of the given items; null yields an empty list.
     */
    fun setData(data: List<WealthPower>?) {
        powerList.clear()
        data?.let {
            powerList.addAll(it)
        }
        notifyDataSetChanged()
    }

    // view type 2 is a power with a switch
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WealthPowerViewHolder =
        if (viewType == 2) {
            WealthPowerToggleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_power_type_switch, parent, false)
            )
        } else {
            // Every mType other than 2 gets the detail layout, including 0 or unknown values.
            WealthPowerDetailViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wealth_power_type_nomal, parent, false)
            )
        }

    override fun getItemCount(): Int {
        return powerList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The item's mType is used as-is, so it must equal the 2 tested in onCreateViewHolder for
        // a row to get a switch.
        return powerList[position].mType
    }

    override fun onBindViewHolder(holder: WealthPowerViewHolder, position: Int) {
        holder.bind(powerList[position], selectedIndex)
        // The click handler is attached only when a listener is already registered, and the
        // position and item are captured at bind time.
        if (holder is WealthPowerToggleViewHolder && this.switchListener != null) {
            holder.settingToggle
                .clickWithTrigger { switchListener?.onSwitchClick(position, powerList[position]) }
        }
    }

    interface OnItemSwitchClickListener {
        fun onSwitchClick(Int: Int, bean: WealthPower)
    }
}
