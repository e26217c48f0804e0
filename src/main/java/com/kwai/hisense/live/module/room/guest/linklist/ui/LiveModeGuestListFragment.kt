/*
 * Shows the live-mode guest seat grid together with a header for the room owner, which shows the
 * avatar, medal, mic state and singing state. View models are looked up lazily, first from the
 * player and otherwise from the live room fragment or the activity. Observers registered in
 * onViewCreated update the header, rebuild or diff the seat grid, and refresh single cells on
 * speaking or remark changes. The seat list observer creates the adapter once per view, then diffs
 * each later list against roomViewModel.roomUsers. While the view exists the fragment publishes a
 * height to settingViewModel, and it answers avatar-view lookups by user id through
 * findViewByName.
 */
package com.kwai.hisense.live.module.room.guest.linklist.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import evvanix.EvvaNixViewModel
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.float_.anim.fling.FlingGiftHelper
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import solteza.SolteZaViewModel
import app.image.ImageLoader
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ui.lookup.ViewLookup
import app.ixrenix.IxreNixViewModel as MicApplyViewModel
import app.live.krn.IxreNixViewModel as RoomInfoViewModel
import ktv.seat.GuestSeatViewHolder
import ktv.seat.UserDiffCallback

/**
 * 直播模式嘉宾列表
 */
class LiveModeGuestListFragment : BaseFragment(), ViewLookup {
    /**
     * Each view model is resolved on first access through resolveFragmentViewModel, so the first
     * access must happen while the fragment is attached; the fallback path calls requireActivity.
     */
    private val roomViewModel by lazy {
        resolveFragmentViewModel(IxreNixViewModel::class.java)
    }

    private val micViewModel by lazy {
        resolveFragmentViewModel(RoomInfoViewModel::class.java)
    }

    private val solteZaViewModel by lazy {
        resolveFragmentViewModel(SolteZaViewModel::class.java)
    }

    private val userViewModel by lazy {
        resolveFragmentViewModel(MicApplyViewModel::class.java)
    }

    private val settingViewModel by lazy {
        resolveFragmentViewModel(EvvaNixViewModel::class.java)
    }

    private lateinit var rootView: ViewGroup

    /**
     * Stays null until the first seat-list emission and is cleared in onDestroyView, so a
     * recreated view builds a fresh adapter for its new RecyclerView.
     */
    private var adapter: SeatListLiveAdapter? = null

    /**
     * Each of these getters calls requireView().findViewById on every access instead of caching
     * the view, so it always resolves against the current view.
     */
    private val selfHeadImage: KwaiImageView get() = requireView().findViewById(R.id.image_user_head_self)
    private val selfMedalEffectView: FrameAnimImageView get() = requireView().findViewById(R.id.image_user_medal_preview_effect_self)
    private val selfNameText: TextView get() = requireView().findViewById(R.id.tv_user_name_self)
    private val selfMicIcon: ImageView get() = requireView().findViewById(R.id.iv_mic_self)
    private val selfSpeakingAnim: KwaiLottieAnimationView get() = requireView().findViewById(R.id.lottie_speaking_self)
    private val singingAnim: KwaiLottieAnimationView get() = requireView().findViewById(R.id.animation_singing)

