/*
 * Shows wishlist users in a RecyclerView list and tracks which row is selected by its index.
 */
package app.wishlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.gift.wishlist.model.RoomWishlistDetailModel
import com.kwai.hisense.live.module.room.gift.wishlist.ui.WishlistUserViewHolder
import com.kwai.sun.hisense.R

class WishlistGuestAdapter : BaseRecyclerAdapter<RoomWishlistDetailModel.UserWishlist, WishlistUserViewHolder>() {
    /**
     * Starts at 0, so the first row is drawn as selected before any setSelectedPosition call.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistUserViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ktv_layout_wishlist_guest_user_item, parent, false)
        return WishlistUserViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WishlistUserViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val wishlist = getItem(position)
        holder.bindUser(wishlist, position)
        // Each bind compares its position with the stored index, so only the row at that index
        // gets the selected state. For example, with index 2 only the third row is selected, and
        // no row is selected if the index is past the end of the list.
        holder.setSelectedState(wishlist, selectedPosition == position)
    }

    /**
     * 设置选中的位置
     *
     * @param selectedPosition 选中的位置
     */
    fun setSelectedPosition(selectedPosition: Int) {
        // Only stores the index; rows already on screen keep their old state until they are bound
        // again.
        this.selectedPosition = selectedPosition
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
