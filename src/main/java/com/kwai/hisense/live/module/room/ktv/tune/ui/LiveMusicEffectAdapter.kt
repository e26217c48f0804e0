/*
 * Shows ChorusSegment entries as selectable rounded cards in a RecyclerView and tracks one
 * selection by its index in selectedPosition. setData replaces the list, selectById selects an
 * entry from code, and a tap runs ViewHolder.select, which asks the ItemListener whether the entry
 * may be selected, records it, refreshes the list, reports the entry and passes its start to
 * EarbackSettings.setEqualizeGain. Binding reads selectedPosition, so the bold name, the selected
 * icon and the adjust entry follow the shared selection.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import android.content.Context
import android.graphics.Outline
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audioeffect.AudioEffectItem
import app.task3.EarbackSettings
import audio.stats.ChorusSegment
import com.kwai.sun.hisense.R
import display.ScreenUtils

class LiveMusicEffectAdapter(var context: Context?, var itemListener: ItemListener?) :
    RecyclerView.Adapter<LiveMusicEffectAdapter.ViewHolder>() {

    var items = mutableListOf<ChorusSegment>()
    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1

    /**
     * Gives null for -1 or for any index past the end, for example after setData shrinks the list.
     */
    val selectedItem: ChorusSegment?
        get() = if (selectedPosition in 0 until items.size) items[selectedPosition] else null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * A null list leaves the adapter empty. selectedPosition is kept as it was, so selectedItem
     * guards against a stale index.
     */
    fun setData(list: List<ChorusSegment>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    // Selects the first item with the given id and refreshes the old and new positions
    fun selectById(id: Int) {
        for (index in 0 until items.size) {
            val item = items[index]
            // The id is compared with each item's start. If no item matches, the selection and the
            // views stay unchanged.
            if (id == item.start && index != selectedPosition) {
                val pre = selectedPosition
                selectedPosition = index
                // Skips the refresh of the old row when it was -1 or is no longer in range.
                if (pre in 0 until items.size) {
                    notifyItemChanged(pre)
                }
                notifyItemChanged(selectedPosition)
                return
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_live_music_effect, viewGroup, false)
        view.outlineProvider = CardOutlineProvider()
        view.clipToOutline = true
        return ViewHolder(view)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        val itemLayout: View = item.findViewById(R.id.rl_item)
        val backgroundView: ImageView = item.findViewById(R.id.bg_view)
        val selectedIcon: View = item.findViewById(R.id.iv_selected)
        val nameView: TextView = item.findViewById(R.id.tv_name)
        val adjustView: TextView = item.findViewById(R.id.text_adjust)

        var model: ChorusSegment? = null
        /**
         * The adapter position from the latest bind. select writes it into selectedPosition.
         */
        var bindPosition: Int = 0

        init {
            itemLayout.setOnClickListener { onItemClick(it) }
            backgroundView.outlineProvider = ItemOutlineProvider()
            backgroundView.clipToOutline = true
        }

        fun onItemClick(view: View) {
            select()
        }

        fun bind(model: ChorusSegment, position: Int) {
            this.model = model
            this.bindPosition = position

            // The image resource id is read from the item's duration.
            backgroundView.setImageResource(model.duration)
            nameView.text = model.name

            if (model is AudioEffectItem) {
                val soundEffect = model.soundEffect
                val effectParam = soundEffect.effectParam
                // The adjust entry is shown only for the selected effect that has fine-tune options
                if (effectParam != null && !effectParam.miniFineTuneList.isNullOrEmpty() && selectedPosition == position) {
                    adjustView.visibility = View.VISIBLE
                } else {
                    adjustView.visibility = View.GONE
                }
            } else {
                adjustView.visibility = View.GONE
            }

            // Runs on every bind, so recycled views never keep bold text or the selected icon from
            // an earlier item.
            updateSelectedState(position)
        }

        fun select() {
            val listener = itemListener
            // With no listener, or when the listener refuses, a tap leaves everything unchanged.
            if (listener == null || !listener.isCanSelect(model)) {
                return
            }
            selectedPosition = bindPosition
            // A full refresh is needed because the adjust entry's visibility depends on
            // selectedPosition and is set only in bind.
            notifyDataSetChanged()
            itemListener?.onItemSelect(model!!)
            // The listener is told first. The gain is then set from the chosen item's start, the
            // same value selectById matches against.
            EarbackSettings.setEqualizeGain(model!!.start)
        }

        fun updateSelectedState(position: Int) {
            // Sets the icon's selected state and makes the name bold only for the row at
            // selectedPosition.
            selectedIcon.isSelected = position == selectedPosition
            if (position == selectedPosition) {
                nameView.typeface = Typeface.DEFAULT_BOLD
            } else {
                nameView.typeface = Typeface.DEFAULT
            }
        }

        inner class ItemOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                view.apply {
                    // Rounds the background image to 8 dp corners over the view's current size.
                    outline.setRoundRect(0, 0, width, height, ScreenUtils.dpToPx(8.0f).toFloat())
                }
            }
        }
    }

    inner class CardOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            view.apply {
                // Clips the whole card to 2 dp corners, set once when the view holder is created.
                outline.setRoundRect(0, 0, width, height, ScreenUtils.dpToPx(2.0f).toFloat())
            }
        }
    }

    /**
     * isCanSelect decides whether a tap may change the selection, and onItemSelect runs only after
     * the change.
     */
    interface ItemListener {
        fun isCanSelect(model: ChorusSegment?): Boolean
        fun onItemSelect(model: ChorusSegment)
    }
}