    private val guestList: RecyclerView get() = requireView().findViewById(R.id.list_guest)
    /**
     * Created in initView, started only while the owner is singing, and cancelled in
     * onDestroyView.
     */
    private var rotationAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.ktv_fragment_guest_seat_list_live_mode, container, false) as ViewGroup
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the layout manager and animator exist before any observer can
        // deliver a value.
        initView()
        bindClickListeners()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Animations are stopped here, while the views can still be reached, so they do not keep
        // running after the view is torn down.
        singingAnim.cancelAnimation()
        selfMedalEffectView.reset()
        selfSpeakingAnim.cancelAnimation()
        rotationAnimator?.cancel()
        adapter = null
        // Pairs with the 245dp value set in initView; -1 is published once this view is gone.
        settingViewModel.heightLiveData.value = -1
    }

    private fun initView() {
        // Four seats per row.
        guestList.layoutManager = GridLayoutManager(requireContext(), 4)
        // Spins the owner avatar one full turn every 8000 ms at constant speed, restarting forever
        // until it is cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(selfHeadImage, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 8000
        }
        settingViewModel.heightLiveData.value = 245.dpToPxRoundedInt()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // 房间信息（房主头像、勋章、昵称）
        micViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.apply {
                // With no owner, none of the header views are touched.
                val owner = owner ?: return@apply
                ImageLoader.load(selfHeadImage, owner.avatar)
                // A null or empty medal URL clears the effect; otherwise the effect plays from the
                // URL.
                if (owner.guardMedalUrl.isNullOrEmpty()) {
                    selfMedalEffectView.reset()
                } else {
                    selfMedalEffectView.startAnim(owner.guardMedalUrl)
                }
                selfNameText.text = owner.nickName
            }
        }

        // 自己的基本信息/说话状态/唱歌状态
        roomViewModel.ownerLiveData.observe(viewLifecycleOwner) { roomUser ->
            roomUser?.apply {
                // Three states: mic open and speaking shows the speaking animation; mic open and
                // silent shows the open-mic icon; mic closed shows the closed-mic icon.
                if (micOpen) {
                    if (isSpeaking) {
                        selfMicIcon.visibility = View.INVISIBLE
                        selfSpeakingAnim.visibility = View.VISIBLE
                        // Guarded so that repeated emissions while the owner is still speaking do
                        // not restart the animation.
                        if (!selfSpeakingAnim.isAnimating) {
                            selfSpeakingAnim.playAnimation()
                        }
                    } else {
                        selfSpeakingAnim.visibility = View.INVISIBLE
                        selfSpeakingAnim.cancelAnimation()
                        selfMicIcon.visibility = View.VISIBLE
                        selfMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
                    }
                } else {
                    selfSpeakingAnim.visibility = View.INVISIBLE
                    selfSpeakingAnim.cancelAnimation()
                    selfMicIcon.visibility = View.VISIBLE
                    selfMicIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
                }

                // While singing, the avatar rotates, and the singing animation shows only when the
                // owner has no guard medal URL.
                if (singing) {
                    // A null animator compares as null, not false, so nothing is started in that
                    // case.
                    if (rotationAnimator?.isRunning == false) {
                        rotationAnimator?.start()
                    }

                    if (guardMedalUrl.isNullOrEmpty()) {
                        if (singingAnim.visibility != View.VISIBLE) {
                            singingAnim.visibility = View.VISIBLE
                        }

                        if (!singingAnim.isAnimating) {
                            singingAnim.playAnimation()
                        }
                    } else {
                        singingAnim.cancelAnimation()
                        singingAnim.visibility = View.GONE
                    }
                } else {
                    // Resetting to 0 leaves the avatar upright instead of frozen mid-turn.
                    rotationAnimator?.cancel()
                    selfHeadImage.rotation = 0f
                    singingAnim.cancelAnimation()
                    singingAnim.visibility = View.GONE
                }
            }
        }

        // 麦位信息
        roomViewModel.singerListLiveData.observe(viewLifecycleOwner) { roomUsers ->
            roomUsers?.apply {
                bindGuestList(roomUsers)
            }
        }

        // 说话人信息
        roomViewModel.speakingUsersLiveData.observe(viewLifecycleOwner) { speakingUsers ->
            speakingUsers?.apply {
                notifyUsersChanged(this)
            }
        }

        // 修改备注
        roomViewModel.remarkChangeLiveData.observe(viewLifecycleOwner) { event ->
            event?.let { onRemarkChanged(it) }
        }

        FlingGiftHelper.setupPositionProvider(this)
    }

    /**
     * Each speaking user is located in the adapter items by equals() and only that cell is
     * refreshed. Users not in the grid are skipped, and nothing happens before the adapter exists.
     */
    private fun notifyUsersChanged(list: List<IxreNixUser>) {
        for (user in list) {
            val index = adapter?.getItems()?.indexOf(user) ?: -1
            if (index >= 0) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindGuestList(list: ArrayList<IxreNixUser>) {
        // The filled list, not the raw emission, is what the grid shows and what is stored in
        // roomUsers below.
        val fills = roomViewModel.fillSeats(list)
        // The adapter and its click listener are built only on the first seat-list emission for
        // each view. Later emissions diff the new filled list against roomViewModel.roomUsers.
        if (adapter == null) {
            adapter = SeatListLiveAdapter().apply {
                replaceItems(fills)
            }
            guestList.adapter = adapter
            // With no item animator, cell changes redraw without change animations.
            guestList.itemAnimator = null
            adapter?.setItemClickListener(object : SeatListLiveAdapter.OnItemClickListener {
                override fun onClickItem(user: IxreNixUser, index: Int) {
                    // Taps arriving too soon after a previous tap are ignored.
                    if (ClickThrottle.isFastClick()) {
                        return
                    }
                    // An empty seat (no userId) outside auto-play starts a seat request. Any other
                    // tap, including an empty seat during auto-play, opens a user card with the
                    // userId or an empty string.
                    if (user.userId.isNullOrEmpty() && !IxreNixManager.getInstance().isAutoPlay) {
                        if (roomViewModel.isCurrentUserSinger()) {
                            // The seat number sent is the grid position plus 2; tapping the cell
                            // at position 0 requests seat 2.
                            roomViewModel.requestSeat(index + 2)
                        } else {
                            // If an application is already pending, the apply list opens instead
                            // of sending another request.
                            if (userViewModel.applyPending.value == true) {
                                ApplyUpMicListFragment.show(childFragmentManager)
                            } else {
                                val bundle = Bundle()
                                KanasReporter.reportOperationTaskWithParams(
                                    "ADD_ON_WHEAT_BUTTON", bundle
                                )
                                AlertDialog.Builder(requireContext())
                                    .setMessage("向房主申请上麦聊天？")
                                    .setPositiveButton("确认") { _, _ ->
                                        userViewModel.requestSeat(index + 2) {
                                        }
                                    }.setNegativeButton("取消") { _, _ -> }.show()
                            }
                        }
                    } else {
                        RoomUserCardFragment.show(
                            requireActivity(),
                            user.userId ?: ""
                        )
                    }
                }
            })
        } else {
            // Scroll state is captured before the items change and restored after the diff is
            // dispatched, so the visible position survives the update.
            val lm = guestList.layoutManager as? LinearLayoutManager
            val lmState = lm?.onSaveInstanceState()

            // The adapter takes the new list before the diff runs. The diff then compares the
            // previous roomUsers with fills, and the callback also receives the success count map,
            // which may be null.
            adapter!!.replaceItems(fills)
            val diffResult = DiffUtil.calculateDiff(
                UserDiffCallback(
                    roomViewModel.roomUsers,
                    fills,
                    solteZaViewModel.solteZaInfoLiveData().value?.successCountMap
                ),
                false
            )
            diffResult.dispatchUpdatesTo(adapter!!)
            (guestList.layoutManager as? GridLayoutManager)?.onRestoreInstanceState(lmState)
        }
        // roomUsers is replaced with the filled list only after any diff, so the next update
        // diffs against what the grid now shows.
        roomViewModel.roomUsers.clear()
        roomViewModel.roomUsers.addAll(fills)
    }

    private fun onRemarkChanged(event: UserRemarkChangeEvent) {
        val snapshot = adapter?.getItems()
        // Matched by userId, so a cell is found even when the event carries no full user object.
        val index = snapshot?.indexOfFirst { it.userId == event.userId } ?: -1
        if (index >= 0) {
            adapter?.notifyItemChanged(index)
        }
    }

    override fun findViewByName(userId: String): View? {
        // The owner's id maps to the header avatar rather than to a grid cell.
        if (userId == roomViewModel.ownerLiveData.value?.userId) {
            return selfHeadImage
        }
        val seatList = roomViewModel.singerListLiveData.value
        // The position in singerListLiveData is used as the layout position. The result is null
        // when that cell is not laid out or its holder is not a GuestSeatViewHolder.
        val index = seatList?.indexOfFirst { userId == it.userId } ?: -1
        if (index >= 0) {
            val vh = guestList.findViewHolderForLayoutPosition(index)
            return (vh as? GuestSeatViewHolder)?.ivUserHead
        }
        return null
    }

    private fun bindClickListeners() {
        // Both the avatar and the name open the host's user card, with an empty id when the host
        // id is null.
        selfHeadImage.clickWithTrigger {
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId().orEmpty())
        }
        selfNameText.clickWithTrigger {
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId().orEmpty())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> resolveFragmentViewModel(modelClass: Class<T>): T {
        // A view model held by the player takes priority. Otherwise the live room fragment is
        // used, or the activity when none is found, and that fallback owner is reported before the
        // provider lookup.
        val player = IxreNixManager.getInstance().player
        (player?.findViewModel(modelClass))?.let { fragmentModel ->
            return fragmentModel as T
        }

        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(modelClass)
    }
}
