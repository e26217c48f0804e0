/*
 * Lists profile visitors on top of BaseRecyclerAdapter, which supplies dataList and getItem. Each
 * view holder is given the follow-click listener when it is created. A hasMore flag tells the last
 * row whether the list has reached its end. updateFollowState finds a visitor by id, changes its
 * follow state and refreshes only that row.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.hisense.features.usercenter.module.visitors.model.VisitorInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class VisitorListAdapter : BaseRecyclerAdapter<VisitorInfo, VisitorViewHolder>(), AutoLogLinearLayoutOnScrollListener.DataListProvider<VisitorInfo> {
    private var hasMore: Boolean = true
    /**
     * Handed to each holder in onCreateViewHolder, so it must be set before rows are created;
     * holders made earlier keep whatever listener was set at that time.
     */
    private var onClickFollowListener: OnClickFollowListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitorViewHolder {
        if (PatchProxy.isSupport(VisitorListAdapter::class.java)) {
            val apply = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                VisitorListAdapter::class.java,
                "1"
            )
            if (apply != PatchProxyResult::class.java) {
                return apply as VisitorViewHolder
            }
        }
        return VisitorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.uc_item_visitors, parent, false),
            onClickFollowListener
        )
    }

    override fun onBindViewHolder(holder: VisitorViewHolder, position: Int) {
        if (PatchProxy.isSupport(VisitorListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                VisitorListAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // Marks the last row only when no more pages remain; for example, with 10 items and
        // hasMore false, only position 9 binds with true.
        if (!hasMore && position == itemCount - 1) {
            holder.bindData(item, position, true)
        } else {
            holder.bindData(item, position, false)
        }
    }

    fun setOnClickFollowListener(onClickFollowListener: OnClickFollowListener?) {
        this.onClickFollowListener = onClickFollowListener
    }

    fun setHasMore(hasMore: Boolean) {
        // Nothing is refreshed here, so the last row only picks up the change on its next bind.
        this.hasMore = hasMore
    }

    interface OnClickFollowListener {

        fun doFollow(visitor: VisitorInfo?)
    }

    fun updateFollowState(id: String?, isFollowed: Boolean) {
        if (PatchProxy.isSupport(VisitorListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(
                id,
                isFollowed,
                this,
                VisitorListAdapter::class.java,
                "4"
            )
        ) {
            return
        }

        // Linear search for the first match. TextUtils.equals treats two nulls as equal, so a null
        // id matches the first visitor whose id is null. If no visitor matches, nothing changes.
        var position: Int = -1
        for (index in dataList.indices) {
            if (TextUtils.equals(id, dataList[index].id)) {
                position = index
                break
            }
        }
        if (position == -1) {
            return
        }
        dataList[position].follow(isFollowed)
        notifyItemChanged(position)
    }
}
