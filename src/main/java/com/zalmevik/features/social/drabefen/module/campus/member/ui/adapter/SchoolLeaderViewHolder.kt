/*
 * Lays out one list row that holds several member entries, one stacked sub-view per entry, inside
 * a LinearLayout. bind walks the incoming list and, for each index, reuses a cached sub-view or
 * inflates and appends a new one. It then hands that sub-view to bindView, which fills the avatar,
 * name, badges and follow button and sends taps to the shared ItemOptionListener. leaderViews and
 * the LinearLayout's children are kept in the same order, so cache entry i is always child i.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import viewholder.BaseViewHolder

/**
 * 校长、副校长群成员列表布局
 */
class SchoolLeaderViewHolder(containerView: View, private val itemListener: SchoolMemberAdapter.ItemOptionListener?) : BaseViewHolder<Any>(containerView) {

    /**
     * Looked up lazily, so the first findViewById happens on the first bind, not at construction.
     */
    private val layoutLeaderList by lazy { containerView.findViewById<LinearLayout>(R.id.layout_leader_list) }

    /**
     * Sub-views inflated so far, in child order; reused across binds so rebinding the same-sized
     * list inflates nothing.
     */
    private val leaderViews = arrayListOf<View>()

    override fun bind(data: Any, position: Int) {
        if (data is List<*>) {
            // A size change discards every sub-view and rebuilds them all, e.g. 2 cached and 3
            // items gives 3 fresh inflations, not 1 added. Items that are not DrabeFenMemberInfo
            // get no sub-view, so such a list leaves the cache smaller than the data and forces a
            // rebuild on the next bind.
            if (leaderViews.size != data.size) {
                layoutLeaderList.removeAllViews()
                leaderViews.clear()
            }
            (0 until data.size).forEach {
                val itemData = data[it]
                if (itemData is DrabeFenMemberInfo) {
                    val view = if (leaderViews.size > it) {
                        leaderViews[it]
                    } else {
                        val view = View.inflate(itemView.context, R.layout.layout_super_team_member_leader_item, null)
                        layoutLeaderList.addView(view)
                        leaderViews.add(view)
                        view
                    }
                    // Every sub-view receives the adapter position of the whole row, not its index
                    // in the list, so the listener sees the same position for each entry.
                    bindView(view, itemData, position)
                }
            }
        }
    }

    private fun bindView(view: View, itemData: DrabeFenMemberInfo, position: Int) {
        val layoutLeader = view.findViewById<View>(R.id.layout_leader)
        val imageAvatar = view.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageMvp = view.findViewById<ImageView>(R.id.image_leader_mvp)
        val imageIcon = view.findViewById<ImageView>(R.id.image_leader_icon)
        val textNickName = view.findViewById<TextView>(R.id.text_leader_nickname)
        val textFollow = view.findViewById<TextView>(R.id.text_leader_follow)
        val textInRoomLabel = view.findViewById<TextView>(R.id.text_label_in_room)
        textInRoomLabel.visibility = if (itemData.roomInfo == null) View.GONE else View.VISIBLE
        // Reset on every bind because sub-views are reused across binds.
        layoutLeader.visibility = View.VISIBLE
        imageAvatar.bindUrl(itemData.headUrl)
        textNickName.text = itemData.nickName
        imageMvp.visibility = if (itemData.mvp == 1) View.VISIBLE else View.GONE
        imageIcon.setImageResource(R.drawable.st_icon_school_leader)
        updateFollowButton(itemData, textFollow)
        layoutLeader.setOnClickListener {
            itemListener?.onUserClick(itemData, position)
        }
        imageAvatar.setOnClickListener {
            itemListener?.onUserHeadClick(itemData, position)
        }
        textFollow.setOnClickListener {
            itemListener?.onFollowClick(itemData, position)
        }
        // Cleared first because sub-views are reused; otherwise an entry that once held a vice
        // captain would keep the old long-press handler.
        layoutLeader.setOnLongClickListener(null)
        val dataIsAdmin = itemData.viceCaptain
        // The handler is set only when the entry has viceCaptain set and a listener exists.
        // Returning true consumes the press, so no click follows it.
        if (dataIsAdmin) {
            itemListener?.let { listener ->
                layoutLeader.setOnLongClickListener {
                    listener.onDeputyLeaderLongClick(layoutLeader, itemData, position)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    // 0 shows the follow button, 4 the follow-back button, 1-3 hide it
    private fun updateFollowButton(itemData: DrabeFenMemberInfo, textFollow: TextView) {
        // Reset to visible first, because the view may have been hidden by a previous binding. A
        // status outside 0–4 leaves the button visible with whatever text it had before.
        textFollow.visibility = View.VISIBLE
        when (itemData.followStatus) {
            0 -> {
                textFollow.text = "关注"
            }

            1 -> {
                textFollow.visibility = View.GONE
            }

            2 -> {
                textFollow.visibility = View.GONE
            }

            3 -> {
                textFollow.visibility = View.GONE
            }

            4 -> {
                textFollow.text = "回关"
            }
        }
    }
}
