/*
 * Shows a list of IxreNixUser avatars that can be toggled on and off, with an optional role or
 * rank label, and reports each toggle to an ItemListener. updateUsers replaces or extends the
 * users list, and onBindViewHolder passes each entry to UserViewHolder.bind. Tapping a row flips
 * the user's own isBeenCheck flag, redraws the row and notifies the listener. checkedUsers reads
 * those flags back. As in the other adapter, each method returns early when its PatchProxy call
 * claims it.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import service.ServiceLocator

class IxreNixVoteToUserAdapter constructor(
    var context: Context,
    var showRank: Boolean,
    var listener: ItemListener?
) :
    RecyclerView.Adapter<IxreNixVoteToUserAdapter.UserViewHolder>() {

    fun interface ItemListener {
        /**
         * Called after each toggle with the user whose isBeenCheck was just flipped; sing is
         * always false here.
         */
        fun onItemSelect(user: IxreNixUser, sing: Boolean)
    }

    /**
     * Selection state is kept on each IxreNixUser's isBeenCheck, not in the adapter. It stays on
     * the same objects the caller passed in and is kept across appends.
     */
    private var users = mutableListOf<IxreNixUser>()

    val checkedUsers: List<IxreNixUser>
        get() {
            val patchProxyResult =
                PatchProxy.apply(
                    null,
                    this,
                    IxreNixVoteToUserAdapter::class.java,
                    "2"
                )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as List<IxreNixUser>
            }
            // The result is a new list in the adapter's current order, holding only users whose
            // flag is set. It is empty when nobody is checked.
            return users.filter { it.isBeenCheck }.toList()
        }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        if (PatchProxy.isSupport(IxreNixVoteToUserAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                holder,
                java.lang.Integer.valueOf(position),
                this,
                IxreNixVoteToUserAdapter::class.java,
                "4"
            )
        ) {
            return
        }
        holder.bind(users[position])
    }

    override fun getItemCount(): Int {
        val patchProxyResult =
            PatchProxy.apply(null, this, IxreNixVoteToUserAdapter::class.java, "5")
        return if (patchProxyResult != PatchProxyResult::class.java) (patchProxyResult as Number).toInt() else users.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        if (PatchProxy.isSupport(IxreNixVoteToUserAdapter::class.java)) {
            val proxyResult =
                PatchProxy.applyTwoRefs(
                    parent,
                    java.lang.Integer.valueOf(viewType),
                    this,
                    IxreNixVoteToUserAdapter::class.java,
                    "3"
                )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UserViewHolder
            }
        }
        return UserViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.ktv_item_room_vote_tool_list,
                parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUsers(list: List<IxreNixUser>?, append: Boolean) {
        if (PatchProxy.isSupport(IxreNixVoteToUserAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                list,
                java.lang.Boolean.valueOf(append),
                this,
                IxreNixVoteToUserAdapter::class.java,
                "6"
            )
        ) {
            return
        }
        // With append false the old entries are dropped first. With append true the new users go
        // after the existing ones.
        if (!append) {
            users.clear()
        }
        // A null list adds nothing and sends no notify, so a call with null and append false
        // clears users without redrawing the list.
        if (list != null) {
            users.addAll(list)
            notifyDataSetChanged()
        }
    }

    inner class UserViewHolder constructor(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private val rootView: View = containerView
        private val avatarView: KwaiImageView
        private val selectTipView: ImageView
        private val roleView: TextView
        /**
         * Set in bind and read by toggleSelect and refreshState, so a tap depends on an earlier
         * bind.
         */
        lateinit var info: IxreNixUser

        init {
            avatarView = itemView.findViewById(R.id.image_gift_send_to_avatar)
            selectTipView = itemView.findViewById(R.id.image_gift_send_to_avatar_select_tips)
            roleView = itemView.findViewById(R.id.text_gift_send_to_role)
            containerView.setOnClickListener(::onItemClick)
        }


        private fun onItemClick(v: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    v,
                    null,
                    UserViewHolder::class.java,
                    "6"
                )
            ) {
                return
            }
            toggleSelect()
            PatchProxy.onMethodExit(UserViewHolder::class.java, "6")
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: IxreNixUser) {
            if (PatchProxy.applyVoidOneRefs(
                    model,
                    this,
                    UserViewHolder::class.java,
                    "4"
                )
            ) {
                return
            }
            this.info = model
            // The avatar URL is formatted for the view's current width and height.
            avatarView.bindUrl(
                ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                    model.avatar,
                    avatarView.width,
                    avatarView.height
                )
            )
            // This runs before the label text is set; refreshState only sets the label's selected
            // and activated states.
            refreshState()
            if (showRank) {
                roleView.visibility = View.VISIBLE
                // The label uses the first match in this order: owner, manager, singing, then
                // rank. A user who is both owner and singer gets the owner text.
                if (info.isRoomOwner) {
                    roleView.text = "\u623f\u4e3b"
                } else if (info.isRoomManager) {
                    roleView.text = "\u7ba1\u7406"
                } else if (info.singing) {
                    roleView.text = "\u6f14\u5531"
                } else roleView.text = (adapterPosition + 1).toString()
            } else {
                roleView.visibility = View.GONE
            }
        }

        fun toggleSelect() {
            if (PatchProxy.applyVoid(null, this, UserViewHolder::class.java, "3")) {
                return
            }
            // The flag is flipped on the shared IxreNixUser object, so the change is seen by
            // checkedUsers and kept through later rebinds and appends.
            info.isBeenCheck = !info.isBeenCheck
            refreshState()
            listener?.onItemSelect(info, false)
        }

        fun refreshState() {
            if (PatchProxy.applyVoid(null, this, UserViewHolder::class.java, "5")) {
                return
            }
            // The row is activated and the selection tip is shown exactly when the user is
            // checked.
            rootView.isActivated = info.isBeenCheck
            selectTipView.visibility = if (rootView.isActivated) View.VISIBLE else View.GONE
            // Selected is always cleared. Activated is true only for owners and managers, which
            // lets the label style set those two roles apart from singers and ranked users.
            if (info.isRoomOwner) {
                roleView.isSelected = false
                roleView.isActivated = true
            } else if (info.isRoomManager) {
                roleView.isSelected = false
                roleView.isActivated = true
            } else if (info.singing) {
                roleView.isSelected = false
                roleView.isActivated = false
            } else {
                roleView.isSelected = false
                roleView.isActivated = false
            }
        }
    }
}
