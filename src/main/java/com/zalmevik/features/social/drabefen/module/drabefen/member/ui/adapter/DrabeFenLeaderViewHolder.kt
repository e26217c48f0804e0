/*
 * Draws the leader row of a member list: the bound data is a list whose member entries each get
 * one inflated child view inside a LinearLayout. Child views are kept in leaderViews and reused on
 * later binds unless the list size changes. Each child shows an avatar, nickname, MVP badge, role
 * icon, follow button and in-room label. Its clicks are forwarded to optionListener together with
 * the holder's bind position. The sort image and text belong to the holder rather than to a child,
 * and their clicks ask the listener for new sort text.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.member.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import sw.BaseViewHolder

class DrabeFenLeaderViewHolder(
    itemView: View,
    private val optionListener: DrabeFenMemberAdapter.ItemOptionListener?
) : BaseViewHolder<Any>(itemView) {

    /**
     * Each view is looked up once, on first access, and then cached.
     */
    private val layoutLeaderListLazy = lazy { itemView.findViewById<LinearLayout>(R.id.layout_leader_list) }

    private val imageSortLazy = lazy { itemView.findViewById<ImageView>(R.id.image_sort) }

    private val textSortLazy = lazy { itemView.findViewById<TextView>(R.id.text_sort) }

    private val layoutLeaderList: LinearLayout
        get() = layoutLeaderListLazy.value

    private val imageSort: ImageView
        get() = imageSortLazy.value

    private val textSort: TextView
        get() = textSortLazy.value

    /**
     * Holds the inflated child views in the order they were added to layoutLeaderList, so they can
     * be reused by index.
     */
    private val leaderViews = ArrayList<View>()

    override fun bind(data: Any, position: Int) {
        if (data is List<*>) {
            // 条目数量变化时清空重建，否则复用已有的View
            if (leaderViews.size != data.size) {
                layoutLeaderList.removeAllViews()
                leaderViews.clear()
            }
            for (i in data.indices) {
                val member = data[i]
                // Entries that are not DrabeFenMemberInfo are skipped, and no view is created for
                // them.
                if (member is DrabeFenMemberInfo) {
                    // A view at index i is reused if one exists. Otherwise a new view is inflated
                    // without a parent and appended to both the layout and leaderViews, which
                    // keeps the two in the same order.
                    val leaderItemView = if (leaderViews.size > i) leaderViews[i] else {
                        val leaderItemView = View.inflate(
                            itemView.context,
                            R.layout.layout_super_team_member_leader_item,
                            null
                        )
                        layoutLeaderList.addView(leaderItemView)
                        leaderViews.add(leaderItemView)
                        leaderItemView
                    }
                    // The holder's position is passed rather than i, so every leader in the row
                    // reports the same adapter position.
                    bindLeaderItem(leaderItemView, member, position)
                }
            }
        }
    }

    private fun bindLeaderItem(view: View, data: DrabeFenMemberInfo, position: Int) {
        val layoutLeader = view.findViewById<View>(R.id.layout_leader)
        val imageLeaderAvatar = view.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageLeaderGender = view.findViewById<ImageView>(R.id.image_leader_gender)
        val imageLeaderMvp = view.findViewById<ImageView>(R.id.image_leader_mvp)
        val imageLeaderIcon = view.findViewById<ImageView>(R.id.image_leader_icon)
        val textLeaderNickname = view.findViewById<TextView>(R.id.text_leader_nickname)
        val textLeaderFollow = view.findViewById<TextView>(R.id.text_leader_follow)
        val textLabelInRoom = view.findViewById<TextView>(R.id.text_label_in_room)
        // Visibility is set in both directions because views are reused, and a previous member's
        // state would otherwise stay on screen.
        textLabelInRoom.isVisible = data.roomInfo != null
        layoutLeader.isVisible = true
        imageLeaderAvatar.bindUrl(data.headUrl)
        textLeaderNickname.text = data.nickName
        imageLeaderMvp.isVisible = data.mvp == 1
        imageLeaderIcon.setImageResource(
            if (data.captain) {
                R.drawable.st_ic_super_team_job_captain
            } else {
                R.drawable.st_ic_super_team_job_vice_captain
            }
        )
        bindFollowText(data, textLeaderFollow)
        layoutLeader.setOnClickListener { handleUserClick(this, data, position, it) }
        imageLeaderAvatar.setOnClickListener { handleHeadClick(this, data, position, it) }
        textLeaderFollow.setOnClickListener { handleFollowClick(this, data, position, it) }
        // These listeners are set again on every leader item bind. They target holder-level views,
        // so each bind replaces the previous identical listener.
        imageSort.setOnClickListener { handleImageSortClick(this, it) }
        textSort.setOnClickListener { handleTextSortClick(this, it) }
        // If there is no listener, the text is set to null.
        textSort.text = optionListener?.currentSortText
        // The long-click state is cleared first because a reused view may still carry a
        // vice-captain listener from an earlier member.
        layoutLeader.setOnLongClickListener(null)
        layoutLeader.isLongClickable = false
        if (data.viceCaptain) {
            optionListener?.let { listener ->
                layoutLeader.setOnLongClickListener { handleDeputyLongClick(listener, layoutLeader, data, position, it) }
            }
        }
    }

    /**
     * Status 0 shows "关注" and 4 shows "回关", while 1 to 3 hide the button. Any other value leaves
     * it visible with whatever text the reused view last had.
     */
    private fun bindFollowText(data: DrabeFenMemberInfo, textLeaderFollow: TextView) {
        textLeaderFollow.isVisible = true
        when (data.followStatus) {
            0 -> {
                textLeaderFollow.text = "关注"
            }
            1,
            2,
            3 -> {
                textLeaderFollow.isVisible = false
            }
            4 -> {
                textLeaderFollow.text = "回关"
            }
            else -> {
            }
        }
    }

    private fun handleUserClick(holder: DrabeFenLeaderViewHolder, info: DrabeFenMemberInfo, i: Int, view: View) {
        holder.optionListener?.onUserClick(info, i)
    }

    private fun handleHeadClick(holder: DrabeFenLeaderViewHolder, info: DrabeFenMemberInfo, i: Int, view: View) {
        holder.optionListener?.onUserHeadClick(info, i)
    }

    private fun handleFollowClick(holder: DrabeFenLeaderViewHolder, info: DrabeFenMemberInfo, i: Int, view: View) {
        holder.optionListener?.onFollowClick(info, i)
    }

    private fun handleImageSortClick(holder: DrabeFenLeaderViewHolder, view: View) {
        // The listener is given a callback that writes the chosen sort text into this holder's
        // textSort.
        holder.optionListener?.onSortClick {
            holder.textSort.text = it
        }
    }

    private fun handleTextSortClick(holder: DrabeFenLeaderViewHolder, view: View) {
        holder.optionListener?.onSortClick {
            holder.textSort.text = it
        }
    }

    private fun handleDeputyLongClick(
        optionListener: DrabeFenMemberAdapter.ItemOptionListener,
        layoutLeader: View,
        data: DrabeFenMemberInfo,
        position: Int,
        it: View,
    ): Boolean {
        optionListener.onDeputyLeaderLongClick(layoutLeader, data, position)
        // Returning true consumes the long press so no regular click follows.
        return true
    }
}
