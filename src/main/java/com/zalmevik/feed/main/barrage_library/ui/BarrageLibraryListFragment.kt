/*
 * Hosts one tab's scrolling list of danmu groups and passes every user action and bus event to a
 * fragment-scoped BarrageLibraryViewModel. An activity-scoped BarrageLibrarySharedViewModel
 * supplies the starting data and the current voice barrage. The ViewModel drives the adapter and
 * the refresh widgets through LiveData: reset, range-inserted, has-more, finish-refresh, error and
 * list-changed signals. An exposure scroll listener tells visible view holders to refresh their
 * exposure logging. The fragment must register on EventBus in onViewCreated and unregister in
 * onDestroyView, so bus events reach only a live view.
 */
package com.zalmevik.feed.main.barrage_library.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmevik.feed.main.barrage.module.feed.barrage.event.BarrageVolumeAndOffsetChangeEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.feed.main.barrage_library.model.DanmuGroup.DanmuInfo
import com.zalmevik.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter
import com.zalmevik.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter.BarrageListViewHolder
import com.zalmevik.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter.OnItemListener
import com.zalmevik.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tc.FollowSource
import vc.BarrageLibrarySharedViewModel
import vc.BarrageLibraryViewModel
import wd0.RefreshEvent
import app.network3.ErrorManager

/**
 *  弹幕库 一个模块
 */
