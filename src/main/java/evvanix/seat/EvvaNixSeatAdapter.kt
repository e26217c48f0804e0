/*
 * Binds EvvaNixUser items into RecyclerView rows. It inflates the same layout whatever the view
 * type and hands each item and its index to the view holder.
 */
package evvanix.seat

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser
import com.kwai.hisense.live.module.room.playmode.evvanix.ui.EvvaNixUserViewHolder
import com.kwai.sun.hisense.R

/**
 * 相亲模式麦位适配器
 */
class EvvaNixSeatAdapter : BaseRecyclerAdapter<EvvaNixUser, EvvaNixUserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvvaNixUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_seat_blind_date, parent, false)
        return EvvaNixUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: EvvaNixUserViewHolder, position: Int) {
        // The base adapter's bind step runs before the holder receives the item and its position.
        super.onBindViewHolder(holder, position)
        holder.bindUser(getItem(position), position)
    }
}
