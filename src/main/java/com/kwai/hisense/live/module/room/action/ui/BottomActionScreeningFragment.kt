/*
 * Drives a live room's bottom action bar by binding click handlers to its entries and keeping
 * their visibility and icons in step with LiveData from three view models. Each view model is
 * created lazily, taken from the room player through findViewModel when one is found there,
 * otherwise from a ViewModelProvider. onViewCreated runs initEntryViews, then observeViewModels,
 * then EventBus registration, and onDestroyView removes the room manager listener and unregisters
 * from EventBus. Role codes from roleLiveData choose the layout in updateLayoutForState, and the
 * apply count becomes a badge capped at "99+". Every click handler except clear screen first
 * passes ClickThrottle before opening a dialog or fragment.
 */
package com.kwai.hisense.live.module.room.action.ui

import app.network3.ErrorManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.playmode.screening.ui.ScreeningPlayListFragment
import com.kwai.hisense.live.module.room.playmode.screening.ui.ScreeningPlayVolumeFragment
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.live.krn.IxreNixViewModel
import app.ixrenix.MicRoleViewModel
import app.ixrenix.IxreNixViewModel as PlayModeViewModel
import app.liveroom.GiftProgressAnimator
import org.greenrobot.eventbus.EventBus
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Bottom action bar for the screening play mode. Views are found through requireView() on each
 * read, so each one may be read only while the fragment has a view, between onViewCreated and
 * onDestroyView.
 */
class BottomActionScreeningFragment : BottomActionBaseFragment() {
    // ------------------------------------------------------------------------
    // 控件委托
    // ------------------------------------------------------------------------
    private val waitingMicText: TextView get() = requireView().findViewById(R.id.text_live_room_up_mic)
    private val upMicLayout: RelativeLayout get() = requireView().findViewById(R.id.relative_live_room_up_mic)

    /**
     * Doubles as the mic toggle button; its image is swapped by updateMicIcon and by the open and
     * close success callbacks.
     */
    private val micStatusView: ImageView get() = requireView().findViewById(R.id.image_live_room_mic_status)

    private val waitingMicLayout: RelativeLayout get() = requireView().findViewById(R.id.relative_live_room_waiting_mic)
    private val waitingMicTitle: TextView get() = requireView().findViewById(R.id.text_live_room_waiting_mic)
    /**
     * Badge whose text and visibility are set only by updatePlayCountBadge.
     */
    private val waitingMicCount: TextView get() = requireView().findViewById(R.id.text_live_room_waiting_mic_count)
    private val playEntryIcon: ImageView get() = requireView().findViewById(R.id.image_live_room_play_entry)
    private val playTuneIcon: ImageView get() = requireView().findViewById(R.id.image_live_room_play_tune)
    /**
     * Hidden while clear screen is on, shown again when it is off.
     */
    private val bottomActionListLayout: View get() = requireView().findViewById(R.id.linear_live_room_bottom_action_list)
    private val clearScreenIcon: ImageView get() = requireView().findViewById(R.id.image_live_room_clear_screen)
    private val giftLayoutForScreening: View get() = requireView().findViewById(R.id.layout_gift_list)

    /**
     * Lottie view that is the gift shop click target; initEntryViews keeps it tilted 10 degrees at
     * rest and upright while animating.
     */
    private val giftEntryView: KwaiLottieAnimationView get() = requireView().findViewById(R.id.image_live_room_gift_entry)
    /**
     * Passed with giftEntryView to GiftProgressAnimator, which drives both from seatLiveData.
     */
    private val giftProgressBar: CircleProgressBar get() = requireView().findViewById(R.id.progress_live_room_gift_entry)

