/*
 * Renders the header of the member list: for a List of member infos it builds one leader row per
 * entry inside a container, plus a sort control shared by the whole header. bindData inflates rows
 * only when needed and keeps them in leaderViews, so a later bind with the same list size fills
 * the existing rows in place. bindLeaderItem fills each row and sends every tap out through the
 * adapter's ItemOptionListener with the holder's adapter position. bindFollowStatus sets the
 * follow label.
 */
package com.kwai.sun.hisense.ui.drabefen.member.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import fh.BaseRecyclerViewHolder

/**
 * Binds the header item: a List whose DrabeFenMemberInfo entries each get one inflated leader
 * row, plus the shared sort control.
 */
class DrabeFenLeaderViewHolder(
    itemView: View,
    private val itemOptionListener: DrabeFenMemberAdapter.ItemOptionListener?
) : BaseRecyclerViewHolder<Any>(
    itemView
) {
    private val layoutLeaderList by lazy { itemView.findViewById<LinearLayout>(R.id.layout_leader_list) }

    private val imageSort by lazy { itemView.findViewById<ImageView>(R.id.image_sort) }

    private val textSort by lazy { itemView.findViewById<TextView>(R.id.text_sort) }

    /**
     * Rows inflated so far, in list order: the row at index i shows data entry i, and the size of
     * this list decides whether bindData rebuilds.
     */
    private val leaderViews = ArrayList<View>()

    /**
     * Data that is not a List leaves the header unchanged. Example: binding three leaders after
     * two removes both rows and inflates three new ones, while binding two again reuses both.
     */
    override fun bindData(data: Any, adapterPosition: Int) {
        if (data is List<*>) {
            if (leaderViews.size != data.size) {
                layoutLeaderList.removeAllViews()
                leaderViews.clear()
            }
            repeat(data.size) {
                // Entries of any other type get no row and are skipped.
                if (data[it] is DrabeFenMemberInfo) {
                    val leaderInfo = data[it] as DrabeFenMemberInfo
                    // Reuse an already inflated leader row when there is one for this index
                    val leaderView = if (leaderViews.size <= it) {
                        View.inflate(itemView.context, R.layout.layout_super_team_member_leader_item, null).also { view ->
                            layoutLeaderList.addView(view)
                            leaderViews.add(view)
                        }
                    } else {
                        leaderViews[it]
                    }
                    bindLeaderItem(leaderView, leaderInfo, adapterPosition)
                }
            }
        }
    }

    private fun bindLeaderItem(leaderView: View, leaderInfo: DrabeFenMemberInfo, adapterPosition: Int) {
        val layoutLeader = leaderView.findViewById<View>(R.id.layout_leader)
        val imageLeaderAvatar = leaderView.findViewById<KwaiImageView>(R.id.image_leader_avatar)
        val imageLeaderGender = leaderView.findViewById<ImageView>(R.id.image_leader_gender)
        val imageLeaderMVP = leaderView.findViewById<ImageView>(R.id.image_leader_mvp)
        val iconLeader = leaderView.findViewById<ImageView>(R.id.image_leader_icon)
        val nickNameView = leaderView.findViewById<TextView>(R.id.text_leader_nickname)
        val followText = leaderView.findViewById<TextView>(R.id.text_leader_follow)
        val textLabelInRoom = leaderView.findViewById<TextView>(R.id.text_label_in_room)
        // Each visibility and listener is set in both branches on every bind, because a reused row
        // still holds the previous leader's state.
        textLabelInRoom.visibility = if (leaderInfo.roomInfo == null) View.GONE else View.VISIBLE
        layoutLeader.visibility = View.VISIBLE
        imageLeaderAvatar.bindUrl(leaderInfo.headUrl)
        nickNameView.text = leaderInfo.nickName
        // Only an mvp value of exactly 1 shows the badge.
        imageLeaderMVP.visibility = if (leaderInfo.mvp == 1) View.VISIBLE else View.GONE
        iconLeader.setImageResource(
            if (leaderInfo.captain) R.drawable.icon_super_team_leader else R.drawable.icon_super_team_deputy_leader
        )
        bindFollowStatus(leaderInfo, followText)
        layoutLeader.setOnClickListener {
            itemOptionListener?.onUserClick(leaderInfo, adapterPosition)
        }
        imageLeaderAvatar.setOnClickListener {
            itemOptionListener?.onUserHeadClick(leaderInfo, adapterPosition)
        }
        followText.setOnClickListener {
            itemOptionListener?.onFollowClick(leaderInfo, adapterPosition)
        }
        // The sort views belong to the header rather than to a row, so every leader row's bind
        // sets the same two listeners again, each time with the same behaviour.
        imageSort.setOnClickListener {
            itemOptionListener?.onSortClick { text ->
                textSort.text = text
            }
        }
        textSort.setOnClickListener {
            itemOptionListener?.onSortClick { text ->
                textSort.text = text
            }
        }
        // With no listener the text is set to null, which a TextView shows as empty.
        textSort.text = itemOptionListener?.getCurrentSortText()
        // Passing null to setOnLongClickListener can still mark the view long-clickable, so the
        // flag is cleared on the next line to undo a deputy binding left on a reused row.
        layoutLeader.setOnLongClickListener(null)
        layoutLeader.isLongClickable = false
        // Only deputy rows get a long-press action, and only when a listener is present.
        if (leaderInfo.viceCaptain) {
            itemOptionListener?.let { itemOptionListener ->
                layoutLeader.setOnLongClickListener {
                    itemOptionListener.onDeputyLeaderLongClick(layoutLeader, leaderInfo, adapterPosition)
                    true
                }
            }
        }
    }

    /**
     * The view is made visible first so a row hidden in an earlier bind can show again. Status 4
     * shows the follow-back label and 0 the plain follow label, while 1 to 3 hide the view. Any
     * other value keeps the view visible with its text unchanged.
     */
    private fun bindFollowStatus(memberInfo: DrabeFenMemberInfo, view: TextView) {
        view.visibility = View.VISIBLE
        when (memberInfo.followStatus) {
            0, 4 -> {
                view.text = if (memberInfo.followStatus == 4) "回关" else "关注"
            }
            1, 2, 3 -> {
                view.visibility = View.GONE
            }
        }
    }
}
