/*
 * Shows effect items as square cells and keeps a single selection by position. setData replaces
 * the list, and a tap, selectItem or selectItemById changes the selection; each of these redraws
 * all cells with notifyDataSetChanged. A tap and selectItem also report the new and the previous
 * item to the ItemListener. The selected cell gets bold, shadowed text and either an alternate
 * image or a tint, while every other cell is reset to plain styling.
 */
package com.kwai.sun.hisense.ui.new_editor.music_effect

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.effect.EffectDisplayItem
import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R
import display.ScreenUtils

class MusicEffectAdapter (private val context: Context?, val itemListener: ItemListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<EffectDisplayItem>()
    /**
     * selectedPosition is not reset by setData, so it can point past the end of a shorter list,
     * and getSelectedItem then throws IndexOutOfBoundsException.
     */
    private var selectedPosition = 0

    fun setData(items: List<EffectDisplayItem>?) {
        this.items.clear()
        items?.run {
            this@MusicEffectAdapter.items.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.music_effect_item, parent, false)
        // Five cells fit across the short screen side after 90 dp of margins. For example, a 1080
        // px side with 90 dp equal to 270 px gives cells 162 px wide and tall.
        val width =
            (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(18f + 36f * 2f)) / 5
        layout?.layoutParams?.width = width
        layout?.layoutParams?.height = width
        return ItemViewHolder(layout ?: View(context))
    }

    /**
     * Matches by id and returns the first match, or -1 for a null item or no match.
     */
    fun indexOf(item: EffectDisplayItem?): Int {
        var index = -1
        item?.run {
            items.forEachIndexed { idx, itemEffect ->
                if (itemEffect.id == this.id) {
                    return idx
                }
            }
        }
        return index
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSelectedItem() : EffectDisplayItem? {
        return items[selectedPosition]
    }

    /**
     * Changes the selection without telling the listener, and redraws only when the position
     * moves; with duplicate ids the last match wins.
     */
    fun selectItemById(id: Int) {
        for (index in items.indices) {
            if (id == items[index].id) {
                if (index != selectedPosition) {
                    selectedPosition = index
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Ignores items not in the list. Otherwise it redraws and reports the new and previous item,
     * even when the item is already selected.
     */
    fun  selectItem(item: EffectDisplayItem?, isUserSelect:Boolean) {
        val index = indexOf(item)
        if (index < 0) {
            return
        }
        val oldItem = getSelectedItem()
        selectedPosition = index
        notifyDataSetChanged()
        itemListener?.onItemSelect(item, oldItem, isUserSelect)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position], position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var itemLayout: RelativeLayout?
        private var iconView: ImageView?
        private var nameView: TextView?
        private var item: EffectDisplayItem? = null
        private var position: Int = 0

        init {
            itemLayout = view.findViewById(R.id.rl_item)
            itemLayout?.setOnClickListener {
                selectThisItem()
            }
            iconView = view.findViewById(R.id.bg_view)
            nameView = view.findViewById(R.id.name)
        }

        fun bind(item: EffectDisplayItem?, position: Int) {
            item?.run {
                this@ItemViewHolder.item = item
                this@ItemViewHolder.position = position
                // Holders are recycled, so the tint and image are reset first; otherwise a cell
                // that was selected would keep its tint or alternate image.
                iconView?.setColorFilter(0)
                iconView?.setImageResource(iconRes)
                // Items with id 17 show no title.
                if (id == 17) {
                    nameView?.setText("")
                } else {
                    nameView?.setText(titleRes)
                }
                if (position == selectedPosition) {
                    // A selected item with id 0 gets R.color.color_59FFA4 text, and every other
                    // selected item gets white text.
                    if (item?.id == 0) {
                        nameView?.setTextColor(ResourcesHelper.getColor(R.color.color_59FFA4))
                    } else {
                        nameView?.setTextColor(ResourcesHelper.getColor(R.color.white))
                    }
                    nameView?.setTypeface(Typeface.DEFAULT_BOLD)
                    nameView?.setShadowLayer(
                        4.0f,
                        0.0f,
                        0.0f,
                        ResourcesHelper.getColor(R.color.color_5B3108_80)
                    );
                    // A non-zero colorRes replaces the icon in the selected state; without one,
                    // the normal icon is tinted instead.
                    if (item?.colorRes != 0) {
                        iconView?.setImageResource(item?.colorRes!!)
                    } else {
                        iconView?.setColorFilter(ResourcesHelper.getColor(R.color.color_59FFA4))
                    }
                } else {
                    nameView?.setTextColor(ResourcesHelper.getColor(R.color.white_80))
                    nameView?.setTypeface(Typeface.DEFAULT)
                    nameView?.setShadowLayer(0f, 0f, 0f, 0)
                }
            }
        }

        fun selectThisItem() {
            val oldItem = getSelectedItem()
            // Uses the position saved at bind time and always reports a user selection, even when
            // this cell was already selected.
            selectedPosition = this@ItemViewHolder.position
            notifyDataSetChanged()
            itemListener?.onItemSelect(item, oldItem, true)
        }
    }

    interface ItemListener {

        /**
         * item is the newly selected item, oldItem is the one selected before, and isUserSelect is
         * true for taps.
         */
        fun onItemSelect(item: EffectDisplayItem?, oldItem: EffectDisplayItem?, isUserSelect:Boolean)
    }
}