    // ------------------------------------------------------------------------
    // ViewModel
    // ------------------------------------------------------------------------
    private val micControlViewModel: IxreNixViewModel by lazy {
        // Looked up on the room player first; when the player is null or has no instance, the
        // ViewModelProvider fallback below supplies one.
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                // 未命中时取已登记的 ViewModelStoreOwner，缺省为 Activity
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                // Records the chosen owner for this fragment, so the next lookup through
                // LiveRoomOwnerHelper resolves to the same store.
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                // Getting it from the resolved owner rather than from this fragment lets other
                // fragments asking the same owner receive the same instance.
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Same lookup and fallback as micControlViewModel, for the other class imported under the
     * alias PlayModeViewModel.
     */
    private val playModeViewModel: PlayModeViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(PlayModeViewModel::class.java)
            ?: run {
                // 未命中时取已登记的 ViewModelStoreOwner，缺省为 Activity
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PlayModeViewModel::class.java)
            }
    }

    /**
     * Unlike the two above, the fallback store is this fragment's own, so that instance isn't
     * shared with other fragments.
     */
    private val screeningViewModel: MicRoleViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(MicRoleViewModel::class.java)
            ?: ViewModelProvider(this).get(MicRoleViewModel::class.java)
    }

    // ------------------------------------------------------------------------
    // 监听
    // ------------------------------------------------------------------------
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        // Ignored while auto play is on, leaving the layout from updateLayoutForState untouched. A
        // manager sees the waiting-mic entry and playlist icon but not the volume icon; anyone
        // else gets the reverse.
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            if (IxreNixManager.getInstance().isAutoPlay) {
                return
            }
            waitingMicLayout.isVisible = isRoomManager
            playEntryIcon.isVisible = isRoomManager
            playTuneIcon.isVisible = !isRoomManager
            shopEntryLayout.isVisible = true
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must run after the view exists. Observers end with the view
     * lifecycle, but the room manager listener added at the end has to be removed by hand in
     * onDestroyView.
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // userRole and applyPending are handed to screeningViewModel before its role and seat data
        // are observed below.
        screeningViewModel.bindLiveData(
            micControlViewModel.userRole,
            playModeViewModel.applyPending
        )

        // Each role value lays the bar out again through updateLayoutForState.
        screeningViewModel.roleLiveData.observe(viewLifecycleOwner) { handleModeChanged(it) }
        playModeViewModel.applyCount.observe(viewLifecycleOwner) { updatePlayCountBadge(it) }

        // Progress drawing and the gift entry animation are handed to GiftProgressAnimator, fed
        // from seatLiveData.
        GiftProgressAnimator.observeProgress(
            giftProgressBar,
            giftEntryView,
            screeningViewModel.seatLiveData,
            viewLifecycleOwner
        )

        micControlViewModel.micStateLive.observe(viewLifecycleOwner) { updateMicIcon(it) }
        // A null value is skipped, so the bar keeps its last state until a Boolean arrives.
        micControlViewModel.clearScreen.observe(viewLifecycleOwner) { isClear ->
            isClear?.let {
                // 底部操作栏随清屏模式显隐
                bottomActionListLayout.isVisible = !it
                // 同步切换清屏图标
                if (it) {
                    clearScreenIcon.setImageResource(R.drawable.ktv_icon_action_clear_screen_exit)
                } else {
                    clearScreenIcon.setImageResource(R.drawable.ktv_icon_action_clear_screen)
                }
                // 其余入口随清屏显隐
                shopEntryLayout.isVisible = !it
                // On leaving clear screen the exchange entry is not simply shown;
                // updateExchangeGiftVisibility decides.
                if (it) exchangeGiftEntryLayout?.isVisible = false else updateExchangeGiftVisibility()
            }
        }

        // Added once per view; paired with the removal in onDestroyView.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    }

    // ------------------------------------------------------------------------
    // 玩法模式 UI
    // ------------------------------------------------------------------------
    private fun updateLayoutForState(state: Int) {
        // Codes 0 to 3 have their own branches; any other value hides the up-mic, mic and shop
        // entries and leaves the playlist and volume icons as they were. Example: state 2 in a
        // private room hides waiting-mic, shows up-mic, hides the mic icon and playlist, and shows
        // the volume icon.
        when (state) {
            0 -> {
                waitingMicLayout.isVisible = true
                upMicLayout.isVisible = false
                // States 0, 1 and 3 restrict the mic; state 2 and the else branch don't call
                // setMicRestricted, so the last value stays.
                micControlViewModel.setMicRestricted(true)

                micStatusView.isVisible = true
                playEntryIcon.isVisible = true
                playTuneIcon.isVisible = false
                shopEntryLayout.isVisible = true
            }
            1 -> {
                // In state 1 the waiting-mic entry and playlist icon show only in a public room,
                // and the volume icon takes the opposite.
                waitingMicLayout.isVisible = IxreNixManager.getInstance().isRoomPublic
                upMicLayout.isVisible = false
                micControlViewModel.setMicRestricted(true)

                micStatusView.isVisible = true
                playEntryIcon.isVisible = IxreNixManager.getInstance().isRoomPublic
                playTuneIcon.isVisible = !IxreNixManager.getInstance().isRoomPublic
                shopEntryLayout.isVisible = true
            }
            2 -> {
                if (!IxreNixManager.getInstance().isRoomPublic) {
                    waitingMicLayout.isVisible = false
                } else {
                    waitingMicLayout.isVisible = true
                }
                upMicLayout.isVisible = true

                micStatusView.isVisible = false
                playEntryIcon.isVisible = IxreNixManager.getInstance().isRoomPublic
                playTuneIcon.isVisible = !IxreNixManager.getInstance().isRoomPublic
                shopEntryLayout.isVisible = true
            }
            3 -> {
                waitingMicLayout.isVisible = true
                upMicLayout.isVisible = false
                micControlViewModel.setMicRestricted(true)

                micStatusView.isVisible = false
                playEntryIcon.isVisible = IxreNixManager.getInstance().isRoomPublic
                playTuneIcon.isVisible = !IxreNixManager.getInstance().isRoomPublic
                shopEntryLayout.isVisible = true
            }
            else -> {
                // In a public room the waiting-mic entry keeps whatever visibility it already had.
                if (!IxreNixManager.getInstance().isRoomPublic) {
                    waitingMicLayout.isVisible = false
                }
                upMicLayout.isVisible = false

                micStatusView.isVisible = false
                shopEntryLayout.isVisible = false
            }
        }
    }

    private fun handleModeChanged(mode: Int?) {
        updateLayoutForState(mode!!)
    }

    /**
     * Example: 0 or a negative count hides the badge, 42 shows "42", 150 shows "99+".
     */
    private fun updatePlayCountBadge(count: Int) {
        if (count > 0) {
            waitingMicCount.isVisible = true
            if (count > 99) {
                waitingMicCount.text = "99+"
            } else {
                waitingMicCount.text = "$count"
            }
        } else {
            waitingMicCount.isVisible = false
        }
    }

    private fun updateMicIcon(isOpen: Boolean) {
        if (isOpen) {
            micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
        } else {
            micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
        }
    }

    /**
     * Bound to waitingMicTitle in initEntryViews; after the throttle it reports a "wait" click and
     * opens the apply list in the child fragment manager.
     */
    private fun onUpMicClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        RoomEventReporter.reportMikeButtonClick("wait")
        ApplyUpMicListFragment.show(childFragmentManager)
    }

    /**
     * Bound to upMicLayout. With an apply pending it behaves like onUpMicClicked; when
     * applyPending is false or null it reports "apply" and asks for confirmation first.
     */
    private fun onWaitingMicClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        if (playModeViewModel.applyPending.value == true) {
            RoomEventReporter.reportMikeButtonClick("wait")
            ApplyUpMicListFragment.show(childFragmentManager)
        } else {
            RoomEventReporter.reportMikeButtonClick("apply")
            AlertDialog.Builder(requireContext())
                .setMessage("向房主申请上麦聊天？")
                .setPositiveButton("确认") { dialog, which -> onApplyUpMicConfirmed(dialog, which) }
                .setNegativeButton("取消") { dialog, which -> onApplyUpMicCancelled(dialog, which) }
                .show()
        }
    }

    private fun onApplyUpMicConfirmed(dialog: DialogInterface, which: Int) {
        // Passes an empty callback, so nothing in this fragment reacts to the request's result;
        // any UI change comes through the observed LiveData.
        playModeViewModel.requestFirstSeat {}
    }

    // 取消申请时无需处理
    private fun onApplyUpMicCancelled(dialog: DialogInterface, which: Int) {}

    /**
     * Picks close or open from the current micStateLive value; null counts as closed, so a tap
     * then tries to open. Outcomes arrive through the four callbacks below.
     */
    private fun onMicToggleClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        if (micControlViewModel.micStateLive.value == true) {
            RoomEventReporter.reportMikeButtonClick("close")
            micControlViewModel.registerRtcEventCallbacks(
                { onMicCloseSuccess(it) },
                ::onMicCloseError
            )
        } else {
            RoomEventReporter.reportMikeButtonClick("open")
            micControlViewModel.registerRtcCallbacks(
                { onMicOpenSuccess(it) },
                ::onMicOpenError
            )
        }
    }

    private fun onMicCloseSuccess(result: Any?) {
        // The result can arrive after onDestroyView, so the view is checked first; the
        // micStatusView getter would throw without one.
        if (view != null) micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
    }

    /**
     * Errors go to ErrorManager and the icon is left as it was.
     */
    private fun onMicCloseError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    private fun onMicOpenSuccess(result: Any?) {
        if (view != null) micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
    }

    private fun onMicOpenError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    private fun onGiftEntryClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        LiveGiftShopFragment.showGiftPanel(childFragmentManager, null)
    }

    private fun onPlaylistClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        // The playlist opens only once room info exists and reports ready; before that a toast is
        // shown instead.
        val status = IxreNixManager.getInstance().getRoomInfo()
        if (status == null || !status.isReady()) {
            ToastUtil.showToast("请稍后选择专辑")
            return
        }
        ScreeningPlayListFragment.show(childFragmentManager)
    }

    private fun onVolumeClicked(view: View) {
        if (ClickThrottle.isShortInterval()) return
        ScreeningPlayVolumeFragment.show(childFragmentManager)
    }

    /**
     * Not throttled; the clearScreen observer applies whatever state the toggle produces.
     */
    private fun onClearScreenClicked(view: View) {
        micControlViewModel.toggleClearScreen()
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_room_bottom_action_screening, container, false)

    /**
     * Undoes both registrations from onViewCreated, so a recreated view registers once again
     * instead of stacking listeners.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Click handlers are bound before the observers start pushing state into the same views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEntryViews()
        observeViewModels()
        EventBus.getDefault().register(this)
    }

    /**
     * super.initEntryViews sets up the base class's entries before the handlers for this layout
     * are bound.
     */
    override fun initEntryViews() {
        super.initEntryViews()
        waitingMicTitle.setOnClickListener { onUpMicClicked(it) }
        upMicLayout.setOnClickListener { onWaitingMicClicked(it) }
        micStatusView.setOnClickListener { onMicToggleClicked(it) }
        giftEntryView.setOnClickListener { onGiftEntryClicked(it) }
        // Held in a local because each giftEntryView read runs a new lookup through requireView,
        // which would throw if the listener fired after the view was gone.
        val giftEntry = giftEntryView
        // 10 degrees is the resting tilt; the listener sets 0 on start and restores 10 on end or
        // cancel, so the icon stands upright only while animating.
        giftEntry.rotation = 10f
        giftEntry.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                giftEntry.rotation = 10f
            }

            override fun onAnimationCancel(animation: Animator) {
                giftEntry.rotation = 10f
            }

            override fun onAnimationStart(animation: Animator) {
                giftEntry.rotation = 0f
            }
        })
        playEntryIcon.setOnClickListener { onPlaylistClicked(it) }
        playTuneIcon.setOnClickListener { onVolumeClicked(it) }
        clearScreenIcon.setOnClickListener { onClearScreenClicked(it) }
    }

}
