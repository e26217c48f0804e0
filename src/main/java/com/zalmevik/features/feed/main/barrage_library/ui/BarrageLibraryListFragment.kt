/*
 * Shows one tab's list of barrage groups in a pull-to-refresh, load-more list, and ties a list
 * view model scoped to this fragment to a category view model shared through the host activity.
 * Live data from the list view model (loading, reset, inserted ranges, has-more, matched
 * positions, errors) drives adapter notifications and the refresh layout. Refresh and load-more
 * gestures call back into the same view model. EventBus messages about follows and picked or
 * adjusted barrages are forwarded to it only between onViewCreated and onDestroyView. The first
 * load waits until the fragment becomes visible and the list view model reports that it has not
 * loaded yet.
 */
package com.zalmevik.features.feed.main.barrage_library.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import barrage.viewmodel.BarrageCategoryViewModel
import barrage.viewmodel.BarrageLibraryViewModel
import app.network3.ErrorManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageVolumeAndOffsetChangeEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.barrage_library.ui.viewholder.BarrageLibraryListAdapter
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Suppresses the lint warning for the full notifyDataSetChanged call made when the list view model
 * signals a reset.
 */
@SuppressLint("NotifyDataSetChanged")
class BarrageLibraryListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val TAB_NAME = "tab_name"
        const val SUB_TAB_NAME = "sub_tab_name"

        /**
         * Null tab names are stored as they are, and initData later hands the whole bundle to the
         * list view model's readArguments.
         */
        fun newInstance(tabName: String?, subTabName: String?): BarrageLibraryListFragment {
            val fragment = BarrageLibraryListFragment()
            val bundle = Bundle()
            bundle.putString(TAB_NAME, tabName)
            bundle.putString(SUB_TAB_NAME, subTabName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: PullLoadMoreRecyclerView? = null
    private var adapter: BarrageLibraryListAdapter? = null

    // Scoped to the host activity; null once the fragment is detached or the activity is going away
    private val barrageViewModel: BarrageCategoryViewModel? by lazy {
        // Because the delegate is lazy, the first access decides the value: if that access happens
        // while detached, null is cached and every later access also returns null.
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            ViewModelProvider(activity).get(BarrageCategoryViewModel::class.java)
        }
    }

    // Scoped to this fragment; null once the fragment is detached or the activity is going away
    internal val listViewModel: BarrageLibraryViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            // The fragment is the store owner, so each tab instance keeps its own list state,
            // unlike the category view model, which is shared by the activity.
            ViewModelProvider((this@BarrageLibraryListFragment)).get(
                BarrageLibraryViewModel::class.java
            )
        }
    }

    /**
     * FollowItemListener also passes these to its follow requests, so clearing them in
     * onDestroyView drops pending work along with the view.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Tracks exposure of groups keyed by their title; initRecyclerView turns off the listener's
     * automatic expose-set management.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener(object :
            AutoLogLinearLayoutOnScrollListener.ExposeCallback<DanmuGroup> {
            override fun getExposeKey(danmuGroup: DanmuGroup): String {
                return danmuGroup.title
            }

            override fun onExpose(danmuGroup: DanmuGroup, position: Int) {
                "Main list write log:" + position
                // If the exposed position has no bound holder, for example because it has already
                // scrolled off, the lookup yields null and nothing is reported.
                val holder =
                    recyclerView?.getRecyclerView()
                        ?.findViewHolderForAdapterPosition(position) as BarrageLibraryListAdapter.BarrageGroupViewHolder?
                holder?.reportVisibleExposure()
            }
        })

    override fun initData(savedInstanceState: Bundle?) {
        // With a null list view model the arguments are simply not read.
        listViewModel?.readArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_barrage_library_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with unregistration in onDestroyView, so events are handled only
        // while the view exists.
        EventBus.getDefault().register(this)
        refreshLayout = view.findViewById(R.id.refresh_barrage_library_list)
        recyclerView = view.findViewById(R.id.recycler_barrage_library_list)
        initRecyclerView()
        observeViewModels()
        // Copies the shared feed info into the list view model, where FollowItemListener later
        // reads its item id.
        listViewModel?.feedInfo = barrageViewModel?.feedInfo
    }

    private fun observeViewModels() {
        // Every observer is bound to viewLifecycleOwner, so observers are removed with the view
        // and added again when it is recreated.
        listViewModel?.error?.observe(viewLifecycleOwner) { throwable: Throwable? ->
            this.onLoadError(throwable)
        }
        listViewModel?.loading?.observe(viewLifecycleOwner) { unused: Void? ->
            this.onRefreshComplete(unused)
        }
        listViewModel?.emptyEvent?.observe(viewLifecycleOwner) { unused: Void? ->
            this.onDataReset(unused)
        }
        listViewModel?.loadMoreRange?.observe(viewLifecycleOwner) { pair: Pair<Int, Int?>? ->
            this.onItemRangeInserted(
                pair
            )
        }
        listViewModel?.hasMore?.observe(viewLifecycleOwner) { hasMore: Boolean? ->
            this.onHasMoreChanged(
                hasMore
            )
        }
        listViewModel?.matchedPositions?.observe(viewLifecycleOwner) { positions: List<List<Int>?>? ->
            this.onListChanged(
                positions
            )
        }
        barrageViewModel?.voiceBarrage?.observe(viewLifecycleOwner) { barrage: VoiceBarrage? ->
            this.onVoiceBarrageChanged(
                barrage
            )
        }
    }

    private fun initRecyclerView() {
        adapter = BarrageLibraryListAdapter(requireContext(), listViewModel)
        adapter!!.setItemListener(FollowItemListener(this))
        // Reusing the view model's groups lets a recreated view show data that has already been
        // loaded, without a new request.
        val groups = listViewModel?.danmuGroups
        if (groups != null) {
            adapter?.danmuGroups = groups
        }
        recyclerView?.getRecyclerView()?.setLayoutManager(LinearLayoutManager(getContext()))
        recyclerView?.setAdapter(adapter)
        scrollListener.setRecyclerView(recyclerView?.getRecyclerView())
        // Exposure is reported by hand through onExpose rather than by the listener's own set
        // handling.
        scrollListener.setAutoManageExposeSet(false)
        recyclerView?.getRecyclerView()?.addOnScrollListener(scrollListener)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // A refresh from this view does nothing, because refresh comes through the
        // SmartRefreshLayout's onRefresh; load-more from either view calls loadNextPage.
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                listViewModel?.loadNextPage()
            }
        })
    }

    override fun onInVisible(hidden: Boolean) {
        super.onInVisible(hidden)
        // Exposure logging pauses while the tab is hidden and resumes in onVisible.
        scrollListener.setVisibleToUser(false)
    }

    override fun onVisible(hidden: Boolean) {
        super.onVisible(hidden)
        // Loads only once per view model: going back to a tab that has already loaded keeps its
        // data rather than refreshing it.
        if (listViewModel != null && !listViewModel!!.loaded) {
            listViewModel?.refreshBarrageList()
        }
        scrollListener.setVisibleToUser(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Detaching the adapter stops the old RecyclerView from holding on to it after the view is
        // destroyed.
        recyclerView?.getRecyclerView()?.setAdapter(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listViewModel?.refreshBarrageList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        listViewModel?.loadNextPage()
    }

    private fun onLoadError(throwable: Throwable?) {
        ErrorManager.handleError(throwable)
    }

    private fun onRefreshComplete(unused: Void?) {
        // A single loading signal ends the refresh animation, the load-more animation and the
        // footer state, whichever of them was active.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        recyclerView?.resetFooter()
    }

    private fun onDataReset(unused: Void?) {
        // Caches are cleared before the full redraw so that rebinding does not see entries from
        // the previous data, and then exposure tracking is restarted.
        adapter?.clearCaches()
        adapter?.notifyDataSetChanged()
        scrollListener.loadFirstTime()
    }

    private fun onItemRangeInserted(range: Pair<Int, Int?>?) {
        // The pair is read as start and count: for example, (20, 10) inserts positions 20 to 29,
        // while a null count inserts nothing.
        if (range?.second == null) return
        adapter?.notifyItemRangeInserted(range.first, range.second!!)
    }

    private fun onHasMoreChanged(hasMore: Boolean?) {
        recyclerView?.setHasMore(hasMore!!)
    }

    private fun onListChanged(positions: List<List<Int>?>?) {
        // Null sublists become empty lists, so the adapter gets one list per entry: for example,
        // [[1, 3], null] becomes [[1, 3], []].
        adapter?.notifySubLists(positions!!.map { it ?: emptyList() })
    }

    private fun onVoiceBarrageChanged(barrage: VoiceBarrage?) {
        // Null values from the shared model are ignored, and only a real barrage is passed to
        // onBarrageDeselected.
        if (barrage == null) {
            return
        }
        listViewModel?.onBarrageDeselected(barrage)
    }

    /**
     * Every subscriber runs on the main thread, so it can touch the view model and the UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        listViewModel?.onFollowChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPickNewBarrage(event: SyncBarrageInfoEvent) {
        listViewModel?.onSyncBarrageInfo(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPickBarrage(event: CommentPickUpdateEvent) {
        // A pick update needs the voice barrage currently held by the shared model, and without
        // one the event is dropped.
        val voiceBarrage = barrageViewModel?.voiceBarrage?.value
        if (voiceBarrage == null) {
            return
        }
        listViewModel?.onCommentPickUpdated(event, voiceBarrage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgAdjustBarrage(event: BarrageVolumeAndOffsetChangeEvent) {
        listViewModel?.onVoiceBarrageUpdated(event.voiceBarrage)
    }
}
