/*
 * Backs a RecyclerView of songs from a private mutable list that setData replaces, addData extends
 * and removeByMusicId trims, each followed by the matching notify call. Every row is a
 * SongCenterViewHolder on one layout, configured by the constructor's listType. Long clicks are
 * forwarded to an optional OnItemClickListener, and detached rows get stopPendingAnimation called
 * on them.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import music.SongMusicInfoWrapper

@SuppressLint("NotifyDataSetChanged")
class MusicListAdapter(private val listType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<SongMusicInfoWrapper> {

    companion object {
        /**
         * When listType equals this value, rows are created with the pending icon turned off.
         */
        const val UNSET = -1
    }

    private val items = mutableListOf<SongMusicInfoWrapper>()
    private var onItemClickListener: OnItemClickListener? = null


    /**
     * Null or empty input leaves the list empty and still triggers a full refresh.
     */
    fun setData(data: List<SongMusicInfoWrapper>?) {
        items.clear()
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun addData(data: List<SongMusicInfoWrapper>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        // Captured before appending so the inserted range starts at the old end: 5 items plus 3
        // gives notifyItemRangeInserted(5, 3).
        val size = items.size
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    fun removeByMusicId(musicId: String) {
        // Only the first match is removed; items with null musicInfo never match, and no match
        // means no refresh.
        items.firstOrNull { it.musicInfo?.id == musicId }?.also {
            items.remove(it)
            notifyDataSetChanged()
        }
    }

    override fun getDataList(): List<SongMusicInfoWrapper> {
        // Returns the backing list itself, so the caller sees later changes.
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes from the item's mode, though onCreateViewHolder builds the same
        // holder for every type.
        return items[position].mode
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is SongCenterViewHolder -> {
                val item = items[position]
                viewHolder.bindSong(item.musicInfo)
                viewHolder.itemView.setOnLongClickListener {
                    // Reports the position captured when the row was bound.
                    onItemClickListener?.onItemLongClick(items[position], position)
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reco_net_music_new, parent, false)
        // listType is passed as text, so -1 becomes "-1".
        return SongCenterViewHolder(v, listType.toString()).apply {
            setShowPendingIcon(listType != UNSET)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SongCenterViewHolder -> {
                holder.stopPendingAnimation()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemLongClick(item: SongMusicInfoWrapper, position: Int)
    }
}
