/*
 * Adapter for the duet room comment list. It holds the message list and asks
 * CommentViewHolderFactory for a holder per seatType. On each bind it hands the holder the
 * listener and its message. Window attach, detach and recycle events are forwarded to the holder's
 * hooks.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ktv2.KtvSeatBase
import com.zalmevik.framework.common.model.ktv.IxreNixUser

class DuetCommentListAdapter : RecyclerView.Adapter<CommentViewHolder>() {

    /**
     * Callbacks the host implements to react to taps in rows. Holders reach it through their
     * listener field, which the adapter refills on every bind.
     */
    interface OnItemClickListener {
        fun onItemClick(source: KtvSeatBase, position: Int)
        fun onItemLongClick(view: View, source: KtvSeatBase, position: Int)
        fun onUserInfoClick(source: KtvSeatBase, user: IxreNixUser?, position: Int)
        fun onSaveDraftClick(source: KtvSeatBase, position: Int, isReport: (isReporting: Boolean) -> Unit)
        fun onUserFollowClick(source: KtvSeatBase, user: IxreNixUser?, position: Int)
        fun onInviteButtonClick(source: KtvSeatBase, position: Int)
        fun onSystemLinkButtonClick(source: KtvSeatBase)
        fun onWelcomeClick(source: KtvSeatBase, position: Int)
        fun onInfoExpose(source: KtvSeatBase, position: Int)
        fun onSendGiftClick(source: KtvSeatBase, position: Int)
        fun onAcceptZalvaDexClick(source: KtvSeatBase)
        fun onThanksUserGiftClick(source: KtvSeatBase)
        fun onFormatTextClick(text: String)
    }

    private var messages = ArrayList<KtvSeatBase>()

    var listener: OnItemClickListener? = null

    /**
     * Keeps the given list itself rather than a copy, and a null argument leaves the previous list
     * in place. No change is notified here, so the caller must trigger the refresh.
     */
    fun setMessages(messages: ArrayList<KtvSeatBase>?) {
        messages?.let {
            this.messages = it
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): CommentViewHolder {
        return CommentViewHolderFactory.instance.createViewHolder(group, i)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Visibility is set in both branches because holders are reused: a row hidden for an
        // unavailable message would otherwise stay hidden when rebound to an available one. Hidden
        // rows are still bound.
        if (!messages[position].isAvailable()) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        holder.listener = listener
        holder.bind(messages[position], position)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation calls the two-argument onBindViewHolder, so a partial update
        // still runs a full bind before the holder sees the payloads.
        super.onBindViewHolder(holder, position, payloads)
        holder.bindPayloads(payloads)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the message's seatType, which CommentViewHolderFactory maps to a layout
        // and a holder.
        return messages[position].seatType
    }

    override fun onViewDetachedFromWindow(holder: CommentViewHolder) {
        holder.onDetach()
    }

    override fun onViewAttachedToWindow(holder: CommentViewHolder) {
        holder.onAttach()
    }

    override fun onViewRecycled(holder: CommentViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycle()
    }
}
