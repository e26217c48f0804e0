/*
 * Renders one leader section of the member list, either the owner (type 1) or managers (any other
 * type), as titles above one row per member. bindData sets the titles by type, then reuses the row
 * views cached in leaderViews and inflates only the missing ones. bindLeaderItem fills each row
 * and wires its clicks. Clicks go through private companion helpers to the listener given at
 * construction; if that listener is null, clicks do nothing.
 */
package com.kwai.hisense.features.social.im.module.group.members.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.hisense.features.social.im.module.group.members.model.GroupMemberManager
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder

class GroupMemberHeaderViewHolder(itemView: View, val itemOptionListener: GroupMemberAdapter.ItemOptionListener?) : ItemViewHolder<Any>(itemView) {
    private val leaderListLayout by lazy {
        findLeaderListLayout(itemView)
    }
    private val titleView by lazy {
        findTitleView(itemView)
    }
    private val titleTopView by lazy {
        findTitleTopView(itemView)
    }
    /**
     * Row views in the same order as leaderListLayout's children, so a member's position indexes
     * both.
     */
    private val leaderViews = mutableListOf<View>()

    companion object {
        @JvmStatic
        fun findLeaderListLayout(itemView: View): LinearLayout {
            return itemView.findViewById(R.id.layout_leader_list)
        }

        @JvmStatic
        fun findTitleTopView(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_title_top)
        }

        @JvmStatic
        fun findTitleView(itemView: View): TextView {
            return itemView.findViewById(R.id.tv_title)
        }

        private fun handleUserClick(
            holder: GroupMemberHeaderViewHolder,
            info: DrabeFenMemberInfo,
            index: Int,
            view: View
        ) {
            holder.itemOptionListener?.onUserClick(info, index)
        }

        private fun handleUserHeadClick(
            holder: GroupMemberHeaderViewHolder,
            info: DrabeFenMemberInfo,
            index: Int,
            view: View
        ) {
            holder.itemOptionListener?.onUserHeadClick(info, index)
        }

        private fun handleFollowClick(
            holder: GroupMemberHeaderViewHolder,
            info: DrabeFenMemberInfo,
            index: Int,
            view: View
        ) {
            holder.itemOptionListener?.onFollowClick(info, index)
        }
    }

    /**
     * Made visible first because a reused row may have been hidden before. Statuses 1 to 3 hide
     * it, 0 and 4 get different labels, and any other value stays visible with whatever text the
     * row last had.
     */
    private fun bindFollowButton(info: DrabeFenMemberInfo, textView: TextView) {
        textView.visibility = View.VISIBLE
        when (info.followStatus) {
            0 -> {
                textView.text = "关注"
            }
            1,
            2,
            3 -> {
                textView.visibility = View.GONE
            }
            4 -> {
                textView.text = "回关"
            }
        }
    }

    override fun bindData(item: Any, index: Int) {
        if (item is GroupMemberManager) {
            val list = item.list
            titleTopView.text = if (item.type == 1) "群主" else "管理员"

            if (item.type == 1) {
                titleTopView.visibility = View.VISIBLE
                titleTopView.text = "群主"

                // In the owner section the lower title shows only when the group has no managers.
                titleView.visibility = if (item.hasManager) View.GONE else View.VISIBLE
            } else {
                titleTopView.visibility = View.VISIBLE
                titleTopView.text = "管理员"
                titleView.visibility = View.VISIBLE
            }
            // A change in member count drops every cached row and rebuilds them. For example,
            // going from 3 members to 2 clears 3 rows and inflates 2. With an equal count, every
            // row is reused.
            if (leaderViews.size != list.size) {
                leaderListLayout.removeAllViews()
                leaderViews.clear()
            }

            list.forEachIndexed { position, info ->
                var infoView: View
                if (leaderViews.size <= position) {
                    infoView =
                        View.inflate(itemView.context, R.layout.im_group_member_leader_item, null)
                    leaderListLayout.addView(infoView)
                    leaderViews.add(infoView)
                } else {
                    infoView = leaderViews[position]
                }

                // Every row receives the section's adapter position, not the member's position in
                // list, so callbacks from one section all carry the same index.
                bindLeaderItem(infoView, info, position = index)
            }
        }
    }

    private fun bindLeaderItem(view: View, info: DrabeFenMemberInfo, position: Int) {
        val layoutLeader = view.findViewById<View>(R.id.layout_leader)
        val imageLeaderAvatar = view.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageLeaderMvp = view.findViewById<ImageView>(R.id.image_leader_mvp)
        val imageLeaderIcon = view.findViewById<ImageView>(R.id.image_leader_icon)
        val textLeaderNickname = view.findViewById<TextView>(R.id.text_leader_nickname)
        val followButton = view.findViewById<TextView>(R.id.text_leader_follow)
        val textlabelInRoom = view.findViewById<TextView>(R.id.text_label_in_room)
        // The in-room label depends only on whether roomInfo is present.
        textlabelInRoom.visibility = if (info.roomInfo != null) View.VISIBLE else View.GONE

        layoutLeader.isVisible = true
        imageLeaderAvatar.bindUrl(info.headUrl)
        textLeaderNickname.text = info.nickName

        imageLeaderMvp.isVisible = info.mvp == 1

        bindFollowButton(info, followButton)
        // Listeners are replaced on each bind, so a reused row reports the member it was most
        // recently bound to.
        layoutLeader.setOnClickListener {
            handleUserClick(this, info, index = position, view = it)
        }
        imageLeaderAvatar.setOnClickListener {
            handleUserHeadClick(this, info, index = position, view = it)
        }

        followButton.setOnClickListener {
            handleFollowClick(this, info, index = position, view = it)
        }
    }
}
