/*
 * Shows IxreNixUser seats with the ktv_item_seat_live layout, binding each one through
 * GuestSeatViewHolder and passing item taps to an optional listener. The adapter keeps its own
 * list, filled by replaceItems.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.sun.hisense.R
import ktv.seat.GuestSeatViewHolder

/**
 * 复用 ktv_item_seat_live 布局的轻量 Adapter
 */
class SeatListLiveAdapter : RecyclerView.Adapter<GuestSeatViewHolder>() {

    private val items = mutableListOf<IxreNixUser>()

    interface OnItemClickListener {
        fun onClickItem(user: IxreNixUser, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Copies the given users into the internal list, and null just clears it; it does not notify
     * the RecyclerView, so the caller must do so for the change to show.
     */
    fun replaceItems(newItems: List<IxreNixUser>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects later replaceItems calls.
     */
    fun getItems(): List<IxreNixUser> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestSeatViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_seat_live, parent, false)
        return GuestSeatViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GuestSeatViewHolder, position: Int) {
        val user = items[position]
        holder.bindUser(user)
        // A click listener is attached only when one is set; on a tap it reads the user at the
        // position captured at bind time.
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                listener.onClickItem(items[position], position)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
