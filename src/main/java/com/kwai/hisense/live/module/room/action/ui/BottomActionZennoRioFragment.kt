/*
 * Builds and drives the bottom action bar of a live room in cloud game mode: microphone, seat
 * queue, seat request, gift, clear screen, game controller, game centre, music and game tips
 * buttons. Four view models are looked up from the room manager's player, with a ViewModelProvider
 * fallback, and their LiveData decide which buttons are shown. An integer state from
 * gameViewModel.roleLiveData picks the base layout, and the clearScreen flag and the cloud game
 * info then override parts of it. onViewCreated wires click handlers first and observers second.
 * The room manager listener added while observing is removed again in onDestroyView.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.filter2.RoomEventReporter
import app.ixrenix.IxreNixViewModel
import app.ixrenix.RoomRoleViewModel
import app.liveroom.GiftProgressAnimator
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import service.ServiceLocator
import app.ui.constants.WebUrls
import app.live.krn.IxreNixViewModel as RoomMicViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaySongMainFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * 云游戏视图
 */
class BottomActionZennoRioFragment : BottomActionBaseFragment() {

    /**
     * Each view field is resolved lazily through requireView(), so it must not be touched before
     * onCreateView returns a view; the lookup happens once, on first access.
     */
    private val micStatusImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_mic_status) }
    private val upMicLayout: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.relative_live_room_up_mic) }
    private val waitingMicLayout: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.relative_live_room_waiting_mic) }
    private val upMicText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_live_room_up_mic) }
    private val waitingMicText: TextView by lazy { requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic) }
    private val waitingMicCount: TextView by lazy { requireView().findViewById<TextView>(R.id.text_live_room_waiting_mic_count) }

    private val gameTipsImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_game_tips) }
    private val clearScreenImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_clear_screen) }
    private val zennoRioControllerImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_cloud_game_controller) }
    private val zennoRioEntranceImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_cloud_game_entrance) }
    private val playMusicImage: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_play_music) }
    private val giftListLayout: View by lazy { requireView().findViewById<View>(R.id.layout_gift_list) }
    private val giftEntryAnimation: KwaiLottieAnimationView by lazy { requireView().findViewById<KwaiLottieAnimationView>(R.id.image_live_room_gift_entry) }
    private val giftEntryProgress: CircleProgressBar by lazy { requireView().findViewById<CircleProgressBar>(R.id.progress_live_room_gift_entry) }

    /**
     * Prefers the instance held by the room manager's player; only when none is found does it
     * resolve an owner (the live room fragment, else the activity), report the fallback and get
     * the view model from that owner, so that other fragments of the room share it.
     */
    private val micViewModel: RoomMicViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomMicViewModel::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomMicViewModel::class.java)
            }
    }

    private val songViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Unlike the other view models, the fallback here is scoped to this fragment itself, so
     * without a player this instance is not shared with other fragments.
     */
    private val gameViewModel: RoomRoleViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomRoleViewModel::class.java)
            ?: ViewModelProvider(this).get(RoomRoleViewModel::class.java)
    }

    private val zennoRioViewModel: ZennoRioController by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ZennoRioController::class.java)
            }
    }

    /**
     * 不同角色界面逻辑
     */
    private fun updateLayoutForMicState(state: Int) {
        // Resets the three role-independent buttons before the branch: gift list shown, music and
        // game centre hidden; only state 31 flips them the other way.
        setGiftListVisible(true)
        setPlayMusicVisible(false)
        setZennoRioEntranceVisible(false)
        when (state) {
            31 -> {
                // The seat queue button needs forcePushRtmp == 1 in the current game info, so with
                // no game info yet it stays hidden.
                waitingMicLayout.visibility = if (isForcePushRtmpEnabled()) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                // States 31, 32 and 34 set the microphone restriction to true; state 33 and the
                // else branch leave it unchanged.
                micViewModel.setMicRestricted(true)
                micStatusImage.visibility = View.VISIBLE
                // State 31 alone swaps the gift list for the music and game centre buttons, and
                // setPlayMusicVisible still hides music unless the room is in auto play.
                setGiftListVisible(false)
                setPlayMusicVisible(true)
                setZennoRioEntranceVisible(true)
                shopEntryLayout.visibility = View.VISIBLE
            }

            32 -> {
                waitingMicLayout.visibility = if (isForcePushRtmpEnabled()) View.VISIBLE else View.GONE
                upMicLayout.visibility = View.GONE
                micViewModel.setMicRestricted(true)
                micStatusImage.visibility = View.GONE
                shopEntryLayout.visibility = View.VISIBLE
            }

            33 -> {
                // For state 33 the queue needs both a public room and forced RTMP push, while the
                // seat request button needs only forced push; for example, a private room with
                // forcePushRtmp 1 shows the request button but not the queue.
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomPublic() && isForcePushRtmpEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                upMicLayout.visibility = if (isForcePushRtmpEnabled()) View.VISIBLE else View.GONE
                micStatusImage.visibility = View.GONE
                shopEntryLayout.visibility = View.VISIBLE
            }

            34 -> {
                waitingMicLayout.visibility = if (IxreNixManager.getInstance().isRoomPublic() && isForcePushRtmpEnabled()) {
                    View.VISIBLE 
                } else {
                    View.GONE
                }
                upMicLayout.visibility = View.GONE
                micViewModel.setMicRestricted(true)
                micStatusImage.visibility = View.VISIBLE
                shopEntryLayout.visibility = View.VISIBLE
            }

            else -> {
                // In a public room the queue button's visibility is left as a previous state set
                // it; it is only forced hidden in a non-public room.
                if (!IxreNixManager.getInstance().isRoomPublic()) {
                    waitingMicLayout.visibility = View.GONE
                }
                upMicLayout.visibility = View.GONE
                micStatusImage.visibility = View.GONE
                shopEntryLayout.visibility = View.GONE
                shopEntryLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 游戏提示可见性
     */
    private fun updateGameTipsVisibility(gameInfo: KtvCloudGameInfoModel?) {
        // Tips show only when info exists, the room is not in auto play, the round is in game, the
        // intro is non-empty and clear screen is not true; a null clearScreen value counts as not
        // cleared.
        gameTipsImage.isVisible = if (gameInfo != null) {
            if (!IxreNixManager.getInstance().isAutoPlay() && gameInfo.inGame) {
                !gameInfo.gameIntro.isNullOrEmpty() && (micViewModel.clearScreen.value != true)
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 玩法控制、清屏模式可见性
     */
    private fun updateGameControllerVisibility(gameInfo: KtvCloudGameInfoModel?) {
        if (gameInfo != null) {
            // The clear screen button follows only whether the game is running, independent of the
            // round id and play mode.
            clearScreenImage.isVisible = zennoRioViewModel.isGameRunning()
            // Example: game running, roundUuid non-empty, auto play on gives a visible controller;
            // the same with auto play off hides it.
            zennoRioControllerImage.isVisible =
                zennoRioViewModel.isGameRunning() && !gameInfo.roundUuid.isNullOrEmpty() && IxreNixManager.getInstance().isAutoPlay()
        } else {
            clearScreenImage.isVisible = false
            zennoRioControllerImage.isVisible = false
        }
    }

    private fun isForcePushRtmpEnabled(): Boolean {
        // A missing game info or any forcePushRtmp value other than 1 yields false.
        return zennoRioViewModel.ktvGameInfoLiveData.value?.forcePushRtmp == 1
    }

    private fun setZennoRioEntranceVisible(visible: Boolean) {
        zennoRioEntranceImage.isVisible = visible
    }

    private fun setGiftListVisible(visible: Boolean) {
        giftListLayout.isVisible = visible
    }

    private fun setPlayMusicVisible(visible: Boolean) {
        // Visibility is ANDed with auto play, so passing true never shows the button outside auto
        // play.
        playMusicImage.isVisible = IxreNixManager.getInstance().isAutoPlay() && visible
    }

    private val roomManagerListener = object : OnRoomManagerChangedListener {
        override fun onRoomManagerChanged(isRoomManager: Boolean) {
            // In auto play the manager change is ignored entirely, including the shop entry.
            if (IxreNixManager.getInstance().isAutoPlay()) {
                return
            }
            if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.CLOUD_GAME_MODE) {
                // Only in cloud game mode does manager status drive the queue button, and it still
                // needs forced RTMP push.
                waitingMicLayout.isVisible = isRoomManager && isForcePushRtmpEnabled()
            }
            shopEntryLayout.isVisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_bottom_action_cloud_game, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addRoomManagerListener call in observeViewModels so the listener stops
        // touching views after the view is gone.
        IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click handlers are attached before observers start pushing state into the same views.
        initEntryViews()
        observeViewModels()
    }

    /**
     * 绑定观察者
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Feeds the microphone role and pending-apply LiveData into gameViewModel, which produces
        // roleLiveData observed on the next line.
        gameViewModel.bindLiveData(micViewModel.userRole, songViewModel.applyPending)
        gameViewModel.roleLiveData.observe(viewLifecycleOwner) { updateLayoutForMicState(it) }
        songViewModel.applyCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                waitingMicCount.visibility = View.VISIBLE
                if (count > 99) {
                    waitingMicCount.text = "99+"
                } else {
                    waitingMicCount.text = count.toString()
                }
            } else {
                waitingMicCount.visibility = View.GONE
            }
        }
        // The gift entry progress ring and animation are driven from gameViewModel.seatLiveData
        // for the view's lifetime.
        GiftProgressAnimator.observeProgress(
            progressLiveRoomGiftEntry = giftEntryProgress,
            imageLiveRoomGiftEntry = giftEntryAnimation,
            currentCountLiveData = gameViewModel.seatLiveData,
            lifecycleOwner = viewLifecycleOwner
        )
        // Opens the seat application list each time the flag arrives as true; false or null do
        // nothing.
        songViewModel.singerConfirmed.observe(viewLifecycleOwner) { confirmed ->
            if (confirmed == true) {
                ApplyUpMicListFragment.show(childFragmentManager)
            }
        }
        // Only swaps the icon; whether the icon is shown is decided by the role and clear-screen
        // logic.
        micViewModel.micStateLive.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
            } else {
                micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
            }
        }
        micViewModel.clearScreen.observe(viewLifecycleOwner) { isClear ->
            if (isClear != null) {
                if (isClear) {
                    //处于清屏模式
                    clearScreenImage.setImageResource(R.drawable.ktv_icon_action_clear_screen_exit)
                } else {
                    clearScreenImage.setImageResource(R.drawable.ktv_icon_action_clear_screen)
                }
                val role = gameViewModel.roleLiveData.value
                micStatusImage.isVisible =
                    !isClear && (role == 31 || role == 34)
                upMicLayout.isVisible =
                    !isClear && isForcePushRtmpEnabled() && (role == 33)
                // Here the queue shows for states 31 or 32, or for any state in a public room, as
                // long as forced RTMP push is on.
                waitingMicLayout.isVisible = !isClear && isForcePushRtmpEnabled() &&
                        ((role == 31 || role == 32) || IxreNixManager.getInstance()
                            .isRoomPublic())
                gameTipsImage.isVisible =
                    !isClear && !IxreNixManager.getInstance().isAutoPlay() && !zennoRioViewModel.ktvGameInfoLiveData.value?.gameIntro.isNullOrEmpty()
                shopEntryLayout.isVisible =
                    !isClear && (role == 31 || role == 32 || role == 33 || role == 34)
            }
        }
        zennoRioViewModel.ktvGameInfoLiveData.observe(viewLifecycleOwner, object : Observer<KtvCloudGameInfoModel?> {
            override fun onChanged(t: KtvCloudGameInfoModel?) {
                updateGameTipsVisibility(t)
                updateGameControllerVisibility(t)
                // Forced push 0 hides both seat buttons, but only when clear screen is explicitly
                // false; a null or true flag skips it, and values other than 0 leave them as set.
                if (t?.forcePushRtmp == 0) {
                    if (micViewModel.clearScreen.value == false) {
                        upMicLayout.isVisible = false
                        waitingMicLayout.isVisible = false
                    }
                }
            }
        })

        zennoRioViewModel.gameInfoLiveData.observe(viewLifecycleOwner, object : Observer<CloudGameInfoResponse?> {
            override fun onChanged(t: CloudGameInfoResponse?) {
                // A change in the response only re-evaluates controller visibility, using the
                // current KTV game info rather than the response itself.
                updateGameControllerVisibility(zennoRioViewModel.ktvGameInfoLiveData.value)
            }
        })

        // Registered after all observers are in place; removed in onDestroyView.
        IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    }

    override fun initEntryViews() {
        super.initEntryViews()
        //点击排麦
        waitingMicText.setOnClickListener {
            // Most buttons bail out on rapid repeat taps via ClickThrottle; short interval here,
            // medium interval for the web dialog buttons.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            RoomEventReporter.reportMikeButtonClick("wait")
            ApplyUpMicListFragment.show(childFragmentManager)
        }
        //申请上麦
        upMicLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // With an application already pending, the button acts like the queue button instead
            // of applying again.
            if (songViewModel.applyPending.value == true) {
                RoomEventReporter.reportMikeButtonClick("wait")
                ApplyUpMicListFragment.show(childFragmentManager)
                return@setOnClickListener
            }
            RoomEventReporter.reportMikeButtonClick("apply")
            AlertDialog.Builder(requireContext())
                .setMessage("向房主申请上麦聊天？")
                .setPositiveButton("确认"){ _, _ ->
                    songViewModel.requestFirstSeat { }
                }
                .setNegativeButton("取消"){ _, _ -> }
                .show()
        }
        //自己麦克风状态
        micStatusImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The branch follows micStateLive: when true it calls registerRtcEventCallbacks and
            // sets the closed icon on success, otherwise registerRtcCallbacks and the open icon;
            // errors in either go to ErrorManager.
            if (micViewModel.micStateLive.value == true) {
                RoomEventReporter.reportMikeButtonClick("close")
                micViewModel.registerRtcEventCallbacks({
                    micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_close_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            } else {
                RoomEventReporter.reportMikeButtonClick("open")
                micViewModel.registerRtcCallbacks({
                    micStatusImage.setImageResource(R.drawable.ktv_icon_room_bottom_action_open_microphone)
                }, {
                    ErrorManager.handleError(it)
                })
            }
        }
        //礼物入口
        giftEntryAnimation.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            LiveGiftShopFragment.showGiftPanel(childFragmentManager, null, false)
        }
        // The gift entry rests at 10 degrees and is turned upright to 0 only while its animation
        // plays; end and cancel both restore 10.
        giftEntryAnimation.rotation = 10f
        giftEntryAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {


            override fun onAnimationCancel(animation: Animator) {
                giftEntryAnimation.rotation = 10f
            }

            override fun onAnimationEnd(animation: Animator) {
                giftEntryAnimation.rotation = 10f
            }

            override fun onAnimationStart(animation: Animator) {
                giftEntryAnimation.rotation = 0f
            }
        })
        //清屏
        clearScreenImage.setOnClickListener {
            // Toggling only changes the view model flag; the clearScreen observer then updates the
            // icon and the other buttons.
            micViewModel.toggleClearScreen()
        }
        //云游戏玩法按钮
        zennoRioControllerImage.setOnClickListener {
            if (ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            // Reports the current app id with the control element before opening the control page.
            KanasReporter.reportElementShowWithBundle(
                "GAME_CONTROL", Bundle().apply {
                    putString("game_id", zennoRioViewModel.getCurrentAppId())
                }
            )
            // Builds the control page URL from the base URL, room id and the current round id; the
            // button is only visible when a round id is present.
            ServiceLocator.route("hisense://common/webview/dialog")
                .putString("web_view_url",
                    WebUrls.getBaseUrl() + "app/game/gameControl/index.html?__titlebar=0&__darkMode=1&roomId=" +
                            "${IxreNixManager.getInstance().getRoomId()}&roundUuid=${zennoRioViewModel.ktvGameInfoLiveData.value?.roundUuid}"
                )
                .withParam("dialog_height", ScreenUtils.dpToPx(324f))
                .startForResult(context) { result ->
                    (result.fragment as? BaseDialogFragment)?.showDialogSafely(context as? FragmentActivity, "LiveRoomZennoRioController")
                }
        }

        //云游戏游戏中心按钮
        zennoRioEntranceImage.setOnClickListener {
            if (ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            //上报房间操作
            KanasReporter.reportOperationTask("GAME_CENTRE_BUTTON")
            KanasReporter.reportElementShow("GAME_CENTRE")
            ServiceLocator.route("hisense://common/webview/dialog")
                .putString("web_view_url",
                    WebUrls.getBaseUrl() + "app/game/gameList/index.html?__titlebar=0&__darkMode=1&roomId=${IxreNixManager.getInstance().getRoomId()}&appId=${zennoRioViewModel.getCurrentAppId()}"
                )
                .startForResult(context) { result ->
                    (result.fragment as? BaseDialogFragment)?.showDialogSafely(context as? FragmentActivity, null)
                }
        }

        playMusicImage.clickWithTrigger {
            // bgmMode 为 1 时直接打开歌单，否则先确认切换模式
            if (IxreNixManager.getInstance().roomInfo?.bgmMode == 1) {
                // The song list is shown on the activity's fragment manager, not this fragment's
                // child manager.
                RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("切换到播放歌曲模式后演唱功能将暂停使用，确定切换吗？")
                    .setPositiveButton("确认") { _, _ ->
                        songViewModel.setRoomMode(1) {
                            RoomPlaySongMainFragment.show(requireActivity().supportFragmentManager)
                        }
                        KanasReporter.reportOperationTaskWithParams(
                            "PLAY_SONG_MODEL_SWITCH_POPUP",
                            Bundle().apply {
                                putString("switch_model", "play")
                                putString("button_name", "确认")
                            }
                        )
                    }
                    .setNegativeButton("取消") { _, _ ->
                        KanasReporter.reportOperationTaskWithParams(
                            "PLAY_SONG_MODEL_SWITCH_POPUP",
                            Bundle().apply {
                                putString("switch_model", "play")
                                putString("button_name", "取消")
                            }
                        )
                    }.show()
                // The popup's show event is reported after show() returns, separately from the
                // confirm and cancel reports.
                KanasReporter.reportElementShowWithBundle(
                    "PLAY_SONG_MODEL_SWITCH_POPUP",
                    Bundle().apply {
                        putString("switch_model", "play")
                    }
                )

            }
            // Reported on every tap in either branch; model_type comes from isRecording and
            // click_next_operate repeats the bgmMode check.
            KanasReporter.reportOperationTaskWithParams(
                "K_OR_PLAY_SONG_BUTTON",
                Bundle().apply {
                    putString(
                        "model_type",
                        if (IxreNixManager.getInstance().isRecording()) {
                            "play_song"
                        } else {
                            "k_song"
                        })
                    if (IxreNixManager.getInstance().roomInfo?.bgmMode == 1) {
                        putString("click_next_operate", "open_list")
                    } else {
                        putString("click_next_operate", "switch_model")
                    }
                }
            )
        }

        // 点击玩法说明
        gameTipsImage.setOnClickListener {
            if (ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            // With no game info or a null intro nothing is opened or reported.
            zennoRioViewModel.ktvGameInfoLiveData.value?.gameIntro?.let { url ->
                KanasReporter.reportOperationTask("GAME_INSTRUCTION_BUTTON")
                ServiceLocator.route("hisense://common/webview")
                    .putString("web_view_url", url)
                    .putString("web_view_title", "")
                    .start(context)
            }
        }
    }

}
