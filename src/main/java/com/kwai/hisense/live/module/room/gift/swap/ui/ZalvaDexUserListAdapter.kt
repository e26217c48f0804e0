/*
 * Holds a growing list of IxreNixUser rows for a RecyclerView, binds each row through
 * KtvUserViewHolder and reports row taps to one optional listener. Rows are only ever appended,
 * through addUsers.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import ktv.userlist.KtvUserViewHolder

class ZalvaDexUserListAdapter : RecyclerView.Adapter<KtvUserViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null
    private val users = arrayListOf<IxreNixUser>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtvUserViewHolder {
        return KtvUserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_gift_swap_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: KtvUserViewHolder, position: Int) {
        holder.bind(users[position], position)
        // The click reads the position captured at bind time. This holds because rows are only
        // appended and never removed or reordered.
        holder.itemView.clickWithTrigger {
            itemClickListener?.onItemClick(users[position], position)
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(ktvUser: IxreNixUser, position: Int)
    }

    fun addUsers(addedUsers: List<IxreNixUser>?) {
        // Null or empty input leaves the list unchanged and sends no notification. With 3 rows
        // held and 2 added, startPosition is 3, so rows 3 and 4 are reported as inserted.
        val startPosition = users.size
        val count = addedUsers?.let {
            if (it.isNotEmpty()) {
                users.addAll(it)
                it.size
            } else {
                0
            }
        } ?: 0
        if (count > 0) {
            notifyItemRangeInserted(startPosition, count)
        }
    }
}
