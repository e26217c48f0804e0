/*
 * Binds one list to a crew member list, where position 0 is drawn by LeaderHeaderViewHolder from
 * the header layout and every other position by DrabeFenMemberViewHolder. Each holder gets the
 * listener held when it is created, so setOptionListener must run before the adapter creates
 * views, or those holders keep a null listener.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.member.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.DataAdapter
import recycler.ItemViewHolder

/**
 * @Description: 剧组成员列表 adapter
 */
class DrabeFenMemberAdapter(dataList: ArrayList<Any>) : DataAdapter<Any>() {

    /**
     * Both fields point to the same list instance passed in, so changes made through getMembers
     * are what getItems returns.
     */
    private val members: ArrayList<Any> = dataList
    private val items: ArrayList<Any> = dataList

    private var optionListener: ItemOptionListener? = null

    interface ItemOptionListener {
        fun onUserClick(memberInfo: DrabeFenMemberInfo, position: Int)
        fun onUserHeadClick(memberInfo: DrabeFenMemberInfo, position: Int)
        fun onFollowClick(memberInfo: DrabeFenMemberInfo, position: Int)
        fun onSortClick(block: (String) -> Unit)
        fun getCurrentSortText(): String
        fun onDeputyLeaderLongClick(view: View, memberInfo: DrabeFenMemberInfo, position: Int)
    }

    override fun createItemViewHolder(viewGroup: ViewGroup, type: Int): ItemViewHolder<Any> {
        if (type == 0) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_super_team_member_item_header, viewGroup, false)
            return LeaderHeaderViewHolder(view, optionListener)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_super_team_member_item, viewGroup, false)
            return DrabeFenMemberViewHolder(view, optionListener)
        }
    }

    /**
     * The view type is the position itself, so only position 0 gets type 0 and the header holder.
     */
    override fun getItemType(position: Int): Int {
        return position
    }

    override fun getItems(): ArrayList<Any> {
        return items
    }


    fun getMembers(): ArrayList<Any> {
        return members
    }

    fun setOptionListener(listener: ItemOptionListener?) {
        this.optionListener = listener
    }
}
