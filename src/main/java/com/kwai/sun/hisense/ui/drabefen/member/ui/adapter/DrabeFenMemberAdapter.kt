/*
 * Adapts a list of mixed items for the member screen. Position 0 is bound by
 * DrabeFenLeaderViewHolder and every other position by DrabeFenMemberViewHolder, and both get the
 * ItemOptionListener held here. Because the view type equals the position, a holder is never
 * shared between positions.
 */
package com.kwai.sun.hisense.ui.drabefen.member.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.ui.ui.adapter.BaseMultiRecyclerViewAdapter
import com.kwai.sun.hisense.R
import fh.BaseRecyclerViewHolder

class DrabeFenMemberAdapter(private val dataList: ArrayList<Any>) : BaseMultiRecyclerViewAdapter<Any>() {

    /**
     * Same list object as dataList, not a copy, so a change through either name shows in both.
     */
    private val displayList = dataList

    /**
     * Passed to holders only when they are created, so set it before the first onCreateViewHolder;
     * holders made earlier keep the value they were given.
     */
    private var itemOptionListener: ItemOptionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Any> {
        // The view type is the position, so only the first item uses the leader header
        return if (viewType == 0) {
            DrabeFenLeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_super_team_member_item_header, parent, false
                ), itemOptionListener
            )
        } else {
            DrabeFenMemberViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_super_team_member_item, parent, false
                ), itemOptionListener
            )
        }
    }

    override fun getDisplayList(): ArrayList<Any> {
        return displayList
    }

    /**
     * Example: position 5 gets type 5, so it can only reuse a holder first created for position 5.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getDataList() = dataList

    fun setItemOptionListener(itemOptionListener: ItemOptionListener?) {
        this.itemOptionListener = itemOptionListener
    }

    /**
     * Click callbacks carry the member and the adapter position of the holder that raised them.
     */
    interface ItemOptionListener {

        fun onUserClick(memberInfo: DrabeFenMemberInfo, position: Int)

        fun onUserHeadClick(memberInfo: DrabeFenMemberInfo, position: Int)

        fun onFollowClick(memberInfo: DrabeFenMemberInfo, position: Int)

        fun getCurrentSortText(): String

        /**
         * The implementation gets a callback and calls it with the new label, which the header
         * then shows in its sort text.
         */
        fun onSortClick(onSortClickListener: (text: String) -> Unit)

        fun onDeputyLeaderLongClick(layoutLeader: View, memberInfo: DrabeFenMemberInfo, position: Int)

    }

}
