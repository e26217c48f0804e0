/*
 * Binds one group-member row. For a DrabeFenMemberInfo item it fills the avatar, nickname, follow
 * button, MVP badge and in-room label, then wires three click listeners that pass the item and its
 * position to the optional ItemOptionListener. Items of any other type are skipped, so the row
 * keeps what it showed before.
 */
package com.kwai.hisense.features.social.im.module.group.members.ui.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder

class GroupMemberViewHolder(itemView: View, val itemOptionListener: GroupMemberAdapter.ItemOptionListener?) :
    ItemViewHolder<Any>(itemView) {

    private val avatarView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_avatar) }
    private val nicknameView by lazy { itemView.findViewById<TextView>(R.id.text_nickname) }
    private val mvpView by lazy { itemView.findViewById<ImageView>(R.id.image_mvp) }
    private val followView by lazy { itemView.findViewById<TextView>(R.id.text_follow) }
    /**
     * Looked up once in the constructor, unlike the lazily resolved views above.
     */
    private val roomLabelView: TextView = itemView.findViewById(R.id.text_label_in_room)

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any, position: Int) {
        if (data is DrabeFenMemberInfo) {
            avatarView.bindUrl(data.headUrl)
            nicknameView.text = data.nickName
            bindFollowState(data, followView)
            // INVISIBLE still reserves the badge's space, unlike the GONE used for the room label.
            mvpView.visibility = if (data.mvp == 1) View.VISIBLE else View.INVISIBLE
            roomLabelView.visibility =
                if (data.roomInfo == null) View.GONE else View.VISIBLE
            // Each listener captures the position given to this bind, and a null listener turns
            // clicks into no-ops.
            itemView.setOnClickListener {
                itemOptionListener?.onUserClick(data, position)
            }
            avatarView.setOnClickListener {
                itemOptionListener?.onUserHeadClick(data, position)
            }
            followView.setOnClickListener {
                itemOptionListener?.onFollowClick(data, position)
            }
        }
    }

    private fun bindFollowState(user: DrabeFenMemberInfo, followView: TextView) {
        // Visibility is reset first because recycled rows may still be GONE from an earlier item.
        // Statuses 1 to 3 hide the button, 0 and 4 show it with different labels, and any other
        // value leaves it visible with its old text.
        followView.visibility = View.VISIBLE
        when (user.followStatus) {
            0 -> followView.text = "关注"
            1 -> {
                followView.visibility = View.GONE
            }
            2 -> {
                followView.visibility = View.GONE
            }
            3 -> {
                followView.visibility = View.GONE
            }
            4 -> followView.text = "回关"
        }
    }

}