@SuppressLint("NotifyDataSetChanged")
class BarrageLibraryListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    //列表 刷新布局
    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * This is a wrapper view; the layout manager and scroll listener are set on its inner
     * recyclerView, while the adapter goes through the wrapper.
     */
    private var recyclerView: PullLoadMoreRecyclerView? = null

    //recyclerView的适配器
    private var mAdapter: BarrageLibraryListAdapter? = null

    /**
     * Built once, on first access. If that access happens while detached or while the activity is
     * finishing, null is cached, and this stays null for the fragment's lifetime. It is scoped to
     * the activity, so sibling fragments share the same instance.
     */
    private val mSharedViewModel: BarrageLibrarySharedViewModel? by lazy {
        // 使用 super.getActivity() 来获取 Activity
        val activity = super.getActivity()

        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(activity).get(BarrageLibrarySharedViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Scoped to this fragment, unlike the shared model. It uses the same lazy rule, so a null from
     * an early access is never retried.
     */
    private val mViewModel: BarrageLibraryViewModel? by lazy {
        // 使用 super.getActivity() 来获取 Activity
        val activity = super.getActivity()

        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(this).get(BarrageLibraryViewModel::class.java)
        } else {
            null
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * The log key returned here is the group title.
     */
    private val exposeScrollListener: AutoLogLinearLayoutOnScrollListener<DanmuGroup> =
        AutoLogLinearLayoutOnScrollListener(object :
            AutoLogLinearLayoutOnScrollListener.LogHandler<DanmuGroup> {
            override fun getLogKey(item: DanmuGroup): String {
                return item.title
            }

            // The holder lookup gives null when that position is not laid out, and in that case no
            // exposure refresh happens.
            override fun writeLog(item: DanmuGroup, position: Int) {
                "Main list write log:" + position
                val viewHolder =
                    recyclerView?.recyclerView?.findViewHolderForAdapterPosition(position) as BarrageListViewHolder?
                viewHolder?.refreshExposure()
            }
        })

    override fun onFragmentInvisible(isVisibleToUser: Boolean) {
        super.onFragmentInvisible(isVisibleToUser)
        exposeScrollListener.setVisibleToUser(false)
    }

    /**
     * Starts the first load lazily, the first time the tab becomes visible. Later visits skip the
     * load once isLoaded() reports true.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)

        getViewModel()?.let {
            if (!it.isLoaded()) {
                it.refresh()
            }
        }
        exposeScrollListener.setVisibleToUser(true)
    }

    /**
     * Passes on the "tab_name" and "sub_tab_name" arguments set by newInstance.
     */
    override fun initData(bundle: Bundle?) {
        getViewModel()?.initArguments(arguments)
    }

    private fun getViewModel(): BarrageLibraryViewModel? {
        return mViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_barrage_library_list, container, false)
    }

    /**
     * Clearing disposables cancels follow requests still in flight from FollowListener.
     * Unregistering here pairs with the register in onViewCreated; a second register without it
     * would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        recyclerView?.recyclerView?.adapter = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Load-more from the refresh layout. The PullLoadMoreRecyclerView listener below calls the
     * same loadMore.
     */
    override fun onLoadMore(parOnRefreshLayout: RefreshEvent) {
        getViewModel()?.loadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgAdjustBarrage(event: BarrageVolumeAndOffsetChangeEvent) {
        getViewModel()?.updateBarrageVolumeAndOffset(event.voiceBarrage)
    }

    /**
     * Dropped when no voice barrage has been published to the shared model yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPickBarrage(event: CommentPickUpdateEvent) {
        getSharedViewModel()?.getVoiceBarrageLiveData()?.value?.let {
            getViewModel()?.onCommentPickUpdate(event, it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPickNewBarrage(event: SyncBarrageInfoEvent) {
        getViewModel()?.let {
            it.syncBarrageInfo(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        getViewModel()?.let {
            it.onUserFollowed(event)
        }
    }

    override fun onRefresh(parOnRefreshLayout: RefreshEvent) {
        getViewModel()?.refresh()
    }

    /**
     * Order matters here. setupRecyclerView must create mAdapter before observeViewModels, because
     * LiveData hands its latest value to a new observer at once, and the mAdapter calls in those
     * callbacks are skipped while it is null. loadInitialData runs last, after the observers are
     * in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // Initialize views
        mRefreshLayout = view.findViewById(R.id.refresh_barrage_library_list)
        recyclerView = view.findViewById(R.id.recycler_barrage_library_list)

        // Setup RecyclerView
        setupRecyclerView()

        // Observe ViewModels
        observeViewModels()

        // Load initial data
        getViewModel()?.loadInitialData(getSharedViewModel()?.getSharedData())
    }


    private fun getSharedViewModel(): BarrageLibrarySharedViewModel? {
        return mSharedViewModel
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again, without duplicates, when the view is recreated.
     */
    private fun observeViewModels() {
        // Observe errors
        getViewModel()?.getErrorLiveData()?.observe(viewLifecycleOwner) { throwable ->
            logError(throwable)
        }

        // Observe finish refreshing
        getViewModel()?.getFinishRefreshLiveData()?.observe(viewLifecycleOwner) {
            finishRefreshing()
        }

        // Observe data reset
        getViewModel()?.getDataResetLiveData()?.observe(viewLifecycleOwner) {
            onDataReset()
        }

        // Observe items inserted
        getViewModel()?.getItemRangeInsertedLiveData()?.observe(viewLifecycleOwner) { (start, count) ->
            onItemsInserted(start, count)
        }

        // Observe has more state
        getViewModel()?.getHasMoreLiveData()?.observe(viewLifecycleOwner) { hasMore ->
            onHasMoreChanged(hasMore)
        }

        // Each emitted list is handed to the adapter's notifySubListChanged.
        getViewModel()?.getDanmuGroupListLiveData()?.observe(viewLifecycleOwner) { list ->
            onDanmuGroupsLoaded(list)
        }

        // A null barrage is ignored, so the ViewModel only ever receives a non-null VoiceBarrage.
        getSharedViewModel()?.getVoiceBarrageLiveData()?.observe(viewLifecycleOwner) {
            it?.let { barrage -> onVoiceBarrageReceived(barrage) }
        }
    }

    private fun onVoiceBarrageReceived(it: VoiceBarrage) {
        getViewModel()?.onVoiceBarrageChanged(it)
    }

    private fun onDanmuGroupsLoaded(list: MutableList<DanmuGroup>) {
        mAdapter?.notifySubListChanged(list)
    }

    /**
     * Closes both the refresh layout's state and the wrapper's loading state, whichever of them
     * started the request.
     */
    private fun finishRefreshing() {
        mRefreshLayout?.f()
        mRefreshLayout?.s()
        recyclerView?.finishLoading()
    }

    /**
     * Caches are cleared before the full redraw, so the rebound rows do not reuse cached state.
     * The exposure listener then starts counting again as if on a first load.
     */
    private fun onDataReset() {
        mAdapter?.clearCaches()
        mAdapter?.notifyDataSetChanged()
        // 重置曝光监听器
        exposeScrollListener.loadFirstTime()
    }

    private fun onItemsInserted(start: Int, count: Int) {
        mAdapter?.notifyItemRangeInserted(start, count)
    }

    private fun onHasMoreChanged(hasMore: Boolean) {
        recyclerView?.setHasMore(hasMore)
    }

    private fun logError(throwable: Throwable?) {
        ErrorManager.handleError(throwable)
    }

    /**
     * The adapter holds the ViewModel. Its starting dataList is whatever getDanmuGroups returns at
     * this point; it stays unset when the ViewModel is null.
     */
    private fun setupRecyclerView() {
        // Setup adapter with follow listener
        mAdapter = BarrageLibraryListAdapter(requireContext(), getViewModel()).apply {
            setOnItemListener(FollowListener(this@BarrageLibraryListFragment))
        }

        // Set initial data from ViewModel
        getViewModel()?.getDanmuGroups()?.let {
            mAdapter?.dataList = it
        }

        // Set up RecyclerView
        recyclerView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
        exposeScrollListener.recyclerView = recyclerView?.recyclerView
        exposeScrollListener.setAutoManageExposeSet(false)
        // The listener is added to the inner RecyclerView, the same one whose holders writeLog
        // looks up.
        recyclerView?.recyclerView?.addOnScrollListener(exposeScrollListener)

        // Set up refresh and load more listeners
        mRefreshLayout?.K(this)
        mRefreshLayout?.J(this)

        // onRefresh is empty here because pull-to-refresh reaches the ViewModel through the
        // fragment's own onRefresh(RefreshEvent). Only load-more is handled here.
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {}

            override fun onLoadMore() {
                getViewModel()?.loadMore()
            }
        })
    }

    companion object {
        /**
         * Responsibility: Create a new instance of BarrageLibraryListFragment with parameters.
         */
        fun newInstance(param1: String?, param2: String?): BarrageLibraryListFragment {
            // A null param1 or param2 is stored as a null string under its key.
            return BarrageLibraryListFragment().apply {
                arguments = Bundle().apply {
                    putString("tab_name", param1)
                    putString("sub_tab_name", param2)
                }
            }
        }
    }

    /**
     * Static nested class with an explicit fragment reference. It uses the fragment's disposables,
     * so a follow request is disposed when the view is destroyed. The item id becomes null when
     * the ViewModel or its feed info is missing.
     */
    private class FollowListener(private val fragment: BarrageLibraryListFragment) :
        OnItemListener {
        override fun onFollow(item: DanmuInfo) {
            FollowHelper.followUser(
                fragment.disposables,
                item.danmuAuthor.id,
                FollowSource,
                item.llsid,
                fragment.getViewModel()?.getFeedInfo()?.itemId,
                item.cid.toString(),
                Kanas.get().currentPageName,
                item.danmuAuthor.followStatus,
                "danmu_card"
            )
        }
    }
}
