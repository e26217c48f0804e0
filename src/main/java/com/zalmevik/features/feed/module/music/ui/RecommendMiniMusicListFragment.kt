/*
 * Shows a refreshable list of recommended music from a view model scoped to the activity, opens a
 * preparation screen when an item is tapped, and reports item views and clicks. Views are looked
 * up lazily from the inflated layout, and onDestroyView rebuilds the lazies so the next view gets
 * fresh lookups. onViewCreated passes the arguments to the view model, wires the list, listeners
 * and observers, and then calls reset. Results arrive through musicListLiveData: a true flag
 * replaces the list and a false flag appends to it. Most methods first consult PatchProxy and
 * return its result when one is supplied.
 */
package com.zalmevik.features.feed.module.music.ui

import app.feed.aimusic.AiMixedSoundViewModel
import app.analytics.KanasReporter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bridge6.AppFeatureApi
import app.bridge6.showKtvPrepareActivity
import com.zalmevik.features.feed.module.music.ui.list.RecommendMiniMusicListAdapter
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import service.ServiceLocator
import app.task3.EarbackSettings

class RecommendMiniMusicListFragment : BaseFragment() {
    /**
     * These are var so onDestroyView can swap in new lazies, and reading a value calls
     * requireView, so it works only while a view exists.
     */
    private var recyclerViewLazy = lazy {
        findRecyclerView()
    }
    private var refreshLayoutLazy = lazy {
        findRefreshLayout()
    }
    private var emptyViewLazy = lazy {
        findEmptyView()
    }

    /**
     * Created once per fragment and pointed at each new RecyclerView in initView.
     */
    private val autoLogScrollListener = AutoLogLinearLayoutOnScrollListener<MusicInfo>(
        AutoLogItemListener()
    )

    private val recyclerView: PullLoadMoreRecyclerView
        get() {
            val proxy = (PatchProxy.apply(null, this,
                    RecommendMiniMusicListFragment::class.java, "1"))
            if (proxy != PatchProxyResult::class.java) {
                return proxy as PullLoadMoreRecyclerView
            }

            // The !! throws if the layout has no list_music view.
            return recyclerViewLazy.value!!
        }

    private val musicAdapter = RecommendMiniMusicListAdapter()
    private val viewModel: AiMixedSoundViewModel?
        get() {
            val proxy = PatchProxy.apply(null, this, RecommendMiniMusicListFragment::class.java,
                    "4")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as AiMixedSoundViewModel?
            }

