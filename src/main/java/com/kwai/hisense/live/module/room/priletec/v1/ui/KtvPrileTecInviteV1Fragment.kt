/*
 * Shows a pull-to-refresh list of PK candidates, loads more rows when scrolling stops near the
 * end, and turns row taps and the random-match action into invite, reserve or cancel requests.
 * Three view models share the work: inviteViewModel supplies the list and the invite results,
 * pkViewModel holds the current PK status used as a gate, and pkStateViewModel receives match info
 * and runs a receive timer. Arguments reach inviteViewModel in createLazyView, before the
 * observers are attached and before the first refresh in onLazyViewCreated. Direct invites and
 * random matches pass the same gates, then an optional protocol dialog, before the request is
 * sent. When an invite or random-match result arrives, the parent BaseDialogFragment, if there is
 * one, is dismissed.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecCreateInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo
import com.kwai.hisense.live.module.room.priletec.v1.ui.adapter.IxreNixPrileTecCreateAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.priletec.PrileTecMatchViewModel
import app.priletec.PrileTecViewModel
import app.priletec.PrileTecViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper
import live.pk.PkStatsReporter
import app.util6.ClickThrottle

@SuppressLint("CheckResult")
class KtvPrileTecInviteV1Fragment : BaseLazyInitFragment() {

    /**
     * Looked up through requireView on every read, so reading it before the view exists or after
     * it is destroyed throws.
     */
    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refresh_layout)

    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.rv_room_vote_tool)

    /**
     * Created in initViews and null before that, which is why every use goes through a safe call.
     */
    private var adapter: IxreNixPrileTecCreateAdapter? = null

    /**
     * Reuses the instance the room player already holds. Otherwise it is scoped to the live-room
     * fragment found by LiveRoomOwnerHelper, or to the activity when none is found, and that
     * fallback is reported. Being lazy, the lookup runs on first read in invitePk or
     * randomMatchPk.
     */
    private val pkViewModel: PrileTecViewModel2 by lazy {
        // 优先使用房间播放器中已有的 ViewModel 实例
        val existingViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecViewModel2::class.java)
        if (existingViewModel != null) {
            existingViewModel
        } else {
            val resolvedOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
            val fallbackOwner = resolvedOwner ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, fallbackOwner)
            ViewModelProvider(fallbackOwner)
                .get(PrileTecViewModel2::class.java)
        }
    }

    /**
     * Unlike the other two, the fallback is scoped to this fragment, so a newly created instance
     * lives only as long as this page. It is first read in readArguments, during createLazyView.
     */
    private val inviteViewModel: PrileTecViewModel by lazy {
        // 优先使用房间播放器中已有的 ViewModel 实例
        val existingViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecViewModel::class.java)
        existingViewModel ?: ViewModelProvider(this)
            .get(PrileTecViewModel::class.java)
    }

    /**
     * Resolved the same way as pkViewModel. Invite results start its timer, and isTimerRunning
     * later blocks new invites while that timer runs.
     */
    private val pkStateViewModel: PrileTecMatchViewModel by lazy {
        val existingViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecMatchViewModel::class.java)
        if (existingViewModel != null) {
            existingViewModel
        } else {
            val resolvedOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
            val fallbackOwner = resolvedOwner ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, fallbackOwner)
            ViewModelProvider(fallbackOwner)
                .get(PrileTecMatchViewModel::class.java)
        }
    }

    override fun shouldLazyInit(): Boolean = true

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.ktv_fragment_room_live_pk_tool, container, false)
        // Read right after inflation so that inviteViewModel has its mode before onLazyViewCreated
        // asks for the first refresh.
        readArguments(arguments)
        return contentView
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Views and observers are in place before the first refresh is requested, so its result
        // has an adapter and an observer to reach.
        initViews()
        observeData()
        inviteViewModel.refresh()
        PkStatsReporter.sendBattlePopupShow()
    }

    private fun initViews() {
        // Pulling down reloads the list; the spinner is stopped in onListChanged once a non-null
        // list arrives.
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            inviteViewModel.refresh()
        })

        val layoutManager = LinearLayoutManager(null)
        recyclerView.layoutManager = layoutManager
        adapter = IxreNixPrileTecCreateAdapter(requireContext(), object : IxreNixPrileTecCreateAdapter.ItemListener {
            override fun onItemSelect(item: PrileTecCreateInfo, isCancelReserve: Boolean) {
                // A tap that comes too soon after the previous one is dropped.
                if (ClickThrottle.isShortInterval()) {
                    return
                }

                // On a row that is in PK, the tap toggles a reservation: an unsubscribed row sends
                // a reserve invite, and a subscribed row cancels it.
                if (item.pking) {
                    // PK对战中
                    if (!item.subscribed) {
                        KanasReporter.reportOperationTaskWithParams(
                            "ROOM_LIVING_BATTLE_POPUP_RESERVE_BUTTON",
                            Bundle().apply { putString("user_id", item.userId) }
                        )
                        invitePk(item, true)
                    } else {
                        KanasReporter.reportOperationTaskWithParams(
                            "ROOM_LIVING_BATTLE_POPUP_CANCEL_RESERVE_BUTTON",
                            Bundle().apply { putString("user_id", item.userId) }
                        )
                        cancelPkReserve(item)
                    }
                } else {
                    // The reported value is 0 for itemType 3 and 1 for any other type; the invite
                    // is sent the same way in both cases.
                    val isCancel = item.itemType != 3
                    PkStatsReporter.sendBattleButtonClick("1V1PK", "邀请PK", if (isCancel) 1 else 0, item.userId)
                    invitePk(item, false)
                }
            }

            override fun randomMatch() {
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                // 随机PK开始点击日志
                PkStatsReporter.sendBattleButtonClick("1V1PK", "随机PK", -1, "")
                randomMatchPk()
            }
        })
        recyclerView.adapter = adapter

        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // 监听RecyclerView的滚动状态变化
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Load-more is checked only once scrolling has settled, not on every scroll step.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当滚动状态为停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfNeeded()
                }
            }
        })
    }

    /**
     * Example: with 20 items and last visible position 16 the gap is 4, below the threshold of 5,
     * so loadMore runs; at position 14 the gap is 6 and nothing happens. With no items,
     * findLastVisibleItemPosition returns NO_POSITION (-1), the gap is 1, and loadMore is still
     * called.
     */
    private fun loadMoreIfNeeded() {
        // 获取LinearLayoutManager中可见项的位置
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = adapter?.itemCount ?: 0

        // 判断是否需要加载更多数据
        if (totalItemCount - lastVisibleItemPosition < ON_LOAD_MORE_DISTANCE_THRESHOLD) {
            // 加载更多数据
            inviteViewModel.loadMore()
        }
    }

    private fun observeData() {
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not doubled when the view is recreated.
        inviteViewModel.getCreateInfoList().observe(viewLifecycleOwner) { list ->
            onListChanged(list)
        }

        inviteViewModel.getRandomMatchInfo().observe(viewLifecycleOwner) { info ->
            onInviteStarted(info)
        }

        inviteViewModel.getInviteInfo().observe(viewLifecycleOwner) { info ->
            onInviteUpdated(info)
        }

        // A non-null user id means a reservation succeeded: a toast confirms it and the matching
        // row is marked as subscribed.
        inviteViewModel.getInvitedUserId().observe(viewLifecycleOwner) {
            it?.let {
                ToastUtil.showToast("预约成功！将在对方可PK时通知你")
                adapter?.markSubscribed(it)
            }
        }

        // A non-null user id means a reservation was cancelled, and the matching row is marked as
        // unsubscribed.
        inviteViewModel.getRejectedUserId().observe(viewLifecycleOwner) {
            it?.let {
                ToastUtil.showToast("已取消预约")
                adapter?.markUnsubscribed(it)
            }
        }
    }

    private fun readArguments(args: Bundle?) {
        // Without arguments no mode is set; newInstance always supplies a bundle holding type.
        args?.let { inviteViewModel.initMode(it) }
    }

    private fun onListChanged(list: List<PrileTecCreateInfo>?) {
        // A null list is ignored, so the loading view and the refresh spinner stay as they are.
        list ?: return

        removeLoadingView()
        refreshLayout.finishRefresh()
        adapter?.setData(list)
    }

    private fun onInviteStarted(info: PrileTecInviteInfo?) {
        info ?: return

        // Random-match results pass 1 as the first argument, while onInviteUpdated passes 0; a
        // null applyId is passed as empty.
        pkStateViewModel.setMatchInfo(1, info.applyId.orEmpty())
        pkStateViewModel.startReceiveTimer(info.limitTime, info.remainTime, info.intervalTime)

        // 设置头像列表
        pkStateViewModel.setUserHeads(info.randomUserHeads)

        (parentFragment as? BaseDialogFragment)?.dismissAllowingStateLoss()
    }

    private fun onInviteUpdated(info: PrileTecInviteInfo?) {
        info ?: return

        // Follows the same steps as onInviteStarted, differing only in the first argument of
        // setMatchInfo.
        pkStateViewModel.setMatchInfo(0, info.applyId.orEmpty())
        pkStateViewModel.startReceiveTimer(info.limitTime, info.remainTime, info.intervalTime)

        // 设置头像列表
        pkStateViewModel.setUserHeads(info.randomUserHeads)

        (parentFragment as? BaseDialogFragment)?.dismissAllowingStateLoss()
    }

    private fun cancelPkReserve(info: PrileTecCreateInfo) {
        inviteViewModel.rejectInvite(info)
    }

    private fun invitePk(info: PrileTecCreateInfo, isReserve: Boolean) {
        // Gates run in order: status 0 stops with one toast, statuses 1 to 3 stop with another,
        // and then a running receive timer stops with the status-0 toast. Missing PK info or any
        // other status lets the invite through.
        if (pkViewModel.getPkInfoLive().value?.status == 0) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }

        if (pkViewModel.getPkInfoLive().value?.status == 1
            || pkViewModel.getPkInfoLive().value?.status == 2
            || pkViewModel.getPkInfoLive().value?.status == 3
        ) {
            ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
            return
        }

        if (pkStateViewModel.isTimerRunning()) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }

        val roomInfo: RoomInfo? = IxreNixManager.getInstance().getRoomInfo()
        val pkRecoSetting = roomInfo?.pkRecoSetting
        // 尚未同意PK协议时先弹窗确认
        val needShowPkProtocolDialog =
            roomInfo != null && pkRecoSetting != null && !pkRecoSetting.acceptPkPolicy

        if (needShowPkProtocolDialog) {
            // In this branch the invite is sent only from the dialog's callback.
            PrileTecProtocolDialog(requireContext()) {
                sendPkInvite(isReserve, info)
            }.show()
        } else {
            sendPkInvite(isReserve, info)
        }
    }

    private fun sendPkInvite(isReserve: Boolean, info: PrileTecCreateInfo) {
        val roomInfo = IxreNixManager.getInstance().getRoomInfo()
        // Marks the policy as accepted on the room info returned by IxreNixManager before the
        // request goes out.
        roomInfo?.pkRecoSetting?.acceptPkPolicy = true
        // isReserve is true only from the in-PK, unsubscribed branch, which sends a reservation;
        // other taps invite the user directly.
        if (isReserve) {
            inviteViewModel.sendInvite(info)
        } else {
            inviteViewModel.inviteUser(info)
        }
    }

    private fun randomMatchPk() {
        // Same gates, in the same order, as invitePk.
        if (pkViewModel.getPkInfoLive().value?.status == 0) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }

        if (pkViewModel.getPkInfoLive().value?.status == 1
            || pkViewModel.getPkInfoLive().value?.status == 2
            || pkViewModel.getPkInfoLive().value?.status == 3
        ) {
            ToastUtil.showToast("本轮对战进行中，无法发起新的直播对战")
            return
        }

        if (pkStateViewModel.isTimerRunning()) {
            ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
            return
        }

        val roomInfo: RoomInfo? = IxreNixManager.getInstance().getRoomInfo()
        val pkRecoSetting = roomInfo?.pkRecoSetting
        // 尚未同意PK协议时先弹窗确认
        val needShowPkProtocolDialog =
            roomInfo != null && pkRecoSetting != null && !pkRecoSetting.acceptPkPolicy

        if (needShowPkProtocolDialog) {
            PrileTecProtocolDialog(requireContext()) {
                sendRandomMatch()
            }.show()
        } else {
            sendRandomMatch()
        }
    }

    private fun sendRandomMatch() {
        val roomInfo = IxreNixManager.getInstance().getRoomInfo()
        roomInfo?.pkRecoSetting?.acceptPkPolicy = true
        // Its result arrives through getRandomMatchInfo and is handled by onInviteStarted.
        inviteViewModel.randomMatch()
    }

    companion object {
        /**
         * 触发加载更多数据的距离阈值
         */
        private const val ON_LOAD_MORE_DISTANCE_THRESHOLD = 5

        /**
         * Puts type into the arguments, which readArguments later passes to
         * inviteViewModel.initMode.
         */
        fun newInstance(type: Int): KtvPrileTecInviteV1Fragment {
            return KtvPrileTecInviteV1Fragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }
}
