/*
 * Builds the bottom action bar of the seek-soulmate room screen. It shows seat, mic, gift and song
 * entries according to the user's role, the pending apply count, the mic state and the current
 * game status. Each view is looked up again from the fragment view on every access, and each view
 * model is taken from the room player when one exists, otherwise from a shared owner.
 * onViewCreated wires the click handlers first, then starts the LiveData observers, then registers
 * with EventBus. onDestroyView removes the room manager listener and unregisters from EventBus.
 */
package com.kwai.hisense.live.module.room.action.ui

import app.network3.ErrorManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.data.constants.InterestGameType
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaySongMainFragment
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui.SelectMicPositionFragment
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.liveroom.GiftProgressAnimator
import room.playmode.interest.InterestGameViewModel
import app.ixrenix.IxreNixViewModel
import app.ixrenix.RoomRoleSheetViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import org.greenrobot.eventbus.EventBus
import app.live.krn.IxreNixViewModel as RoomMicViewModel
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.util6.ClickThrottle

/**
 * 寻找缘屏幕底部操作栏
 */
class BottomActionSeekSoulMateFragment : BottomActionBaseFragment() {

    /**
     * Each view below is looked up in the current view on every access, so use must come after
     * onCreateView; requireView() throws before that.
     */
    private val micStatusImage get() = findMicStatusImage()
    private val upMicLayout get() = findUpMicLayout()
    private val upMicText get() = findUpMicText()
    private val waitingMicLayout get() = findWaitingMicLayout()
    private val waitingMicText get() = findWaitingMicText()
    private val waitingMicCountText get() = findWaitingMicCountText()
    private val playEntryImage get() = findPlayEntryImage()
    private val giftListView get() = findGiftListView()
    private val giftEntryImage get() = findGiftEntryImage()
    private val giftProgressBar get() = findGiftProgressBar()
    private val playMusicImage get() = findPlayMusicImage()

