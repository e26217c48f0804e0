/*
 * Shows one recommendation tab as a list of cards, with pull-to-refresh, load-more, and exposure
 * and click reporting. The tab type goes into arguments through newInstance and is copied onto the
 * view model by a setup step that is posted once the view exists; that step wires views, listeners
 * and observers, then starts the first refresh. The view model delivers pages as pairs of a
 * replace flag and cards, plus error, has-more, restore-state, own-room and following-user values.
 * Several of these are passed on to a KtvZalriLinContainerFragment parent when one exists. The
 * layout manager's scroll state is saved to ZalriLinCache when the view is destroyed.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter2.RoomEventReporter
import app.network3.ErrorManager
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard
import com.kwai.hisense.live.module.room.reco.model.IxreNixCard
import com.kwai.hisense.live.module.room.reco.model.RecoTabType
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import zalrilin.ZalriLinCache
import zalrilin.viewmodel.ZalriLinViewModel

/**
 * 推荐 Tab 列表页。
 * 通过 arguments 传入 [RecoTabType]，使 Fragment 本身可复用于不同 tab。
 */
class KtvZalriLinListFragment : BaseFragment() {

    /**
     * Each view is looked up through requireView() on first read, so none may be touched before
     * onCreateView returns. Each lazy is recreated in onViewCreated, so it keeps that first
     * lookup only for the life of the current view.
     */
    private var recyclerViewLazy = lazy { requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music) }
    private var refreshLayoutLazy = lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl) }
    private var emptyViewLazy = lazy { requireView().findViewById<TextView>(R.id.tv_empty) }
    private var netStateViewLazy = lazy { requireView().findViewById<NetStateView>(R.id.view_net_state) }

    /**
     * 恢复滚动位置期间为 true。
     */
    private var isRestoringState = false

    /**
     * Resolved once per fragment instance. It prefers the view model found through the
     * IxreNixManager player and uses a fragment-scoped ViewModelProvider instance only when that
     * lookup gives null. Unlike the view lazies it is never recreated, so it outlives each view.
     */
    private val viewModelLazy = lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZalriLinViewModel::class.java)
            ?: ViewModelProvider(this).get(ZalriLinViewModel::class.java)
    }

    /**
     * Each getter reads through the current lazy, so once onViewCreated replaces the lazies the
     * getters resolve views from the new layout.
     */
    private val recyclerView: PullLoadMoreRecyclerView get() = recyclerViewLazy.value
    private val viewModel: ZalriLinViewModel get() = viewModelLazy.value
    private val refreshLayout2: SmartRefreshLayout get() = refreshLayoutLazy.value
    private val emptyView: TextView get() = emptyViewLazy.value
    private val netStateView: NetStateView get() = netStateViewLazy.value

    /** 主线程 Handler。 */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One adapter serves the whole fragment and is set on each new list in initView.
     */
    private val adapter = KtvZalriLinItemAdapter()

    /**
     * 列表曝光上报监听器：
     * - getExposeKey：房间卡片返回 roomId 作为 key，其他卡片返回 "-1"。
     * - onExpose：根据当前 TAB（陪伴团 / 推荐）选择不同的上报。
     */
    private val autoLogScrollListener =
        AutoLogLinearLayoutOnScrollListener<BaseZalriLinCard>(
            object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<BaseZalriLinCard> {
                // A type 1 card whose room or roomId is null yields an empty key.
                override fun getExposeKey(data: BaseZalriLinCard): String {
                    // type 1 为房间卡片
                    return if (data.type == 1) {
                        (data as IxreNixCard).roomInfo.room?.roomId ?: ""
                    } else {
                        "-1"
                    }
                }

                // The cast and info!! require every type 1 card to be a IxreNixCard with roomInfo
                // set. The tab currently on the view model picks which report is sent.
                override fun onExpose(data: BaseZalriLinCard, index: Int) {
                    if (data.type == 1) {
                        val info = (data as IxreNixCard).roomInfo
                        if (viewModel.tabType == RecoTabType.COMPANION_CLUB) {
                            RoomEventReporter.reportCompanionTeamRoomCardShow(info!!)
                        } else {
                            RoomEventReporter.reportItemCardShow(info!!)
                        }
                    }
                }
            }
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; every view lookup goes through requireView(), so it only
        // works after this returns.
        return inflater.inflate(R.layout.ktv_fragment_reco_room_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New lazies drop views cached from an earlier view of this same fragment instance.
        recyclerViewLazy = lazy { requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music) }
        refreshLayoutLazy = lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl) }
        emptyViewLazy = lazy { requireView().findViewById<TextView>(R.id.tv_empty) }
        netStateViewLazy = lazy { requireView().findViewById<NetStateView>(R.id.view_net_state) }
        // Setup runs in a later main-thread message, not inline, which is why initDataDelayed
        // checks isContextValid() first.
        getMainHandler().post(::initDataDelayed)
    }

    private fun initDataDelayed() {
        if (!isContextValid()) return
        // A missing bundle or key falls back to 0 before fromValue maps it. tabType is set first
        // because initView, the reporters and the click handler all read it.
        viewModel.tabType = RecoTabType.fromValue(arguments?.getInt(ARG_TAB_TYPE, 0) ?: 0)
        initView()
        bindListeners()
        observeViewModel()
        // Observers are registered before the first refresh, so its result reaches them.
        viewModel.refresh()
    }

    private fun initView() {
        emptyView.text = if (viewModel.tabType == RecoTabType.COMPANION_CLUB) "暂无陪伴团房间" else "暂无推荐房间"
        recyclerView.initLayoutManager()
        recyclerView.setAdapter(adapter)
        refreshLayout2.setEnableRefresh(true)
        // 此处按 parent 容器类型判断
        val isInContainer = parentFragment is KtvZalriLinContainerFragment
        // This later call decides: pull-to-refresh is on only when the parent is not a
        // KtvZalriLinContainerFragment.
        refreshLayout2.setEnableRefresh(!isInContainer)
        // autoLogScrollListener 挂到 PullLoadMoreRecyclerView 内部的 RecyclerView 上。
        autoLogScrollListener.setRecyclerView(recyclerView.recyclerView)
        // The exposure listener is bound to the inner RecyclerView both for lookups and for scroll
        // events.
        recyclerView.recyclerView.addOnScrollListener(autoLogScrollListener)
    }

    private fun bindListeners() {
        // The load-more gesture calls loadRooms through onRefreshRequested, and the
        // pull-to-refresh gesture below calls refresh through onLoadMoreRequested.
        refreshLayout2.setOnLoadMoreListener { onRefreshRequested(it) }

        // 监听滚动：
        // 1. 静止时更新首个卡片状态并通知容器；
        // 2. 滚动时把 dy 转发给容器。
        recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the first user card's visibility is recomputed and the
                    // container is asked to show its bar.
                    updateChildVisibility(rv, newState)
                    val container = parentFragment as? KtvZalriLinContainerFragment
                    container?.showBarIfHidden()
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // 容器存在时把 dy 转发给容器
                val container = parentFragment as? KtvZalriLinContainerFragment
                // Sent on every scroll callback, including ones caused by layout or programmatic
                // scrolls.
                container?.onScrolled(dy)
            }
        })

        // Pull-to-refresh reloads the list through refresh().
        refreshLayout2.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { onLoadMoreRequested(it) })

        // Retry hides the error view and reloads; the error observer shows it again if the list is
        // still empty.
        netStateView.setRetryListener { onRetryClicked(it) }

        adapter.setOnItemClickListener(object : KtvZalriLinItemAdapter.OnItemClickListener {
            override fun onItemClick(data: BaseZalriLinCard?, position: Int, businessType: Int) {
                // Clicks are dropped unless the card is a IxreNixCard with a non-empty roomId and
                // owner userId. That covers the !! on those two fields below.
                if (data !is IxreNixCard) return
                val roomInfo = data.roomInfo ?: return
                if (TextUtils.isEmpty(roomInfo.room?.roomId)) return
                if (TextUtils.isEmpty(roomInfo.room?.owner?.userId)) return
                if (viewModel.tabType == RecoTabType.COMPANION_CLUB) {
                    RoomEventReporter.reportCompanionTeamRoomCardClick(roomInfo)
                } else {
                    RoomEventReporter.reportItemCardClick(roomInfo)
                }
                // Optional fields get defaults: an empty title and token, RtcType.ARYA.value for
                // rtcType, and 0 for feedIdx.
                IxreNixManager.getInstance().joinRoom(
                    IxreNixLaunchParams(
                        context = requireContext(),
                        roomId = roomInfo.room?.roomId!!,
                        roomTitle = roomInfo.room?.title ?: "",
                        rtcType = roomInfo.room?.createType ?: RtcType.ARYA.value,
                        rtcToken = roomInfo.room?.rtcToken ?: "",
                        roomUserId = roomInfo.room?.owner?.userId!!,
                        sceneType = roomInfo.room?.sceneType,
                        feedIdx = roomInfo.feedIdx ?: 0,
                        roomImage = roomInfo.feedImage?.roomImage,
                        screenImage = roomInfo.feedImage?.roomScreenImage,
                        llsid = roomInfo.llsid,
                        cid = roomInfo.cid
                    )
                )
            }
        })
    }

    /**
     * Triggered by load-more. The empty text stays hidden until a replacing result brings it back.
     */
    private fun onRefreshRequested(it: RefreshLayout) {
        viewModel.loadRooms()
        emptyView.visibility = View.INVISIBLE
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        viewModel.refresh()
        emptyView.visibility = View.INVISIBLE
    }

    /**
     * The error view stays gone unless another error arrives while the adapter has no items.
     */
    private fun onRetryClicked(it: View) {
        netStateView.visibility = View.GONE
        viewModel.refresh()
    }

    /**
     * 按列表滚动状态与 Fragment 可见性更新首个用户卡的可见状态。
     */
    private fun updateChildVisibility(recyclerView: RecyclerView?, newState: Int) {
        if (recyclerView == null) return
        // Returns when position 0 has no attached view, for example after scrolling well past it,
        // or when its holder is not a user card.
        val vh = findViewHolderAt(0) ?: return
        if (vh is RecoUserRoomViewHolder) {
            // When idle with a LinearLayoutManager, the card is shown only if the first visible position is 0 and the
            // fragment is visible. Otherwise it is hidden.
            val shouldShow = when {
                // Example: idle with first visible position 0 and the fragment visible shows the
                // card; idle with first visible position 2 hides it.
                newState == RecyclerView.SCROLL_STATE_IDLE
                    && recyclerView.layoutManager is LinearLayoutManager ->
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 && isFragmentVisible
                // Not idle, or not a LinearLayoutManager: the card is hidden if position 0 still
                // holds a user card, otherwise nothing changes.
                findViewHolderAt(0) is RecoUserRoomViewHolder -> false
                else -> return
            }
            vh.setUserVisible(shouldShow)
        }
    }

    private fun findViewHolderAt(position: Int): RecyclerView.ViewHolder? {
        // Gives null when the inner RecyclerView, its layout manager or a view at that position is
        // absent.
        val rv = recyclerView.recyclerView
        val layoutManager = rv?.layoutManager
        return layoutManager?.findViewByPosition(position)
            ?.let { rv.getChildViewHolder(it) }
    }

    override fun onResume() {
        super.onResume()
        // Exposure reporting follows the resume and pause state.
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // bindListeners sets the click listener again for the next view.
        adapter.setOnItemClickListener(null)
        // 保存滚动位置，供下次创建时恢复
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            // Kept in the ZalriLinCache singleton, so the saved state outlives this view.
            ZalriLinCache.INSTANCE.setCachedParcelable(layoutManager.onSaveInstanceState())
        }
        // Clears only posts made on mainHandler (the ResetRestoringTask). Setup posted through
        // getMainHandler() and the task posted on the RecyclerView are not on this handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun observeViewModel() {
        viewModel.getRooms().observe(viewLifecycleOwner, Observer {
            val pair: Pair<Boolean, List<BaseZalriLinCard>>? = it
            // A pair whose flag is true replaces the data and ends the refresh. Anything else
            // appends its cards and ends load-more. For example, (true, 10 cards) shows 10 items,
            // then (false, 5 cards) makes 15.
            if (pair != null && pair.first == true) {
                val data = pair.second
                adapter.setData(data, viewModel.hasMore)
                refreshLayout2.finishRefresh()
                // 通知父容器列表已刷新
                (parentFragment as? KtvZalriLinContainerFragment)?.refreshRoomList()
                // 通知曝光监听器首次加载
                autoLogScrollListener.loadFirstTime()
                // 300 ms after a new data set, the first user card's visibility is recomputed as
                // if the list were idle, because setting data does not change the scroll state.
                recyclerView.recyclerView.postDelayed(ScrollToPositionTask(), 300)
                // The empty text depends on the adapter's count after setData, not on the size of
                // the incoming list.
                if (adapter.itemCount <= 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.INVISIBLE
                }
            } else {
                // A null pair or null list only finishes the load-more animation.
                pair?.second?.let { adapter.addData(it, viewModel.hasMore) }
                refreshLayout2.finishLoadMore()
            }
        })
        viewModel.getError().observe(viewLifecycleOwner, Observer {
            ErrorManager.handleError(it)
            // While cards are on screen, an error goes only to ErrorManager; the full-page error
            // view appears only for an empty list.
            if (adapter.itemCount == 0) {
                netStateView.setErrorMsg("网络错误，请重试")
                netStateView.setErrorMsgTextColor(android.graphics.Color.WHITE)
                netStateView.visibility = View.VISIBLE
            }
        })

        viewModel.getRestoreState().observe(viewLifecycleOwner, Observer {
            val parcelable: android.os.Parcelable? = it
            parcelable?.let {
                // Applies scroll state the view model hands back, then marks restoring for 200 ms.
                recyclerView.layoutManager.onRestoreInstanceState(it)
                isRestoringState = true
                // 200ms 后清除恢复标记
                mainHandler.postDelayed(ResetRestoringTask(), 200)
            }
        })
        // When getHasMoreLive() returns null, no has-more observer is registered.
        viewModel.getHasMoreLive()?.observe(viewLifecycleOwner, Observer {
            val hasMore: Boolean? = it
            // A null value counts as "more pages": no-more-data off and load-more on.
            refreshLayout2.setNoMoreData(hasMore == false)
            refreshLayout2.setEnableLoadMore(hasMore ?: true)
        })
        // 把 CreateRoomInfo 转发给父容器
        viewModel.getMyRoom().observe(viewLifecycleOwner, Observer {
            val container = parentFragment as? KtvZalriLinContainerFragment
            container?.setCreateRoomInfo(it)
        })
        // 把列表转发给父容器，为空时转发空列表
        viewModel.getFollowingUsers().observe(viewLifecycleOwner, Observer {
            val container = parentFragment as? KtvZalriLinContainerFragment
            // A null list reaches the container as an empty list.
            container?.setFollowingUsers(it ?: emptyList())
        })
    }

    /**
     * Posted on mainHandler, so onDestroyView cancels it if it has not run yet.
     */
    private inner class ResetRestoringTask : Runnable {
        override fun run() {
            isRestoringState = false
        }
    }

    /**
     * Runs through the RecyclerView's own post queue, not mainHandler.
     */
    private inner class ScrollToPositionTask : Runnable {
        override fun run() {
            updateChildVisibility(recyclerView.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    /**
     * Lets a parent reload this tab; the view model lazy can resolve even before setup has run.
     */
    fun refreshData() {
        viewModel.refresh()
    }

    companion object {
        const val ARG_TAB_TYPE = "arg_tab_type"

        /**
         * The tab's int value is read back with a default of 0 when the posted setup runs.
         */
        fun newInstance(tabType: RecoTabType): KtvZalriLinListFragment {
            val fragment = KtvZalriLinListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_TAB_TYPE, tabType.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
