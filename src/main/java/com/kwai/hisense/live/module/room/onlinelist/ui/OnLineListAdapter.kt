/*
 * Shows a growing list of room users in a RecyclerView: addUsers appends users to the adapter's
 * own list and notifies only the new rows, while each bound row forwards clicks to the listener
 * set by setOnItemClickListener.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import room.user.holder.IxreNixUserViewHolder

class OnLineListAdapter : RecyclerView.Adapter<IxreNixUserViewHolder>() {
    private val users = ArrayList<IxreNixUser>()

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): IxreNixUserViewHolder {
        val v = LayoutInflater.from(group.context).inflate(R.layout.ktv_item_online_user_list, group, false)
        return IxreNixUserViewHolder(v)
    }

    override fun onBindViewHolder(holder: IxreNixUserViewHolder, position: Int) {
        val user = users[position]
        holder.bind(user, position)
        // The click lambda keeps the position from this bind; since users are only ever appended,
        // that index still points to the same user when clicked.
        holder.itemView.clickWithTrigger { onItemClickListener?.onItemClick(users[position], position) }
    }

    override fun getItemCount() = users.size

    private var onItemClickListener: OnLineListAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnLineListAdapter.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * A null or empty list changes nothing and sends no notification; otherwise, with 5 existing
     * users and 3 new ones, rows 5 to 7 are reported as inserted.
     */
    fun addUsers(list: List<IxreNixUser>?) {
        val oldSize = users.size
        var addCount = 0
        if (!list.isNullOrEmpty()) {
            users.addAll(list)
            addCount = list.size
        }
        if (addCount > 0) {
            notifyItemRangeInserted(oldSize, addCount)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(user: IxreNixUser, position: Int)
    }
}
