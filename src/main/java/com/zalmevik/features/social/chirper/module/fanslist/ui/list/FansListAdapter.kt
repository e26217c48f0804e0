/*
 * Holds a flat list of ChirperHumanInfo rows, inflating each row and binding it through
 * FansViewHolder. Callers fill it with setData for a fresh page and appendData for later pages,
 * and patch one row's follow state in place with updateFollowState. Row and follow-button taps are
 * filtered through ClickThrottle.isFastClick and then forwarded to a single OnItemClickListener.
 * The same backing list is exposed to the scroll logger through getDataList.
 */
package com.zalmevik.features.social.chirper.module.fanslist.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import wj.FansViewHolder

class FansListAdapter : RecyclerView.Adapter<FansViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<ChirperHumanInfo> {

    /**
     * Backing list shared with getDataList; changes made through that reference are not announced
     * to the RecyclerView.
     */
    private val dataList = ArrayList<ChirperHumanInfo>()
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onFollowClick(info: ChirperHumanInfo, position: Int)
        fun onItemClick(info: ChirperHumanInfo, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun appendData(list: List<ChirperHumanInfo>?) {
        if (list.isNullOrEmpty()) return
        // The old size is the first new position: with 20 rows, appending 10 notifies the range
        // starting at 20 with count 10.
        val startPos = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(startPos, list.size)
    }

    fun updateFollowState(userId: String, follow: Boolean) {
        // Stops at the first row with that userId, so a duplicate of the same user later in the
        // list keeps its old state.
        for ((index, info) in dataList.withIndex()) {
            if (userId == info.userId) {
                info.follow(follow)
                notifyItemChanged(index)
                break
            }
        }
    }

    fun setData(list: List<ChirperHumanInfo>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getDataList(): MutableList<ChirperHumanInfo> = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chirper_item_fans, parent, false)
        return FansViewHolder(view)
    }

    override fun onBindViewHolder(holder: FansViewHolder, position: Int) {
        val info = dataList[position]
        holder.bind(info, position)
        // Both listeners capture the info and position of this bind; positions stay valid because
        // rows are only appended or replaced as a whole.
        holder.itemView.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onItemClickListener?.onItemClick(info, position)
        }
        holder.followView.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onItemClickListener?.onFollowClick(info, position)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
