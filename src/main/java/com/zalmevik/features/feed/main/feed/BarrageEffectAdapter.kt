/*
 * Shows a list of sound effects, each as a 48dp icon with a name beneath or beside it, and
 * highlights the effect whose id equals selectedId with an icon border and a different text color.
 * setData replaces the list and redraws it. A tap on a row stores that row's id as selected,
 * rebinds every row, then tells the registered ItemClickListener. getDataList returns the same
 * backing list so the scroll listener can log exposure.
 */
package com.zalmevik.features.feed.main.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import display.ScreenUtils

class BarrageEffectAdapter : RecyclerView.Adapter<BarrageEffectAdapter.EffectViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<SoundEffect> {

    /**
     * This one list backs binding, item count and getDataList, so edits made through getDataList
     * appear only after a notify call.
     */
    val effects = mutableListOf<SoundEffect>()
    private var itemClickListener: ItemClickListener? = null
    var pendingPosition: Int = -1
    /**
     * -1 marks no selection, unless some effect itself has id -1.
     */
    private var selectedId = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_barrage_effect, parent, false)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        // Selection is matched by id, not position, so after setData the same effect stays
        // highlighted wherever it lands in the new list.
        holder.bind(effects[position], selectedId == effects[position].id, position)
        holder.itemView.clickWithTrigger {
            selectedId = effects[position].id
            // Every row is rebound because the previously highlighted row, whose position is not
            // tracked, must drop its border.
            notifyDataSetChanged()
            itemClickListener?.onClick(effects[position], position)
        }
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    override fun getDataList(): MutableList<SoundEffect> {
        return effects
    }

    /**
     * Only stores the id; rows show it on their next bind, for example after setData.
     */
    fun setSelectedId(id: Int) {
        selectedId = id
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * A null list leaves the adapter empty rather than keeping old items.
     */
    fun setData(list: MutableList<SoundEffect>?) {
        effects.clear()
        if (list != null) {
            effects.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        val iconView: KwaiImageView = view.findViewById(R.id.image_bg)
        val nameView: TextView = view.findViewById(R.id.tv_name)

        fun bind(effect: SoundEffect, isSelected: Boolean, position: Int) {
            if (isSelected) {
                val roundingParams = iconView.hierarchy.roundingParams
                // A 2dp border marks the selected icon and 0dp removes it; if the hierarchy has no
                // rounding params, only the text color changes.
                roundingParams?.setBorderWidth(ScreenUtils.dpToPx(2f).toFloat())
                nameView.setTextColor(Color.parseColor("#8965FF"))
            } else {
                val roundingParams = iconView.hierarchy.roundingParams
                roundingParams?.setBorderWidth(ScreenUtils.dpToPx(0f).toFloat())
                nameView.setTextColor(Color.parseColor("#ffffff"))
            }

            // Width and height are both 48dp converted to pixels.
            iconView.bindResId(
                effect.iconResId,
                ScreenUtils.dpToPx(48f),
                ScreenUtils.dpToPx(48f)
            )

            nameView.text = effect.displayName
        }
    }

    interface ItemClickListener {
        fun onClick(sound: SoundEffect, position: Int)
    }
}
