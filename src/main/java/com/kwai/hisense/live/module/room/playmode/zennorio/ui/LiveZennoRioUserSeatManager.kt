/*
 * Manages eight seat layouts in a room view and shows who sits in each seat, whether their mic is
 * on, and whether they are speaking. bindSeatItems must be called first: it wraps each layout in a
 * holder keyed 0 to 7 and hides the shared background. Until then, the fill, update and visibility
 * calls find no holders and change no seats. fillSeatsWithGuests binds guests by list position,
 * and onUsersChanged rebinds the seats whose current user id matches a changed user. A one-time
 * tip image is tied to a stored preference flag.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import android.view.View
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImage
import app.liveroom.UserAssistPrefs
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

/**
 * 云游家麦位
 */
class LiveZennoRioUserSeatManager(private val rootView: View) {

    private val layoutUserSeat1 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_1) }
    private val layoutUserSeat2 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_2) }
    private val layoutUserSeat3 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_3) }
    private val layoutUserSeat4 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_4) }
    private val layoutUserSeat5 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_5) }
    private val layoutUserSeat6 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_6) }
    private val layoutUserSeat7 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_7) }
    private val layoutUserSeat8 by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_seat_8) }
    private val viewSeatBackground by lazy { rootView.findViewById<View>(R.id.view_seat_background) }
    private val imageUserSeatTips by lazy { rootView.findViewById<View>(R.id.image_user_seat_tips) }
    /**
     * Keys are seat indexes 0 to 7 set by bindSeatItems. After clearSeatItems empties it, fill,
     * update and seat visibility calls do nothing until it is bound again.
     */
    private val seatItems: HashMap<Int, SeatViewHolder> = hashMapOf()

    private class SeatViewHolder(val itemView: View, index: Int, onItemClickListener: OnItemClickListener) {

        val lottieSpeaking by lazy { itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking) }
        val imageUserHead by lazy { itemView.findViewById<KwaiImageView>(R.id.image_user_head) }
        val emptyUserIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_empty_user) }
        // Holds the user last passed to bindUser and is handed to the click listener as is. A seat
        // never bound reports null, while a vacant seat bound with a blank-id user reports that
        // user object.
        var user: IxreNixUser? = null

        init {
            itemView.setOnClickListener {
                onItemClickListener.onClickItem(user, index)
            }
        }

        fun bindUser(user: IxreNixUser) {
            this.user = user
            // A null or empty userId marks the seat as vacant: the empty icon is shown and the
            // head and wave are hidden.
            if (user.userId.isNullOrEmpty()) {
                //布局为空位
                emptyUserIcon.visibility = VISIBLE
                imageUserHead.visibility = View.INVISIBLE
                lottieSpeaking.visibility = View.INVISIBLE
            } else {
                emptyUserIcon.visibility = View.INVISIBLE
                imageUserHead.visibility = VISIBLE
                // The wave is made visible here, then the mic and speaking checks below settle its
                // final state. Only an open mic with isSpeaking leaves it shown and playing.
                lottieSpeaking.visibility = VISIBLE
                imageUserHead.loadImage(user.avatar)
                //已被占用，说话时显示音浪
                if (user.micOpen) {
                    if (user.isSpeaking) {
                        lottieSpeaking.visibility = VISIBLE
                        // Skipping playAnimation while it already runs keeps repeated speaking
                        // updates for the same user from restarting the wave.
                        if (!lottieSpeaking.isAnimating()){
                            lottieSpeaking.playAnimation()
                        }
                    } else {
                        lottieSpeaking.visibility = View.INVISIBLE
                        lottieSpeaking.cancelAnimation()
                    }
                } else {
                    lottieSpeaking.visibility = View.INVISIBLE
                    lottieSpeaking.cancelAnimation()
                }
            }
        }

    }

    fun interface OnItemClickListener {
        /**
         * @param user 被点击的麦位用户，若为null表示是空麦位
         */
        fun onClickItem(user: IxreNixUser?, position: Int)
    }

    fun clearSeatItems() {
        seatItems.clear()
    }

    fun setSeatsVisible(visible: Boolean) {
        seatItems.values.forEach {
            it.itemView.visibility = if (visible) VISIBLE else View.GONE
        }
        viewSeatBackground.visibility = if (visible) VISIBLE else View.GONE
        // Hiding the seats also hides the tip, but showing them again does not bring the tip back.
        if (imageUserSeatTips.visibility == VISIBLE && !visible) {
            imageUserSeatTips.visibility = View.GONE
        }
    }

    fun onUsersChanged(changedUserList: List<IxreNixUser>) {
        changedUserList.forEach { changedUser ->
            seatItems.values.forEach { seatItem ->
                if (changedUser.userId == seatItem.user?.userId) {
                    seatItem.bindUser(changedUser)
                }
            }
        }
    }

    fun fillSeatsWithGuests(guestList: List<IxreNixUser>) {
        // Example: a list of three guests rebinds seats 0 to 2 and leaves seats 3 to 7 with their
        // previous users. Entries past index 7 find no holder and are skipped.
        guestList.forEachIndexed { index, ixreNixUser ->
            seatItems[index]?.bindUser(ixreNixUser)
        }
    }

    fun showUserSeatTipsOnce() {
        // The flag is stored right after the tip is shown, so later calls never show it again,
        // even if it was hidden unseen.
        if (!UserAssistPrefs.isShowZennoRioSeatTips()) {
            imageUserSeatTips.visibility = VISIBLE
            UserAssistPrefs.setShowZennoRioSeatTips(true)
        }
    }

    fun hideUserSeatTips() {
        if (imageUserSeatTips.visibility == VISIBLE) {
            imageUserSeatTips.visibility = View.GONE
        }
    }

    fun bindSeatItems(onItemClickListener: OnItemClickListener) {
        // Each index is both the position reported to the listener and the key used by
        // fillSeatsWithGuests. Calling this again replaces the holders and their click listeners,
        // dropping any bound users.
        seatItems[0] = SeatViewHolder(layoutUserSeat1, 0, onItemClickListener)
        seatItems[1] = SeatViewHolder(layoutUserSeat2, 1, onItemClickListener)
        seatItems[2] = SeatViewHolder(layoutUserSeat3, 2, onItemClickListener)
        seatItems[3] = SeatViewHolder(layoutUserSeat4, 3, onItemClickListener)
        seatItems[4] = SeatViewHolder(layoutUserSeat5, 4, onItemClickListener)
        seatItems[5] = SeatViewHolder(layoutUserSeat6, 5, onItemClickListener)
        seatItems[6] = SeatViewHolder(layoutUserSeat7, 6, onItemClickListener)
        seatItems[7] = SeatViewHolder(layoutUserSeat8, 7, onItemClickListener)
        // The background stays hidden until setSeatsVisible(true) is called.
        viewSeatBackground.visibility = View.GONE
    }

}
