/*
 * Shows one guest in a wishlist detail list as an avatar, with a role label that only the room's
 * own user gets. bindWishlist fills in the content and setSelectedState applies the selection
 * look. Both compare the guest's id with the room user id.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.wishlist.model.RoomWishlistDetailModel
import com.kwai.sun.hisense.R

class WishlistDetailGuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up lazily once per holder and reused across rebinds.
     */
    val imageAvatar: KwaiImageView by lazy {
        itemView.findViewById(R.id.image_avatar)
    }

    val textUserRole: TextView by lazy {
        itemView.findViewById(R.id.text_user_role)
    }

    @SuppressLint("SetTextI18n")
    fun bindWishlist(wishlist: RoomWishlistDetailModel.UserWishlist?, position: Int) {
        // A null wishlist returns early, so a recycled holder keeps its previous avatar and label
        // state.
        if (wishlist == null) return
        imageAvatar.bindUrl(wishlist.userInfo?.headUrl)
        // The label is set to GONE in the other branch so a recycled holder does not keep it.
        if (wishlist.userInfo?.userId == IxreNixManager.getInstance().getRoomUserId()) {
            textUserRole.visibility = View.VISIBLE
        } else {
            textUserRole.visibility = View.GONE
        }
    }

    fun setSelectedState(wishlist: RoomWishlistDetailModel.UserWishlist?, isSelected: Boolean) {
        imageAvatar.isSelected = isSelected
        // Unselected items are dimmed to 60% opacity.
        itemView.alpha = if (isSelected) 1f else 0.6f

        // Only the room user's label changes here: it is selected when the item is selected and
        // activated otherwise, never both.
        if (wishlist?.userInfo?.userId == IxreNixManager.getInstance().getRoomUserId()) {
            if (isSelected) {
                textUserRole.isSelected = true
                textUserRole.isActivated = false
            } else {
                textUserRole.isSelected = false
                textUserRole.isActivated = true
            }
        }
    }
}
