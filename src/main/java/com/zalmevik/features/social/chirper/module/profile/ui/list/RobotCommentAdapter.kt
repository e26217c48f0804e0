/*
 * Shows a list of RobotChirpCommentInfo items in a RecyclerView, inflating
 * chirper_robot_item_comment rows and handing each item to RobotCommentViewHolder for binding.
 * setData replaces the list and appendData adds to its end, and each notifies the adapter. Row and
 * topic taps are throttled and passed to an optional OnItemClickListener.
 */
package com.zalmevik.features.social.chirper.module.profile.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.sun.hisense.R

import app.util6.ClickThrottle

class RobotCommentAdapter : RecyclerView.Adapter<RobotCommentViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataListProvider<RobotChirpCommentInfo> {
    /**
     * Backing list for every row. getDataList hands out this same list, not a copy, so callers see
     * later setData and appendData changes.
     */
    private val dataList: MutableList<RobotChirpCommentInfo> = ArrayList()
    private var itemClickListener: OnItemClickListener? = null

    override fun getDataList(): List<RobotChirpCommentInfo> {
        return dataList
    }

    /**
     * Listeners are set again on each bind, replacing those from the row's previous item. The
     * position captured in the lambda is the one at bind time.
     */
    override fun onBindViewHolder(viewHolder: RobotCommentViewHolder, position: Int) {
        val detail = dataList[position]
        viewHolder.bindData(detail)
        viewHolder.itemView.setOnClickListener { v -> handleItemClick(detail, position, v) }
        viewHolder.topicLayout.setOnClickListener { v -> handleTopicClick(detail, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RobotCommentViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        return RobotCommentViewHolder(mInflater.inflate(R.layout.chirper_robot_item_comment, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Null or empty input leaves the adapter empty, and a full redraw is requested either way.
     */
    fun setData(list: List<RobotChirpCommentInfo>?) {
        dataList.clear()
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Only non-empty input changes anything. New rows are announced from the old size: with 10
     * items, appending 5 notifies 5 rows starting at index 10.
     */
    fun appendData(list: List<RobotChirpCommentInfo>?) {
        if (list != null && !list.isEmpty()) {
            val startIndex = dataList.size
            dataList.addAll(list)
            this.notifyItemRangeInserted(startIndex, list.size)
        }
    }


    /**
     * Drops the tap when ClickThrottle reports a fast click. Otherwise it passes the item and
     * position to the listener if one is set.
     */
    private fun handleItemClick(detail: RobotChirpCommentInfo, position: Int, v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (itemClickListener != null) {
            itemClickListener?.onItemClick(detail, position)
        }
    }

    /**
     * Reports only the first topic, together with the chirp's itemId, and only when the chirp has
     * at least one topic.
     */
    private fun handleTopicClick(detail: RobotChirpCommentInfo, v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (detail.chirp?.topics?.isNotEmpty() == true) {
            itemClickListener?.onClickTopic(detail.chirp!!.topics!![0], detail.chirp!!.itemId!!)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(detail: RobotChirpCommentInfo?, position: Int)
        fun onClickTopic(topicName: String, topicID: String)
    }
}
