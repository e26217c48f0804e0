/*
 * Feeds a RecyclerView with TopSearchKey rows, each inflated from search_item_top_hot and drawn by
 * TopSearchViewHolder. getDataList hands the same backing list to
 * AutoLogLinearLayoutOnScrollListener. setData replaces the whole list and redraws every row, and
 * each tap goes to whichever OnItemClickListener is registered when the tap happens.
 */
package com.zalmevik.features.search.search.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.search.search.model.TopSearchKey
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import app.search.view.TopSearchViewHolder

class SearchHotAdapter : RecyclerView.Adapter<TopSearchViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<TopSearchKey> {

    interface OnItemClickListener {
        fun onItemClick(hotSearchKey: TopSearchKey, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null
    /**
     * The adapter owns this list, and getDataList returns this same list, so its contents change
     * whenever setData runs.
     */
    private val data = arrayListOf<TopSearchKey>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopSearchViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_item_top_hot, parent, false)
        )

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TopSearchViewHolder, pos: Int) {
        val item = data[pos]
        holder.bind(item, pos)
        // The listener field is read on each tap, so a listener set after binding still gets
        // clicks; item and pos are the values captured at this bind.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(item, pos)
        }
    }

    override fun getDataList(): List<TopSearchKey> {
        return data
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * A null argument only empties the list; notifyDataSetChanged redraws every row because no
     * per-item diff is worked out.
     */
    fun setData(newData: List<TopSearchKey>?) {
        data.clear()
        newData?.let {
            data.addAll(it)
        }

        notifyDataSetChanged()
    }


}
