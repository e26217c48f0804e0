/*
 * Holds the feed list for a podcast detail screen and hands it to PodcastDetailItemHolder rows,
 * and also serves it as the data source for AutoLogLinearLayoutOnScrollListener. updateItems
 * replaces or appends a page and picks the narrowest change notification, and refreshItem redraws
 * one entry found by itemId. Row taps pass a null check and ClickThrottle before reaching
 * itemClickListener, the single outward callback.
 */
package com.kwai.sun.hisense.ui.podcast.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import app.util6.ClickThrottle

class PodcastDetailListAdapter(private var context: Context) :
    RecyclerView.Adapter<PodcastDetailItemHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {

    private val dataList = ArrayList<FeedInfo>()

    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastDetailItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_podcast_detail_music, parent, false)
        return PodcastDetailItemHolder(view)
    }

    override fun onBindViewHolder(holder: PodcastDetailItemHolder, position: Int) {
        val info = dataList[position]
        holder.bindData(info, position)
        // A new listener is set on every bind so it captures this bind's position; bindData's
        // click lambdas read it lazily, so setting it afterwards still works.
        holder.clickListener = object : PodcastDetailItemHolder.OnClickListener {
            override fun onClickItem(itemPosition: Int, info: FeedInfo?) {
                if (info == null) {
                    return
                }

                // Fast repeated taps are dropped here, after the null check, so only the first tap
                // in a burst reaches itemClickListener.
                if (ClickThrottle.isFastClick()) {
                    return
                }

                itemClickListener?.onPlayClick(position, info)
            }

            override fun onClickPlay(itemPosition: Int, info: FeedInfo?) {
                if (info == null) {
                    return
                }

                if (ClickThrottle.isFastClick()) {
                    return
                }

                itemClickListener?.onPlayClick(position, info)
            }
        }
    }

    /**
     * Returns the backing list itself, so changes made through it skip the adapter's
     * notifications.
     */
    fun getItemList(): ArrayList<FeedInfo> {
        return dataList
    }

    // Returns the position of the last item with the same id, or -1.
    fun indexOfItem(data: FeedInfo?): Int {
        var index = -1
        if (data != null) {
            getItemList().forEachIndexed { i, item ->
                if (item.itemId == data.itemId) {
                    index = i
                }
            }
        }
        return index
    }

    fun refreshItem(data: FeedInfo?) {
        if (data == null) {
            return
        }
        val index = indexOfItem(data)
        // When the item is not found (index -1), the adapter does a full refresh instead of
        // skipping the update.
        if (index == -1) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(index)
        }
    }

    override fun getDataList(): List<FeedInfo> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun updateItems(items: List<FeedInfo>?, append: Boolean) {
        // The list is cleared before the empty check, so a replace with no items still empties the
        // list and notifies.
        if (!append) { dataList.clear() }

        if (items == null || items.isEmpty()) {
            notifyDataSetChanged()
            return
        }

        val start = dataList.size
        dataList.addAll(items)

        // Example: with 10 rows, appending 5 reports an insert at (10, 5); a replace, or an append
        // onto an empty list, redraws everything instead.
        if (!append || start == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, items.size)
        }
    }

    interface OnItemClickListener {
        fun onPlayClick(position: Int, info: FeedInfo)
    }
}
