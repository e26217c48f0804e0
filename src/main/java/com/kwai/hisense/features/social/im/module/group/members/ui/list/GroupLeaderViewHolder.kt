/*
 * Renders one section of the group member list that shows the group owner or the managers. `bind`
 * sets the section titles from the manager's type and `hasManager` flag. It then keeps one
 * inflated row per member in `layoutLeaderList`, cached in `itemViews`. Each row is filled by
 * `bindLeaderItem`, which shows the avatar, nickname, in-room label, MVP badge and follow button,
 * and forwards clicks to the optional listener.
 */
package com.kwai.hisense.features.social.im.module.group.members.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberManager
import com.kwai.sun.hisense.R
import viewholder.BaseViewHolder

class GroupLeaderViewHolder(itemView: View, private val listener: GroupMemberAdapter.ItemOptionListener?) :
    BaseViewHolder<Any>(itemView) {
    private val layoutLeaderList by lazy { itemView.findViewById<LinearLayout>(R.id.layout_leader_list) }
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvTitleTop by lazy { itemView.findViewById<TextView>(R.id.tv_title_top) }
    /**
     * Mirrors the children of layoutLeaderList in order, so a row at index i is reused for data[i]
     * on later binds.
     */
    private val itemViews = ArrayList<View>()

    override fun bind(any: Any, position: Int) {
        if (any is GroupMemberManager) {
            val data = any.list
            tvTitleTop.text = if (any.type == 1) "群主" else "管理员"
            if (any.type == 1) {
                tvTitleTop.visibility = View.VISIBLE
                tvTitleTop.text = "群主"
                // For the owner section, the lower title shows only when the group has no
                // managers.
                tvTitle.visibility = if (any.hasManager) View.GONE else View.VISIBLE
            } else {
                tvTitleTop.visibility = View.VISIBLE
                tvTitleTop.text = "管理员"
                tvTitle.visibility = View.VISIBLE
            }
            // Rebuild the item views when the member count changed
            if (itemViews.size != data.size) {
                layoutLeaderList.removeAllViews()
                itemViews.clear()
            }
            for (index in data.indices) {
                val memberInfo = data[index]
                // Rows are inflated only for indices past the cached count; after a count change
                // the cache was emptied above, so every row is inflated again.
                val itemView = if (itemViews.size <= index) {
                    val itemView =
                        View.inflate(itemView.context, R.layout.im_group_member_leader_item, null)
                    layoutLeaderList.addView(itemView)
                    itemViews.add(itemView)
                    itemView
                } else {
                    itemViews[index]
                }
                // The holder's adapter position is passed, not the row index, so every row in this
                // section reports the same position to the listener.
                bindLeaderItem(itemView, memberInfo, position)
            }
        }
    }

    private fun bindLeaderItem(itemView: View, memberInfo: DrabeFenMemberInfo, position: Int) {
        val layoutLeader = itemView.findViewById<View>(R.id.layout_leader)
        val imageHeadIcon = itemView.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageMvp = itemView.findViewById<ImageView>(R.id.image_leader_mvp)
        val imageLeaderIcon = itemView.findViewById<ImageView>(R.id.image_leader_icon)
        val textUserName = itemView.findViewById<TextView>(R.id.text_leader_nickname)
        val textFollow = itemView.findViewById<TextView>(R.id.text_leader_follow)
        val textLabelInRoom = itemView.findViewById<TextView>(R.id.text_label_in_room)
        // The in-room label appears only when the member has room info.
        textLabelInRoom.visibility =
            if (memberInfo.roomInfo == null) View.GONE else View.VISIBLE
        layoutLeader.visibility = View.VISIBLE
        imageHeadIcon.G(memberInfo.headUrl)
        textUserName.text = memberInfo.nickName

        if (memberInfo.mvp == 1) {
            imageMvp.visibility = View.VISIBLE
        } else {
            imageMvp.visibility = View.GONE
        }
        // Clicks are registered on each bind, replacing any earlier listeners on reused rows.
        bindFollowState(memberInfo, textFollow)
        layoutLeader.setOnClickListener {
            listener?.onUserClick(memberInfo, position)
        }
        imageHeadIcon.setOnClickListener {
            listener?.onUserHeadClick(memberInfo, position)
        }
        textFollow.setOnClickListener {
            listener?.onFollowClick(memberInfo, position)
        }
    }

    private fun bindFollowState(memberInfo: DrabeFenMemberInfo, textFollow: TextView) {
        textFollow.visibility = View.VISIBLE
        // Statuses 1, 2 and 3 hide the button, and 0 and 4 show it with different labels; any
        // other value leaves it visible with whatever text it already had.
        when (memberInfo.followStatus) {
            1, 2, 3 -> textFollow.visibility = View.GONE
            0 -> textFollow.text = "关注"
            4 -> textFollow.text = "回关"
        }
    }
}
