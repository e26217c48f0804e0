/*
 * Hosts a single live room screen. It turns a room feed item into a room join, then builds the
 * room UI from child component fragments placed in fixed layout slots. Room-level view models come
 * from the room player's own store when it has one, and otherwise from the activity scope. Room
 * info published by the activity-scoped LiveRoomViewModel is passed on to those view models.
 * LiveData observers drive the background, the scene-type layout switches, the vote and gift-PK
 * widgets, the leave prompts and finishing the activity, while EventBus subscriptions handle
 * join-channel failures and anti-fraud popups. onViewCreated registers listeners, EventBus and
 * audio hooks, and onDestroyView undoes them in turn.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.impl.arya.RecordModeController
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.RoomRecoViewModel
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo
import com.kwai.hisense.live.data.model.message.AntiFraudSafetyPopupFromJoinRoomEvent
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel
import com.kwai.hisense.live.module.room.action.ui.BottomActionContainerFragment
import com.kwai.hisense.live.module.room.activity.giftpk.widget.ui.KtvGiftPKWidgetFragment
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.activity.vote.operation.ui.VoteResultDialog
import com.kwai.hisense.live.module.room.activity.vote.widget.ui.KtvVoteWidgetFragment
import com.kwai.hisense.live.module.room.banner.ui.RoomBannerFragment
import com.kwai.hisense.live.module.room.banner.ui.RoomBottomBannerFragment
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListFragment
import com.kwai.hisense.live.module.room.float_.anim.ui.RoomFloatAnimFragment
import com.kwai.hisense.live.module.room.gift.show.ui.GiftPlayFragment
import com.kwai.hisense.live.module.room.gift.wishlist.ui.CommentRightEntranceFragment
import com.kwai.hisense.live.module.room.guest.linklist.ui.GuestSeatInfoFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ChooseSongViewModel
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingControllerFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import com.kwai.hisense.live.module.room.playmode.zennorio.LivePullScreenPlayContainerFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaControlFragment
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaFullScreenControlFragment
import com.kwai.hisense.live.module.room.roominfo.ui.CommentTopEntranceFragment
import com.kwai.hisense.live.module.room.roominfo.ui.LiveRoomInfoFragment
import com.kwai.hisense.live.module.room.roominfo.ui.LiveRoomRankFragment
import com.kwai.hisense.live.module.room.roominfo.ui.RichLiveRoomInfoFragment
import com.kwai.hisense.live.module.room.roominfo.ui.SelleNixFragment
import com.kwai.hisense.live.module.room.screen.ui.LiveCommonScreenFragment
import com.kwai.hisense.live.module.room.task.ui.RoomTaskFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomDialogMaskFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import service.ServiceLocator
import app.analytics.KanasReporter
import image.loadImage
import app.antifraud.AntiFraudDialogController
import in0.RoomDataViewModel
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel
import app.live.krn.RoomKrnViewModel
import app.bridge6.FeatureFlags
import com.kwai.hisense.live.module.room.guest.linklist.viewmodel.GuestSeatInfoViewModel
import app.bridge6.AppFeatureApi
import app.privilege.router.PrivilegeStoreRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.logging2.ModuleLogger
import app.util6.AudioFeatureSwitch
import com.kwai.sun.hisense.ui.login.LoginGate
import app.userinfo2.UserInfoProvider
import app.bridge6.VideoPlayer
import app.analytics.PageTracker
import app.bridge6.UserProfileProvider
import app.util6.JsonUtils
import app.util6.AppContextHolder
import app.filter2.StringListRegistry
import app.filter2.RoomEventReporter
import com.kwai.hisense.live.component.room.RoomStayTracker
import display.ScreenUtils
import app.audio.recorddiff.RecordDiffAdjustProxy
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimCacheManager
import com.kwai.sun.hisense.download.CheckUpdateHelper
import app.ktv.room.IxreNixViewModel as MicSeatViewModel

class LiveRoomFragment : BaseFragment() {
    companion object {
        const val TAG = "LiveRoomFragment"
        /**
         * Argument key whose value is the feed item as JSON. When it is missing or empty, initData
         * falls back to the activity's intent extras. Its presence also turns on the audience-only
         * feed-scroll observer in observeViewModel.
         */
        const val ARG_FEED_ITEM = "arg_feed_item"

        // 记录开始展示的realtime时间
        var startRealtime = 0L
            /**
             * Only this class writes it, in onViewCreated, with SystemClock.elapsedRealtime. It
             * lives in the companion, so with several instances it holds the time of the most
             * recently created view.
             */
            private set

        /**
         * The feed item travels as a JSON string rather than a parcelable. initData and
         * onJoinRtcChannelFailed parse it back with JsonUtils.fromJson.
         */
        fun newInstance(feedItem: RoomFeedItem): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val bundle = Bundle()
            bundle.putString(ARG_FEED_ITEM, JsonUtils.toJson(feedItem))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * observeViewModel registers the room-info observer that reads this before
     * initLiveSingViewModel assigns it. That order works because LiveData delivers to
     * viewLifecycleOwner only once it is at least started, which is after onViewCreated returns.
     */
    private lateinit var liveSingViewModel: SingViewModel
    /**
     * The close, more and background views are resolved on first use through requireView, so first
     * access must come after onCreateView. bindClickListeners touches the close and more buttons
     * inside onViewCreated.
     */
    private val closeButton by lazy { findCloseView() }
    private val moreButton by lazy { findMoreView() }
    private val backgroundImage by lazy { findBackgroundView() }
    /**
     * Lets onJoinRtcChannelFailed show at most one failure dialog at a time. The dialog's dismiss
     * listener sets it back to null, so a later failure can show a new one.
     */
    private var joinFailDialog: AlertDialog? = null
    /**
     * The scene type the component layout was last built for. onViewCreated seeds it from
     * sceneTypeLiveData, which may itself be null, and isSceneTypeChanged compares against it.
     */
    private var currentSceneType: Int? = null
    /**
     * Released in onDestroyView together with the other per-view resources.
     */
    private val antiFraudPopupHelper = AntiFraudDialogController()

    /**
     * Activity-scoped, so it is the same instance other fragments of the activity get.
     * roomClosedListener and the anti-fraud handler compare against its roomId.
     */
    private val roomViewModel by lazy { ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java) }
    /** The room's picked-song list, fed from each room info. */
    private val chooseSongViewModel by lazy {
        // Lookup order: the room player's view model when a player exists, otherwise the
        // activity-scoped one. seatViewModel, roomDataViewModel, zennoRioViewModel and
        // routeViewModel follow the same pattern.
        IxreNixManager.getInstance().player?.findViewModel(ValbeTecViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(ValbeTecViewModel::class.java)
    }
    private val seatViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GuestSeatInfoViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(GuestSeatInfoViewModel::class.java)
    }
    /** The owner, seats and user count that the seat panel and the gift panel read (the room's, else this fragment's). */
    private val micSeatViewModel by lazy {
        // Because the fallback is scoped to this fragment, it is a different instance from any
        // activity-scoped MicSeatViewModel, and it is cleared with this fragment.
        IxreNixManager.getInstance().player?.findViewModel(MicSeatViewModel::class.java)
            ?: ViewModelProvider(this).get(MicSeatViewModel::class.java)
    }
    /**
     * Source of the vote and gift-PK LiveData streams that observeVoteData turns into widgets and
     * result dialogs.
     */
    private val componentViewModel by lazy { ViewModelProvider(requireActivity()).get(RoomActivityManageViewModel::class.java) }
    /** The room's screen-wide events (finish, next room, leave, clear screen) come from here. */
    private val ixreNixViewModel by lazy { ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java) }
    /**
     * Created per view in onViewCreated with the manager's current room id, then released and
     * nulled in onDestroyView.
     */
    private var stayTracker: RoomStayTracker? = null
    private val roomDataViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomDataViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(RoomDataViewModel::class.java)
    }
    private val zennoRioViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)
            ?: ViewModelProvider(requireActivity()).get(ZennoRioController::class.java)
    }
    private val extraViewModel by lazy { ViewModelProvider(requireActivity()).get(SingViewModel::class.java) }
    /**
     * Its eventBundleLiveData opens the user card of the current user in observeViewModel.
     */
    private val routeViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomKrnViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(RoomKrnViewModel::class.java)
    }

    // 当前房间被关闭时关闭页面
    private val roomClosedListener = object : OnIxreNixClosedListener {
        // Finishes the activity only when the closed room is this fragment's room and the
        // activity-scoped RoomRecoViewModel reports no room switch in progress. A close that
        // arrives while switching rooms leaves the activity open.
        override fun onIxreNixClosed(roomId: String) {
            if (!isContextValid()) {
                return
            }
            if (roomId == roomViewModel.roomId && !ViewModelProvider(requireActivity()).get(RoomRecoViewModel::class.java).isSwitchingRoom()) {
                requireActivity().finish()
            }
        }

    }

    /**
     * Back on the room screen: an open side sheet closes first; otherwise leaving goes through the
     * same checks as the close button, and leave runs once they pass.
     */
    fun handleBackPressed(leave: () -> Unit) {
        // True means a side sheet took the press. If the activity is not a LiveRoomActivity, the
        // safe call yields null, which compares unequal to true and falls through to the leave
        // checks.
        if ((activity as? LiveRoomActivity)?.slideManager?.tryConsumeBackPress() == true) return
        checkBeforeLeaveRoom(leave)
    }

    private fun checkBeforeLeaveRoom(action: () -> Unit) {
        // Outside a LiveRoomActivity the action is dropped without feedback. The same happens
        // while the slide manager blocks scrolling.
        val roomActivity = (activity as? LiveRoomActivity) ?: return
        if (roomActivity.slideManager.isScrollBlocked()) return
        // In play-mode rooms with the small window enabled, leaving is refused with a toast. The
        // user id compared on the next line is the one case that passes through.
        if (RoomModeChecker.isZennoRioMode() && IxreNixManager.getInstance().isSmallWindowEnabled()) {
            if (UserInfoProvider.getUserId() != "1187") {
                ToastUtil.showToast("玩法房不支持房间小窗模式")
                return
            }
        }
        // On mic (holding a seat) and in any role other than audience, the close action waits
        // for the user to confirm. An audience member, or a user off mic, runs the action
        // immediately.
        if (IxreNixManager.getInstance().isOnMic()) {
            // A null role (not yet known) is not AUDIENCE, so an on-mic user with an unknown role
            // also gets the confirmation dialog.
            if (roomViewModel.userRoleLiveData.value != IxreNixUserRole.AUDIENCE) {
                AlertDialog.Builder(requireActivity())
                    .setMessage("当前正在麦上，确定离开房间吗？")
                    .setNegativeButton("取消") { _, _ ->
                        // 取消
                    }
                    .setPositiveButton("确认") { _, _ ->
                        // 确定
                        action.invoke()
                    }
                    .create()
                    .show()
                return
            }
        }
        // Reached when the user is off mic or is audience, and by no path that showed the dialog.
        action.invoke()
    }

    /**
     * Runs from the main-handler post in onViewCreated, so it runs after addInitialComponents. The
     * seat slot goes through replaceComponentFragment with tag GUEST_LIST, the same call
     * addRoomInfoComponent makes, while the other slots are added. Full-common-screen scenes get
     * no seat list.
     */
    private fun addChildComponentFragments() {
        if (!isContextValid()) {
            return
        }
        val sceneType = roomViewModel.sceneTypeLiveData.value

        // 根据场景类型动态添加座位列表，全屏场景不添加
        if (!RoomModeChecker.isFullCommonScreenScene(sceneType)) {
            ModuleLogger.ktvLogger.info(LiveRoomFragment.TAG, "addChildComponentFragment: add GuestSeatInfoFragment, sceneType=$sceneType")
            replaceComponentFragment(
                R.id.layout_guest_seat,
                GuestSeatInfoFragment(),
                "GUEST_LIST"
            )
        } else {
            ModuleLogger.ktvLogger.info(LiveRoomFragment.TAG, "addChildComponentFragment: skip GuestSeatInfoFragment (fullCommonScreen), sceneType=$sceneType")
        }

        addComponentFragment(R.id.layout_ktv_common_screen, LiveCommonScreenFragment(), null)
        addComponentFragment(R.id.layout_ktv_sing_controller, LiveRoomSingControllerFragment(), null)
        addComponentFragment(R.id.layout_bottom_action, BottomActionContainerFragment(), null)
        addComponentFragment(
            R.id.layout_message_list,
            RoomCommentListFragment(),
            "COMMENT_LIST"
        )
        // With the flag on, the wishlist slot holds CommentRightEntranceFragment. With it off, the
        // top entrance is added, and the wishlist slot holds the bottom banner unless the screen
        // is low-aspect and the audio switch is off.
        if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
            addComponentFragment(
                R.id.layout_wishlist,
                CommentRightEntranceFragment(),
                null
            )
        } else {
            addComponentFragment(
                R.id.layout_top_entrance,
                CommentTopEntranceFragment(),
                null
            )
            // Example: a low-aspect screen with AudioFeatureSwitch off leaves the wishlist slot
            // empty. A normal-aspect screen, or the switch being on, adds the banner.
            if (!ScreenUtils.isLowAspectRatio() || AudioFeatureSwitch.isEnabled()) {
                addComponentFragment(
                    R.id.layout_wishlist,
                    RoomBottomBannerFragment(),
                    null
                )
            }
        }
        addComponentFragment(R.id.layout_svga_gift_container, GiftPlayFragment(), null)
        addComponentFragment(R.id.layout_pag_container, IxreNixPagPlayFragment(), null)
        addComponentFragment(R.id.layout_float_animation, RoomFloatAnimFragment(), "FLOAT_ANIMATION")
        addComponentFragment(R.id.layout_banner, RoomBannerFragment(), null)
        addComponentFragment(R.id.layout_room_task, RoomTaskFragment(), null)
        addComponentFragment(R.id.layout_top_container, KtvTopLevelUiFragment(), null)
        addComponentFragment(
            R.id.layout_live_full_screen_play_container,
            LivePullScreenPlayContainerFragment(),
            null
        )


        //发布版不显示debug按钮
        if (AppContextHolder.isDebuggable()) {
            addComponentFragment(R.id.layout_debug_info, IxreNixDebugFragment(), null)
        }
    }

    /**
     * Called on a scene change right after removeRoomInfoComponents has removed the old type's
     * components. The tags used here match the ones that method removes. Full-common-screen scenes
     * get the rich room info and no seat list; other scenes get the plain room info plus the seat
     * list.
     */
    private fun addRoomInfoComponent(sceneType: Int) {
        if (RoomModeChecker.isFullCommonScreenScene(sceneType)) {
            addComponentFragment(
                R.id.layout_room_info,
                RichLiveRoomInfoFragment(),
                "TOP_ROOM_INFO"
            )
        } else {
            addComponentFragment(
                R.id.layout_room_info,
                LiveRoomInfoFragment(),
                "TOP_ROOM_INFO"
            )
            replaceComponentFragment(
                R.id.layout_guest_seat,
                GuestSeatInfoFragment(),
                "GUEST_LIST"
            )
        }
    }

    /**
     * Shown for error code 803 from errorLiveData. It cannot be cancelled, and its one button
     * finishes the activity, so the dialog ends the room screen.
     */
    private fun showErrorDialog(msg: String?) {
        if (!isContextValid()) {
            return
        }
        // A second guard after isContextValid, so the dialog is built only while the fragment is
        // still attached to its activity.
        if (isAdded && !isDetached) {
            val activity = requireActivity()
            AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("我知道了") { _, _ ->
                    activity.finish()
                }
                .create()
                .show()
        }
    }

    /**
     * Runs synchronously in onViewCreated, before the posted initRoomComponents, so the room info,
     * rank and companion slots appear first. The room-info variant follows the global
     * isFullCommonScreenMode, while addRoomInfoComponent follows the scene type it is given.
     */
    private fun addInitialComponents() {
        if (!isContextValid()) {
            return
        }
        if (RoomModeChecker.isFullCommonScreenMode()) {
            addComponentFragment(R.id.layout_room_info, RichLiveRoomInfoFragment(), "TOP_ROOM_INFO")
        } else {
            addComponentFragment(R.id.layout_room_info, LiveRoomInfoFragment(), "TOP_ROOM_INFO")
        }
        addComponentFragment(R.id.layout_room_rank_info, LiveRoomRankFragment(), null)
        addComponentFragment(R.id.layout_companion_club, SelleNixFragment(), null)
    }

    /**
     * Driven by sceneTypeLiveData. With no recorded type, the first value is stored and a seat
     * list is ensured for non-full-screen scenes. Later values rebuild the layout only if
     * isSceneTypeChanged. The order matters: updateComponentLayoutParams re-checks
     * isSceneTypeChanged, and removeRoomInfoComponents needs the old type. Both must therefore run
     * before currentSceneType is overwritten at the end, or the margins would not change and the
     * wrong set would be removed.
     */
    private fun changeComponentBySceneType(sceneType: Int) {
        if (currentSceneType == null) {

            ModuleLogger.ktvLogger.info(LiveRoomFragment.TAG, "changeComponentBySceneType: currentViewSceneType==null, init to sceneType=$sceneType")
            currentSceneType = sceneType
            if (!RoomModeChecker.isFullCommonScreenScene(sceneType)) {
                ModuleLogger.ktvLogger.info(LiveRoomFragment.TAG, "changeComponentBySceneType: ensure GuestSeatInfoFragment, sceneType=$sceneType")
                addComponentFragmentIfNull(R.id.layout_guest_seat, GuestSeatInfoFragment(), "GUEST_LIST")
            }
            return
        }
        // No change here also covers two distinct types that RoomModeChecker treats as the same or
        // both supported.
        if (!isSceneTypeChanged()) {
            return
        }
        // 切换期间隐藏公屏区域
        requireView().findViewById<View>(R.id.layout_ktv_common_screen)?.visibility = View.INVISIBLE
        updateComponentLayoutParams()
        removeRoomInfoComponents(this.currentSceneType)
        addRoomInfoComponent(sceneType)
        // 延迟重新显示公屏区域
        mainHandler.postDelayed(
            {
                if (isContextValid()) {
                    requireView().findViewById<View>(R.id.layout_ktv_common_screen)?.visibility = View.VISIBLE
                }
            },
            100
        )
        this.currentSceneType = sceneType
    }

    /**
     * Triggered when the leave flag becomes true. Audience members exit the room at once. Others
     * get a message chosen in this order: owner with a cloud game playing, owner with more than
     * one user, owner alone, non-owner in interactive mode, then the default on-mic text.
     */
    private fun showLeaveRoomDialog() {
        if (roomViewModel.userRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
            IxreNixManager.getInstance().exitRoom()
            requireActivity().finish()
        } else {
            val msg =
                if (IxreNixManager.getInstance().isRoomOwner) {
                    if (zennoRioViewModel.playStateLiveData.value == ZennoRioController.STATE_PLAYING) {
                        // 云游戏场景文案
                        "离开房间将强制结束游戏，确认离开？"
                    } else {
                        // A missing count counts as 0. Example: a count of 1 or null gives the "on
                        // the way" text, and 2 gives the "other users still here" text.
                        val personCount = seatViewModel.allUserCountLiveData.value ?: 0
                        if (personCount > 1) "房间还有其他用户确定离开？"
                        else "森友在来的路上啦，确定离开？"
                    }
                } else if (RoomModeChecker.isInteractiveMode()) {
                    "现在离开将影响他人的互动体验，确定离开吗？"
                } else {
                    "当前正在麦上，确认离开房间？"
                }
            // Exposure and button reports are sent only for a non-owner in interactive mode, the
            // same case that selects the interactive message.
            if (!IxreNixManager.getInstance().isRoomOwner && RoomModeChecker.isInteractiveMode()) {
                KanasReporter.reportElementShow("LEAVE_ROOM_KEEP_POPUP")
            }
            AlertDialog.Builder(requireActivity())
                .setMessage(msg)
                .setNegativeButton("取消") { _, _ ->
                    if (!IxreNixManager.getInstance().isRoomOwner && RoomModeChecker.isInteractiveMode()) {
                        val bundle = Bundle().apply {
                            putString("button_name", "取消")
                        }
                        KanasReporter.reportOperationTaskWithParams("LEAVE_ROOM_KEEP_POPUP_BUTTON", bundle)
                    }
                }
                .setPositiveButton("确认") { _, _ ->
                    if (IxreNixManager.getInstance().isRoomOwner) {
                        // The owner's confirm opens the room operation data page for this room id,
                        // marked from=leave, before the room is exited below.
                        ServiceLocator
                            .route("hisense://common/webview")
                            .withString("web_view_url", WebUrls.ROOM_OPERATION_DATA_URL + "&roomId=" + IxreNixManager.getInstance().getRoomId() + "&from=leave")
                            .navigate(requireActivity())
                    } else if (RoomModeChecker.isInteractiveMode()) {
                        val bundle = Bundle().apply {
                            putString("button_name", "确认")
                        }
                        KanasReporter.reportOperationTaskWithParams("LEAVE_ROOM_KEEP_POPUP_BUTTON", bundle)
                    }
                    // Every confirm ends with exitRoom and finishing the activity, unlike the
                    // close button, which calls onLeaveRoom.
                    IxreNixManager.getInstance().exitRoom()
                    requireActivity().finish()
                }
                .create()
                .show()
        }
    }

    /**
     * Returns unless the scene type changed. From initRoomComponents it therefore does something
     * only if sceneTypeLiveData moved away from the value seeded in onViewCreated.
     * Full-common-screen mode uses message-list top margins of 10 or 5 dp and right margins of 88
     * or 20 dp (pull-screen or not), and wishlist right padding of 20 dp. Otherwise it uses a top
     * margin of 8 dp, no right margin, and 83 dp of padding.
     */
    private fun updateComponentLayoutParams() {
        if (!isSceneTypeChanged()) {
            return
        }
        if (RoomModeChecker.isFullCommonScreenMode()) {
            requireView().findViewById<View>(R.id.layout_ktv_sing_controller).apply {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    leftMargin = ScreenUtils.dpToPx(0f)
                    rightMargin = ScreenUtils.dpToPx(0f)
                }
                // Assigning the params object back to itself goes through setLayoutParams, which
                // requests a layout so the changed margins take effect.
                layoutParams = layoutParams
            }
            requireView().findViewById<View>(R.id.layout_message_list).apply {
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    topMargin = ScreenUtils.dpToPx(if (RoomModeChecker.isPullScreenMode()) 10f else 5f)
                    leftMargin = ScreenUtils.dpToPx(0f)
                    rightMargin = ScreenUtils.dpToPx(if (RoomModeChecker.isPullScreenMode()) 88f else 20f)
                }
                layoutParams = layoutParams
            }
            if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
                requireView().findViewById<View>(R.id.layout_wishlist).setPadding(
                    0,
                    0,
                    ScreenUtils.dpToPx(20f),
                    0
                )
            }
        } else {
            // Both branches set the sing controller's side margins to 0 dp, so that slot looks the
            // same in either scene type.
            requireView().findViewById<View>(R.id.layout_ktv_sing_controller).apply {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    leftMargin = ScreenUtils.dpToPx(0f)
                    rightMargin = ScreenUtils.dpToPx(0f)
                }
                layoutParams = layoutParams
            }
            requireView().findViewById<View>(R.id.layout_message_list).apply {
                (layoutParams as? FrameLayout.LayoutParams)?.apply {
                    topMargin = ScreenUtils.dpToPx(8f)
                    leftMargin = ScreenUtils.dpToPx(0f)
                    rightMargin = ScreenUtils.dpToPx(0f)
                }
                layoutParams = layoutParams
            }
            if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
                requireView().findViewById<View>(R.id.layout_wishlist).setPadding(
                    0,
                    0,
                    ScreenUtils.dpToPx(83f),
                    0
                )
            }
        }
    }

    /**
     * Picks the background by priority. The server's play-mode background comes first, then the
     * bundled cloud-game image, then the entertainment game background, and last the feed icon. A
     * black_40 overlay is added except for intimate PK and entertainment mode. An empty feed icon
     * clears the image but leaves the foreground as it was.
     */
    private fun updateRoomBackground(curJalvoFenIcon: String?) {
        if (!IxreNixManager.getInstance().roomInfo?.playModeBackground.isNullOrEmpty()) {
            // 优先房间后台返回的玩法背景图
            if (roomViewModel.playModeLiveData.value == IxreNixPlayMode.INTIMATE_PK_MODE) {
                backgroundImage.foreground = null
            } else {
                backgroundImage.foreground = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.black_40)) //添加上涂黑
            }
            backgroundImage.loadImage(
                IxreNixManager.getInstance().roomInfo?.playModeBackground)
        } else if (RoomModeChecker.isZennoRioMode()) {
            backgroundImage.foreground = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.black_40))
            backgroundImage.setTag(R.id.image_check_url_tag, "game")
            backgroundImage.bindResId(R.drawable.ktv_bg_live_cloud_game, 0, 0)
        } else if (RoomModeChecker.isEntertainmentMode()) {
            backgroundImage.foreground = null // 移除上涂黑效果
            backgroundImage.loadImage(
                IxreNixManager.getInstance().roomInfo?.roomGameDetail?.roomGameBackground ?: ""
            )
        } else if (curJalvoFenIcon.isNullOrEmpty()) {
            // feed过来没有值，清空背景
            backgroundImage.setTag("")
            backgroundImage.bindUrl("")
        } else {
            // 兜底用feed流背景
            backgroundImage.foreground = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.black_40)) //添加上涂黑
            backgroundImage.loadImage(
                curJalvoFenIcon
            )
        }
    }

    /**
     * Shown for error code 804 from errorLiveData. It cannot be cancelled, and its button starts a
     * forced update check.
     */
    private fun showUpgradeDialog() {
        if (!isContextValid()) {
            return
        }
        if (isAdded && !isDetached) {
            val activity = requireActivity()
            val dialog = AlertDialog.Builder(activity)
                .setTitle("需升级最新版本")
                .setMessage("回森歌房因技术更新，需升级到最新版本才能使用哦")
                .setCancelable(false)
                .setPositiveButton("知道了") { _, _ ->
                    // A forced check; the room screen closes once the upgrade dialog is gone.
                    CheckUpdateHelper.getInstance().requestCheckUpdate(requireActivity(), true) {
                        // Finishes the activity captured when the dialog was built, not a fresh
                        // lookup.
                        activity.finish()
                    }
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Runs on the main thread through EventBus. Returns early while a failure dialog is already
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinRtcChannelFailed(model: RoomJoinChannelFailedModel) {
        if (joinFailDialog?.isShowing == true) {
            return
        }
        if (!isContextValid()) {
            return
        }
        // 校验model是否是feed中的房间
        var roomId: String? = null
        // The room id comes from the feed item first and from the current room info second. If
        // neither is known, it stays null and the dialog is shown anyway.
        arguments?.getString(ARG_FEED_ITEM)?.let {
            val roomFeedItem = JsonUtils.fromJson(it, RoomFeedItem::class.java)
            roomId = roomFeedItem?.roomId
        }
        if (roomId == null) {
            val roomInfo = roomViewModel.roomInfoLiveData.value
            if (roomInfo != null) {
                roomId = roomInfo.roomId
            }
        }
        // Only the fragment whose room matches the manager's current room reacts; others ignore
        // the event.
        if (roomId != null && roomId != IxreNixManager.getInstance().getRoomId()) {
            return
        }

        // Play-mode rooms get an exit-or-retry prompt and other rooms a rejoin notice. Both cannot
        // be cancelled, both retry through retryJoinRoom, and both clear joinFailDialog on
        // dismiss.
        if (RoomModeChecker.isZennoRioMode()) {
            joinFailDialog = AlertDialog.Builder(requireActivity())
                .setMessage("开播失败")
                .setNegativeButton("退出") { _, _ ->
                    IxreNixManager.getInstance().exitRoom()
                    requireActivity().finish()
                }
                .setPositiveButton("重试") { _, _ -> IxreNixManager.getInstance().retryJoinRoom() }
                .setCancelable(false)
                .setOnDismissListener { joinFailDialog = null }
                .create()
        } else {
            joinFailDialog = AlertDialog.Builder(requireActivity())
                .setMessage("服务异常，需要重新加入房间")
                .setNegativeButton("退出房间") { _, _ ->
                    IxreNixManager.getInstance().exitRoom()
                    requireActivity().finish()
                }
                .setPositiveButton("知道了") { _, _ -> IxreNixManager.getInstance().retryJoinRoom() }
                .setCancelable(false)
                .setOnDismissListener { joinFailDialog = null }
                .create()
        }
        joinFailDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Marks the room as in the foreground again whenever the fragment resumes.
        roomViewModel.setInBackground(false)
        PageTracker.markStage("resume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_live_room, container, false)
    }

    /**
     * The setup order matters. The lazy views are first touched in bindClickListeners, the scene
     * type is seeded after the initial components, and EventBus registration comes after the view
     * models exist. Heavier components are deferred by a post.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startRealtime = SystemClock.elapsedRealtime()
        initView()
        bindClickListeners()
        observeViewModel()
        initLiveSingViewModel()
        addInitialComponents()
        // Seeding here means a later delivery of the same scene type does not rebuild the layout.
        // If the value is still null, the first non-null delivery takes the init branch of
        // changeComponentBySceneType.
        this.currentSceneType = roomViewModel.sceneTypeLiveData.value
        PageTracker.markStage("base")
        stayTracker = RoomStayTracker(IxreNixManager.getInstance().getRoomId())
        // Stops the shared video player when the room view appears.
        ServiceLocator.getService(VideoPlayer::class.java).stop()
        // Registering delivers any pending sticky AntiFraudSafetyPopupFromJoinRoomEvent
        // immediately, which is why that handler removes the sticky event itself.
        EventBus.getDefault().register(this)
        setAudioParams()

        // Posting defers the child components until the current main-thread message, which
        // includes the rest of onViewCreated, has finished.
        mainHandler.post {
            initRoomComponents()
        }

        var roomInfoHandled = false
        roomViewModel.roomInfoLiveData
            .observe(
                viewLifecycleOwner,
                Observer {
                    val roomInfo = it ?: return@Observer
                    // Only the first non-null room info is handled here. This block therefore
                    // runs once per view.
                    if (roomInfoHandled) return@Observer
                    roomInfoHandled = true
                    if (!isContextValid()) {
                        return@Observer
                    }
                    // Uses the first room info's join config. The activity is told that this
                    // fragment's view is ready, and room owners are shown the feature guide.
                    showBigRShopEntrance(roomInfo.joinRoomConfig)
                    (activity as? LiveRoomActivity)?.onFragmentViewReady()
                    if (IxreNixManager.getInstance().isRoomOwner) {
                        ServiceLocator.getService(AppFeatureApi::class.java).showGuide(this@LiveRoomFragment) {}
                    }
                }
            )
    }

    /**
     * The vote observers are set up before the child fragments are added. Like the other posted
     * work, this returns if the context has become invalid in the meantime.
     */
    private fun initRoomComponents() {
        if (!isContextValid()) {
            return
        }
        observeVoteData()
        updateComponentLayoutParams()
        addChildComponentFragments()
        PageTracker.markStage("component")
    }

    /**
     * Observes two streams. The vote stream ignores voteType -1 and 1, the gift-PK stream acts
     * only on type 1, and each stream manages its own tagged widget. For other types the vote
     * result is stored in the manager before its status is checked.
     */
    private fun observeVoteData() {
        if (!isContextValid()) {
            return
        }
        componentViewModel.getVoteInfoLiveData()
            .observeLiveData(viewLifecycleOwner) {
                it?.let {
                    if (it.voteType == -1 || it.voteType == 1) {
                        removeComponentFragmentIfAdded("PK_VOTE")
                        return@observeLiveData
                    }
                    IxreNixManager.getInstance().setVoteResult(it)
                    // VOTING and VOTED show the widget; it is added only if absent, so repeated
                    // deliveries keep one instance. Any other status except VOTE_END removes it.
                    if (it.voteStatus == RoomVoteStatus.VOTING.ordinal
                        || it.voteStatus == RoomVoteStatus.VOTED.ordinal
                    ) {
                        addComponentFragmentIfNull(R.id.layout_pk_vote, KtvVoteWidgetFragment(), "PK_VOTE")
                    } else if (it.voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
                        //投票结果展示弹窗
                        if (!StringListRegistry.INSTANCE.containsBeta(it.voteId.toString())) {
                            removeComponentFragmentIfAdded("PK_VOTE")
                            JsonUtils.fromJson(it.voteResult, UserTicketInfoResponse::class.java)?.let { result ->
                                if (!isContextValid()) {
                                    return@observeLiveData
                                }
                                RoomEventReporter.reportPkResultPopupExpose(0)
                                VoteResultDialog(requireActivity()).setResults(result.votes ?: emptyList()).show()
                                StringListRegistry.INSTANCE.addBeta(it.voteId.toString())

                                //清除结束时展示弹窗展示字段
                                IxreNixManager.getInstance().setVoteResult(null)
                            }
                        } else {
                            removeComponentFragmentIfAdded("PK_VOTE")
                        }
                    } else {
                        removeComponentFragmentIfAdded("PK_VOTE")
                    }
                } ?: removeComponentFragmentIfAdded("PK_VOTE")
            }
        // Unlike the vote stream, VOTED falls into the remove branch here. The result dialog reads
        // the votes from the event itself, with showTips set, and it is also shown once per vote
        // id.
        componentViewModel.getGiftPkInfoLiveData()
            .observeLiveData(viewLifecycleOwner) {
                it?.let {
                    if (it.voteType == 1) {
                        if (it.voteStatus == RoomVoteStatus.VOTING.ordinal) {
                            addComponentFragmentIfNull(
                                R.id.layout_pk_gift,
                                KtvGiftPKWidgetFragment(),
                                "PK_GIFT"
                            )
                        } else if (it.voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
                            //投票结果展示弹窗
                            if (!StringListRegistry.INSTANCE.containsBeta(it.voteId.toString())) {
                                removeComponentFragmentIfAdded("PK_GIFT")
                                if (!isContextValid()) {
                                    return@observeLiveData
                                }
                                RoomEventReporter.reportPkResultPopupExpose(1)
                                VoteResultDialog(requireActivity()).setResults(it.votes ?: emptyList(), showTips = true)
                                    .show()
                                StringListRegistry.INSTANCE.addBeta(it.voteId.toString())
                            } else {
                                removeComponentFragmentIfAdded("PK_GIFT")
                            }
                        } else {
                            removeComponentFragmentIfAdded("PK_GIFT")
                        }
                    } else {
                        removeComponentFragmentIfAdded("PK_GIFT")
                    }
                } ?: removeComponentFragmentIfAdded("PK_GIFT")
            }
    }

    /**
     * Called once per view, with the first room info's config. A null config passes a null
     * entrance info to the router.
     */
    private fun showBigRShopEntrance(joinRoomConfig: JoinRoomConfigInfo?) {
        activity ?: return
        PrivilegeStoreRouter.openEntrance(activity!!, joinRoomConfig?.bigRShopEntranceInfo)
    }

    /**
     * Lets ImmersionBar size the status-bar placeholder view for the activity.
     */
    fun initView() {
        ImmersionBar.with(requireActivity())
            .statusBarView(R.id.view_status_bar)
            .init()
    }

    private fun observeViewModel() {
        // Each room image updates the background and fills in the activity's current feed item
        // image when that is empty.
        roomViewModel.roomImageLiveData.observeLiveData(viewLifecycleOwner) {
            updateRoomBackground(it)
            (activity as? LiveRoomActivity)?.updateCurrentFeedItemRoomImageIfEmpty(it)
        }
        roomViewModel.roomInfoLiveData
            .observe(viewLifecycleOwner, Observer {
                // Fans each non-null room info out to the sing, song-list, seat, mic-seat and
                // room-data view models.
                it?.let {
                    liveSingViewModel.updateRoomInfo(it)
                    chooseSongViewModel.onRoomInfoUpdated(it)
                    seatViewModel.setRoomInfo(it)
                    micSeatViewModel.setRoomInfo(it)
                    roomDataViewModel.updateRoomInfo(it)
                }
            })

        ixreNixViewModel.getFinishEventLive().observeLiveData(viewLifecycleOwner) {
            if (!isContextValid()) {
                return@observeLiveData
            }
            requireActivity().finish()
        }
        // The pair's first value is a code: 803 shows the error dialog with the second value as
        // its message, 804 shows the upgrade dialog, and other codes are ignored.
        roomViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            when (it.first) {
                803 -> {
                    showErrorDialog(it.second)
                }

                804 -> {
                    showUpgradeDialog()
                }
            }
        })
        ixreNixViewModel.getClearEventLive().observeLiveData(viewLifecycleOwner) {
            if (!isContextValid()) {
                return@observeLiveData
            }
            (activity as? LiveRoomActivity)?.scrollToNextRoom()
        }

        ixreNixViewModel.getLeaveRoomFlag().observe(viewLifecycleOwner, Observer {
            it?.let {
                // Only true opens the leave dialog; false and null are ignored.
                it?.takeIf { it == true }?.let { showLeaveRoomDialog() }
            }
        })

        roomViewModel.playModeLiveData.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            this.updateSolteZaComponents()
            // The play mode changes the background choice (intimate PK overlay, cloud game), so
            // the background is recomputed with the last room image.
            updateRoomBackground(roomViewModel.roomImageLiveData.value)
        })
        roomViewModel.sceneTypeLiveData.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            changeComponentBySceneType(it)
        })
        ixreNixViewModel.getClearScreenLive().observe(
            viewLifecycleOwner,
            Observer {
                // True hides the close and more buttons for clear-screen mode; false or null shows
                // them.
                closeButton.visibility = if (it != true) View.VISIBLE else View.GONE
                moreButton.visibility = if (it == true) View.GONE else View.VISIBLE
            }
        )

        // Only a fragment created with a feed item controls feed scrolling. Scrolling is enabled
        // for audience and disabled for any other role, including null.
        if (arguments?.containsKey(ARG_FEED_ITEM) == true) {
            roomViewModel.userRoleLiveData.observe(viewLifecycleOwner, Observer { role ->
                (activity as? LiveRoomActivity)?.setVerticalFeedScrollEnabled(role == IxreNixUserRole.AUDIENCE)
            })
        }

        routeViewModel.eventBundleLiveData.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    if (isContextValid()) {
                        // Shows the dialog mask first, then the current user's card with the
                        // received bundle.
                        RoomDialogMaskFragment.show(requireActivity())
                        RoomUserCardFragment.show(requireActivity(), UserInfoProvider.getUserId(), false, true, it)
                    }
                }
            }
        )
    }

    private fun bindClickListeners() {
        // Removed again in onDestroyView. Registering it per view keeps at most one registration
        // for each view.
        IxreNixManager.getInstance().addRoomClosedListener(roomClosedListener)
        closeButton.clickWithTrigger {
            // The close button goes through the same checks as back press. It then calls
            // onLeaveRoom, not exitRoom as the leave dialog does.
            checkBeforeLeaveRoom {
                // Closing goes on as a hung (minimized) room, the same event the floating window reports.
                RoomEventReporter.reportHangRoomClick("hang")
                IxreNixManager.getInstance().onLeaveRoom()
                requireActivity().finish()
            }
        }

        moreButton.clickWithTrigger {
            // Opens the room settings panel from the more button.
            RoomSettingFragment.show(activity)
        }
    }

    /**
     * Must have run by the time the room-info observer first delivers; see liveSingViewModel.
     */
    private fun initLiveSingViewModel() {
        // The room's one SingViewModel, as the room's view-model provider hands it out.
        this.liveSingViewModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
    }

    /**
     * 加入房间时下发的防诈骗安全提示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAntiFraudSafetyPopupFromJoinRoom(event: AntiFraudSafetyPopupFromJoinRoomEvent) {
        // Events for another room are left sticky and untouched. They can still be delivered to a
        // matching subscriber.
        if (event.roomId != roomViewModel.roomId) {
            return
        }
        val activity = activity ?: return
        // Removed before showing, so the popup is not delivered again on a later register.
        EventBus.getDefault().removeStickyEvent(event)
        antiFraudPopupHelper.show(activity,
            event.popupInfo, roomViewModel.roomId)
    }

    /**
     * Undoes what onViewCreated set up: the closed listener, EventBus, the audio event hooks from
     * setAudioParams, the stay tracker and the anti-fraud helper.
     */
    override fun onDestroyView() {
        IxreNixManager.getInstance().removeRoomClosedListener(roomClosedListener)
        // Unregisters only if registered, so teardown works even if registration in onViewCreated
        // did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        RecordDiffAdjustProxy.getInstance().unregisterEventBus()
        stayTracker?.release()
        stayTracker = null
        antiFraudPopupHelper.release()
        // The room's shared container view (the manager's loudness container) is detached from
        // its current parent so that the view tree being destroyed does not keep it.
        IxreNixManager.getInstance().loudnessView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        // Clears the frame-animation cache before the view hierarchy is destroyed.
        FrameAnimCacheManager.clear()
        super.onDestroyView()
    }

    /**
     * Without feed JSON, the room view model is filled from the activity intent. With it, the room
     * is joined only if the manager is not already in that room. The view model is then filled
     * from the feed item in both cases.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val feedItemJson = arguments?.getString(ARG_FEED_ITEM)
        if (feedItemJson.isNullOrEmpty()) {
            roomViewModel.initFromBundle(requireActivity().intent.extras)
            return
        }
        // If the JSON does not parse, nothing is joined and the room view model is left
        // uninitialized.
        val roomFeedItem = JsonUtils.fromJson(feedItemJson, RoomFeedItem::class.java) ?: return
        // Skips rejoining when the session is already in this feed item's room.
        if (IxreNixManager.getInstance().getRoomId() != roomFeedItem.roomId) {
            val roomEntryParams = IxreNixLaunchParams(
                requireActivity(),
                roomFeedItem.roomId,
                roomFeedItem.roomTitle,
                roomFeedItem.rtcType,
                roomFeedItem.rtcToken,
                roomFeedItem.roomUserId,
                roomFeedItem.sceneType,
                roomFeedItem.feedIdx,
                roomFeedItem.roomImage,
                roomFeedItem.screenImage,
                llsid = roomFeedItem.llsid,
                cid = roomFeedItem.cid
            )
            // The room screen already shows this page: the session enters its room, entered by
            // sliding the room feed (source 4).
            IxreNixManager.getInstance().fromSourceType = 4
            IxreNixManager.getInstance().joinRoom(roomEntryParams)
        }
        roomViewModel.initFromFeedItem(roomFeedItem) // 先用feed传过来的数据填充参数
    }

    private fun findCloseView(): ImageView {
        return requireView().findViewById(R.id.image_close)
    }

    private fun findMoreView(): ImageView {
        return requireView().findViewById(R.id.image_live_room_more_op)
    }

    private fun findBackgroundView(): KwaiImageView {
        // The background slot must be a KwaiImageView; updateRoomBackground relies on its
        // bindResId and bindUrl.
        return requireView().findViewById(R.id.image_background) as KwaiImageView
    }


    /**
     * The negation of isSameOrBothSupportedMode, so types that RoomModeChecker groups together
     * count as unchanged. A null current type is handed to the checker as is.
     */
    private fun isSceneTypeChanged(): Boolean {
        return !RoomModeChecker.isSameOrBothSupportedMode(
            currentSceneType,
            roomViewModel.sceneTypeLiveData.value
        )
    }

    /**
     * Called on every play-mode delivery. Adding only when absent and removing only when added
     * keeps repeated deliveries from stacking or failing.
     */
    private fun updateSolteZaComponents() {
        if (RoomModeChecker.isSolteZaMode()) { // 抢麦玩法加抢麦控制区域
            addComponentFragmentIfNull(
                R.id.layout_play_mode_control,
                SolteZaControlFragment(),
                "GRAB_MIC_CONTROL"
            )
            addComponentFragmentIfNull(
                R.id.layout_play_mode_control_full_screen,
                SolteZaFullScreenControlFragment(),
                "GRAB_MIC_CONTROL_FULL_SCREEN"
            )
        } else {
            removeComponentFragmentIfAdded("GRAB_MIC_CONTROL")
            removeComponentFragmentIfAdded("GRAB_MIC_CONTROL_FULL_SCREEN")
        }
    }

    /**
     * Receives the old scene type. A full-common-screen scene had only the room info; other scenes
     * also had the seat list, so both tags are removed for them.
     */
    private fun removeRoomInfoComponents(sceneType: Int?) {
        if (RoomModeChecker.isFullCommonScreenScene(sceneType)) {
            removeComponentFragmentIfAdded("TOP_ROOM_INFO")
        } else {
            removeComponentFragmentIfAdded("TOP_ROOM_INFO")
            removeComponentFragmentIfAdded("GUEST_LIST")
        }
    }

    /**
     * KTV mode follows the user's bluetoothExp config, defaulting to false. The recorder is then
     * selected, and the EventBus hook registered here is unregistered in onDestroyView.
     */
    private fun setAudioParams() {
        RecordDiffAdjustProxy.getInstance().setKtvEnabled(
            ServiceLocator.get(UserProfileProvider::class.java).getConfig("bluetoothExp", false)
        )
        RecordModeController.instance.selectRecorder()
        RecordDiffAdjustProxy.getInstance().registerEventBus()
    }
}
