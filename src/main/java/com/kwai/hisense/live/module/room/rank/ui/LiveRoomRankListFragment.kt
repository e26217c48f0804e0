/*
 * Shows one tab of a live room's ranking board: a pull-to-refresh list of ranked users, a header
 * with the current club's rank and actions, and a countdown to when the board ends. The view is
 * built lazily, and createLazyView hands the fragment arguments to LiveRankViewModel before
 * initViews builds the adapter from its rankName and requests the first load. Results arrive
 * through the view model's rank and error LiveData, which drive both the header binding and the
 * list. boardKey tells a first page from a later one. A main-thread Handler ticks the countdown,
 * and EventBus follow events patch follow state in the adapter while the view exists.
 */
package com.kwai.hisense.live.module.room.rank.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansWelfareFragment
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfo
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfoResponse
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import app.font2.FontManager
import app.live.rank.LiveRankViewModel
import app.live.rank.RankViewModel
import app.live.krn.IxreNixViewModel
import app.filter2.EventReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.liveroom.ext.LiveRoomOwnerHelper
import app.userinfo2.UserInfoProvider

@SuppressLint("CheckResult")
class LiveRoomRankListFragment : BaseLazyInitFragment() {
    /**
     * Set in createLazyView, like the other lateinit views, so reading any of them before then
     * throws.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    /**
     * Null until initViews runs, so follow events and empty-state checks that arrive earlier do
     * nothing to the list.
     */
    private var adapter: LiveRoomRankListAdapter? = null

