/*
 * Shows the users who can receive a gift as a list of avatar rows and tracks which of them are
 * selected by user id. Selection changes from callers (select all, toggle one) update the id set
 * and then rebind rows, so each row reads the shared selection state in bind. When every user is
 * selected and the list has at least three rows, the rows hide their per-user tick and show a
 * spinning effect instead. Row clicks are only forwarded to the listener, and the role label text
 * depends on the current room mode.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import service.ServiceLocator

/**
 * 礼物发赠送给adapter
 *
 */
class LiveGiftSendToAdapter(
    private val context: Context,
    val showRoleLabel: Boolean,
    val listener: ItemListener?
) : RecyclerView.Adapter<LiveGiftSendToAdapter.GiftSendToViewHolder>() {

    /**
     * Backing list in display order; getSelectedUser and getSelectedUsers follow this order.
     */
    private val users: MutableList<IxreNixUser> = ArrayList()

    /**
     * Selected user ids; a set, so selecting the same id twice counts once in getSelectedCount and
     * isAllSelected.
     */
    private val selectedUserIds = HashSet<String>()

    fun selectAllUsers(select: Boolean) {
        if (select) {
            selectedUserIds.addAll(users.map { it.userId })
        } else {
            selectedUserIds.clear()
        }
        // Every row is rebound because the all-selected state changes the tick and the spin effect
        // on all rows, not just one.
        notifyItemRangeChanged(0, users.size)
    }

    fun getSelectedCount(): Int {
        return selectedUserIds.size
    }

    /**
     * Returns the first selected user in list order, or null when none is selected.
     */
    fun getSelectedUser(): IxreNixUser? {
        var selectUser: IxreNixUser? = null
        for (user in users) {
            if (isUserSelected(user.userId)) {
                selectUser = user
                break
            }
        }
        return selectUser
    }

    fun getSelectedUsers(): List<IxreNixUser> {
        return users.filter { isUserSelected(it.userId) }
    }

    /**
     * Compares counts only, so an empty list with no selection counts as all selected; the
     * itemCount >= 3 checks keep that case from showing the effect.
     */
    fun isAllSelected() = selectedUserIds.size == users.size

    private fun isSpecialRoomMode() =
        RoomModeChecker.isOrderSongOrCompanionMode() || RoomModeChecker.isCybeVioMode() || RoomModeChecker.isEvvaNixMode()


    /**
     * When mic is false the list is replaced; when true the new users are appended after the
     * existing ones. The selected ids are kept either way.
     */
    fun setUsers(users: List<IxreNixUser>?, mic: Boolean) {
        if (!mic) {
            this.users.clear()
        }

        users?.let {
            this.users.addAll(it)
            notifyItemRangeInserted(0, it.size)
        }
    }

    /**
     * Only the first user with a matching id is toggled; an id not in the list changes nothing and
     * rebinds nothing.
     */
    fun toggleUserSelection(userId: String) {
        for (i in users.indices) {
            if (userId == users[i].userId) {
                if (selectedUserIds.contains(users[i].userId)) {
                    selectedUserIds.remove(users[i].userId)
                } else {
                    selectedUserIds.add(users[i].userId)
                }

                // The whole range is rebound because toggling one user can switch the whole list
                // into or out of the all-selected state.
                notifyItemRangeChanged(0, users.size)
                break
            }
        }
    }

    fun isUserSelected(userId: String) = selectedUserIds.contains(userId)

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: GiftSendToViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftSendToViewHolder {
        return GiftSendToViewHolder(
            LayoutInflater.from(context).inflate(R.layout.ktv_item_gift_send_to_list, parent, false)
        )
    }

    /**
     * The animation starts or stops on attach and is cancelled on detach, so recycled or
     * off-screen rows do not keep spinning.
     */
    override fun onViewAttachedToWindow(holder: GiftSendToViewHolder) {
        holder.updateRotation()
    }

    override fun onViewDetachedFromWindow(holder: GiftSendToViewHolder) {
        holder.cancelRotation()
    }

    inner class GiftSendToViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private var selectedUser: IxreNixUser? = null
        private val avatarView = itemView.findViewById<KwaiImageView>(R.id.image_gift_send_to_avatar)
        private val selectTipsView = itemView.findViewById<ImageView>(R.id.image_gift_send_to_avatar_select_tips)
        private val roleTextView = itemView.findViewById<TextView>(R.id.text_gift_send_to_role)
        private val selectAllEffectView = itemView.findViewById<ImageView>(R.id.image_select_all_effect)
        private var rotateAnimator: ObjectAnimator? = null

        /**
         * The click only reports the bound user to the listener; the selection changes only when a
         * caller uses toggleUserSelection or selectAllUsers.
         */
        init {
            containerView.setOnClickListener {
                notifyItemSelect()
            }
            // One full turn every 2000 ms, repeated without end at a constant speed, until
            // updateRotation or cancelRotation cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(selectAllEffectView, "rotation", 0f, 360f)
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.propertyName = "rotation"
            rotateAnimator?.repeatMode = ValueAnimator.RESTART
            rotateAnimator?.repeatCount = ValueAnimator.INFINITE
            rotateAnimator?.duration = 2000
        }

        /**
         * With no listener the role is 0, which falls through to the default background below.
         */
        fun getItemRole(user: IxreNixUser) = listener?.itemRole(user) ?: 0

        private fun notifyItemSelect() {
            // Always reports true for select; nothing happens before the first bind sets
            // selectedUser.
            selectedUser?.let { user ->
                listener?.onItemSelect(user, true)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(user: IxreNixUser) {
            selectedUser = user
            val avatarUrl = ServiceLocator.getService(AppFeatureApi::class.java)
                    .formatImageUrl(user.avatar, 28.dpToPxRoundedInt(), 28.dpToPxRoundedInt())
            avatarView.bindUrl(avatarUrl)
            val selected = isUserSelected(user.userId)
            // Example: with 3 users all selected the tick is hidden and the spin effect shows;
            // with 2 users all selected the tick stays visible and there is no effect.
            selectTipsView.isVisible = selected && (itemCount < 3 || !isAllSelected())
            val role = getItemRole(user)
            // Role 1 and role 2 get their own backgrounds; any other value uses the default.
            when (role) {
                1 -> roleTextView.setBackgroundResource(R.drawable.ktv_selector_bg_gift_send_to_red_state)
                2 -> roleTextView.setBackgroundResource(R.drawable.ktv_selector_bg_gift_send_to_blue_state)
                else -> roleTextView.setBackgroundResource(R.drawable.ktv_selector_bg_gift_end_to_role_state)
            }
            itemView.isSelected = selected && (itemCount < 3 || !isAllSelected())
            // The branches are checked in order: room owner first, then position 2 in the special
            // modes, then position 3 in one mode, then the other special-mode positions, then
            // singing or the raw position.
            if (showRoleLabel) {
                roleTextView.isVisible = true
                if (user.isRoomOwner) {
                    roleTextView.text = "房主"
                    roleTextView.isSelected = selected
                    roleTextView.isActivated = true
                    // 麦序2为主持
                } else if (isSpecialRoomMode() && user.singPosition == 2) {
                    roleTextView.text = "主持"
                    roleTextView.isSelected = selected
                    roleTextView.isActivated = true
                } else if (RoomModeChecker.isCybeVioMode() && user.singPosition == 3) {
                    roleTextView.text = "冲冲"
                    roleTextView.isSelected = selected
                    roleTextView.isActivated = true
                }
                else if (isSpecialRoomMode()) {
                    // The position is shown relative to the lowest fixed position; see
                    // getSingPositionText.
                    roleTextView.text = getSingPositionText(user)
                    roleTextView.isSelected = selected
                    roleTextView.isActivated = false
                    // 普通
                } else {
                    if (user.singing) {
                        roleTextView.text = "演唱"
                        roleTextView.isSelected = selected
                        roleTextView.isActivated = false
                    } else {
                        val position = user.singPosition
                        roleTextView.text = "$position"
                        roleTextView.isSelected = selected
                        roleTextView.isActivated = false
                    }
                }
            } else {
                roleTextView.isVisible = false
            }
            updateRotation()
        }

        fun updateRotation() {
            // Same threshold as the tick in bind, so a row shows either the tick or the spinning
            // effect, never both.
            if (isAllSelected() && itemCount >= 3) {
                selectAllEffectView.isVisible = true
                if (rotateAnimator?.isRunning == false) {
                    rotateAnimator?.start()
                }
            } else {
                selectAllEffectView.isVisible = false
                rotateAnimator?.cancel()
            }
        }

        fun cancelRotation() {
            rotateAnimator?.cancel()
        }
    }

    /**
     * Supplies each user's role code for the label background and receives row clicks.
     */
    interface ItemListener {
        fun itemRole(user: IxreNixUser): Int
        fun onItemSelect(user: IxreNixUser, select: Boolean)
    }

    private fun getSingPositionText(user:IxreNixUser) : String {
        // The lowest fixed position is 3 in one mode and 2 in the others, matching the fixed-label
        // branches in bind.
        val miniNumber = if (RoomModeChecker.isCybeVioMode()) 3 else 2
        val position = user.singPosition
        // Example: outside that mode, position 4 gives "2" and position 1 gives "1", because 1 − 2
        // is not positive. In that mode, position 5 gives "2" and position 2 gives "2".
        val positionStr = (position - miniNumber).let {
            if (it > 0) it.toString() else position.toString()
        }
        return positionStr
    }

}
