/*
 * Renders the header row of the school member list, which is a vertical run of leader entries
 * inflated into a LinearLayout inside the item view. bindData receives a List and keeps a parallel
 * list of inflated children, reusing them while the count stays the same. bindLeaderItem fills
 * each child and sends its taps to the shared, possibly null, ItemOptionListener. bindFollowState
 * sets the follow button from followStatus.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder

class LeaderViewHolder(itemView: View, val itemOptionListener: SchoolMemberAdapter.ItemOptionListener?) :
        ItemViewHolder<Any>(itemView) {

    /**
     * Finds the LinearLayout on the first read of leaderList and caches it for later binds.
     */
    private val leaderListContainer = lazy {
        findLeaderList(itemView)
    }

    /**
     * Kept in the same order as leaderList's children, so index i holds the view reused for data
     * item i.
     */
    private val leaderViews = ArrayList<View>()

    private val leaderList: LinearLayout
        get() = leaderListContainer.value

    override fun bindData(data: Any, position: Int) {
        if (data is List<*>) {

            // A change in count drops and rebuilds every child. For example, going from 2 leaders
            // to 3 removes both views and inflates 3 new ones, while 2 to 2 rebinds the existing
            // views in place.
            if (leaderViews.size != data.size) {
                leaderList.removeAllViews()
                leaderViews.clear()
            }

            for (i in 0 until data.size) {
                val info = data[i]

                if (info is DrabeFenMemberInfo) {
                    // Reuse an already inflated leader item, inflate a new one otherwise
                    val view =
                        if (leaderViews.size <= i) {
                            View.inflate(itemView.context, R.layout.layout_super_team_member_leader_item, null).also {
                                leaderList.addView(it)
                                leaderViews.add(it)
                            }
                        } else {
                            leaderViews[i]
                        }

                    // position is the adapter position of the whole header row, not i, so every
                    // leader's callbacks get the same position.
                    bindLeaderItem(view, info, position)
                }
            }
        }
    }

    private fun bindLeaderItem(view: View, info: DrabeFenMemberInfo, position: Int) {
        val container = view.findViewById<View>(R.id.layout_leader)
        val avatar = view.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val mvp = view.findViewById<ImageView>(R.id.image_leader_mvp)
        val leaderIcon = view.findViewById<ImageView>(R.id.image_leader_icon)
        val name = view.findViewById<TextView>(R.id.text_leader_nickname)
        val follow = view.findViewById<TextView>(R.id.text_leader_follow)
        view.findViewById<TextView>(R.id.text_label_in_room).visibility =
            if (info.roomInfo != null) View.VISIBLE else View.GONE

        container.visibility = View.VISIBLE
        avatar.I(info.headUrl)
        name.text = info.nickName
        // Only mvp == 1 shows the badge; any other value hides it and frees its space.
        mvp.visibility = if (info.mvp == 1) View.VISIBLE else View.GONE

        leaderIcon.setImageResource(R.drawable.st_icon_school_leader)
        bindFollowState(info, follow)

        container.setOnClickListener {
            itemOptionListener?.onUserClick(info, position)
        }

        avatar.setOnClickListener {
            itemOptionListener?.onUserHeadClick(info, position)
        }

        follow.setOnClickListener {
            itemOptionListener?.onFollowClick(info, position)
        }

        // Cleared first because views are reused. Without this, a view that once held a vice
        // captain would keep its long-click after rebinding to someone else.
        container.setOnLongClickListener(null)
        if (info.viceCaptain) {
            itemOptionListener?.let { l ->
                container.setOnLongClickListener {
                    l.onDeputyLeaderLongClick(container, info, position)
                    true
                }
            }
        }
    }

    private fun bindFollowState(info: DrabeFenMemberInfo, view: TextView) {
        view.visibility = View.VISIBLE
        // Statuses 0 and 4 show the button with different labels, and 1 to 3 hide it. Any other
        // value leaves it visible with its previous text.
        when (info.followStatus) {
            0 -> {
                view.text = "关注"
            }
            1 -> {
                view.visibility = View.GONE
            }
            2, 3 -> {
                view.visibility = View.GONE
            }
            4 -> {
                view.text = "回关"
            }
        }
    }

    companion object {
        private fun findLeaderList(itemView: View): LinearLayout {
            return itemView.findViewById<LinearLayout>(R.id.layout_leader_list)
        }
    }
}
