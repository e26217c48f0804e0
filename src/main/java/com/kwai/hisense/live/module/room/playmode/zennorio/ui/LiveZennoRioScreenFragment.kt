/*
 * Shows the room host slot, guest seats and a game status panel over the game screen, and moves
 * the host/seat block vertically to follow the game. Six view models are resolved lazily, each
 * first from the current player of IxreNixManager and otherwise from the live-room fragment or the
 * activity. onViewCreated builds the seat manager, then initView sets the shared panel height and
 * drag listeners, then observeViewModels subscribes with viewLifecycleOwner. The block's offset is
 * always micPositionRatio times the panel height: when isAutoPlay is false, server game info sets
 * the ratio and position; when it is true, the play state does, and dragging writes the ratio back
 * through updateMicPosition.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import evvanix.EvvaNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder.ChorusOwnerHolder
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.zennorio.viewmodel.KtvMicViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ixrenix.IxreNixViewModel as RoomUserViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import app.ktv.room.IxreNixViewModel as KtvSingerViewModel
import app.ui.util.dpToPxRoundedInt
import app.ui.constants.WebUrls
import app.util6.AppContextHolder
import app.util6.ClickThrottle

class LiveZennoRioScreenFragment : BaseFragment() {

    /**
     * Each view model is looked up on the player first; only when that yields null is the
     * live-room fragment, or failing that the activity, used as ViewModelProvider owner, and the
     * fallback is reported before the get.
     */
    private val roomViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(IxreNixViewModel::class.java) }
    }
    private val userViewModel: RoomUserViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomUserViewModel::class.java) as RoomUserViewModel?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(RoomUserViewModel::class.java) }
    }
    private val micViewModel: KtvSingerViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(KtvSingerViewModel::class.java) as KtvSingerViewModel?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(KtvSingerViewModel::class.java) }
    }
    private val gameViewModel: ZennoRioController by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java) as ZennoRioController?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(ZennoRioController::class.java) }
    }
    private val seatViewModel: KtvMicViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(KtvMicViewModel::class.java) as KtvMicViewModel?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(KtvMicViewModel::class.java) }
    }
    /**
     * heightLiveData is written here in initView and onDestroyView and read by getPanelHeight, so
     * every translation limit depends on it.
     */
    private val layoutViewModel: EvvaNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java) as EvvaNixViewModel?
            ?: (LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()).also {
                LiveRoomOwnerHelper.reportOwnerFallback(this, it)
            }.let { ViewModelProvider(it).get(EvvaNixViewModel::class.java) }
    }
    /**
     * These views are looked up on each use, so they must not be touched before onViewCreated or
     * after onDestroyView.
     */
    private val gameInfoStatusText: TextView get() = requireView().findViewById(R.id.text_game_info_status)
    private val gameStatusPanel: View get() = requireView().findViewById(R.id.layout_game_status_panel)
    private val gameStatusTips: TextView get() = requireView().findViewById(R.id.text_game_status_panel_tips)
    private val chooseGameText: TextView get() = requireView().findViewById(R.id.text_game_status_panel_choose_game)
    private val ownerLayout: View get() = requireView().findViewById(R.id.layout_owner)
    /**
     * Cached on first access through ownerHolder and dropped in onDestroyView, so a recreated view
     * gets a holder bound to its new ownerLayout.
     */
    private var ownerHolderInstance: ChorusOwnerHolder? = null
    private val ownerHolder: ChorusOwnerHolder
        get() = ownerHolderInstance ?: ChorusOwnerHolder(ownerLayout).also { ownerHolderInstance = it }
    /**
     * Null until onViewCreated; every use goes through ?., so seat updates arriving while it is
     * null are dropped.
     */
    private var seatManager: LiveZennoRioUserSeatManager? = null

    private var rootView: ViewGroup? = null

    /**
     * Panel height in px minus 72dp, or 0 while unset. At density 3 with 336dp set, 1008 - 216 =
     * 792. After onDestroyView sets -1, the result is below zero.
     */
    private fun getPanelHeight(): Float {
        return (layoutViewModel.heightLiveData.value
            ?.times(1f)?.minus(ScreenUtils.dpToPx(72f))) ?: 0f
    }

    /**
     * Target offset of the host/seat block, e.g. ratio 0.5 with a 792px panel gives 396px; a ratio
     * of 0 keeps the block at the top.
     */
    private fun computeTranslationLimit(): Float {
        return seatViewModel.micPositionRatio * getPanelHeight()
    }

    /**
     * Both the layout and the holder open the host's user card, falling back to an empty id when
     * the host id is null.
     */
    private fun bindOwnerEvents() {
        ownerLayout.clickWithTrigger {
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
        }
        ownerHolder.setClickListener { _ ->
            RoomUserCardFragment.show(requireActivity(), IxreNixManager.getInstance().getHostUserId() ?: "")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Null emissions are ignored; a non-null owner is forwarded to the seat view model.
        micViewModel.ownerLiveData.observe(viewLifecycleOwner) { data ->
            data?.let { user -> seatViewModel.updateRoomUser(user) }
        }
        // The singer list is turned into a seat list by fillSeatList before it reaches the seat
        // manager.
        micViewModel.singerListLiveData.observe(viewLifecycleOwner) { singers ->
            singers?.let { guests ->
                val newList = seatViewModel.fillSeatList(guests)
                seatManager?.fillSeatsWithGuests(newList)
            }
        }

        micViewModel.speakingUsersLiveData.observe(viewLifecycleOwner) { users ->
            users?.let { seatManager?.onUsersChanged(it) }
        }

        seatViewModel.roomUserLiveData.observe(viewLifecycleOwner) {
            ownerHolder.bind(it)
        }

        // When no game is running, the clear-screen flag is reset to false, which the observer at
        // the end makes the whole view visible again.
        gameViewModel.ktvGameInfoLiveData.observe(viewLifecycleOwner) { ktvZennoRioInfoModel ->
            if (!gameViewModel.isGameRunning()) roomViewModel.getClearScreenLive().value = false
            // Status text is rebuilt on every emission even when hidden; auto-play shows push
            // version and fallback flags, otherwise the forcePushRtmp value, with a trailing
            // marker on debuggable builds or that version code.
            gameInfoStatusText.text =
                "server:\n" +
                        "appId:${ktvZennoRioInfoModel?.appId}\n" +
                        "inGame:${ktvZennoRioInfoModel?.inGame}\n" +
                        "roundUuid:${ktvZennoRioInfoModel?.roundUuid}\n" +
                        "panelVersion:${ktvZennoRioInfoModel?.panelVersion}\n" +
                        (if (IxreNixManager.getInstance().isAutoPlay)
                            "pushVer:${if (IxreNixManager.getInstance().joinConfig?.enableZennoRioV2 == true) "v2jaime" else "v1"}\n"
                        else
                            "rtcSeat:${ktvZennoRioInfoModel?.forcePushRtmp}") +
                        (if (IxreNixManager.getInstance().isAutoPlay) {
                            "fallback:${IxreNixManager.getInstance().joinConfig?.enableZennoRioV2 == true && IxreNixManager.getInstance().isJoined}"
                        } else {
                            ""
                        }) + if (AppContextHolder.isDebuggable()) "debug" else if (AppContextHolder.appVersionCode == 999999) "999999" else ""

            // The parent of ownerLayout is what moves; if it is not a View, layout changes for
            // this emission are skipped.
            val parent = ownerLayout.parent as? View
            if (parent != null) {
                // Outside this room mode the block returns to the top and the status panel is
                // hidden.
                if (!RoomModeChecker.isZennoRioMode()) {
                    parent.translationY = 0f
                    gameStatusPanel.visibility = View.GONE
                } else {
                    // Only non-auto-play rooms take position from server info; auto-play rooms are
                    // positioned by the play-state observer.
                    if (!IxreNixManager.getInstance().isAutoPlay) {
                        // A null model or ratio stores 0, so the computed limit becomes 0.
                        seatViewModel.micPositionRatio = ktvZennoRioInfoModel?.micPositionRatio ?: 0f
                        if (ktvZennoRioInfoModel?.inGame == true) {
                            // 游戏进行中：移动到目标位置并隐藏状态面板
                            val targetTy = computeTranslationLimit()
                            // Animating only on a change avoids restarting the 280ms animation on
                            // repeated identical emissions.
                            if (parent.translationY != targetTy) {
                                parent.animate().translationY(targetTy).setDuration(280).start()
                            }
                            gameStatusPanel.visibility = View.GONE
                        } else {
                            // 游戏未进行：显示状态面板，重置位移
                            parent.translationY = 0f
                            gameStatusPanel.visibility = View.VISIBLE
                            gameStatusTips.text = "等待房主开启玩法"
                            chooseGameText.visibility = View.GONE
                        }
                    }
                    // Runs in both modes: seats are shown only when forcePushRtmp equals 1.
                    seatManager?.setSeatsVisible(ktvZennoRioInfoModel?.forcePushRtmp == 1)
                }
            }
        }

        // Acts only in auto-play rooms; null states are ignored.
        gameViewModel.playStateLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                if (IxreNixManager.getInstance().isAutoPlay) {
                    val parent = ownerLayout.parent as? View
                    if (parent != null) {
                        // The visibility check makes this fire once per transition: states 1, 4 or
                        // 2 jump the block to its limit only while the panel is still showing.
                        if ((it == 1 || it == 4 || it == 2)
                            && gameStatusPanel.visibility == View.VISIBLE
                        ) {
                            parent.translationY = computeTranslationLimit()
                            gameStatusPanel.visibility = View.GONE
                        }

                        // State 2 with forcePushRtmp 1 asks the seat manager for its one-time
                        // tips.
                        if (it == 2
                            && gameViewModel.ktvGameInfoLiveData.value?.forcePushRtmp == 1
                        ) seatManager?.showUserSeatTipsOnce()

                        // States 0 or 3 restore the waiting layout only if the panel is hidden, so
                        // repeated emissions do not reset it again.
                        if ((it == 0 || it == 3)
                            && gameStatusPanel.visibility != View.VISIBLE
                        ) {
                            seatManager?.hideUserSeatTips()
                            parent.translationY = 0f
                            gameStatusPanel.visibility = View.VISIBLE
                            chooseGameText.visibility = View.VISIBLE
                            gameStatusTips.translationY = 0f
                            // The listener is replaced each time the panel reappears. Taps within
                            // the throttle interval are ignored; otherwise the URL carries roomId
                            // and the current appId, and the routed fragment is shown only if it
                            // is a BaseDialogFragment.
                            chooseGameText.setOnClickListener { view ->
                                if (ClickThrottle.isShortInterval()) {
                                    return@setOnClickListener
                                }
                                KanasReporter.reportOperationTask("SELECT_GAME")
                                KanasReporter.reportElementShow("GAME_CENTRE")
                                ServiceLocator.route("hisense://common/webview/dialog")
                                    .putString(
                                        "web_view_url",
                                        WebUrls.getBaseUrl() + "app/game/gameList/index.html?__titlebar=0&__darkMode=1&roomId=" + IxreNixManager.getInstance().roomId + "&appId=" + gameViewModel.getCurrentAppId()
                                    )
                                    .start(context) { result ->
                                        val fragment = result.fragment
                                        if (fragment is BaseDialogFragment) {
                                            fragment.showDialogSafely(context as? FragmentActivity, null)
                                        }
                                    }
                            }
                            // Resetting the ratio means the next computeTranslationLimit yields 0
                            // until a new ratio is stored.
                            seatViewModel.micPositionRatio = 0f
                        }
                    }
                }
            }
        }

        roomViewModel.getClearScreenLive().observe(viewLifecycleOwner) { clearScreen ->
            clearScreen?.let {
                // INVISIBLE rather than GONE keeps the fragment's space in the layout.
                getView()?.visibility = if (clearScreen) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Panel height is 245dp on low aspect ratio screens and 336dp otherwise, set before any
        // observer reads it.
        if (ScreenUtils.isLowAspectRatio()) {
            layoutViewModel.heightLiveData.value = 245.dpToPxRoundedInt()
        } else {
            layoutViewModel.heightLiveData.value = 336.dpToPxRoundedInt()
        }
        // On debuggable builds or that version code the status text is shown; tapping it at full
        // alpha dims it and calls fallbackToZennoRioV1, tapping again only restores alpha.
        if (AppContextHolder.isDebuggable() || AppContextHolder.appVersionCode == 999999) {
            gameInfoStatusText.visibility = View.VISIBLE
            gameInfoStatusText.setOnClickListener {
                if (gameInfoStatusText.alpha == 1f) {
                    gameInfoStatusText.alpha = 0.1f
                    (IxreNixManager.getInstance() as IxreNixManager).fallbackToZennoRioV1()
                } else {
                    gameInfoStatusText.alpha = 1f
                }
            }
        }
        // Drag handling exists only when the parent is an InterceptTouchConstraintLayout.
        val interceptLayout = ownerLayout.parent as? InterceptTouchConstraintLayout
        if (interceptLayout != null) {
            // During a drag, only in play state 2, translations inside 0..limit are applied and
            // tips hidden; values outside are ignored, not clamped, so the block stays at its last
            // in-range offset.
            interceptLayout.targetTranslationListener = { translation ->
                if (gameViewModel.playStateLiveData.value == 2) {
                    val limit = getPanelHeight()
                    if (limit > 0 && translation in 0f..limit) {
                        interceptLayout.translationY = translation
                        seatManager?.hideUserSeatTips()
                    }
                }
            }
            // On release the same range check applies, and the ratio is saved even when the
            // translation was out of range.
            interceptLayout.finalTranslationListener = { translation ->
                if (gameViewModel.playStateLiveData.value == 2) {
                    val limit = getPanelHeight()
                    if (limit > 0 && translation in 0f..limit) {
                        interceptLayout.translationY = translation
                    }
                    // The ratio reported is translation / limit, e.g. 396 / 792 = 0.5, and
                    // updateMicPosition clamps it to 0..1. Nothing is stored while no height is set.
                    if (limit > 0) {
                        seatViewModel.updateMicPosition(translation * 1f / limit)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment system adds it to the container.
        return (inflater.inflate(
            R.layout.ktv_fragment_screen_live_cloud_game, container, false
        ) as ViewGroup).also { rootView = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting -1 makes getPanelHeight negative, so the drag listeners' limit > 0 checks reject
        // any late callback.
        layoutViewModel.heightLiveData.value = -1
        seatManager?.clearSeatItems()
        ownerHolderInstance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The seat manager is built from the new view, and seat clicks are bound before initView
        // and observers run.
        seatManager = LiveZennoRioUserSeatManager(view).apply {
            bindSeatItems { user, seat ->
                if (ClickThrottle.isShortInterval()) return@bindSeatItems
                // An empty seat (null or empty userId) starts a seat action; an occupied seat
                // opens that user's card.
                if (user?.userId.isNullOrEmpty()) {
                    // In auto-play rooms the host cannot change seats, so only a toast is shown.
                    if (IxreNixManager.getInstance().isAutoPlay) {
                        ToastUtil.showToast("房主不能变更麦位")
                    } else {
                        if (micViewModel.isCurrentUserSinger()) {
                            // Seat indexes are offset by 2 before being sent, e.g. seat 0 becomes
                            // 2; the same offset is used for requestSeat.
                            seatViewModel.switchSeat(seat + 2)
                        } else {
                            // With an application already pending, the apply list opens instead of
                            // a second request.
                            if (userViewModel.applyPending.value == true) {
                                ApplyUpMicListFragment.show(childFragmentManager)
                            } else {
                                KanasReporter.reportOperationTaskWithParams("ADD_ON_WHEAT_BUTTON", Bundle())
                                // The neutral button sends the seat request and the positive
                                // button only closes the dialog.
                                AlertDialog.Builder(requireContext())
                                    .setMessage("向房主申请上麦聊天？")
                                    .setNeutralButton("确认") { dialog, which ->
                                        userViewModel.requestSeat(seat + 2) {}
                                        Unit
                                    }
                                    .setPositiveButton("取消") { dialog, which ->
                                        Unit
                                    }
                                    .show()
                            }
                        }
                    }
                } else {
                    RoomUserCardFragment.show(requireActivity(), user?.userId ?: "")
                }
            }
        }
        // initView must run before observeViewModels so that the panel height is set when the
        // first game info or play state arrives.
        initView()
        bindOwnerEvents()
        observeViewModels()
    }
}
