/*
 * Backs a RecyclerView of FeedInfo rows for the podcast play list, and exposes the same list to
 * the auto-log scroll listener. updateList replaces or appends data and picks the matching notify
 * call. refreshItem redraws a row found by itemId. Each bind wires the delete and row clicks
 * through ClickThrottle to clickListener. The listener receives selectedPosition rather than the
 * bound row's index.
 */
package com.kwai.sun.hisense.ui.podcast.playlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import app.util6.ClickThrottle
import holder.PodcastPlayListViewHolder

class PodcastPlayListAdapter(
    var context: Context): RecyclerView.Adapter<PodcastPlayListViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {
    private val dataList = mutableListOf<FeedInfo>()

    var clickListener: OnItemClickListener? = null
    /**
     * Starts at -1 and is passed unchanged to every bind and to both click callbacks.
     */
    var selectedPosition: Int? = -1

    // Returns the last position whose item id matches, or -1
    fun indexOfItem(info: FeedInfo?): Int {
        var index = -1
        val information = info ?: return index

        for ((tempIndex, oi) in dataList.withIndex())
            {
                if (oi.itemId ==information.itemId) {
                    index = tempIndex
                }
            }
        return index
    }

    fun refreshItem(info: FeedInfo?) {
        // A null info returns without notifying anything.
        val oldIndex = info ?. let {
            indexOfItem(it)
        } ?: return
        // If no row has that itemId, every row is redrawn instead of one.
        if (oldIndex ==-1) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(oldIndex)
        }
    }

    private fun handleDeleteClick(feedInfo: FeedInfo, view: View?) {
        // Rapid repeat taps are dropped before reaching the listener.
        if (ClickThrottle.isFastClick()) {
            return
        }
        clickListener?.onClickDelete(feedInfo, selectedPosition)
    }

    private fun handleItemClick(feedInfo: FeedInfo, view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        clickListener?.onItemClick(feedInfo, selectedPosition)
    }

    /**
     * Returns the backing list itself, so later updateList calls show through it.
     */
    override fun getDataList(): List<FeedInfo> {
        return dataList
    }

    interface OnItemClickListener {
        fun onItemClick(feedInfo: FeedInfo?, position: Int?)

        fun onClickDelete(feedInfo: FeedInfo?, position: Int?)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PodcastPlayListViewHolder, position: Int) {
        val information = dataList[position]
        holder.bind(information, position, selectedPosition)
        // Listeners are set again on every bind because holders are reused, and each lambda
        // captures this row's FeedInfo.
        holder.deleteView().setOnClickListener { view -> handleDeleteClick(information, view) }
        holder.itemView.setOnClickListener { view -> handleItemClick(information, view) }
        }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PodcastPlayListViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_podcast_play_list, parent, false)
        return PodcastPlayListViewHolder(itemView)
    }

  /**
   * With appendList false the list is cleared first. Appending 5 items to 10 existing ones
   * notifies an insert of 5 at position 10. Replacing, or appending to an empty list, redraws
   * everything. A null or empty list also redraws everything, so replacing with it empties the
   * view.
   */
  fun updateList(list: List<FeedInfo>?, appendList: Boolean) {
        if (!appendList) {
            dataList.clear()
        }
        if (list != null && list.isNotEmpty() == true) {
            val originalSize = dataList.size
            dataList.addAll(list)
            if (appendList && originalSize != 0) {
                notifyItemRangeInserted(originalSize, list.size)
            } else {
                notifyDataSetChanged()
            }
        } else {
            notifyDataSetChanged()
        }
    }
}