    /**
     * Prefers the instance held by the current room player; otherwise it is scoped to the live
     * room fragment or, failing that, the activity, and the fallback owner is reported. Scoping it
     * there lets other fragments under that owner get the same instance.
     */
    private val roomViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomMicViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            }.let { owner ->
                ViewModelProvider(owner).get(RoomMicViewModel::class.java)
            }
    }

    private val ixreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            }.let { owner ->
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Unlike the other view models, the fallback here is scoped to this fragment, so it is not
     * shared when no player instance exists.
     */
    private val roleSheetViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomRoleSheetViewModel::class.java)
            ?: ViewModelProvider(this).get(RoomRoleSheetViewModel::class.java)
    }

    private val gameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(InterestGameViewModel::class.java)
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            }.let { owner ->
                ViewModelProvider(owner).get(InterestGameViewModel::class.java)
            }
    }

    /**
     * Registered in observeViewModels and removed in onDestroyView, so it only exists while the
     * view does; any manager change refreshes the room manager state.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isManager: Boolean) {
            IxreNixManager.getInstance().refreshRoomManagerState()
        }
    }

    // -1 while no game detail is known
    private var gameStatus: Int = -1

    /**
     * Must run after onCreateView, because every observer reads views through requireView(); all
     * observers use viewLifecycleOwner, so they stop with the view.
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Role and seat data are derived from the user role LiveData combined with applyPending,
        // which feeds the role observer below and the gift progress binding.
        roleSheetViewModel.bindLiveData(roomViewModel.getUserRoleLive(), ixreNixViewModel.applyPending)
        roleSheetViewModel.roleLiveData.observe(viewLifecycleOwner) { role ->
            updateSeatLayout(role)
        }
        // Badge rule: 5 shows "5", 150 shows "99+", and 0 or less hides the badge.
        ixreNixViewModel.applyCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                waitingMicCountText.isVisible = true
                if (count > 99) {
                    waitingMicCountText.text = "99+"
                } else {
                    waitingMicCountText.text = count.toString()
                }
            } else {
                waitingMicCountText.isVisible = false
            }
        }
        GiftProgressAnimator.observeProgress(
            giftProgressBar,
            giftEntryImage,
            roleSheetViewModel.seatLiveData,
            viewLifecycleOwner
        )
        // Only a true value opens the apply list; false and null are ignored.
        ixreNixViewModel.singerConfirmed.observe(viewLifecycleOwner) {
            if (it == true) {
                ApplyUpMicListFragment.show(childFragmentManager)
            }
        }
        roomViewModel.micStateLive.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            } else {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            }
        }
        // Reacts only when the status changes, with null detail counted as -1, so repeats of the
        // same status do nothing. Status 1 hides both mic layouts first, and then the current role
        // is applied again, which can show them again through canShowGameEntry.
        gameViewModel.gameDetailLiveData.observe(viewLifecycleOwner) {
            val status = it?.roomGameStatus ?: -1
            if (status != gameStatus) {
                if (status == 1) {
                    waitingMicLayout.isVisible = false
                    upMicLayout.isVisible = false
                }
                roleSheetViewModel.roleLiveData.value?.run {
                    updateSeatLayout(this)
                }
                gameStatus = status
            }
        }
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    }

    /**
     * Game-dependent entries, the waiting and up-mic layouts, are shown only while the game view
     * model reports that no game is running.
     */
    private fun canShowGameEntry(): Boolean {
        return gameViewModel.isGameNotRunning()
    }

    /**
     * 座位布局
     */
    private fun updateSeatLayout(role: Int) {
        // Each role branch sets every visibility explicitly, so calling it again with the same
        // role always gives the same layout. Roles 0, 1 and 3 restrict the mic; role 2 and unknown
        // roles leave the restriction untouched.
        when (role) {
            0 -> {
                waitingMicLayout.isVisible = canShowGameEntry()
                upMicLayout.isVisible = false
                roomViewModel.setMicRestricted(true)
                micStatusImage.isVisible = true
                playMusicImage.isVisible = tryGetGameInfo()
            }
            1 -> {
                // For role 1, the waiting entry needs both a public room and no running game.
                waitingMicLayout.isVisible = IxreNixManager.getInstance().isRoomPublic() && canShowGameEntry()
                upMicLayout.isVisible = false
                roomViewModel.setMicRestricted(true)
                micStatusImage.isVisible = true
                playMusicImage.isVisible = false
            }
            2 -> {
                waitingMicLayout.isVisible = IxreNixManager.getInstance().isRoomPublic() && canShowGameEntry()
                upMicLayout.isVisible = canShowGameEntry()
                micStatusImage.isVisible = false
                playMusicImage.isVisible = false
            }
            3 -> {
                waitingMicLayout.isVisible = canShowGameEntry()
                upMicLayout.isVisible = false
                roomViewModel.setMicRestricted(true)
                micStatusImage.isVisible = false
                playMusicImage.isVisible = false
            }
            else -> {
                // For unknown roles, the waiting layout is only hidden in a non-public room; in a
                // public room it keeps whatever visibility it had.
                if (IxreNixManager.getInstance().isRoomPublic().not()) {
                    waitingMicLayout.isVisible = false
                }
                upMicLayout.isVisible = false
                micStatusImage.isVisible = false
                playMusicImage.isVisible = false
            }
        }
    }

    /**
     * True when no game detail is loaded yet or when the current game is not the guess-song game;
     * role 0 uses it to decide whether to show the play-music entry.
     */
    private fun tryGetGameInfo(): Boolean {
        return gameViewModel.gameDetailLiveData.value?.let {
            it.roomGameId != InterestGameType.GUESS_SONG_GAME.value
        } ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_room_bottom_action_entertainment,
            container,
            false
        )
    }

    /**
     * Undoes the registrations made in observeViewModels and onViewCreated, so a recreated view
     * does not register the same listener twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEntryViews()
        observeViewModels()
        // Registered last, after views and observers are ready, and paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    /**
     * Every tap handler first checks ClickThrottle and drops taps that come too close together.
     */
    override fun initEntryViews() {
        super.initEntryViews()
        playEntryImage.isVisible = false
        giftListView.isVisible = true
        waitingMicText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            RoomEventReporter.reportMikeButtonClick("wait")
            ApplyUpMicListFragment.show(childFragmentManager)
        }
        upMicLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // While an apply is pending, tapping up-mic opens the apply list instead of seat
            // selection. Seat selection is shown on the activity's fragment manager with the
            // current room id.
            if (ixreNixViewModel.applyPending.value == true) {
                RoomEventReporter.reportMikeButtonClick("wait")
                ApplyUpMicListFragment.show(childFragmentManager)
            } else {
                SelectMicPositionFragment.show(
                    activity?.supportFragmentManager,
                    roomViewModel.getRoomId()
                )
            }
        }
        micStatusImage.setOnClickListener { micView ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The current mic state picks the action: open leads to the close path and anything
            // else to the open path. On success the icon is set directly, without waiting for
            // micStateLive; errors go to ErrorManager.
            if (roomViewModel.micStateLive.value == true) {
                RoomEventReporter.reportMikeButtonClick("close")
                roomViewModel.registerRtcEventCallbacks({
                    (micView as ImageView).setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            } else {
                RoomEventReporter.reportMikeButtonClick("open")
                roomViewModel.registerRtcCallbacks({
                    (micView as ImageView).setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            }
        }
        giftEntryImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            LiveGiftShopFragment.showGiftPanel(childFragmentManager, null)
        }
        // The gift icon rests tilted at 10 degrees and is straightened only while its animation
        // runs; both end and cancel restore the tilt.
        giftEntryImage.rotation = 10f
        giftEntryImage.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                giftEntryImage.rotation = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                giftEntryImage.rotation = 10f
            }

            override fun onAnimationCancel(animation: Animator) {
                giftEntryImage.rotation = 10f
            }
        })
        // Opens the song panel on the activity's fragment manager, then reports the click with
        // mode "play_song" while recording and "k_song" otherwise.
        playMusicImage.clickWithTrigger {
            RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
            // 上报点击
            val bundle = Bundle().apply {
                putString(
                    "model_type", if (IxreNixManager.getInstance().isRecording()) {
                        "play_song"
                    } else {
                        "k_song"
                    }
                )
                putString(
                    "click_next_operate",
                    "open_list"
                )
            }
            KanasReporter.reportOperationTaskWithParams("K_OR_PLAY_SONG_BUTTON", bundle)
        }
    }

    /**
     * Each lookup calls requireView(), so it throws when called before onCreateView or after the
     * view is destroyed.
     */
    private fun findMicStatusImage() = requireView().findViewById<ImageView>(R.id.image_live_room_mic_status)

    private fun findUpMicLayout() = requireView().findViewById<RelativeLayout>(R.id.relative_live_room_up_mic)

    private fun findUpMicText() = requireView().findViewById<TextView>(R.id.text_live_room_up_mic)

    private fun findWaitingMicLayout() = requireView().findViewById<RelativeLayout>(R.id.relative_live_room_waiting_mic)

    private fun findWaitingMicText() = requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic)

    private fun findWaitingMicCountText() =
        requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic_count)

    private fun findPlayEntryImage() = requireView().findViewById<ImageView>(R.id.image_live_room_play_entry)

    private fun findGiftListView() = requireView().findViewById<View>(R.id.layout_gift_list)

    private fun findGiftEntryImage() =
        requireView().findViewById<KwaiLottieAnimationView>(R.id.image_live_room_gift_entry)

    private fun findGiftProgressBar() =
        requireView().findViewById<CircleProgressBar>(R.id.progress_live_room_gift_entry)

    private fun findPlayMusicImage() = requireView().findViewById<ImageView>(R.id.image_live_room_play_music)
}
