/*
 * Adapts a list of IxreNixUser guests into seat views, building each holder with the shared
 * OnItemCallbackListener, which supplies team type and size measurements. While creating holders,
 * it turns off child clipping on the item and up to three of its ancestors, so content drawn
 * outside a seat's bounds stays visible. Rotation on a holder is cancelled as soon as its view
 * leaves the window.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.R
import live.teampk.guest.TeamPkGuestDefaults

class TeamPkGuestAdapter(val itemCallbackListener: OnItemCallbackListener) :
    BaseRecyclerAdapter<IxreNixUser, TeamPkGuestViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamPkGuestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_seat_team_pk_guest, parent, false)
        (view as? ViewGroup)?.clipChildren = false
        (view as? ViewGroup)?.clipToPadding = false
        // Clipping is turned off on the parent and up to three more ancestors. Each cast is
        // safe-guarded, so shallower hierarchies just stop early.
        parent.clipChildren = false
        parent.clipToPadding = false
        (parent.parent as? ViewGroup)?.clipChildren = false
        (parent.parent as? ViewGroup)?.clipToPadding = false
        (parent.parent?.parent as? ViewGroup)?.clipChildren = false
        (parent.parent?.parent as? ViewGroup)?.clipToPadding = false
        (parent.parent?.parent?.parent as? ViewGroup)?.clipChildren = false
        (parent.parent?.parent?.parent as? ViewGroup)?.clipToPadding = false

        return TeamPkGuestViewHolder(view, itemCallbackListener)
    }

    override fun onBindViewHolder(holder: TeamPkGuestViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position), position)
    }

    override fun onViewDetachedFromWindow(holder: TeamPkGuestViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the holder's rotation when the view is detached, so it does not keep running off
        // screen.
        holder.cancelRotation()
    }

    /**
     * Implementers must supply the five width getters. The team type, vote visibility and vote
     * type default to TeamPkGuestDefaults and can be overridden.
     */
    interface OnItemCallbackListener {
        fun getTeamType(user: IxreNixUser): Int = TeamPkGuestDefaults.defaultPosition(this, user)
        fun getItemWidth(): Float
        fun getItemFrameWidth(): Float
        fun getItemHeadWidth(): Float
        fun getItemOriginWidth(): Float
        fun getItemSingingViewWidth():Float
        fun isShowVoteView(): Boolean = TeamPkGuestDefaults.defaultCount(this)
        fun getVoteType(): Int = TeamPkGuestDefaults.defaultFlag(this)
    }
}
