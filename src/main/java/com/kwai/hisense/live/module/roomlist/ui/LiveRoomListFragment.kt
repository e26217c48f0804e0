/*
 * Shows live rooms in a two-column grid that supports pull-to-refresh and load-more, fed by
 * JalvoFenViewModel through LiveData. Lazy init reads the fragment arguments into the view model,
 * binds the views, subscribes to the view model's streams and then wires the listeners. Refresh
 * and retry reload the follow room list, while load-more calls refreshRoomList. Each result flows
 * back through the observers into LiveRoomListAdapter and the empty or network views. Scrolling
 * reports card exposure and tells the parent fragment when to show or hide its menu. Resume either
 * reloads the list or asks for the status of the rooms near the screen.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.jalvofen.JalvoFenViewModel
import app.filter2.RoomEventReporter
import app.band.SpaceItemDecoration
import app.ktv.IxreNixView
import com.google.android.material.appbar.AppBarLayout
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.roomlist.ui.adapter.IxreNixListAdapter
import com.kwai.hisense.live.module.roomlist.ui.adapter.LiveRoomListAdapter
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import service.ServiceLocator

class LiveRoomListFragment() : BaseLazyInitFragment() {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: PullLoadMoreRecyclerView? = null
    var emptyView: GlobalEmptyView? = null
    var appBarLayout: AppBarLayout? = null
    val adapter = LiveRoomListAdapter()
    /**
     * The factory is null, so ViewModelInitializer builds a fragment-scoped view model unless the
     * current room already holds one; this runs on the first access of viewModel.
     */
    private val viewModelHolder: Lazy<ViewModel> = lazy(ViewModelInitializer(null, this))

    //记录首页menu是否显示
    var menuShown = false
    /**
     * These two flags are always set as opposites once scrolling starts, so each parent callback
     * fires once per change of direction and not on every scroll event.
     */
    var menuHidden = false


    /**
     * Exposure is keyed by room id, falling back to an empty string when an item has no room; each
     * exposed card is reported with the view model's list type.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>(
            object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<JalvoFenInfo> {
                override fun getExposeKey(data: JalvoFenInfo): String {
                    return data.room?.roomId ?: ""
                }

                override fun onExpose(data: JalvoFenInfo, position: Int) {
                    RoomEventReporter.reportItemCardShow(data, viewModel.getListTypeInt())
                }
            }
        )

    /**
     * The first read of this getter runs the lazy initializer; the cast holds because
     * ViewModelInitializer only returns JalvoFenViewModel instances.
     */
    val viewModel: JalvoFenViewModel
        get() {
            return viewModelHolder.value as JalvoFenViewModel
        }

    override fun isPageShowOnCreated(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return "SEN_FIND_FRIEND"
    }

    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        bundle.putString("tab_name", "living_room")
        return bundle
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_live_room_list, container, false)
    }

    override fun shouldLazyInit(): Boolean = true

    /**
     * The order matters: arguments must reach the view model before the observers read its list
     * type, and bindListeners relies on the views that initViews assigns, because the safe calls
     * would otherwise skip silently.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        viewModel.readArguments(arguments)
        initViews(view)
        observeViewModel()
        bindListeners()
    }

    /**
     * There are three cases: an empty list gets a full refresh, a stale feed scrolls to the top
     * and reloads, and otherwise only the status of the rooms near the screen is requested.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if (adapter.isDataEmpty()) {
            recyclerView?.refresh()
        } else if (viewModel.shouldRefreshFeed()) {
            recyclerView?.scrollToTop()
            recyclerView?.refresh()
        } else {
            loadVisibleItems()
        }
        scrollListener.setVisibleToUser(true)
        adapter.startVisibleHolders()
    }

    /**
     * This undoes the resume steps; markRefreshTime is called on each pause, and the next resume
     * checks shouldRefreshFeed.
     */
    override fun onLazyPause() {
        super.onLazyPause()
        scrollListener.setVisibleToUser(false)
        viewModel.markRefreshTime()
        adapter.stopVisibleHolders()
    }

    override fun onLazyDestroy() {
        super.onLazyDestroy()
        // Detaching the adapter lets the list drop its view holders when the lazy view is
        // destroyed.
        recyclerView?.setAdapter(null)
    }

    override fun onRetry() {
        super.onRetry()
        // This makes the same reload call that pull-to-refresh makes, using the follow users
        // supplied by AppFeatureApi.
        viewModel.loadFollowRoomList(ServiceLocator.get(AppFeatureApi::class.java).getFollowRoomUsers(requireActivity()))
    }

    companion object {
        const val TAB_ID = "6"

        /**
         * LIST_TYPE and page_list_type go into the arguments, which readArguments consumes in
         * onLazyViewCreated.
         */
        fun newInstance(type: Int): LiveRoomListFragment {

            val bundle = Bundle()
            bundle.putInt("LIST_TYPE", type)
            bundle.putInt("page_list_type", 1)
            val fragment = LiveRoomListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun observeViewModel() {
        // The pair's second value is the room list and its first value is a flag passed to the
        // adapter; the cursor tells the adapter whether more pages exist.
        viewModel.feedInfosLiveData.observe(viewLifecycleOwner, Observer {
            adapter.updateRooms(it.second, it.first, viewModel.hasValidCursor())
            hideNetState()
            // The empty tip is restyled on every empty emission, and its text depends on whether
            // the view model is in the feed list type.
            if (adapter.isDataEmpty()) {
                emptyView?.setTvTipTextSize(14)
                emptyView?.setTvTipTextColor(Color.parseColor("#93a4bb"))
                emptyView?.setTvTipTopMargin(ScreenUtils.dpToPx(160f))
                emptyView?.showTip(if (viewModel.isFeedListType()) "快开一个房间，看看会遇到什么小可爱" else "暂无歌房")
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
            // When the flag is false, the exposure listener is told to run its first-time pass
            // over the newly bound items.
            if (!it.first) {
                scrollListener.loadFirstTime()
            }
        })
        // Every load result ends the refresh animation, resets the footer and updates has-more
        // from the cursor; a state of -1 shows the network error view only when there is nothing
        // to display.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner, Observer {
            refreshLayout?.finishRefresh()
            recyclerView?.resetFooter()
            recyclerView?.setHasMore(viewModel.hasValidCursor())
            if (it == -1 && adapter.isDataEmpty()) {
                showNetState()
            }
            removeLoadingView()
        })
        viewModel.feedMapLiveData.observe(viewLifecycleOwner, Observer {
            adapter.updateFeedInfos(it.first, it.second)
        })
        // An empty id list is skipped, so the adapter is not touched for no change.
        viewModel.roomIdsLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                adapter.removeRoomsByIds(it)
            }
        })
    }

    private fun initViews(view: View) {
        refreshLayout = view.findViewById(R.id.refresh_srl)
        recyclerView = view.findViewById(R.id.feed_rv)
        emptyView = view.findViewById(R.id.empty_view)
        appBarLayout = view.findViewById(R.id.app_bar)
        // Span lookup: an item whose view type is -1 takes both columns (span 2) and is full
        // width; every other item takes one column, giving two cards per row.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == -1) 2 else 1
            }
        })
        recyclerView?.recyclerView?.layoutManager = layoutManager
        recyclerView?.recyclerView?.addItemDecoration(SpaceItemDecoration(0))
        recyclerView?.recyclerView?.adapter = adapter
        recyclerView?.recyclerView?.itemAnimator = null
        emptyView?.visibility = View.GONE
        // The loading state is shown only when the feature flag is supported, and it is cleared by
        // removeLoadingView in the load-state observer.
        if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
            showLoadingState()
        }
    }

    private fun bindListeners() {
        // The swipe gesture is routed to the recycler's own refresh.
        refreshLayout?.setOnRefreshListener { _ ->
            recyclerView?.refresh()
        }
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                hideNetState()
                viewModel.refreshRoomList()
            }

            override fun onRefresh() {
                hideNetState()
                viewModel.loadFollowRoomList(ServiceLocator.get(AppFeatureApi::class.java).getFollowRoomUsers(requireActivity()))
            }
        })

        // The exposure listener needs the inner RecyclerView before it is attached as a scroll
        // listener.
        scrollListener.setRecyclerView(recyclerView?.recyclerView)
        recyclerView?.recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This holds the distance scrolled in the current direction: negative means toward the
            // top, positive means toward the bottom.
            private var scrollOffset: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling settles, the menu state is reset to shown and the parent is
                // notified; a parent that does not implement IMenuStateChangeListener is simply
                // skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !menuShown) {
                    menuShown = true
                    menuHidden = false
                    scrollOffset = 0
                    (parentFragment as? IMenuStateChangeListener)?.updateShowStateIfNeed(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A change of direction restarts the count. For example, an offset of 150 followed
                // by dy of -30 resets to 0 and then becomes -30.
                if (scrollOffset > 0 && dy < 0) {
                    scrollOffset = 0
                }
                if (scrollOffset < 0 && dy > 0) {
                    scrollOffset = 0
                }

                scrollOffset += dy

                // Upward travel beyond 200 px shows the menu. For example, dy values of -120 and
                // then -100 reach -220 and trigger it once.
                if (scrollOffset < -200 && !menuShown) {
                    (parentFragment as? IMenuStateChangeListener)?.updateShowStateIfNeed(true)
                    menuShown = true
                    menuHidden = false
                }
                // Downward travel beyond 200 px hides the menu, once per run.
                if (scrollOffset > 200 && !menuHidden) {
                    (parentFragment as? IMenuStateChangeListener)?.updateHideStateIfNeed()
                    menuShown = false
                    menuHidden = true
                }
            }
        })
        adapter.setOnItemClickListener(object : IxreNixListAdapter.OnItemClickListener {
            override fun onItemClick(data: JalvoFenInfo, position: Int) {
                // Clicks without a room id or owner id are ignored, which also guarantees that the
                // !! reads below cannot throw.
                if (TextUtils.isEmpty(data.room?.roomId) || TextUtils.isEmpty(data.room?.owner?.userId)) {
                    return
                }
                RoomEventReporter.reportItemCardClick(data, viewModel.getListTypeInt())
                // Missing optional fields fall back to an empty title, an empty token, the ARYA
                // RTC type and feed index 0.
                ServiceLocator.get(IxreNixView::class.java).updateModel(
                    IxreNixLaunchParams(
                        context = requireContext(),
                        roomId = data.room?.roomId!!,
                        roomTitle = data.room?.title ?: "",
                        rtcType = data.room?.createType ?: RtcType.ARYA.value,
                        rtcToken = data.room?.rtcToken ?: "",
                        roomUserId = data.room?.owner?.userId!!,
                        sceneType = data.room?.sceneType,
                        feedIdx = data.feedIdx ?: 0,
                        roomImage = data.feedImage?.roomImage,
                        screenImage = data.feedImage?.roomScreenImage,
                        llsid = data.llsid,
                        cid = data.cid,
                        inStreamSceneType = viewModel.secondarySceneType,
                        inStreamLiveType = viewModel.primarySceneType
                    )
                )
            }

            // Delete clicks are ignored in this list.
            override fun onItemDeleteClick(data: JalvoFenInfo, position: Int) {

            }
        })
    }

    /**
     * This requests the status of a window around the visible items: from five items before the
     * first visible one up to two after the last, clamped to the range [0, itemCount-2), with the
     * end excluded. For example, first 3, last 8 and itemCount 20 give start 0 and end 10.
     * GridLayoutManager extends LinearLayoutManager, so the grid set in initViews passes the type
     * check.
     */
    private fun loadVisibleItems() {
        if (adapter.itemCount <= 0) {
            return
        }
        val layoutManager = recyclerView?.recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val startPos = layoutManager.findFirstVisibleItemPosition() - 5
            val endPos = layoutManager.findLastVisibleItemPosition() + 2
            val start = startPos.coerceAtLeast(0)
            val end = endPos.coerceAtMost(adapter.itemCount - 2)
            // This stops on an empty window, for example when itemCount is 2 and end clamps to 0.
            if (start >= end) {
                return
            }
            // Entries without a room have no id and are left out.
            val ids = adapter.getDataList().subList(start, end).mapNotNull {
                it.room?.roomId
            }
            // The range goes along with the ids so that the reply can be matched to those
            // positions.
            viewModel.requestRoomStatus(ids, Pair(start, end))
        }
    }

    // Prefers the view model shared by the current room, otherwise creates one for the fragment
    private class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> ViewModel {
        /**
         * The lookup goes through the current room's player; when there is no player or no such
         * view model, it falls back to ViewModelProvider, which returns the same instance for this
         * fragment's store on later calls.
         */
        override fun invoke(): ViewModel {
            val shared = IxreNixManager.getInstance().player?.findViewModel(JalvoFenViewModel::class.java) as JalvoFenViewModel?
            if (shared != null) {
                return shared as JalvoFenViewModel
            }
            if (factory == null) {
                return ViewModelProvider(fragment).get(JalvoFenViewModel::class.java)
            }
            return ViewModelProvider(fragment, factory).get(JalvoFenViewModel::class.java)
        }
    }
}
