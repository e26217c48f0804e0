/*
 * Shows one live room card in a feed. It inflates the card layout, fills its containers with child
 * component fragments and keeps them in step with room, play mode and vote LiveData. Each view
 * model is first looked up on the player held by IxreNixManager and is only otherwise created from
 * a fallback owner. onViewCreated sets up the sing view model before the observers are registered,
 * then posts the one-time initialization that records the starting scene type in currentStatus.
 * Later scene type changes are compared against currentStatus to redo margins and the guest seat
 * list. The screen is kept on from view creation until the fragment is destroyed.
 */
package com.kwai.hisense.live.module.feedcard.ui

import in0.RoomDataViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bridge6.FeatureFlags
import service.ServiceLocator
import app.filter2.RoomEventReporter
import app.filter2.StringListRegistry
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import app.util6.AudioFeatureSwitch
import app.util6.JsonUtils
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.giftpk.widget.ui.KtvGiftPKWidgetFragment
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.activity.vote.widget.ui.KtvVoteWidgetFragment
import com.kwai.hisense.live.module.room.banner.ui.RoomBottomBannerFragment
import com.kwai.hisense.live.module.room.comment.list.ui.RoomCommentListFragment
import com.kwai.hisense.live.module.room.gift.wishlist.ui.CommentRightEntranceFragment
import com.kwai.hisense.live.module.room.guest.linklist.ui.GuestSeatInfoFragment
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingControllerFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.playmode.zennorio.LivePullScreenPlayContainerFragment
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaControlFragment
import com.kwai.hisense.live.module.room.roominfo.ui.CommentTopEntranceFragment
import com.kwai.hisense.live.module.room.screen.ui.LiveCommonScreenFragment
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.jalvofen.JalvoFenViewModel
import ktv.room.card.RoomCardTracker

class IxreNixItemFragment : BaseFragment() {

    private lateinit var rootView: View
    private lateinit var liveSingViewModel: SingViewModel

    /**
     * Scene type used for the last layout. It stays null until the posted initialization runs, and
     * while it is null refreshLayoutForStatus ignores every scene change.
     */
    private var currentStatus: Int? = null

