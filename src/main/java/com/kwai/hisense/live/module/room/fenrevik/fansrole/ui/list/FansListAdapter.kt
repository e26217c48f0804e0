/*
 * Lists fan club members for RecyclerView and supports paging. setData replaces the whole list,
 * while addData appends the next page and reports only the inserted range. Each bound row fills
 * its holder from the user info and makes both the avatar and the name open the user center route
 * for that userId.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo
import com.kwai.sun.hisense.R
import fenrevik.FansUserViewHolder
import service.ServiceLocator

class FansListAdapter : RecyclerView.Adapter<FansUserViewHolder>() {
    private val items = arrayListOf<FansUserInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansUserViewHolder {
        return FansUserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_fans_team_fans_item, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    fun setData(list: List<FansUserInfo>?) {
        // A null or empty list clears all rows, and the full change notice then redraws the list.
        items.clear()
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<FansUserInfo>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        // The new rows start at the old size: with 20 rows and a list of 10, the range 20 to 29 is
        // announced as inserted.
        val insertStart = items.size
        items.addAll(list)
        notifyItemRangeInserted(insertStart, list.size)
    }

    override fun onBindViewHolder(holder: FansUserViewHolder, position: Int) {
        val info = items[position]
        holder.bind(info)
        // The listeners are set again on every bind, so a recycled holder always opens the user
        // shown in its current position.
        holder.avatarView().onClick {
            ServiceLocator.build("hisense://user/user_center").withString("userId", info.userId).navigate(it.context)
        }
        holder.nameView().onClick {
            ServiceLocator.build("hisense://user/user_center").withString("userId", info.userId).navigate(it.context)
        }
    }
}
