/*
 * Shows a list of UserTicketInfo rows, each with an avatar, nickname, a singing tag, a vote count
 * and a vote button, and reports vote taps to an ItemListener. updateItems copies the caller's
 * list into the adapter-owned tickets list, and onBindViewHolder hands each entry to
 * SelectViewHolder.bind. The holder keeps the bound model in info, which its click handlers and
 * refreshState read later. Every method first asks PatchProxy and returns early when that call
 * claims it. Only the operate button leads to a listener callback, and only for entries not yet
 * voted.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import app.util6.ClickThrottle

class IxreNixVoteSelectAdapter constructor(
    var context: Context,
    var listener: ItemListener?
) :
    RecyclerView.Adapter<IxreNixVoteSelectAdapter.SelectViewHolder>() {
    /**
     * Receives the bound UserTicketInfo when its vote button is tapped; this adapter always passes
     * sing as false.
     */
    fun interface ItemListener {
        fun onItemSelect(info: UserTicketInfo, sing: Boolean)
    }

    /**
     * Owned by the adapter and refilled from the caller's list on each updateItems, so later
     * changes to the caller's list are not seen until the next update.
     */
    private val tickets = mutableListOf<UserTicketInfo>()

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        if (PatchProxy.isSupport(IxreNixVoteSelectAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                IxreNixVoteSelectAdapter::class.java,
                "3"
            )
        ) {
            return
        }
        holder.bind(tickets[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        if (PatchProxy.isSupport(IxreNixVoteSelectAdapter::class.java)) {
            val proxyResult =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    IxreNixVoteSelectAdapter::class.java,
                    "2"
                )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as SelectViewHolder
            }
        }
        return SelectViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.ktv_item_room_vote_select_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        val patchProxyResult =
            PatchProxy.apply(null, this, IxreNixVoteSelectAdapter::class.java, "4")
        // A patched result is read as a Number; otherwise the count is the size of tickets.
        return if (patchProxyResult != PatchProxyResult::class.java) (patchProxyResult as Number).toInt() else tickets.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<UserTicketInfo>, fullRefresh: Boolean) {
        if (PatchProxy.isSupport(IxreNixVoteSelectAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                list,
                java.lang.Boolean.valueOf(fullRefresh),
                this,
                IxreNixVoteSelectAdapter::class.java,
                "5"
            )
        ) {
            return
        }
        // The list is replaced, not merged, so the adapter holds exactly the entries of the latest
        // call.
        tickets.clear()
        tickets.addAll(list)
        if (fullRefresh) {
            notifyDataSetChanged()
        } else {
            // This marks positions 0 until list.size as changed and sends no insert or remove
            // events. For example, a 4-entry list refreshes positions 0 to 3.
            notifyItemRangeChanged(0, list.size)
        }
    }

    inner class SelectViewHolder constructor(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val avatarView: KwaiImageView
        private val singerRoleView: TextView
        private val nameView: TextView
        private val ticketView: TextView
        private val operateView: ImageView

        /**
         * Assigned in bind; the click handlers and refreshState read it, so they rely on bind
         * having run first.
         */
        lateinit var info: UserTicketInfo

        private val rootView: View = containerView

        init {
            avatarView = itemView.findViewById(R.id.image_vote_user_avatar)
            singerRoleView = itemView.findViewById(R.id.text_vote_user_singer_role)
            nameView = itemView.findViewById(R.id.text_vote_user_name)
            ticketView = itemView.findViewById(R.id.text_vote_user_ticket)
            operateView = itemView.findViewById(R.id.image_vote_user_operate)

            // Tapping the avatar or the name does the same thing and opens the user card.
            avatarView.setOnClickListener(::onAvatarClick)
            nameView.setOnClickListener(::onAvatarClick)

            operateView.setOnClickListener(::onOperateClick)

            // The ticket colour is set once per holder, since bind never changes it.
            ticketView.setTextColor(ContextCompat.getColor(context, R.color.hs_assist_tag_orange))
        }

        private fun onAvatarClick(v: View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    this@IxreNixVoteSelectAdapter,
                    this,
                    v,
                    null,
                    SelectViewHolder::class.java,
                    "6"
                )
            ) {
                return
            }
            // Ignore rapid repeated clicks
            if (ClickThrottle.isShortInterval()) {
                // The early return still calls onMethodExit, so each path out that passed the
                // entry check ends with it.
                PatchProxy.onMethodExit(SelectViewHolder::class.java, "6")
                return
            }
            // The adapter's context is cast to FragmentActivity, so that context must be a
            // FragmentActivity or this throws ClassCastException.
            RoomUserCardFragment.show(
                this@IxreNixVoteSelectAdapter.context as FragmentActivity,
                info.userInfo.userId
            )
            PatchProxy.onMethodExit(SelectViewHolder::class.java, "6")
        }

        private fun onOperateClick(v: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    v,
                    null,
                    SelectViewHolder::class.java,
                    "7"
                )
            ) {
                return
            }
            // Taps on an entry already voted do nothing, so the listener hears at most one tap per
            // unvoted state.
            if (!info.voted) {
                vote()
            }
            PatchProxy.onMethodExit(SelectViewHolder::class.java, "7")
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: UserTicketInfo) {
            if (PatchProxy.applyVoidOneRefs(model, this, SelectViewHolder::class.java, "4")) {
                return
            }
            this.info = model
            ImageLoader.load(avatarView, model.userInfo.avatar)
            singerRoleView.visibility = if (model.singing) View.VISIBLE else View.GONE
            nameView.text = model.userInfo.getNickName()
            // The vote count comes first, followed by a fixed suffix string.
            ticketView.text = "${model.votes}\u7968"

            refreshState()
        }

        fun vote() {
            if (PatchProxy.applyVoid(null, this, SelectViewHolder::class.java, "3")) {
                return
            }
            // This does not set info.voted. The icon changes only if the model's voted flag has
            // already been updated elsewhere.
            refreshState()
            listener?.onItemSelect(info, false)
        }

        fun refreshState() {
            if (PatchProxy.applyVoid(null, this, SelectViewHolder::class.java, "5")) {
                return
            }
            // The row's activated state mirrors voted, and the icon is chosen from that state.
            rootView.isActivated = info.voted
            operateView.setImageResource(
                if (rootView.isActivated) R.drawable.ktv_icon_room_vote_operation_voted
                else R.drawable.ktv_icon_room_vote_operation_vote
            )
        }
    }

}
