/*
 * Plays a sequence of win cards, one for each group with a positive level in a serialized PK
 * detail, and then removes itself. newInstance puts the detail in the arguments and the user map
 * in a field. onViewCreated queues the groups and, after the first layout pass, shows the first
 * card. Each card fills in its text and avatars and runs a fade-in followed by a delayed fade-out.
 * A main-handler runnable then hides the card and shows the next queued group. When the queue is
 * empty, the fragment posts CheckRelationDialogEvent(true) and removes itself, and onDestroyView
 * cancels the animations and the pending runnable.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging2.Logger2
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.CheckRelationDialogEvent
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import text.bidi.HtmlText

/**
 * Intimate PK Win Animation Fragment.
 * It processes pendingGroups and plays the animation for each group.
 */
class KtvIntimateWinGroupAnimFragment : BaseFragment() {
    /**
     * These lazy views are looked up in requireView() on first access, so they must not be read
     * before onCreateView returns a view or after it is destroyed.
     */
    private val auctionStatusContainer: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.constraint_auction_status_container) }
    private val auctionStatusMask: View by lazy { requireView().findViewById<View>(R.id.view_auction_status_anim_mask) }
    private val intimateWinContainer: ConstraintLayout by lazy { requireView().findViewById<ConstraintLayout>(R.id.constraint_intimate_win_container) }

    // Intimate Win Card Views
    private val winBackground: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_intimate_win_bg) }
    private val levelText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_intimate_level) }
    private val durationText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_intimate_duration) }
    private val leftAvatar: KwaiImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_intimate_left_avatar) }
    private val leftNameText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_intimate_left_name) }
    private val rightAvatar: KwaiImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_intimate_right_avatar) }
    private val rightNameText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_intimate_right_name) }

    // Parent container of this fragment's view
    private var parentLayout: FrameLayout? = null

    // User info map for getting avatar and name
    private var userMap: Map<String, IxreNixUser>? = null

    /**
     * Set when the first card starts and checked in onDestroyView, so that animators are cancelled
     * only if they were started.
     */
    private var isShowing: Boolean = false
    /**
     * FIFO queue of (original list index, group) pairs. showNextGroup takes items from the front,
     * so cards play in list order.
     */
    private val pendingGroups: ArrayList<Pair<Int, KtvIntimatePkGroupsItem>> = ArrayList()
    /**
     * Kept as one instance so onDestroyView can remove exactly this callback from the main
     * handler.
     */
    private val hideRunnable: Runnable = Runnable { hideAndAdvance() }
    /**
     * Nicknames longer than six characters are cut to six and get an ellipsis. For example,
     * "abcdefgh" becomes "abcdef…", while a name of exactly six characters is unchanged.
     */
    private val maxNameLength: Int = 6

    @SuppressLint("CommitTransaction")
    private fun closeFragment() {
        // Runs once the queue is drained. The event is posted before the fragment is removed.
        Logger2.ImLogger.log("KtvIntimateWinGroupAnimFragment", "check first group")
        EventBus.getDefault().post(CheckRelationDialogEvent(true))
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where a plain commit would throw.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    private fun showNextGroup() {
        if (pendingGroups.isNotEmpty()) {
            // Removing from index 0 keeps the order of the group list. Each group is shown exactly
            // once.
            val nextGroup = pendingGroups.removeAt(0)
            showGroupResult(nextGroup)
        } else {
            closeFragment()
        }
    }

    private fun initView() {
        // If the argument is missing or has another type, the safe cast gives null, so nothing is
        // queued and the first showNextGroup closes the fragment at once.
        val detail = arguments?.getSerializable("detail") as? KtvIntimatePkDetail
        if (detail != null) {
            // Only groups with a level above zero get a card, and each keeps its original
            // position. For levels [0, 2, 1], the queue becomes (1, g1), (2, g2).
            detail.groupStatus.groupList.forEachIndexed { index, group ->
                if (group.level > 0) {
                    pendingGroups.add(index to group)
                }
            }
        }
    }

    private fun setupListeners() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_top_level_intimate_win, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        // Remember the parent container
        parentLayout = view.parent as? FrameLayout
        // Deferred until after the first layout pass. The null check skips the start if the view
        // was destroyed before the posted block runs.
        auctionStatusContainer.post {
            if (this@KtvIntimateWinGroupAnimFragment.view != null) {
                showNextGroup()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the tag that the parent may use to mark this view while it is being removed, then
        // drops the parent reference.
        parentLayout?.setTag(R.id.visible_removing_fragment_view_tag, null)
        parentLayout = null
        // Stop animations
        if (isShowing) {
            auctionStatusMask.animate().cancel()
            intimateWinContainer.animate().cancel()
        }

        // Remove pending callbacks
        getMainHandler().removeCallbacks(hideRunnable)
    }

    /**
     * Show the auction status card for a specific group with animation.
     * @param groupData Pair of (groupIndex, groupItem)
     */
    @SuppressLint("SetTextI18n")
    private fun showGroupResult(groupData: Pair<Int, KtvIntimatePkGroupsItem>) {
        isShowing = true

        // Get user info
        val userA = userMap?.get(groupData.second.playerOneUserId) ?: IxreNixUser()
        val userB = userMap?.get(groupData.second.playerTwoUserId) ?: IxreNixUser()

        // Show container
        auctionStatusContainer.visibility = View.VISIBLE

        // Set Intimate Win Card Content
        levelText.text = "亲密值${groupData.second.score} LV${groupData.second.level}"
        durationText.text = HtmlText.fromHtml("获得限定关系卡 <font color=#FFE321>${groupData.second.relationCardDays}天</font>", 0)
        durationText.paint.isFakeBoldText = true
        leftAvatar.bindUrl(userA.avatar)
        rightAvatar.bindUrl(userB.avatar)
        val leftName = userA.nickName?.let {
            if (it.length > maxNameLength) it.subSequence(0, maxNameLength).toString() + "…" else it
        }
        val rightName = userB.nickName?.let {
            if (it.length > maxNameLength) it.subSequence(0, maxNameLength).toString() + "…" else it
        }
        leftNameText.text = leftName
        rightNameText.text = rightName

        // Step 1: Show mask (alpha 0 -> 1)
        auctionStatusMask.alpha = 0f
        // The mask fades in over 500 ms. Its end action then waits 2100 ms and fades out over 500
        // ms, so it is invisible at 500 + 2100 + 500 = 3100 ms, matching the hide delay below.
        auctionStatusMask.animate().alpha(1f)
            .setDuration(500)
            .setStartDelay(0)
            .withEndAction {
                // Step 2: Fade out mask (alpha 1 -> 0)
                fadeOutAuctionMask()
            }.start()

        // Show intimate win container
        intimateWinContainer.alpha = 0f
        // The card grows from zero scale with the same 500 ms timing as the mask, and its fade-out
        // also ends near 3100 ms.
        intimateWinContainer.scaleX = 0f
        intimateWinContainer.scaleY = 0f
        intimateWinContainer.animate()
            .alpha(1f).scaleX(1f).scaleY(1f)
            .setDuration(500)
            .setStartDelay(0) // Start at same time as mask fade in
            .withEndAction {
                fadeOutIntimateWin()
            }
            .start()

        // Step 3: Hide container after 3100ms
        getMainHandler().postDelayed(hideRunnable, 3100L)
    }

    private fun fadeOutAuctionMask() {
        auctionStatusMask.animate()
            .alpha(0f)
            .setDuration(500)
            .setStartDelay(2100L)
            .start()
    }

    private fun fadeOutIntimateWin() {
        intimateWinContainer.animate()
            .alpha(0f)

            .setDuration(500)
            .setStartDelay(2100L)
            .start()
    }

    private fun hideAndAdvance() {
        // Hide container
        auctionStatusContainer.visibility = View.GONE

        // Show next group if any
        showNextGroup()
    }

    companion object {
        /**
         * userMap is held only in a field and is not written to the Bundle, so only the detail is
         * kept in the arguments.
         */
        fun newInstance(detail: KtvIntimatePkDetail, userMap: Map<String, IxreNixUser>): KtvIntimateWinGroupAnimFragment {
            val fragment = KtvIntimateWinGroupAnimFragment()
            val bundle = Bundle()
            bundle.putSerializable("detail", detail)
            fragment.arguments = bundle
            fragment.userMap = userMap
            return fragment
        }
    }

}
