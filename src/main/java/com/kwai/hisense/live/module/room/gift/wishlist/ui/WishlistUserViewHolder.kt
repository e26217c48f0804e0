/*
 * Holds one row of a user list, showing the avatar and showing the role label only when the row's
 * user id equals the host id from IxreNixManager. bindUser sets the content. setSelectedState dims
 * unselected rows and, on the host row only, switches the label between selected and activated.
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

class WishlistUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is found once per holder through the companion helpers and then cached.
     */
    private val avatarImage by lazy { findAvatarImage(itemView) }
    private val roleText by lazy { findRoleText(itemView) }

    @SuppressLint("SetTextI18n")
    fun bindUser(wishlist: RoomWishlistDetailModel.UserWishlist?, position: Int) {
        // A null wishlist returns early, so a recycled holder keeps the avatar and label state
        // from its previous bind.
        val userWishlist = wishlist ?: return
        avatarImage.bindUrl(userWishlist.userInfo?.headUrl)
        if (userWishlist.userInfo?.userId == IxreNixManager.getInstance().getHostUserId()) {
            roleText.visibility = View.VISIBLE
        } else {
            roleText.visibility = View.GONE
        }
    }

    fun setSelectedState(wishlist: RoomWishlistDetailModel.UserWishlist?, selected: Boolean) {
        avatarImage.isSelected = selected
        // Unselected rows are drawn at 60% opacity.
        itemView.alpha = if (selected) {
            1f
        } else {
            0.6f
        }

        val userId = wishlist?.userInfo?.userId
        // Exactly one of selected or activated is set on the host's label. Rows of other users
        // leave the label state untouched, since bindUser hides it there.
        if (userId == IxreNixManager.getInstance().getHostUserId()) {
            if (selected) {
                roleText.isSelected = true
                roleText.isActivated = false
            } else {
                roleText.isSelected = false
                roleText.isActivated = true
            }
        }
    }

    companion object {
        /**
         * These are public so that the lookups can be made against any item view, not only through
         * a holder.
         */
        fun findAvatarImage(itemView: View): KwaiImageView {
            return itemView.findViewById(R.id.image_avatar)
        }

        fun findRoleText(itemView: View): TextView {
            return itemView.findViewById(R.id.text_user_role)
        }
    }
}
