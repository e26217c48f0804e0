/*
 * Shows room messages in a RecyclerView, where the message type chooses the view holder, and each
 * holder draws and handles one RoomMessageState. Binding hides messages that are not persistent,
 * gives the current listener to the holder and then binds it. Payload updates run a full bind
 * first. Attach, detach and recycle events are passed on to the holder. Each override first asks
 * PatchProxy and returns its result when it gives one.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.MessageViewHolderFactory
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.room.message2.CommonNotifyMessage
import app.room.message2.RoomMessageState

class RoomCommentListAdapter : RecyclerView.Adapter<CommentViewHolder>() {
    /**
     * This is the live backing list for the count, view types and binds. setItems stores the
     * caller's list itself, so any change to it needs a matching notify call.
     */
    @JvmField
    var items: ArrayList<RoomMessageState> = ArrayList()
    /**
     * The listener is given to a holder only during a full bind, so holders that are already bound
     * keep the old listener until they are bound again.
     */
    @JvmField
    var listener: OnItemClickListener? = null

    /**
     * Holders call these methods on user actions and exposure. Most of them pass the message and
     * its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(data: RoomMessageState, position: Int)
        fun onUserInfoClick(data: RoomMessageState, user: IxreNixUser?,position:Int)//点击用户
        fun onUserFollowClick(data: RoomMessageState, user: IxreNixUser?, position: Int)
        fun onInviteButtonClick(data: RoomMessageState, position: Int)
        fun onJoinLordeRioClick(data: RoomMessageState, position: Int)
        fun onJoinSelleNixClick(data: RoomMessageState, position: Int)
        fun onSendGiftClick(data: RoomMessageState, position: Int)
        fun onWelcomeClick(data: RoomMessageState, position: Int)
        fun onRelationPay(data: RoomMessageState)
        fun onInfoExpose(data: RoomMessageState, position: Int)
        fun onThanksUserGiftClick(data: RoomMessageState)
        fun onAcceptZalvaDexClick(data: RoomMessageState)
        fun onExchangeSuccessLightClick(data: RoomMessageState)
        fun onSystemLinkButtonClick(data: RoomMessageState)// 系统链接按钮点击
        fun onGiftThanks(data: RoomMessageState, position: Int)//礼物感谢
        /**
         * The callback lets the listener send a Boolean result back to the holder that made the
         * call.
         */
        fun onSaveDraftClick(data: RoomMessageState, position: Int,callback: (Boolean) -> Unit)
        fun onFormatTextClick(text: String)
        fun onItemLongClick(entryTv: View, data: RoomMessageState, position: Int)
        fun onStopRecommendPk(message: CommonNotifyMessage,position: Int)
        fun onReciviedProps(data: RoomMessageState, firstReceived: Boolean)
    }

    /**
     * A null argument is ignored and the current list is kept. No notify call is made here.
     */
    fun setItems(newItems: ArrayList<RoomMessageState>?) {
        newItems?.let {
            this.items = it
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Finds the item with equals() and returns -1 when no item matches.
     */
    fun indexOfItem(item: Any): Int {
        val result = PatchProxy.applyOneRefs(
            item,
            this,
            RoomCommentListAdapter::class.java,
            "12"
        )
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return items.indexOf(item)
    }

    /**
     * The view type is the message's messageType, so the factory builds a holder for each kind of
     * message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        if (PatchProxy.isSupport(RoomCommentListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                RoomCommentListAdapter::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as CommentViewHolder
            }
        }
        return MessageViewHolderFactory.getInstance().createViewHolder(
            parent,
            viewType
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        if (PatchProxy.isSupport(RoomCommentListAdapter::class.java) && (PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                RoomCommentListAdapter::class.java,
                "2"
            ))
        ) {
            return
        }
        // Hidden messages still take an adapter position but use no space. Both branches set the
        // visibility because a recycled holder may still carry GONE from an earlier message.
        if (!items[position].isPersistent) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        // The listener is assigned before bind so that any click wiring done inside bind sees the
        // current listener.
        holder.itemClickListener = listener
        holder.bind(items[position], position)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.isSupport(RoomCommentListAdapter::class.java) && (PatchProxy.applyVoidThreeRefs(
                holder,
                position,
                payloads,
                this,
                RoomCommentListAdapter::class.java,
                "3"
            ))
        ) {
            return
        }
        // The default Adapter implementation calls the two-argument onBindViewHolder, so
        // visibility, the listener and a full bind are always applied before the payloads. An
        // empty payload list still reaches bindPayloads.
        super.onBindViewHolder(holder, position, payloads)
        holder.bindPayloads(payloads)
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(
            null,
            this,
            RoomCommentListAdapter::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(RoomCommentListAdapter::class.java)) {
            val result = PatchProxy.applyOneRefs(
                position,
                this,
                RoomCommentListAdapter::class.java,
                "5"
            )
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // The position must be inside items, or the list lookup throws.
        return items[position].messageType
    }

    override fun onViewDetachedFromWindow(holder: CommentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                RoomCommentListAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        // Lets the holder react when its view leaves the window.
        holder.onViewDetached()
    }


    override fun onViewAttachedToWindow(holder: CommentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                RoomCommentListAdapter::class.java,
                "7"
            )
        ) {
            return
        }
        // Lets the holder react when its view comes back into the window.
        holder.onViewAttached()
    }

    override fun onViewRecycled(holder: CommentViewHolder) {
        if (PatchProxy.applyVoidOneRefs(
                holder,
                this,
                RoomCommentListAdapter::class.java,
                "8"
            )
        ) {
            return
        }
        super.onViewRecycled(holder)
        // The holder's state is cleared after the framework's own recycle handling, before the
        // holder is used for another message.
        holder.clearState()
    }

    fun refreshItem(item: Any?) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                RoomCommentListAdapter::class.java,
                "13"
            )
        ) {
            return
        }
        // Matching uses equals(). A missing item gives -1, which equals NO_POSITION, so nothing is
        // notified. For example, an item at index 3 gives notifyItemChanged(3) with no payload,
        // which triggers a full rebind of that row.
        val index = items.indexOf(item)
        if (index != RecyclerView.NO_POSITION) {
            notifyItemChanged(index)
        }
    }
}