    /**
     * Uses the view model held by the current room player when there is one. Otherwise it takes it
     * from the live room fragment's store, or from the activity's when no such fragment is
     * resolved, and reports that fallback.
     */
    private val clubViewModelLazy = lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                    ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    /**
     * Same lookup order as the club view model, for the view model that the header buttons refresh
     * after opening their panels.
     */
    private val fanViewModelLazy = lazy {
        IxreNixManager.getInstance().player?.findViewModel(RankViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                    ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RankViewModel::class.java)
            }
    }
    /**
     * Unlike the two above, this falls back to this fragment's own store, so without a player each
     * tab keeps its own rank state.
     */
    private val rankViewModelLazy = lazy {
        IxreNixManager.getInstance().player?.findViewModel(LiveRankViewModel::class.java)
            ?: ViewModelProvider(this).get(LiveRankViewModel::class.java)
    }

    /**
     * Posts the countdown ticks. onLazyDestroyView clears every pending callback on it, so no tick
     * reaches requireView after the view is gone.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Seconds still to show. bindClubInfo sets it, and each tick lowers it by one.
     */
    private var countdownSeconds: Long = 0
    /**
     * Starts at construction time, so a resume more than 15 s after the fragment was made reloads
     * even without a prior stop.
     */
    private var lastStopMs: Long = System.currentTimeMillis()
    /**
     * Shows the current value, then decrements and reposts itself one second later. From 3 it
     * shows 3, 2 and 1. On the tick at 0 it shows 00:00, asks the refresh layout to refresh, and
     * stops reposting.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdownSeconds <= 0) {
                rankTitleView.text = formatCountdown(0)
                refreshLayout.autoRefresh()
            } else {
                rankTitleView.text = formatCountdown(countdownSeconds)
                countdownSeconds--
                mainHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Splits a second count into two zero-padded fields. For 125 the fields are 125 / 60 % 60 = 2
     * and 125 % 60 = 5, giving "02:05". The first field wraps every 3600 seconds, so 3725 also
     * gives "02:05".
     */
    private fun formatCountdown(seconds: Long): String {
        val hours = seconds / 60 % 60
        val minutes = seconds % 60
        val hourStr = if (hours < 10) "0$hours" else hours
        val minuteStr = if (minutes < 10) "0$minutes" else minutes
        return "$hourStr:$minuteStr"
    }

    /**
     * Each view is looked up through requireView on every access, so none of these may be read
     * while the fragment has no view.
     */
    private val clubInfoLayout: ConstraintLayout get() = requireView().findViewById(R.id.constraint_live_rank_club_info)
    private val userHeadImage: KwaiImageView get() = requireView().findViewById(R.id.iv_gift_rank_user_head)
    private val giftCountTipsText: TextView get() = requireView().findViewById(R.id.text_gift_count_tips)
    private val clubOperateText: TextView get() = requireView().findViewById(R.id.text_live_club_operate)
    private val roomRankInfoText: TextView get() = requireView().findViewById(R.id.text_room_rank_info)
    private val clubRankText: TextView get() = requireView().findViewById(R.id.tv_gift_rank_order)
    private val userNameText: TextView get() = requireView().findViewById(R.id.tv_gift_rank_user_name)
    private val rankTitleView: TextView get() = requireView().findViewById(R.id.text_live_rank_title)

    /**
     * The three view models are resolved on first read, so the player and owner lookups above run
     * then, not when the fragment is constructed.
     */
    private val clubViewModel by clubViewModelLazy
    private val fanViewModel by fanViewModelLazy
    private val rankViewModel by rankViewModelLazy

    companion object {
        const val ARG_RANK_TYPE = "rank_type"
        const val ARG_RANK_NAME = "rank_name"
        const val DEFAULT_RANK_TYPE = 0

        /**
         * Puts the rank type and tab name into the arguments bundle, which rankViewModel reads in
         * createLazyView.
         */
        fun newInstance(
            rankType: Int,
            tabName: String
        ): LiveRoomRankListFragment {
            return LiveRoomRankListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_RANK_TYPE, rankType)
                    putString(ARG_RANK_NAME, tabName)
                }
            }
        }
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    /**
     * Must run before onLazyViewCreated. It fills the lateinit views, gives the arguments to
     * rankViewModel, whose rankName the adapter needs, and registers with EventBus, which
     * onLazyDestroyView undoes.
     */
    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_live_rank_list, container, false)
        readArguments(arguments)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = view.findViewById(R.id.empty_view)
        EventBus.getDefault().register(this)
        disposables = CompositeDisposable()
        return view
    }

    private var disposables: CompositeDisposable? = null

    /**
     * Mirrors createLazyView. It stops the countdown and any other posted work, clears
     * disposables, and unregisters from EventBus so follow events stop reaching a fragment without
     * a view.
     */
    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        mainHandler.removeCallbacksAndMessages(null)
        disposables?.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews()
        observeViewModels()
    }

    private fun initViews() {
        // The title's parent is the tappable area. A tap opens the rank rules page in the in-app
        // web view with an empty title, unless it follows the previous tap too closely.
        rankTitleView.parent?.let { parent ->
            (parent as? ViewGroup)?.setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                ServiceLocator.build("hisense://common/webview")
                    .putString(
                        "web_view_url",
                        WebUrls.LIVE_RANK_RULE_URL
                    )
                    .putString("web_view_title", "")
                    .start(requireContext())
            }
        }
        // Pull-to-refresh reloads the current board. The result comes back through rankLiveData,
        // where updateRankList ends the refresh.
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            rankViewModel.reloadCurrent()
        })
        // Load more is wired to loadLatest but turned off here and again after each load, so the
        // list itself never starts paging.
        refreshLayout.setOnLoadMoreListener {
            rankViewModel.loadLatest()
        }
        refreshLayout.setEnableLoadMore(false)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // rankName is read here, so readArguments must already have run in createLazyView.
        adapter = LiveRoomRankListAdapter(requireContext(), rankViewModel.rankName).apply {
            setItemListener(object : LiveRoomRankListAdapter.OnItemListener {
                override fun onFollow(rankInfo: LiveRankInfo) {
                    val contextTask: ContextTask = ServiceLocator.get(ContextTask::class.java)
                    // When runIfNeeded returns false, the follow is left to the callback passed to it.
                    // The follow runs directly here only when runIfNeeded returns true.
                    if (!contextTask.runIfNeeded(this@LiveRoomRankListFragment.context) {
                        rankViewModel.openUserCard(requireActivity(), rankInfo)
                    }
                    ) return
                    rankViewModel.openUserCard(requireActivity(), rankInfo)
                }

                // Each tap is throttled and then reported as a head click. A user with a current
                // room takes the room path and never reaches the profile. Otherwise a mysterious
                // user gets a toast, and anyone else opens the user center.
                override fun onClick(rankInfo: LiveRankInfo) {
                    if (ClickThrottle.isShortInterval()) return

                    EventReporter.reportUserHeadClick(
                        rankInfo.userId, "", "",
                        "", ""
                    )

                    // Tapping yourself does nothing, and a user in the same room as this one gets
                    // a toast. Anyone else gets a confirmation dialog, and only its positive
                    // button joins their room, using the fields of curRoom as launch parameters.
                    rankInfo.curRoom?.let { currentRoom ->
                        if (rankInfo.userId == UserInfoProvider.getUserId()) return
                        if (currentRoom.roomId == clubViewModel.getRoomId()) {
                            ToastUtil.showToast("TA与你在同一房间")
                            return
                        }
                        val dialogContext = requireContext()
                        AlertDialog.Builder(dialogContext)
                            .setTitle("离开房间")
                            .setMessage("确认离开当前房间前往TA所在的房间吗？")
                            .setPositiveButton(
                                "确定"
                            ) { _, _ ->
                                IxreNixManager.getInstance().joinRoom(
                                    IxreNixLaunchParams(
                                        context = dialogContext,
                                        roomId = currentRoom.roomId,
                                        roomTitle = currentRoom.title,
                                        rtcType = currentRoom.roomType,
                                        rtcToken = currentRoom.rtcToken,
                                        roomUserId = currentRoom.creator,
                                        sceneType = currentRoom.sceneType,
                                        llsid = currentRoom.llsid,
                                        cid = currentRoom.cid
                                    )
                                )
                            }
                            .setNegativeButton(
                                "取消"
                            ) { _, _ ->
                            }
                            .show()
                        // Returns after only showing the dialog, so a user with a room never opens
                        // the profile page, even when the dialog is cancelled.
                        return
                    }

                    if (rankInfo.mysteriousSet) {
                        ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
                        return
                    } else {
                        // 跳转到个人中心
                        ServiceLocator.build("hisense://user/user_center").putString("userId", rankInfo.userId)
                            .start(this@LiveRoomRankListFragment.context)
                    }
                }
            })
        }
        // Change animations are turned off next, so item updates such as follow-state changes
        // redraw in place instead of cross-fading.
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)
        // First load for this tab. Later loads come from pull-to-refresh, the countdown reaching
        // zero, or a resume after a long stop.
        rankViewModel.reloadCurrent()
    }

    private fun observeViewModels() {
        // Both observers are tied to the view's lifecycle, so they stop with the view, and null
        // values are skipped.
        rankViewModel.rankLiveData.observe(viewLifecycleOwner) { it?.let { response -> onRankLoaded(response) } }
        rankViewModel.errorLiveData.observe(viewLifecycleOwner) { it?.let { error -> onRankLoadFailed(error) } }
    }

    /**
     * The header and countdown are bound first, then the list, then the base class's loading view
     * is removed.
     */
    private fun onRankLoaded(response: LiveRankInfoResponse) {
        bindClubInfo(response)
        updateRankList(response, rankViewModel.boardKey)
        removeLoadingView()
    }

    private fun onRankLoadFailed(t: Throwable) {
        onRequestError(t, rankViewModel.boardKey)
        removeLoadingView()
    }

    private fun updateRankList(
        response: LiveRankInfoResponse,
        boardKey: String
    ) {
        // An empty boardKey marks the first page, which ends a refresh and replaces the list. Any
        // other key ends a load-more and appends. For example, boardKey "" gives finishRefresh and
        // submitList(users, false).
        val firstPage = boardKey.isEmpty()
        if (firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Reset after every load, so load more stays off and pull-to-refresh stays on whichever
        // page arrived.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        // Later pages are appended to the list, the first page replaces it
        adapter?.submitList(response.boardUsers, !firstPage)
        updateEmptyView()
    }

    /**
     * Shows the empty text only when an adapter exists and has no items. With no adapter the empty
     * text stays hidden.
     */
    private fun updateEmptyView() {
        adapter?.let {
            if (it.itemCount == 0) {
                emptyView.visibility = View.VISIBLE
                return
            }
        }
        emptyView.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindClubInfo(response: LiveRankInfoResponse) {
        // Clears any running tick first, so a second response does not start a second countdown
        // loop beside the first.
        mainHandler.removeCallbacks(countdownTask)
        if (response.boardEndRemainMs > 0) {
            // 更新倒计时
            if (response.boardEndRemainMs < 1000) {
                // A remaining time of 1 to 999 ms is raised to one second, so it shows 00:01
                // before refreshing instead of truncating to zero. The response object itself is
                // changed. Larger values lose their remainder: 2500 ms gives 2 seconds.
                response.boardEndRemainMs = 1000
            }
            countdownSeconds = (response.boardEndRemainMs / 1000)
            if (countdownSeconds >= 1) {
                mainHandler.post(countdownTask)
            }
            (rankTitleView.parent as? ViewGroup)?.visibility = View.VISIBLE
        } else {
            // An ended board shows 00:00 without triggering a refresh, unlike a countdown that
            // reaches zero.
            rankTitleView.text = formatCountdown(0L)
            (rankTitleView.parent as? ViewGroup)?.visibility = View.VISIBLE
        }

        val currentClub = response.currentClub
        // The header only appears with a current club in voice live mode. Otherwise this method
        // leaves its visibility as it was.
        if (currentClub != null && RoomModeChecker.isVoiceLiveMode()) {
            clubInfoLayout.visibility = View.VISIBLE
            clubRankText.typeface = FontManager.getOswaldSemiBold()
            clubRankText.text = currentClub.rank
            try {
                // A color string that Color.parseColor cannot read falls back to the hint text
                // color.
                clubRankText.setTextColor(Color.parseColor(currentClub.rankColor))
            } catch (e: Exception) {
                clubRankText.setTextColor(ContextCompat.getColor(requireContext(), R.color.hs_text_hint))
            }
            userHeadImage.bindUrl(currentClub.headUrl, 240, 240)
            userNameText.text = currentClub.nickName
            giftCountTipsText.text = currentClub.rankTips
            // The branch order matters. The current user's own club always shows the supporter
            // count, even when lordeRioStatus is 1.
            when {
                // The supporter count is formatted by formatWanCount with a suffix. Tapping it
                // opens the popularity rank panel and refreshes fanViewModel.
                currentClub.userId == AccountHolder.getUserId() -> {
                    roomRankInfoText.visibility = View.VISIBLE
                    clubOperateText.visibility = View.GONE
                    roomRankInfoText.text =
                        UiStringUtils.formatWanCount(currentClub.voteUserCount.toLong()) + "人助力中"
                    // Every bind sets a new listener, replacing the previous one. All three
                    // branches throttle the tap, report HOT_LIVE_BUTTON with their own
                    // button_name, open a panel and refresh fanViewModel.
                    roomRankInfoText.setOnClickListener {
                        if (ClickThrottle.isShortInterval()) return@setOnClickListener
                        val bundle = Bundle()
                        bundle.putString("button_name", "help_number")
                        KanasReporter.reportOperationTaskWithParams(
                            "HOT_LIVE_BUTTON",
                            bundle
                        )
                        LivePopularityRankFragment.show(requireActivity().supportFragmentManager)
                        fanViewModel.triggerRefresh()
                    }
                }
                // Reached only for other users' clubs. The operate text gets a fixed label, and
                // its tap opens the popularity rank panel.
                currentClub.lordeRioStatus == 1 -> {
                    roomRankInfoText.visibility = View.GONE
                    clubOperateText.visibility = View.VISIBLE
                    clubOperateText.text = "助力打榜"
                    clubOperateText.setOnClickListener {
                        if (ClickThrottle.isShortInterval()) return@setOnClickListener
                        val bundle = Bundle()
                        bundle.putString("button_name", "help_hit_list")
                        KanasReporter.reportOperationTaskWithParams(
                            "HOT_LIVE_BUTTON",
                            bundle
                        )
                        LivePopularityRankFragment.show(requireActivity().supportFragmentManager)
                        fanViewModel.triggerRefresh()
                    }
                }
                else -> {
                    // This branch sets no text, so the operate text keeps whatever it showed
                    // before, from the layout or an earlier bind with lordeRioStatus 1. Its tap
                    // opens the fans welfare panel instead.
                    roomRankInfoText.visibility = View.GONE
                    clubOperateText.visibility = View.VISIBLE
                    clubOperateText.setOnClickListener {
                        if (ClickThrottle.isShortInterval()) return@setOnClickListener
                        val bundle = Bundle()
                        bundle.putString("button_name", "join_lorderio")
                        KanasReporter.reportOperationTaskWithParams(
                            "HOT_LIVE_BUTTON",
                            bundle
                        )
                        FansWelfareFragment.show(requireActivity(), "hot_live_button")
                        fanViewModel.triggerRefresh()
                    }
                }
            }
        }
    }

    private fun readArguments(bundle: Bundle?) {
        rankViewModel.readArguments(bundle)
    }

    /**
     * Ends whichever of refresh or load-more the boardKey matches, as updateRankList does. It
     * leaves the current list untouched and only rechecks the empty state.
     */
    private fun onRequestError(throwable: Throwable, boardKey: String) {
        if (boardKey.isEmpty()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        ErrorManager.handleError(throwable)
        updateEmptyView()
    }

    override fun onStop() {
        super.onStop()
        // Read in onLazyResume to decide whether the shown data is stale.
        lastStopMs = System.currentTimeMillis()
    }

    /**
     * Stopped at t and resumed at t + 20000 ms gives 20000 > 15000, so the current board reloads.
     * A resume at t + 10000 reloads nothing.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        // stop 超过15s直接刷新
        if (System.currentTimeMillis() - lastStopMs > 15 * 1000) {
            rankViewModel.reloadCurrent()
        }
    }

    /**
     * Delivered on the main thread while registered, between createLazyView and onLazyDestroyView.
     * It does nothing before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }
}
