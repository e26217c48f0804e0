/*
 * Shows member entries in a RecyclerView. setData copies entries into the adapter's own list and
 * redraws it, SuperTeamFansViewHolder fills each row, and taps on a row or its invite view go to
 * onItemClickListener. The listener is read while binding, so rows bound while it is null get no
 * click handlers until they are bound again.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.SuperTeamFansViewHolder
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import clickutils.ViewClickUtils

class DrabeFenFansListAdapter : RecyclerView.Adapter<SuperTeamFansViewHolder>() {

    interface OnItemClickListener {
        fun OnItemClick(i: DrabeFenMemberInfo, pos: Int)
        fun OnItemInviteClick(i: DrabeFenMemberInfo, pos: Int)
    }

    private val fansList = ArrayList<DrabeFenMemberInfo>()
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Returns the adapter's own backing list, not a copy, so a later setData changes what the
     * caller holds.
     */
    fun getFans(): List<DrabeFenMemberInfo> {
        return fansList
    }

    override fun onBindViewHolder(holder: SuperTeamFansViewHolder, position: Int) {
        holder.bind(fansList[position])
        onItemClickListener?.let { listener ->
            ViewClickUtils.click(holder.inviteView) {
                listener.OnItemInviteClick(fansList[position], position)
            }

            ViewClickUtils.click(holder.itemView) {
                listener.OnItemClick(fansList[position], position)
            }
        }
    }

    override fun getItemCount(): Int {
        return fansList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperTeamFansViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_super_team_fans, parent, false)
        return SuperTeamFansViewHolder(view)
    }

    /**
     * A null or empty list leaves the adapter empty, and the whole list is redrawn in every case.
     */
    fun setData(list: List<DrabeFenMemberInfo>?) {
        fansList.clear()
        if (list != null && !list.isEmpty()) {
            fansList.addAll(list)
        }
        notifyDataSetChanged()
    }
}
