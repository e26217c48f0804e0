/*
 * Supplies the group member screen's rows from a mixed list of items. getItemType reads the type
 * field of each GroupMemberManager entry and returns -1 for any other item. createItemViewHolder
 * then maps types 1 and 2 to the header holder and every other type to the plain member holder.
 * Set itemOptionListener before rows are created, because each holder keeps the listener value it
 * receives when it is built.
 */
package com.kwai.hisense.features.social.im.module.group.members.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberManager
import com.kwai.sun.hisense.R
import recycler.DataAdapter
import recycler.ItemViewHolder

public class GroupMemberAdapter(dataList: ArrayList<Any>) : DataAdapter<Any>() {
    val dataList: ArrayList<Any> = dataList
    /**
     * Same ArrayList object as dataList, so changes made through either name show up in the rows.
     */
    private val itemList = dataList
    var itemOptionListener: ItemOptionListener? = null

    interface ItemOptionListener {
        fun onUserClick(info: DrabeFenMemberInfo, position: Int)
        fun onUserHeadClick(info: DrabeFenMemberInfo, position: Int)
        fun onFollowClick(info: DrabeFenMemberInfo, position: Int)
        fun onDeputyLeaderLongClick(view: View, info: DrabeFenMemberInfo, position: Int)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Any> {
        return when (viewType) {
            // Types 1 and 2 share the header layout; the holder itself tells the owner section
            // from the manager section by type.
            2 -> {
                GroupMemberHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.im_group_member_item_header, parent, false),
                    itemOptionListener
                )
            }
            1 -> {
                GroupMemberHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.im_group_member_item_header, parent, false),
                    itemOptionListener
                )
            }
            else -> {
                // Reached for -1, which means any item that is not a GroupMemberManager, and for
                // any other type number.
                GroupMemberViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.im_group_member_item, parent, false),
                    itemOptionListener
                )
            }
        }
    }

    override fun getItems(): ArrayList<Any> {
        return itemList
    }

    override fun getItemType(position: Int): Int {
        val item = getItems()[position]
        return if (item is GroupMemberManager) {
            item.type
        } else {
            -1
        }
    }
}
