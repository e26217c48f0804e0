/*
 * Shows a list of vote entries in a RecyclerView and forwards avatar and vote taps to one
 * registered listener. setData replaces the whole list and refreshes every row. smallStyle only
 * picks the row layout when a holder is created, and displayMode is read at each bind, so both
 * should be set before data is shown for rows to match.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R
import ktv.teampk.VoteUserViewHolder

class TeamPkVoteAdapter : RecyclerView.Adapter<VoteUserViewHolder>() {

    var smallStyle: Boolean = false
    var displayMode: Int = 0
    private val items = ArrayList<UserTicketInfo>()
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Sums votes over all held entries, then narrows the sum with toInt; an empty list gives 0.
     */
    fun getTotalVotes(): Int = items.sumOf { it.votes }.toInt()

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Null just clears the list. A non-null list has its elements copied into the adapter's own
     * list, so later changes to the passed list do not show here until setData is called again.
     */
    fun setData(list: List<UserTicketInfo>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteUserViewHolder {
        val layout = if (smallStyle) {
            R.layout.ktv_item_room_team_vote_small_select
        } else {
            R.layout.ktv_item_room_team_vote_select
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return VoteUserViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both click listeners are set again on every bind and capture this row's entry and position,
     * so a reused holder always reports the entry it currently shows.
     */
    override fun onBindViewHolder(holder: VoteUserViewHolder, position: Int) {
        val userInfo = items[position]
        holder.bind(userInfo, displayMode)
        holder.avatarView.setOnClickListener {
            // Taps that come too soon after another are dropped, and so are entries without a user
            // or with an empty user id.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            val user = userInfo.userInfo ?: return@setOnClickListener
            if (user.userId.isNullOrEmpty()) return@setOnClickListener
            itemClickListener?.onItemClick(userInfo, position)
        }
        holder.operateView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            val user = userInfo.userInfo ?: return@setOnClickListener
            if (user.userId.isNullOrEmpty()) return@setOnClickListener
            // An already-voted entry never gets a vote callback, though its avatar tap still
            // reaches onItemClick.
            if (userInfo.voted) return@setOnClickListener
            itemClickListener?.onVoteClick(userInfo, position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(info: UserTicketInfo, position: Int)
        fun onVoteClick(info: UserTicketInfo, position: Int)
    }
}
