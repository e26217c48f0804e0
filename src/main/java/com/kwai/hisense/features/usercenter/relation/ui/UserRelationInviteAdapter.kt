/*
 * Binds UserRelationInviteUser items to rows inflated from the invite item layout, while item
 * storage and lookup come from BaseRecyclerAdapter. Each holder gets the click listener when it is
 * created, so the listener must be set before the adapter is attached; setting it later does not
 * reach holders that already exist.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.sun.hisense.R

class UserRelationInviteAdapter: BaseRecyclerAdapter<UserRelationInviteUser,InviteUserViewHolder>() {

    @JvmField
    var itemViewClickListener: OnItemViewClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InviteUserViewHolder {
        return InviteUserViewHolder(itemViewClickListener,
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.uc_layout_user_invite_list_item, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: InviteUserViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The base binding runs first, then the holder gets this position's item along with its
        // index.
        holder.bind(getItem(position), position)
    }


    fun setItemViewClickListener(itemViewClickListener: OnItemViewClickListener?) {
        this.itemViewClickListener = itemViewClickListener
    }

    interface OnItemViewClickListener {
        fun onInviteClick(inviteUser: UserRelationInviteUser)
    }

}
