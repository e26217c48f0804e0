/*
 * Shows a list of sound effects in a RecyclerView, with one selection tracked by id. setData
 * replaces the whole list and refreshes it. Each bound row reads selectedId to pick its styling. A
 * click updates selectedId, redraws every row and then notifies itemClickListener. The same list
 * is given to the scroll-logging listener through getDataList.
 */
package com.kwai.sun.hisense.ui.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.velbeno.utility.ScreenUtil
import vf.clickThrottle

class BarrageEffectAdapter : RecyclerView.Adapter<BarrageEffectAdapter.EffectViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataProvider<SoundEffect> {
    private var soundEffects: MutableList<SoundEffect> =  mutableListOf()

    var itemClickListener: ItemClickListener? = null

    /**
     * -1 means no effect is selected, as long as no effect uses that id. Selection is kept by id,
     * so it survives setData when the new list holds the same id.
     */
    var selectedId = -1

    /**
     * Null clears the list instead of being ignored.
     */
    fun setData( data : List<SoundEffect>?) {
        soundEffects.clear()
        if(data!=null) {
            soundEffects.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, so later setData calls change what the caller
     * sees.
     */
    override fun getDataList(): List<SoundEffect> {
        return soundEffects
    }

    override fun getItemCount(): Int {
        return soundEffects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_barrage_effect, parent, false)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        holder.bind(soundEffects[position], selectedId == soundEffects[position].id , position)
        // The full refresh rebinds every row, so the previously selected row loses its highlight
        // before the listener runs.
        holder.itemView.clickThrottle {
            selectedId = soundEffects[position].id
            notifyDataSetChanged()
            itemClickListener?.onClick(soundEffects[position], position)
        }
    }

    interface ItemClickListener {
        fun onClick(item: SoundEffect, position: Int)
    }

    inner class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: KwaiImageView = view.findViewById(R.id.image_bg)
        private val nameView: TextView = view.findViewById(R.id.tv_name)

        fun bind(effect: SoundEffect,isSelected: Boolean, position: Int) {
            if(isSelected) {
                imageView.hierarchy.roundingParams?.p(ScreenUtil.dp(2f))
                nameView.setTextColor(Color.parseColor("#8965FF"))
            } else {
                imageView.hierarchy.roundingParams?.p(ScreenUtil.dp(0f))
                nameView.setTextColor(Color.parseColor("#ffffff"))
            }
            imageView.loadLocalImage(effect.iconResId,ScreenUtil.dp(48f), ScreenUtil.dp(48f))
            nameView.text = effect.displayName
        }
    }
}
