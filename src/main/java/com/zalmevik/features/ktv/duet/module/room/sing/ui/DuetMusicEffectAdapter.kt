/*
 * Shows a list of NamedCount entries as selectable rounded tiles, and keeps one selected index
 * that the adapter and its view holders share. setData replaces the rows. A tap goes through
 * ItemViewHolder.selectIfAllowed, which asks ItemListener.isCanSelect, moves selectedPosition,
 * redraws every row, reports the item and passes its id to EarbackSettings.setEqualizeGain.
 * selectById moves the selection from code and redraws only the old and new rows, through the
 * SELECTED_PAYLOAD partial bind.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import android.content.Context
import android.graphics.Outline
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.task3.EarbackSettings
import com.kwai.sun.hisense.R
import display.ScreenUtils
import ktv.stats.NamedCount

class DuetMusicEffectAdapter(private var context: Context?, val listener: ItemListener?) : RecyclerView.Adapter<DuetMusicEffectAdapter.ItemViewHolder>() {
    private var items: MutableList<NamedCount> = ArrayList()
    /**
     * Index into items of the selected row, where -1 means none. updateSelectedState marks a row
     * selected only when its position equals this value.
     */
    private var selectedPosition = -1

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * show here. Null leaves the list empty, and selectedPosition keeps its value.
     */
    fun setData(data: List<NamedCount>?) {
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    // Selects the first item with the given id that is not already selected and refreshes the old and new rows.
    fun selectById(id: Int) {
        for (i in items.indices) {
            if (id == items[i].id) {
                val previous = selectedPosition
                if (i != previous) {
                    selectedPosition = i
                    // previous is -1 when nothing was selected, so only a real old row is redrawn.
                    // Example: with row 2 selected and the id found at row 4, rows 2 and 4 are
                    // re-bound with the payload.
                    if (previous >= 0 && previous < items.size) {
                        notifyItemChanged(previous, SELECTED_PAYLOAD)
                    }
                    notifyItemChanged(selectedPosition, SELECTED_PAYLOAD)
                    return
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.duet_item_live_music_effect, parent, false)
        itemView.setOutlineProvider(SmallRoundOutline())
        itemView.setClipToOutline(true)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full re-bind, which the base class routes to the
        // two-argument onBindViewHolder. Only the first payload is read, and it must be a String.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial update: only the selection state changed.
            val type = payloads[0] as String
            if (TextUtils.equals(type, SELECTED_PAYLOAD)) {
                holder.updateSelectedState(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal class SmallRoundOutline : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                    0, 0, view.width, view.height,
                    ScreenUtils.dpToPx(2f).toFloat()
            )
        }
    }

    interface ItemListener {
        fun isCanSelect(item: NamedCount?): Boolean

        fun onItemSelect(item: NamedCount)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var model: NamedCount? = null
        var itemPosition = 0
        var itemContainer: View = itemView.findViewById(R.id.rl_item)
        var bgView: ImageView =
                itemView.findViewById(R.id.bg_view)
        var selectedIcon: View =
                itemView.findViewById(R.id.iv_selected)
        var nameText: TextView =
                itemView.findViewById(R.id.tv_name)

        init {
            itemContainer.setOnClickListener { selectIfAllowed() }
            bgView.setOutlineProvider(ItemRoundOutline())
            bgView.setClipToOutline(true)
        }

        fun bind(model: NamedCount, position: Int) {
            this.model = model
            this.itemPosition = position
            // The count field is passed as a drawable resource id for the background image.
            bgView.setImageResource(model.count)
            nameText.text = model.name
            updateSelectedState(position)
        }

        /**
         * Runs on a tap. Nothing happens when there is no listener, when the listener vetoes the
         * item, or when this row is already selected. Otherwise every row is redrawn, the listener
         * hears of the item first, and then its id goes to the equalize gain setting.
         */
        fun selectIfAllowed() {
            if (listener == null) {
                return
            }
            if (!listener!!.isCanSelect(model)) {
                return
            }
            if (selectedPosition == this.itemPosition) {
                return
            }
            selectedPosition = this.itemPosition
            notifyDataSetChanged()
            if (listener != null) {
                listener!!.onItemSelect(model!!)
            }
            EarbackSettings.setEqualizeGain(model!!.id)
        }

        /**
         * Selection shows as the icon's selected state plus a bold name, decided by comparing the
         * given position with selectedPosition.
         */
        fun updateSelectedState(position: Int) {
            selectedIcon.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                nameText.typeface = Typeface.DEFAULT_BOLD
            } else {
                nameText.typeface = Typeface.DEFAULT
            }
        }

        /**
         * Rounds the background image by 8dp, compared with 2dp for the whole tile.
         */
        internal inner class ItemRoundOutline : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        0, 0, view.width, view.height,
                        ScreenUtils.dpToPx(8f).toFloat()
                )
            }
        }
    }

    companion object {
        /**
         * Marker sent by selectById and matched in the payload bind, so that only the selection
         * look is refreshed.
         */
        const val SELECTED_PAYLOAD = "PAYLOAD_SELECTED_STATE"
    }
}
