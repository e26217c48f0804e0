/*
 * Shows sound effects as a row of icon-and-name items, with one item selected by id. setData
 * replaces the list. Each bind compares the item's id with selectedId to choose its styling. A
 * throttled click stores the clicked id, rebinds every row and passes the item and position to the
 * listener. getDataList exposes the list to the scroll-based logger through DataListProvider.
 */
package com.zalmevik.feed.main.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import ne.onThrottledClick
import com.velbeno.utility.ScreenUtil

class BarrageEffectAdapter : RecyclerView.Adapter<BarrageEffectAdapter.EffectViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<SoundEffect>{
    private val dataList = mutableListOf<SoundEffect>()
    /**
     * -1 marks no selection unless some effect has id -1. Because selection is by id, it survives
     * setData when the same id comes back, and duplicate ids would highlight several rows.
     */
    private var selectedId: Int = -1
    private var itemClickListener: ItemClickListener? = null

    inner class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: KwaiImageView = view.findViewById(R.id.image_bg)
        private val nameView: TextView = view.findViewById(R.id.tv_name)

        fun bind(data: SoundEffect, selected: Boolean, position: Int) {
            if (selected) {
                imageView.getHierarchy().roundingParams?.p(ScreenUtil.dp2px(2f))
                // A selected row shows a purple name; others show white.
                nameView.setTextColor(Color.parseColor("#8965FF"))
            } else {
                imageView.getHierarchy().roundingParams?.p(ScreenUtil.dp2px(0f))
                nameView.setTextColor(Color.parseColor("#ffffff"))
            }
            // The icon is loaded at a 48dp square.
            imageView.bindResId(data.iconResId, ScreenUtil.dp2px(48f), ScreenUtil.dp2px(48f))
            nameView.text = data.displayName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_barrage_effect, parent, false
        )
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: EffectViewHolder,
        position: Int
    ) {
        holder.bind(
            dataList[position], selectedId == dataList[position].id,
            position
        )
        // The listener is replaced on every bind and captures that bind's position; the full
        // refresh after each click rebinds rows, so the captured positions stay current.
        holder.itemView.onThrottledClick {
            selectedId = dataList[position].id
            // A full refresh is needed because the previously selected row must also be redrawn
            // without its highlight.
            notifyDataSetChanged()
            itemClickListener?.onClick(dataList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // 更新数据集合
    fun setData(data: List<SoundEffect>?) {
        // Passing null leaves the list empty.
        dataList.clear()
        data?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun setSelectedId(id: Int) {
        // Does not notify the adapter, so visible rows keep their old highlight until the next
        // rebind, such as after setData or a click.
        selectedId = id
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun getItemClickListener(): ItemClickListener? {
        return itemClickListener
    }

    override fun getDataList(): List<SoundEffect> {
        // Returns the live backing list, so a later setData changes what callers already hold.
        return dataList
    }

    // 自定义 ItemClickListener 接口
    interface ItemClickListener {
        fun onClick(data: SoundEffect, position: Int)
    }
}
