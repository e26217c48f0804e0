package com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.DataAdapter
import recycler.ItemViewHolder

/**
 * getItems returns this list itself, not a copy. Item 0 must be the List of leaders that
 * LeaderViewHolder binds. Later items are DrabeFenMemberInfo entries for MemberViewHolder.
 */
class SchoolMemberAdapter(val dataList: ArrayList<Any>) : DataAdapter<Any>() {
    var itemOptionListener: ItemOptionListener? = null

    interface ItemOptionListener {
        fun onUserClick(data: DrabeFenMemberInfo, position: Int)
        fun onUserHeadClick(data: DrabeFenMemberInfo, position: Int)
        fun onFollowClick(data: DrabeFenMemberInfo, position: Int)
        fun onDeputyLeaderLongClick(v: View, data: DrabeFenMemberInfo, position: Int)
    }

    // The view type is the position itself; position 0 is the leader header.
    override fun getItemType(position: Int): Int {
        return position
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Any> {
        // Only position 0 has view type 0, so exactly one header exists. Every other position
        // builds a MemberViewHolder.
        return if (viewType == 0) {
            LeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.st_layout_school_member_item_header, parent, false),
                itemOptionListener
            )
        } else {
            MemberViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.st_layout_school_member_item, parent, false),
                itemOptionListener
            )
        }
    }

    override fun getItems(): ArrayList<Any> {
        return dataList
    }
}
