/*
 * Holds a mutable list of MusicInfo for a RecyclerView, inflating each row from the mini music
 * layout and binding it through MusicInfoViewHolder. Data arrives through setData, which replaces
 * everything, or appendData, which adds to the end, and both notify the adapter. Row taps pass
 * through ClickThrottle before they reach the optional listener.
 */
package com.zalmevik.features.feed.module.music.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener.DataListProvider
import com.kwai.sun.hisense.R
import music.adapter.MusicInfoViewHolder
import app.util6.ClickThrottle

class RecommendMiniMusicListAdapter : RecyclerView.Adapter<MusicInfoViewHolder>(),
    DataListProvider<MusicInfo> {
    /**
     * Backing list handed out as the same instance by getDataList, so edits made through that
     * getter get no notify call from this class.
     */
    private val items = mutableListOf<MusicInfo>()
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(info: MusicInfo?, position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setData(data: List<MusicInfo>?) {
        items.clear()
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<MusicInfo>?) {
        if (data.isNullOrEmpty()) return
        val from = items.size
        items.addAll(data)
        // Example: with 10 items and 5 appended, from is 10 and rows 10 to 14 are announced as
        // inserted.
        notifyItemRangeInserted(from, data.size)
    }

    override fun getDataList(): MutableList<MusicInfo> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_item_recommend_mini_music_info, parent, false)
        return MusicInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: MusicInfoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            itemClickListener?.onItemClick(item, position)
        }
    }

    override fun getItemCount(): Int = items.size
}