            // Kotlin's lazy keeps its first result, including null, so a null supplied while
            // detached makes every later viewModel?. call a no-op.
            return viewModelLazy.value as AiMixedSoundViewModel?
        }
    private val viewModelLazy = lazy(ActivityViewModelSupplier(this, null))

    private val refreshLayout: SmartRefreshLayout
        get() {
            val proxy = (PatchProxy.apply(null, this,
                    RecommendMiniMusicListFragment::class.java, "2"))
            if (proxy != PatchProxyResult::class.java) {
                return proxy as SmartRefreshLayout
            }

            return refreshLayoutLazy.value!!
        }

    private val emptyView: TextView
        get() {
            val proxy = PatchProxy.apply(null, this, RecommendMiniMusicListFragment::class.java,
                    "3")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as TextView
            }

            return emptyViewLazy.value!!
        }

    private fun findRecyclerView(): PullLoadMoreRecyclerView? {
        val proxy = PatchProxy.applyOneRefsWithListener(this, null,
                RecommendMiniMusicListFragment::class.java, "13")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as PullLoadMoreRecyclerView?
        }

        // requireView throws before onCreateView returns or after the view is destroyed.
        val view = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
        // Runs only on the normal path, pairing with the applyOneRefsWithListener call above.
        PatchProxy.onMethodExit(RecommendMiniMusicListFragment::class.java, "13")
        return view
    }

    private fun findRefreshLayout(): SmartRefreshLayout? {
        val proxy = PatchProxy.applyOneRefsWithListener(this, null,
                RecommendMiniMusicListFragment::class.java, "14")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as SmartRefreshLayout?
        }

        val layout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
        PatchProxy.onMethodExit(RecommendMiniMusicListFragment::class.java, "14")
        return layout
    }

    private fun findEmptyView(): TextView? {
        val proxy = PatchProxy.applyOneRefsWithListener(this, null,
                RecommendMiniMusicListFragment::class.java, "15")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as TextView?
        }

        val view = requireView().findViewById<TextView>(R.id.tv_empty)
        PatchProxy.onMethodExit(RecommendMiniMusicListFragment::class.java, "15")
        return view
    }

    companion object {
        fun newInstance(musicType: Int): RecommendMiniMusicListFragment {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val proxy = PatchProxy.applyOneRefs(
                        musicType, this,
                        Companion::class.java, "1")
                if (proxy != PatchProxyResult::class.java) {
                    return proxy as RecommendMiniMusicListFragment
                }
            }

            val bundle = Bundle()
            // Stored under "music_type"; onViewCreated hands these arguments to readArguments.
            bundle.putInt("music_type", musicType)
            val fragment = RecommendMiniMusicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
                RecommendMiniMusicListFragment::class.java, "5")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as View?
        }

        // Passing false for attachToRoot leaves attaching to the container.
        return inflater.inflate(R.layout.feed_fragment_recommend_mini_music_list, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this,
                        RecommendMiniMusicListFragment::class.java, "7")) {
            return
        }

        super.onDestroyView()
        // The old lazies would keep returning views from the destroyed layout; these new ones look
        // up the next view on first read.
        recyclerViewLazy = lazy { findRecyclerView() }
        refreshLayoutLazy = lazy { findRefreshLayout() }
        emptyViewLazy = lazy { findEmptyView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this,
                        RecommendMiniMusicListFragment::class.java, "6")) {
            return
        }

        super.onViewCreated(view, savedInstanceState)

        // Arguments reach the view model before reset runs; a null view model skips this call and
        // the reset below.
        viewModel?.readArguments(arguments)

        initView()
        bindListeners()
        observeViewModel()

        // Called last, after the observers are registered.
        viewModel?.reset()
    }

    fun initView() {
        if (PatchProxy.applyVoid(null, this,
                        RecommendMiniMusicListFragment::class.java, "8")) {
            return
        }

        recyclerView.initLayoutManager()
        recyclerView.setAdapter(musicAdapter)

        refreshLayout.setEnableRefresh(true)
        // Load-more stays off until hasMoreLiveData enables it.
        refreshLayout.setEnableLoadMore(false)

        // The listener is given the inner RecyclerView before it is registered on it.
        autoLogScrollListener.setRecyclerView(recyclerView.getRecyclerView())
        recyclerView.getRecyclerView().addOnScrollListener(autoLogScrollListener)
    }

    private fun bindListeners() {
        if (PatchProxy.applyVoid(null, this, RecommendMiniMusicListFragment::class.java, "9")) {
            return
        }

        refreshLayout.setOnLoadMoreListener(this::onRefreshAction)
        refreshLayout.setOnRefreshListener(this::onLoadMoreAction)
        musicAdapter.setItemClickListener(object : RecommendMiniMusicListAdapter.OnItemClickListener {
            override fun onItemClick(musicInfo: MusicInfo?, position: Int) {
                if (PatchProxy.isSupport(javaClass) &&
                        PatchProxy.applyVoidTwoRefs(musicInfo, position, this, javaClass, "1")) {
                    return
                }

                // A null or empty id ends the click here, and the !! below relies on this check.
                if (TextUtils.isEmpty(musicInfo?.id)) return
                // A new task id is generated for every click.
                val taskId = EarbackSettings.generateTaskId()
                ServiceLocator.getService(AppFeatureApi::class.java).showKtvPrepareActivity(
                    requireContext(), musicInfo!!.id,
                    0L, 0L, "", null, null, taskId
                )
                val bundle = Bundle().apply {
                    // The click report uses the same three keys as the exposure report in
                    // AutoLogItemListener.
                    this.putString("llsid", musicInfo.llsid)
                    this.putString("cid", musicInfo.cid)
                    this.putString("music_id", musicInfo.id)
                }
                KanasReporter.reportOperationTaskWithParams("ACC_CARD", bundle)
            }
        })
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this,
                        RecommendMiniMusicListFragment::class.java, "12")) {
            return
        }

        super.onPause()
        // Exposures count only while resumed; onResume turns visibility back on.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this,
                        RecommendMiniMusicListFragment::class.java, "11")) {
            return
        }

        super.onResume()
        autoLogScrollListener.setVisibleToUser(true)
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, RecommendMiniMusicListFragment::class.java, "10")) {
            return
        }

        viewModel?.musicListLiveData?.observe(viewLifecycleOwner, fun(p: Pair<Boolean, List<MusicInfo>>?) {
            if (PatchProxy.applyVoidOneRefs(p, this, RecommendMiniMusicListFragment::class.java, "1")) {
                return
            }

            // Only a pair flagged true replaces the data and ends the refresh. A false flag
            // appends its list, and a null pair appends nothing, but both still end the load-more.
            if (p != null && p.first) {
                musicAdapter.setData(p.second)
                refreshLayout.finishRefresh()
                autoLogScrollListener.loadFirstTime()
                // The empty view appears only after a full replace leaves zero items. INVISIBLE
                // keeps its layout space.
                if (musicAdapter.itemCount <= 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.INVISIBLE
                }
            } else {
                p?.second?.let { musicAdapter.appendData(it) }
                refreshLayout.finishLoadMore()
            }
        })

        viewModel?.hasMoreLiveData?.observe(viewLifecycleOwner, fun(hasMore: Boolean?) {
            if (PatchProxy.applyVoidOneRefs(hasMore, this, RecommendMiniMusicListFragment::class.java, "1")) {
                return
            }
            // A null hasMore is treated like true by both calls.
            refreshLayout.setNoMoreData(hasMore == false)
            // For example, false gives setNoMoreData(true) and disables load-more, while true
            // gives setNoMoreData(false) and enables it.
            refreshLayout.setEnableLoadMore(hasMore ?: true)
        })
    }

    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                refreshLayout,
                null,
                RecommendMiniMusicListFragment::class.java,
                "16"
            )
        ) {
            return
        }

        viewModel?.refresh()
        // The empty view is hidden while the request is pending; the musicListLiveData observer
        // shows it again if the replaced list is empty.
        emptyView.visibility = View.INVISIBLE
        // Reached only when no proxy handled the call, matching the listener entry above.
        PatchProxy.onMethodExit(RecommendMiniMusicListFragment::class.java, "16")
    }

    private fun onLoadMoreAction(refreshLayout: RefreshLayout) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                        this, refreshLayout, null,
                        RecommendMiniMusicListFragment::class.java, "17")) {
            return
        }

        viewModel?.reset()
        // As in onRefreshAction, the empty view stays hidden until a replacing result comes back
        // empty.
        emptyView.visibility = View.INVISIBLE
        PatchProxy.onMethodExit(RecommendMiniMusicListFragment::class.java, "17")
    }

    /**
     * A private nested class with no fragment reference, so it cannot touch views. It reports each
     * exposed item with its llsid, cid and music id.
     */
    private class AutoLogItemListener : AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicInfo> {
        override fun onExpose(data: MusicInfo, position: Int) {
            if (PatchProxy.isSupport(AutoLogItemListener::class.java) &&
                    PatchProxy.applyVoidTwoRefs(
                        data, position, this, AutoLogItemListener::class.java, "1")) {
                return
            }
            val bundle = Bundle().apply {
                this.putString("llsid", data.llsid)
                this.putString("cid", data.cid)
                this.putString("music_id", data.id)
            }
            KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle);
        }

        override fun getExposeKey(data: MusicInfo): String {
            val proxy =
                    (PatchProxy.applyOneRefs(data, this, AutoLogItemListener::class.java, "2"))
            if (proxy != PatchProxyResult::class.java) {
                return proxy as String
            }

            // The music id is the key, so items with the same id share one key.
            return data.id
        }
    }

}

// Supplies the activity-scoped view model, or null once the fragment or its activity is gone.
private class ActivityViewModelSupplier(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel? {
    override fun invoke(): ViewModel? {
        val proxy = (PatchProxy.apply(null, this,
                ActivityViewModelSupplier::class.java, "1"))
        if (proxy != PatchProxyResult::class.java) {
            return proxy as ViewModel?
        }

        val activity = fragment.activity
        // Any of these conditions yields null, and the viewModel getter caches that result through
        // viewModelLazy.
        if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing
            || activity.isDestroyed) {
            return null
        }
        // Both branches key the provider to the activity, so fragments in the same activity get
        // the same AiMixedSoundViewModel instance. The factory is used only when it was given.
        return if (factory == null) {
            ViewModelProvider(activity).get(AiMixedSoundViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(AiMixedSoundViewModel::class.java)
        }
    }
}
