/*
 * Shows and hides the bottom action entries of an entertainment room from the viewer's role and
 * the current interest game. Four room view models supply state: the mic seat model (role, mic
 * state), the room model (apply count, pending apply, singer confirmation), the role sheet model
 * (which merges these into a role status) and the game model. onViewCreated wires the click
 * handlers, then starts the observers, which all route visibility through updateLayoutForStatus.
 * The room manager listener and EventBus are registered by hand and must be released in
 * onDestroyView.
 */
package com.kwai.hisense.live.module.room.action.ui

import app.network3.ErrorManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.analytics.KanasReporter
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.data.constants.InterestGameType
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaySongMainFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.common.ui.ChooseGameFragment
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import room.playmode.interest.InterestGameViewModel
import app.ixrenix.IxreNixViewModel
import app.ixrenix.RoomRoleSheetViewModel
import app.liveroom.GiftProgressAnimator
import app.filter2.RoomEventReporter
import locator.ServiceLocator
import app.live.krn.IxreNixViewModel as MicSeatViewModel
import org.greenrobot.eventbus.EventBus
import app.util6.ClickThrottle

/**
 * 娱乐玩法显示相关的。
 */
internal class BottomActionJoyModeFragment : BottomActionBaseFragment() {
    /**
     * Each view lookup calls requireView(), so every access must happen between onCreateView
     * and onDestroyView or it throws. The view is looked up again on each access.
     */
    private val micStatusView: ImageView get() =
        requireView().findViewById(R.id.image_live_room_mic_status)
    private val upMicLayout: RelativeLayout get() =
        requireView().findViewById(R.id.relative_live_room_up_mic)
    private val upMicText: TextView get() =
        requireView().findViewById(R.id.text_live_room_up_mic)
    private val waitingMicLayout: RelativeLayout get() =
        requireView().findViewById(R.id.relative_live_room_waiting_mic)
    private val waitingMicText: TextView get() =
        requireView().findViewById(R.id.text_live_room_waiting_mic)
    private val waitingMicCountText: TextView get() =
        requireView().findViewById(R.id.text_live_room_waiting_mic_count)
    private val playEntryView: ImageView get() =
        requireView().findViewById(R.id.image_live_room_play_entry)
    private val giftListView: View get() =
        requireView().findViewById(R.id.layout_gift_list)
    private val giftEntryView: KwaiLottieAnimationView get() =
        requireView().findViewById(R.id.image_live_room_gift_entry)
    private val giftProgressBar: CircleProgressBar get() =
        requireView().findViewById(R.id.progress_live_room_gift_entry)
    private val playMusicView: ImageView get() =
        requireView().findViewById(R.id.image_live_room_play_music)
    /**
     * Takes the instance held by the room player so that state is shared with other room
     * components; only when there is no player does it fall back to the live room fragment, or
     * else the activity, as owner, and report that fallback.
     */
    private val micViewModel: MicSeatViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(MicSeatViewModel::class.java) ?: run {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(MicSeatViewModel::class.java)
        }
    }
    private val roomViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) ?: run {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }
    /**
     * Unlike the other view models, the fallback here is scoped to this fragment and is not
     * reported, so a fallback instance lives and dies with this fragment.
     */
    private val gameViewModel: RoomRoleSheetViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomRoleSheetViewModel::class.java)
            ?: run {
                ViewModelProvider(this).get(RoomRoleSheetViewModel::class.java)
            }
    }

    private val gameDetailViewModel: InterestGameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(InterestGameViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(InterestGameViewModel::class.java)
            }
    }

    /**
     * Ignored while the room is auto playing; otherwise only managers see the game entry, and the
     * shop entry is always shown. Registered in onViewCreated and removed in onDestroyView.
     */
    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isManagerStatus: Boolean) {
            if (IxreNixManager.getInstance().isAutoPlay) {
                return
            }
            playEntryView.visibility = if (isManagerStatus) View.VISIBLE else View.GONE
            shopEntryLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Starts at -1, the same value a null game detail maps to, so a first emission with no detail
     * changes nothing; a first emission with status 1 does pass the check.
     */
    private var lastGameStatus = -1
    private fun observeWaitingMic() {
        // bindLiveData merges the user role and the pending apply flag into roleLiveData, and each
        // emission reapplies the whole layout. The !! means a null emission throws.
        gameViewModel.bindLiveData(micViewModel.userRole, roomViewModel.applyPending)
        gameViewModel.roleLiveData.observe(viewLifecycleOwner) {
            updateLayoutForStatus(it!!)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeApplyList() {
        // Badge count: 0 or less hides the badge, 42 shows "42" and 150 is capped to "99+".
        roomViewModel.applyCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                waitingMicCountText.visibility = View.VISIBLE
                if (it > 99) {
                    waitingMicCountText.text = "99+"
                } else {
                    waitingMicCountText.text = it.toString()
                }
            } else {
                waitingMicCountText.visibility = View.GONE
            }
        }
    }

    private fun observeGiftEntry() {
        // Links the gift entry's progress ring and animation to the seat data for as long as the
        // view lifecycle lasts.
        GiftProgressAnimator.observeProgress(
            giftProgressBar, giftEntryView, gameViewModel.seatLiveData,
            viewLifecycleOwner
        )
    }

    private fun observeGuestSong() {
        // Only a true value opens the apply list; false and null are ignored.
        roomViewModel.singerConfirmed.observe(viewLifecycleOwner) {
            if (it == true) {
                ApplyUpMicListFragment.show(childFragmentManager)
            }
        }
    }

    private fun observeMicStatus() {
        micViewModel.micStateLive.observe(viewLifecycleOwner) {
            if (it) {
                micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            } else {
                micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            }
        }
    }

    private fun observeGameStatus() {
        // Acts only when the game status changes, so repeated details with the same status do not
        // redraw. Example: -1 to 1 hides both mic layouts, then reapplies the current role so that
        // isUpMicAllowed is read again, and records 1.
        gameDetailViewModel.gameDetailLiveData.observe(viewLifecycleOwner) { gameDetail ->
            val gameStatus = gameDetail?.roomGameStatus ?: -1
            if (gameStatus != lastGameStatus) {
                if (gameStatus == 1) {
                    waitingMicLayout.visibility = View.GONE
                    upMicLayout.visibility = View.GONE
                }
                gameViewModel.roleLiveData.value?.let {
                    updateLayoutForStatus(it)
                }
                lastGameStatus = gameStatus
            }
        }
    }

    override fun initEntryViews() {
        super.initEntryViews()
        // The text inside the waiting layout opens the apply list through onUpMicClick, while a
        // tap on the up mic layout runs onWaitingMicClick's apply-or-list flow.
        waitingMicText.setOnClickListener { onUpMicClick() }
        upMicLayout.setOnClickListener { onWaitingMicClick() }
        micStatusView.setOnClickListener { onMicSwitchClick() }
        giftEntryView.setOnClickListener { onGiftEntryClick() }
        val giftEntry = giftEntryView
        // The gift icon rests tilted by 10 degrees and stands upright only while its animation
        // plays; end and cancel both restore the tilt, so an interrupted animation does not leave
        // it upright.
        giftEntry.rotation = 10f
        giftEntry.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                giftEntry.rotation = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                giftEntry.rotation = 10f
            }

            override fun onAnimationCancel(animation: Animator) {
                giftEntry.rotation = 10f
            }
        })
        // The song entry uses clickWithTrigger and does not go through ClickThrottle like the
        // other handlers.
        playMusicView.clickWithTrigger { onSongEntryClick() }
        playEntryView.setOnClickListener { onGameEntryClick() }
    }

    /**
     * Read at call time, so each layout pass uses the current game state: the mic entries show only
     * while no game is running.
     */
    fun isUpMicAllowed() = gameDetailViewModel.isGameNotRunning()

    // 按角色状态刷新底部各入口的显示
    fun updateLayoutForStatus(status: Int) {
        // Status 0 shows the music entry unless a guess-song game is loaded. Statuses 1 to 3 show
        // the game entry only in public rooms. Status 2 alone shows the up mic layout and does not
        // call setMicRestricted.
        when (status) {
            0 -> {
                waitingMicLayout.visibility =
                    if (isUpMicAllowed()) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                // Restricts the mic for this role together with showing the mic switch.
                micViewModel.setMicRestricted(true)
                micStatusView.visibility = View.VISIBLE
                playMusicView.visibility =
                    if (isNotGuessSongGame()) View.VISIBLE else View.GONE
                playEntryView.visibility = View.VISIBLE
                shopEntryLayout.visibility = View.VISIBLE
            }
            1 -> {
                waitingMicLayout.visibility =
                    if (IxreNixManager.getInstance().isRoomPublic && isUpMicAllowed()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                upMicLayout.visibility = View.GONE
                micViewModel.setMicRestricted(true)
                micStatusView.visibility = View.VISIBLE
                playMusicView.visibility = View.GONE
                playEntryView.visibility =
                    if (IxreNixManager.getInstance().isRoomPublic) View.VISIBLE else View.GONE
                shopEntryLayout.visibility = View.VISIBLE
            }
            2 -> {
                waitingMicLayout.visibility =
                    if (IxreNixManager.getInstance().isRoomPublic && isUpMicAllowed()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                upMicLayout.visibility =
                    if (isUpMicAllowed()) View.VISIBLE else View.GONE
                micStatusView.visibility = View.GONE
                playMusicView.visibility = View.GONE
                playEntryView.visibility =
                    if (IxreNixManager.getInstance().isRoomPublic) View.VISIBLE else View.GONE
                shopEntryLayout.visibility = View.VISIBLE
            }
            3 -> {
                waitingMicLayout.visibility =
                    if (isUpMicAllowed()) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                micViewModel.setMicRestricted(true)
                micStatusView.visibility = View.GONE
                playMusicView.visibility = View.GONE
                playEntryView.visibility =
                    if (IxreNixManager.getInstance().isRoomPublic) View.VISIBLE else View.GONE
                shopEntryLayout.visibility = View.VISIBLE
            }
            else -> {
                // For any other status, most entries are hidden, but in a public room the waiting
                // layout keeps whatever visibility it had.
                if (!IxreNixManager.getInstance().isRoomPublic) {
                    waitingMicLayout.visibility = View.GONE
                }
                upMicLayout.visibility = View.GONE
                micStatusView.visibility = View.GONE
                playMusicView.visibility = View.GONE
                playEntryView.visibility = View.GONE
                shopEntryLayout.visibility = View.GONE
            }
        }
    }

    /**
     * With no game detail loaded this gives true, so the music entry shows by default; it is false
     * only when the loaded game id matches the guess-song type.
     */
    private fun isNotGuessSongGame(): Boolean {
        return gameDetailViewModel.gameDetailLiveData.value?.let {
            it.roomGameId != InterestGameType.GUESS_SONG_GAME.value
        } ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_room_bottom_action_entertainment, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before the observers start, because LiveData delivers its current value
        // at observe time and those callbacks already change the views.
        initEntryViews()
        observeWaitingMic()
        observeApplyList()
        observeGiftEntry()
        observeGuestSong()
        observeMicStatus()
        observeGameStatus()
        // These two registrations are not tied to viewLifecycleOwner, so onDestroyView removes
        // them by hand to keep a destroyed view from being called.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
        EventBus.getDefault().unregister(this)
    }

    private fun onUpMicClick() {
        // Drops a tap that comes too soon after the previous one, so a double tap opens a single
        // sheet.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        RoomEventReporter.reportMikeButtonClick("wait")
        ApplyUpMicListFragment.show(
            childFragmentManager
        )
    }

    private fun onSongEntryClick() {
        RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
        // The recording flag selects the reported mode: true reports "play_song", false reports
        // "k_song".
        val isPlaySong = IxreNixManager.getInstance().isRecording

        val params = Bundle().apply {
            putString(
                "model_type",
                if (isPlaySong) {
                    "play_song"
                } else {
                    "k_song"
                }
            )
            // 固定打开歌单
            putString("click_next_operate", "open_list")
        }
        KanasReporter.reportOperationTaskWithParams(
            "K_OR_PLAY_SONG_BUTTON",
            params
        )
    }

    private fun onWaitingMicClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // With an apply already pending, the tap opens the list; otherwise it asks for
        // confirmation before requesting the first seat, and the request's callback is left empty.
        if (roomViewModel.applyPending.value == true) {
            RoomEventReporter.reportMikeButtonClick("wait")
            ApplyUpMicListFragment.show(
                childFragmentManager
            )
        } else {
            RoomEventReporter.reportMikeButtonClick("apply")
            AlertDialog.Builder(requireContext())
                .setMessage("向房主申请上麦聊天？")
                .setPositiveButton("确认") { _, _ ->
                    roomViewModel.requestFirstSeat { }
                }
                .setNegativeButton("取消") { _, _ -> }
                .show()
        }
    }

    private fun onMicSwitchClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // The current mic state picks the direction: on goes through registerRtcEventCallbacks to
        // close, and off or unknown goes through registerRtcCallbacks to open. Failures go to
        // ErrorManager.
        if (micViewModel.micStateLive.value == true) {
            RoomEventReporter.reportMikeButtonClick("close")
            micViewModel.registerRtcEventCallbacks({
                // The success callback may arrive after onDestroyView, where the requireView-based
                // getter would throw, so the icon is updated only while a view exists.
                if (view != null) micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            }, {
                ErrorManager.handleError(it)
            })
        } else {
            RoomEventReporter.reportMikeButtonClick("open")
            micViewModel.registerRtcCallbacks({
                if (view != null) micStatusView.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            }, {
                ErrorManager.handleError(it)
            })
        }
    }

    private fun onGiftEntryClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Opens the gift panel in this fragment's child manager; the second argument is passed as
        // null.
        LiveGiftShopFragment.showGiftPanel(
            childFragmentManager, null
        )
    }

    private fun onGameEntryClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Throttled like the other entries, then opens the game chooser as a child fragment.
        ChooseGameFragment.show(childFragmentManager)
    }
}