    /**
     * Resolved on first use. The player's instance comes first; failing that, the owner is the
     * live room fragment found by LiveRoomOwnerHelper, or else the activity, and the fallback is
     * reported. requireActivity throws if first use happens while detached.
     */
    private val roomViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }

    /**
     * Unlike the other view models, the fallback tracker here is scoped to this fragment itself.
     */
    private val playbackViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomCardTracker::class.java)
            ?: ViewModelProvider(this).get(RoomCardTracker::class.java)
    }

    /**
     * Same lookup order as roomViewModel. Both the vote observer and the gift PK observer read
     * their LiveData from here.
     */
    private val voteViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomActivityManageViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
            }
    }

    private val feedViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomDataViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomDataViewModel::class.java)
            }
    }

    /**
     * Kept as a field so that onDestroyView can remove this same instance if it has not run yet.
     */
    private val initRunnable = Runnable {
        initializeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return (inflater.inflate(R.layout.layout_feed_ktv_room_content, container, false) as ViewGroup).apply {
            this@IxreNixItemFragment.rootView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupViews()
        // Sets the lateinit liveSingViewModel before the roomInfo observer is registered, because
        // that observer reads it.
        initLiveSingViewModel()
        observeRoomData()
        observeVoteData()

        // Posting moves margins and child fragment adds to a later main thread message, after view
        // setup has returned.
        getMainHandler().post(initRunnable)

        // The root is neither clickable nor enabled, so it does not itself claim touches that no
        // child handles.
        view.isClickable = false
        view.isEnabled = false
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        roomViewModel.loadRoomArgs(arguments)
    }

    private fun setupViews() {
    }

    /**
     * Runs once from initRunnable. Margins are applied while currentStatus is still null, so that
     * first pass depends on how isStatusChanged treats a null previous status. Only after that is
     * the starting scene type recorded.
     */
    private fun initializeFragment() {
        updateLayoutMargins()
        addCommentComponents()

        // 记录初始状态
        currentStatus = roomViewModel.getSceneTypeLive().value
    }

    /**
     * 初始化LiveSingViewModel
     */
    private fun initLiveSingViewModel() {
        val roomManager = IxreNixManager.getInstance()

        // Uses the player's instance first and is otherwise scoped to the activity, not to the
        // live room fragment.
        liveSingViewModel = roomManager.player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
    }

    private fun addCommentComponents() {
        // Skips every add when the activity is gone or closing, since the posted run can arrive
        // late.
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }

        // At first setup the guest seat list depends on the room type. Later refreshes use the
        // scene type id instead.
        if (!RoomModeChecker.isSupportedRoomType()) {
            addComponentFragment(R.id.layout_guest_seat, GuestSeatInfoFragment(), "GUEST_LIST")
        }

        addComponentFragment(R.id.layout_message_list, RoomCommentListFragment(), tag = null)

        // Both branches can fill layout_wishlist. It gets the right entrance while FeatureFlags
        // reports playing, and otherwise it may get the bottom banner.
        if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
            addComponentFragment(R.id.layout_wishlist, CommentRightEntranceFragment(), null)
        } else {
            addComponentFragment(R.id.layout_top_entrance, CommentTopEntranceFragment(), null)
            // The banner needs either a screen that is not low aspect ratio or the audio switch
            // turned on. It then also needs hiddenRoomBannerInFeed to be false, and an absent key
            // counts as false.
            if (!ScreenUtils.isLowAspectRatio() || AudioFeatureSwitch.isEnabled()) {
                // 根据设置的hiddenRoomBannerInFeed的值，确定是不是展示底部房间banner
                val hiddenRoomBannerInFeed = SwitchConfigManagerImpl.getInstance()
                    .getBoolean("hiddenRoomBannerInFeed", false)
                if (!hiddenRoomBannerInFeed) {
                    addComponentFragment(R.id.layout_wishlist, RoomBottomBannerFragment(), null)
                }
            }
        }
        addComponentFragment(R.id.layout_ktv_common_screen, LiveCommonScreenFragment(), null)

        // 添加点歌控制器
        addComponentFragment(
            R.id.layout_ktv_sing_controller,
            LiveRoomSingControllerFragment(),
            null
        )

        addComponentFragment(
            R.id.layout_live_full_screen_play_container,
            LivePullScreenPlayContainerFragment(),
            null
        )
    }

    private fun observeRoomData() {
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo: RoomInfo? ->
            roomInfo?.let {
                liveSingViewModel.updateRoomInfo(it)
                feedViewModel.updateRoomInfo(it)
            }
        }
        // Any non-null play mode makes RoomModeChecker check the mode again; the emitted value
        // itself is not read.
        roomViewModel.playMode.observe(viewLifecycleOwner) { playMode: IxreNixPlayMode? ->
            playMode?.let {
                updateSolteZaControl()
            }
        }
        roomViewModel.getSceneTypeLive().observe(viewLifecycleOwner) { status: Int? ->
            status?.let {
                refreshLayoutForStatus(it)
            }
        }
    }

    private fun updateSolteZaControl() {
        if (RoomModeChecker.isSolteZaMode()) {
            // Adding by tag only when absent stops repeated play mode emissions from stacking
            // controls. Leaving the mode removes the control by the same tag.
            addComponentFragmentIfNull(R.id.layout_play_mode_control, SolteZaControlFragment(), "GRAB_MIC_CONTROL")
        } else {
            removeComponentFragmentIfAdded(tag = "GRAB_MIC_CONTROL")
        }
    }

    private fun observeVoteData() {
        voteViewModel.getVoteInfoLiveData().observe(viewLifecycleOwner) { response: UserTicketInfoResponse? ->
            if (context == null || activity == null || activity?.isFinishing == true
                || activity?.isDestroyed == true
            ) {
                return@observe
            }
            // voteType 1 belongs to the gift PK observer below, and -1 is left out. For either of
            // these values, or a null response, the vote widget is removed.
            if (response != null && response.voteType != -1 && response.voteType != 1) {
                // 保存ticketInfo信息
                IxreNixManager.getInstance().setTicketInfo(response)
                // Status ints are matched against enum ordinals, so the order of the
                // RoomVoteStatus constants decides the mapping.
                when (response.voteStatus) {
                    RoomVoteStatus.VOTING.ordinal, RoomVoteStatus.VOTED.ordinal -> {
                        // VOTING and VOTED share one widget, and the tag keeps repeated emissions
                        // from adding a second copy.
                        addComponentFragmentIfNull(
                            R.id.layout_pk_vote,
                            KtvVoteWidgetFragment(),
                            tag = "PK_VOTE"
                        )
                    }

                    RoomVoteStatus.VOTE_END.ordinal -> {
                        removeComponentFragmentIfAdded(tag = "PK_VOTE")

                        // voteResult is parsed as another UserTicketInfoResponse. If that yields
                        // null, nothing is reported and the stored ticket info stays.
                        val result = JsonUtils.fromJson<UserTicketInfoResponse>(
                            response.voteResult,
                            UserTicketInfoResponse::class.java
                        )
                        if (result != null) {
                            // Argument 0 marks the vote popup here; the gift PK path passes 1.
                            RoomEventReporter.reportPkResultPopupExpose(0)

                            IxreNixManager.getInstance().setTicketInfo(null)
                        }
                    }

                    else -> {
                        removeComponentFragmentIfAdded(tag = "PK_VOTE")
                    }
                }
            } else {
                removeComponentFragmentIfAdded(tag = "PK_VOTE")
            }
        }

        // 注册PK礼物投票观察者
        voteViewModel.getGiftPkInfoLiveData().observeLiveData(this@IxreNixItemFragment) {
            // Only voteType 1 is handled here. Anything else, including null, removes the gift
            // widget.
            if (it != null && it.voteType == 1) {
                when (it.voteStatus) {
                    RoomVoteStatus.VOTING.ordinal -> {
                        addComponentFragmentIfNull(
                            R.id.layout_pk_gift,
                            KtvGiftPKWidgetFragment(),
                            tag = "PK_GIFT"
                        )
                    }

                    RoomVoteStatus.VOTE_END.ordinal -> {
                        // 记录内容已展示
                        if (StringListRegistry.INSTANCE.containsBeta(it.voteId.toString())) {
                            removeComponentFragmentIfAdded(tag = "PK_GIFT")
                        } else {
                            removeComponentFragmentIfAdded(tag = "PK_GIFT")

                            RoomEventReporter.reportPkResultPopupExpose(1)

                            StringListRegistry.INSTANCE.addBeta(it.voteId.toString())
                        }
                    }

                    else -> {
                        removeComponentFragmentIfAdded(tag = "PK_GIFT")
                    }
                }
            } else {
                removeComponentFragmentIfAdded(tag = "PK_GIFT")
            }
        }
    }

    /**
     * 状态是否发生变化
     */
    private fun isStatusChanged(): Boolean {
        // 使用RoomModeChecker的状态变化检查方法
        return !RoomModeChecker.isSameOrBothSupportedMode(currentStatus, roomViewModel.getSceneTypeLive().value)
    }

    /**
     * 刷新布局以适应新状态
     *
     * @param newStatus 新状态
     */
    private fun refreshLayoutForStatus(newStatus: Int) {
        // 如果状态没有变化，不需要刷新
        if (currentStatus == null || !isStatusChanged()) return

        // 1、先隐藏公共屏幕区域
        view?.findViewById<View>(R.id.layout_ktv_common_screen)?.visibility = View.INVISIBLE

        // 2、刷新整个布局（会根据设置的状态调整布局）
        updateLayoutMargins()

        // 3、移除麦位用户列表
        removeGuestSeatIfAbsent(currentStatus)

        // 4、添加麦位用户列表
        addGuestSeatIfNeeded(newStatus)

        // 5、延时100ms后，重新显示公共屏幕区域
        getMainHandler().postDelayed({
            // Makes the common screen, hidden at the start of this refresh, visible again after
            // 100ms. The view?. call skips this if the view is already gone.
            view?.findViewById<View>(R.id.layout_ktv_common_screen)?.visibility =
                View.VISIBLE
        }, 100)

        // Stored last because the margin update and the guest seat removal above need the old
        // value. For example, moving from an unsupported id to a supported one removes GUEST_LIST
        // and adds nothing.
        currentStatus = newStatus
    }

    /**
     * isStatusChanged compares currentStatus with the LiveData's current value. During a refresh,
     * currentStatus still holds the old value, so this guard passes just as the refresh's guard
     * did.
     */
    private fun updateLayoutMargins() {
        // 只有当状态发生变化时才进行布局更新
        if (!isStatusChanged()) return

        // Supported room types get a comment list with 0dp top and 20dp right, plus 20dp wishlist
        // right padding. Other types get 8dp top, 0dp right and 83dp padding. The sing controller
        // gets 0dp in both cases.
        if (RoomModeChecker.isSupportedRoomType()) {
            // 1、调整点歌控制器的左右边距（0dp）
            view?.findViewById<View>(R.id.layout_ktv_sing_controller)?.apply {
                // Reassigning layoutParams goes through setLayoutParams, which requests a new
                // layout. The safe cast leaves the margins untouched if the parent type differs.
                layoutParams = layoutParams.also {
                    (it as? RelativeLayout.LayoutParams)?.apply {
                        leftMargin = 0.dpToPxRoundedInt()
                        rightMargin = 0.dpToPxRoundedInt()
                    }
                }
            }
            // 2、调整评论区域的上边距（0dp）、左边距（0dp）、右边距（20dp）
            view?.findViewById<View>(R.id.layout_message_list)?.apply {
                layoutParams = layoutParams.also {
                    (it as? FrameLayout.LayoutParams)?.apply {
                        topMargin = 0.dpToPxRoundedInt()
                        leftMargin = 0.dpToPxRoundedInt()
                        rightMargin = 20.dpToPxRoundedInt()
                    }
                }
            }
            // 3、调整心愿区域的右侧内边距（20dp）
            if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
                // Padding is only set while playing, which is when addCommentComponents put the
                // right entrance in this container.
                view?.findViewById<View>(R.id.layout_wishlist)?.apply {
                    setPadding(0, 0, 20.dpToPxRoundedInt(), 0)
                }
            }
        } else {
            // 1、调整点歌控制器的左右边距（0dp）
            view?.findViewById<View>(R.id.layout_ktv_sing_controller)?.apply {
                layoutParams = layoutParams.also {
                    (it as? RelativeLayout.LayoutParams)?.apply {
                        leftMargin = 0.dpToPxRoundedInt()
                        rightMargin = 0.dpToPxRoundedInt()
                    }
                }
            }
            // 2、调整评论区域的上边距（8dp）、左边距（0dp）、右边距（0dp）
            view?.findViewById<View>(R.id.layout_message_list)?.apply {
                layoutParams = layoutParams.also {
                    (it as? FrameLayout.LayoutParams)?.apply {
                        topMargin = 8.dpToPxRoundedInt()
                        leftMargin = 0.dpToPxRoundedInt()
                        rightMargin = 0.dpToPxRoundedInt()
                    }
                }
            }
            // 3、调整心愿区域的右侧内边距（83dp）
            if (ServiceLocator.get(FeatureFlags::class.java).isPlaying()) {
                view?.findViewById<View>(R.id.layout_wishlist)?.apply {
                    setPadding(0, 0, 83.dpToPxRoundedInt(), 0)
                }
            }
        }
    }

    /**
     * 添加麦位用户列表（如果需要）
     *
     * @param status 房间状态
     */
    private fun addGuestSeatIfNeeded(status: Int) {
        // Uses the scene type id, unlike the isSupportedRoomType check used at first setup.
        if (!RoomModeChecker.isSupportedModeId(status)) {
            addComponentFragment(R.id.layout_guest_seat, GuestSeatInfoFragment(), "GUEST_LIST")
        }
    }

    /**
     * 移除麦位用户列表（如果存在）
     *
     * @param status 房间状态
     */
    private fun removeGuestSeatIfAbsent(status: Int?) {
        // Takes the old status, which may be null, and removes the list by the same GUEST_LIST tag
        // used to add it.
        if (!RoomModeChecker.isSupportedModeId(status)) {
            removeComponentFragmentIfAdded(tag = "GUEST_LIST")
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume passes true for the RTC mic state; nothing in this fragment sets it back on
        // pause.
        roomViewModel.updateRtcMicState(true)
        // markShowStart here and closeCard in onPause bracket each period in which the card is in
        // front.
        playbackViewModel.markShowStart()
    }

    override fun onPause() {
        super.onPause()
        playbackViewModel.closeCard()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理Handler回调
        getMainHandler().removeCallbacks(initRunnable)
    }

    override fun onDestroy() {
        // Clears the keep-screen-on flag added in onViewCreated before the base class finishes
        // destruction.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy()
    }
}
