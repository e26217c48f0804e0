/*
 * Binds a list of IxreNixUser items to guest view holders, each inflated from one item layout and
 * handed the shared OnItemCallbackListener. Creation also switches off clipping on the item, its
 * parent and up to three further ancestors. Binding passes the item, its position and the fixed
 * showVoteView flag to the holder, and detaching stops the holder's head rotation. Each override
 * first lets PatchProxy handle the call.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class KtvRalraVexGuestAdapter(
    val itemCallbackListener: OnItemCallbackListener,
    private val showVoteView: Boolean) :
    BaseRecyclerAdapter<IxreNixUser, KtvRalraVexGuestViewHolder>() {

    /**
     * Passed unchanged to every view holder; the adapter itself calls none of these methods.
     */
    interface OnItemCallbackListener {
        fun getItemWidth(): Float
        fun getItemHeadWidth(): Float
        fun getItemOriginWidth(): Float
        fun getItemFrameWidth(): Float
        fun isShowVoteView(): Boolean
        fun getVoteType(): Int
        fun getItemSingingViewWidth(): Float
        fun getTeamType(user: IxreNixUser): Int
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): KtvRalraVexGuestViewHolder {
        // The substitute result is requested only when isSupport reports support, and is used only
        // if it differs from the PatchProxyResult class marker.
        if (PatchProxy.isSupport(KtvRalraVexGuestAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent, viewType, this, KtvRalraVexGuestAdapter::class.java, "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as KtvRalraVexGuestViewHolder
            }
        }
        val layouId = R.layout.ktv_item_hall_battle_guest
        val view =
            LayoutInflater.from(parent.context).inflate(layouId, parent, false)
        // Let the item content draw outside its own bounds and those of its ancestors
        (view as? ViewGroup)?.clipChildren = false
        (view as? ViewGroup)?.clipToPadding = false
        // Safe-call casts make the ancestor steps skip any level that is missing or is not a
        // ViewGroup, so a shallow hierarchy does not throw.
        parent.clipChildren = false
        parent.clipToPadding = false
        (parent.parent as? ViewGroup)?.clipChildren = false
        (parent.parent as? ViewGroup)?.clipToPadding = false
        (parent.parent?.parent as? ViewGroup)?.clipChildren = false
        (parent.parent?.parent as? ViewGroup)?.clipToPadding = false
        (parent.parent?.parent?.parent as? ViewGroup)?.clipChildren = false
        (parent.parent?.parent?.parent as? ViewGroup)?.clipToPadding = false
        return KtvRalraVexGuestViewHolder(view, itemCallbackListener)
    }

    override fun onBindViewHolder(holder: KtvRalraVexGuestViewHolder, position: Int) {
        if (PatchProxy.isSupport(KtvRalraVexGuestAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                holder, position, this, KtvRalraVexGuestAdapter::class.java, "2"
            )
        ) {
            return
        }
        // The base adapter's binding runs before holder.bind receives the item.
        super.onBindViewHolder(holder, position)

        // showVoteView is set once at construction and is kept apart from the listener's
        // isShowVoteView.
        holder.bind(getItem(position), position, showVoteView)
    }

    override fun onViewDetachedFromWindow(holder: KtvRalraVexGuestViewHolder) {
        if (PatchProxy.applyVoidOneRefs(holder, this, KtvRalraVexGuestAdapter::class.java, "3")) {
            return
        }
        super.onViewDetachedFromWindow(holder)
        // A holder leaving the window has its head rotation stopped here, after the base class
        // handling.
        holder.stopHeadRotation()
    }
}
