/*
 * Fills the header of the crew member list with one row per leader entry and wires the sort
 * controls and per-leader click, follow and long-press actions to the adapter's
 * ItemOptionListener. bindData reuses the rows it inflated earlier when the leader count is
 * unchanged and rebuilds them all otherwise. Because rows are reused, each bind resets visibility
 * and listeners that an earlier member may have changed. The sort icon and text sit outside the
 * rows and are looked up once, on first use.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.member.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder

/**
 * @Description: 剧组成员列表headerViewHolder
 */
class LeaderHeaderViewHolder(itemView: View, val optionListener: DrabeFenMemberAdapter.ItemOptionListener?) :
    ItemViewHolder<Any>(itemView) {

    private val leaderListView by lazy {
        findLeaderList(itemView)
    }

    private val sortIconView by lazy {
        findSortIcon(itemView)
    }

    private val sortTextView by lazy {
        findSortText(itemView)
    }

    /**
     * Rows inflated so far, kept at the same index as their entry in the bound list.
     */
    val leaderViews = arrayListOf<View>()

    /**
     * Only a List is handled; any other data leaves the header as it was.
     */
    override fun bindData(data: Any, position: Int) {
        if (data is List<*>) {
            val count = data.size
            // For example, binding 2 leaders after 3 clears all rows and inflates 2 new ones,
            // while binding 3 again reuses the 3 existing rows.
            if (leaderViews.size != count) {
                getLeaderList().removeAllViews()
                leaderViews.clear()
            }
            for (index in 0 until count) {
                val member = data[index]
                if (member is DrabeFenMemberInfo) {
                    var view: View
                    // Entries that are not DrabeFenMemberInfo get no view. leaderViews can then
                    // end shorter than the list, which forces a rebuild on the next bind.
                    if (leaderViews.size <= index) {
                        view = View.inflate(itemView.context, R.layout.layout_super_team_member_leader_item, null)
                        getLeaderList().addView(view)
                        leaderViews.add(view)
                    } else {
                        view = leaderViews[index]
                    }

                    // The bind position is passed on, not the index, so every leader's callbacks
                    // report the header's adapter position.
                    bindLeaderItem(view, member, position)
                }
            }
        }
    }

    private fun bindLeaderItem(view: View, memberInfo: DrabeFenMemberInfo, position: Int) {
        val layoutLeader = view.findViewById<View>(R.id.layout_leader)
        val imageAvatar = view.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageGender = view.findViewById<ImageView>(R.id.image_leader_gender)
        val imageMVP = view.findViewById<ImageView>(R.id.image_leader_mvp)
        val imageIcon = view.findViewById<ImageView>(R.id.image_leader_icon)
        val textNickname = view.findViewById<TextView>(R.id.text_leader_nickname)
        val textFollow = view.findViewById<TextView>(R.id.text_leader_follow)
        val textLabelInRoom = view.findViewById<TextView>(R.id.text_label_in_room)
        // The in-room label shows only when the member has room info.
        textLabelInRoom.isVisible = memberInfo.roomInfo != null
        layoutLeader.visibility = View.VISIBLE
        imageAvatar.bindUrl(memberInfo.headUrl)
        textNickname.text = memberInfo.nickName
        imageMVP.isVisible = memberInfo.mvp == 1
        // Any leader who is not captain gets the vice-captain icon.
        imageIcon.setImageResource(if (memberInfo.captain) R.drawable.st_ic_super_team_job_captain else R.drawable.st_ic_super_team_job_vice_captain)
        bindFollowStatus(memberInfo, textFollow)
        layoutLeader.setOnClickListener {
            optionListener?.onUserClick(memberInfo, position)
        }
        imageAvatar.setOnClickListener {
            optionListener?.onUserHeadClick(memberInfo, position)
        }
        textFollow.setOnClickListener {
            optionListener?.onFollowClick(memberInfo, position)
        }

        // The sort handlers are set again for each leader row, and the last one set stays; the
        // callback passed to onSortClick writes the chosen text into the sort label.
        getSortIcon().setOnClickListener {
            optionListener?.onSortClick {
                getSortText().text = it
            }
        }
        getSortText().setOnClickListener {
            optionListener?.onSortClick {
                getSortText().text = it
            }
        }
        // With no listener this sets the text to null.
        getSortText().text = optionListener?.getCurrentSortText()

        // 副剧组长长按事件
        layoutLeader.setOnLongClickListener(null)
        // The old long-press handler is cleared first because a reused row may have belonged to a
        // vice captain; setting a handler below makes the view long-clickable again.
        layoutLeader.isLongClickable = false
        if (memberInfo.viceCaptain) {
            optionListener?.let { listener ->
                layoutLeader.setOnLongClickListener {
                    listener.onDeputyLeaderLongClick(layoutLeader, memberInfo, position)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }
    }

    private fun bindFollowStatus(memberInfo: DrabeFenMemberInfo, textFollow: TextView) {
        // Visibility is reset because a reused row may have been hidden for an earlier member; a
        // status outside 0–4 leaves it visible with its previous text.
        textFollow.isVisible = true
        when (memberInfo.followStatus) {
            0 -> {
                textFollow.text = "关注"
            }
            1,
            2,
            3 -> {
                // Statuses 1, 2 and 3 hide the follow button entirely.
                textFollow.isGone = true
            }
            4 -> {
                textFollow.text = "回关"
            }


        }
    }

    private fun getSortIcon(): ImageView {
        return sortIconView
    }

    private fun getLeaderList(): LinearLayout {
        return leaderListView
    }

    private fun getSortText(): TextView {
        return sortTextView
    }

    companion object {
        private fun findLeaderList(view: View): LinearLayout {
            return view.findViewById<LinearLayout>(R.id.layout_leader_list)
        }

        private fun findSortIcon(view: View): ImageView {
            return view.findViewById<ImageView>(R.id.image_sort)

        }

        private fun findSortText(view: View): TextView {
            return view.findViewById<TextView>(R.id.text_sort)

        }
    }
}
