/*
 * Shows a pull-to-refresh, load-more list of songs backed by a fragment-scoped
 * RecommendMusicViewModel. When the lazy view is created, initRecyclerView wires the adapter and
 * the refresh and load-more callbacks to the view model and starts the first refresh.
 * observeViewModel then feeds loaded pages and errors back into the list. A page with an empty
 * offset replaces the adapter data, any other offset appends, and an empty adapter shows a retry
 * view. A scroll listener, whose visibility flag follows onResume and onPause, reports exposed
 * songs to analytics.
 */
package com.kwai.sun.hisense.ui.imp

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.adapter.MusicListAdapter
import com.kwai.sun.hisense.ui.imp.model.MusicListResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.util.dpToPxRoundedInt
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import music.SongMusicInfoWrapper
import app.analytics.KanasReporter
import analytics.events.MusicCardTracker
import music.viewmodel.RecommendMusicViewModel

class MusicListFragment : BaseLazyInitFragment() {

    /**
     * Null until createLazyView finds them in the inflated layout; later code reaches them through
     * ?. or a null check, so calls made before that point change nothing.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: PullLoadMoreRecyclerView? = null
    private var emptyView: GlobalEmptyView? = null
    /**
     * Built in initRecyclerView; updateEmptyView treats a null adapter as not empty.
     */
    private var adapter: MusicListAdapter? = null
    /**
     * Resolved on first access through getViewModel; factory is a null local, so the default
     * provider scoped to this fragment is used.
     */
    private val viewModelLazy = lazy {
        val factory: ViewModelProvider.Factory? = null
        if (factory == null) {
            ViewModelProvider(this).get(RecommendMusicViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(RecommendMusicViewModel::class.java)
        }
    }

    /**
     * Tracks items that become visible: each item is keyed by its musicId, and onExpose receives
     * the item with a position.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<SongMusicInfoWrapper>(object :
            AutoLogLinearLayoutOnScrollListener.ExposeCallback<SongMusicInfoWrapper> {
            override fun getExposeKey(accompanyItem: SongMusicInfoWrapper): String {
                // Most methods open with this PatchProxy check: when it yields something other
                // than the PatchProxyResult class, or a void variant returns true, that outcome is
                // used and the body below is skipped.
                val result = PatchProxy.applyOneRefs(
                    accompanyItem,
                    this,
                    javaClass,
                    "2"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as String
                }
                return accompanyItem.musicId
            }

            override fun onExpose(accompanyItem: SongMusicInfoWrapper, pos: Int) {
                // Here PatchProxy.isSupport must also be true before the void check can end the
                // call.
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                        accompanyItem,
                        pos,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                // Items without musicInfo report nothing; otherwise clickAccCard always fires,
                // with the list type passed as text, e.g. type 0 as "0".
                accompanyItem.musicInfo?.let {
                    MusicCardTracker.clickAccCard(it, getViewModel().type.toString())
                    val reason = it.musicRecoReason?.reason
                    // The reason event is sent only when a recommendation reason exists and is not
                    // empty, together with the song id.
                    if (!reason.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("reco_reason", reason)
                        bundle.putString("music_id", it.id)
                        KanasReporter.reportElementShowWithBundle(
                            "RECO_REASON",
                            bundle
                        )
                    }
                    // The inner it is singingChorusRoom, so the room event fires only when the
                    // song has a chorus room with roomInfo; number carries userCount as text, e.g.
                    // 3 becomes "3".
                    if (null != it.singingChorusRoom?.let {
                        it.roomInfo
                    }) {
                        val bundle = Bundle()
                        bundle.putString(
                            "number",
                            it.singingChorusRoom?.roomInfo?.let {
                                "${it.userCount}"
                            }?:"")
                        KanasReporter.reportElementShowWithBundle(
                            "JOIN_ROOM_IN_SELECT_SONG",
                            bundle
                        )
                    }
                }

            }

        })

    override fun shouldLazyInit(): Boolean = true

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            MusicListFragment::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        // attachToRoot is false because the root is returned to the caller rather than added to
        // container here.
        val root = inflater.inflate(R.layout.fragment_import_net_music, container, false)
        refreshLayout = root.findViewById(R.id.refresh_srl)
        recyclerView = root.findViewById(R.id.music_rv)
        emptyView = root.findViewById(R.id.empty_view)
        return root
    }

    override fun onLazyResume() {
        if (PatchProxy.applyVoid(
                null,
                this,
                MusicListFragment::class.java,
                "5"
            )
        ) {
            return
        }
        super.onLazyResume()
        // Scroll-to-top and reload happen only for type 0, when the list view already has children
        // and the user is VIP; for example, a returning non-VIP user keeps the current list and
        // position.
        if (getViewModel().type == 0) {
            if (recyclerView != null && recyclerView!!.childCount != 0) {
                if (ServiceLocator.get(AppFeatureApi::class.java).isVip) {
                    recyclerView?.scrollToTop()
                    recyclerView?.refresh()
                }
            }
        }
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                MusicListFragment::class.java,
                "4"
            )
        ) {
            return
        }
        super.onLazyViewCreated(view, savedInstanceState)
        // initRecyclerView issues the first refresh before the observers are attached; LiveData
        // hands its latest value to an observer once it becomes active, so a result that is
        // already posted still reaches handleMusicListLoaded.
        initRecyclerView()
        observeViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                MusicListFragment::class.java,
                "2"
            )
        ) {
            return
        }
        super.initData(savedInstanceState)
        getViewModel().readArguments(arguments)
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(
                null,
                this,
                MusicListFragment::class.java,
                "12"
            )
        ) {
            return
        }
        super.onPause()
        // Clearing the flag while paused tells the scroll listener that the list is not on screen;
        // onResume sets it back.
        scrollListener.isVisibleToUser = false
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(
                null,
                this,
                MusicListFragment::class.java,
                "11"
            )
        ) {
            return
        }
        super.onResume()
        scrollListener.isVisibleToUser = true
    }

    private fun updateEmptyView() {
        if (PatchProxy.applyVoid(null, this, MusicListFragment::class.java, "10")) {
            return
        }
        val currentAdapter: MusicListAdapter? = adapter
        // The retry view appears only when the adapter exists and holds zero items, whether the
        // last result was an error or an empty page; the margins of 0, 16 dp and 24 dp are
        // converted to pixels.
        if (currentAdapter != null && currentAdapter.itemCount == 0) {
            emptyView?.visibility = View.VISIBLE
            emptyView?.setIvTipTopMargin(0)
            emptyView?.setTvTipTopMargin(16.dpToPxRoundedInt())
            emptyView?.setBtnActionTopMargin(24.dpToPxRoundedInt())
            emptyView?.showTipIconBtn(
                "暂无网络",
                "重新加载",
                R.drawable.image_placeholder_at_message
            )
            // The button calls refresh on the list view, the same call that a pull on the refresh
            // layout makes.
            emptyView?.setOnBtnActionClickListener { recyclerView?.refresh() }
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private fun getViewModel(): RecommendMusicViewModel {
        val result = PatchProxy.apply(null, this, MusicListFragment::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as RecommendMusicViewModel
        }
        // All view-model access goes through here, so the lazy instance is created on first use
        // and reused after that.
        return viewModelLazy.value
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, MusicListFragment::class.java, "7")) {
            return
        }
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and do not
        // pile up when the view is recreated; a null pair or a null throwable is ignored.
        getViewModel().musicListLiveData.observe(
            viewLifecycleOwner,
            Observer { pair ->
                pair?.let {
                    handleMusicListLoaded(
                        it.first,
                        it.second
                    )
                }
            })
        getViewModel().errorLiveData
            .observe(viewLifecycleOwner,
                Observer { throwable ->
                    throwable?.let {
                        handleLoadError(it)
                    }
                })
    }

    private fun initRecyclerView() {
        if (PatchProxy.applyVoid(null, this, MusicListFragment::class.java, "6")) {
            return
        }
        // A pull on the refresh layout only calls refresh on the list view; the requests to the
        // view model come from the PullLoadMoreListener set below.
        refreshLayout?.setOnRefreshListener(OnRefreshListener { recyclerView?.refresh() })
        adapter = MusicListAdapter(getViewModel().type)
        recyclerView?.initLayoutManager()
        recyclerView?.setAdapter(adapter)
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                if (PatchProxy.applyVoid(
                        null,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                getViewModel().refresh()
            }

            override fun onLoadMore() {
                if (PatchProxy.applyVoid(
                        null,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                getViewModel().loadMore()
            }
        })
        // The cast gives null for any other animator type, which is then left untouched; with
        // DefaultItemAnimator, change animations are turned off so rows updated in place are not
        // cross-faded.
        val animator =
            recyclerView?.recyclerView?.itemAnimator as? DefaultItemAnimator
        animator?.setSupportsChangeAnimations(false)
        // The listener is given the inner RecyclerView before it is registered on it.
        scrollListener.recyclerView = recyclerView?.recyclerView
        recyclerView?.recyclerView?.addOnScrollListener(scrollListener)
        getViewModel().refresh()
    }

    private fun handleLoadError(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(
                throwable,
                this,
                MusicListFragment::class.java,
                "9"
            )
        ) {
            return
        }
        // The loading view, the footer and the refresh spinner are all reset; rows already loaded
        // are kept, so a failed load-more leaves the list in place and the retry view hidden.
        removeLoadingView()
        ErrorManager.handleError(throwable)
        recyclerView?.resetFooter()
        refreshLayout?.finishRefresh()
        updateEmptyView()

    }

    private fun handleMusicListLoaded(response: MusicListResponse, offset: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                response,
                offset,
                this,
                MusicListFragment::class.java,
                "8"
            )
        ) {
            return
        }
        removeLoadingView()
        recyclerView?.resetFooter()
        // hasMore from the response decides whether the list keeps offering load-more.
        recyclerView?.setHasMore(response.isHasMore)
        val list = mutableListOf<SongMusicInfoWrapper>()
        response.musics.forEach { musicInfo ->
            list.add(SongMusicInfoWrapper.fromMusicInfo(musicInfo))
        }
        // A null or empty offset marks the first page and replaces the rows; any other offset
        // appends, so a later page adds its songs after the ones already shown.
        if (TextUtils.isEmpty(offset)) {
            adapter?.setData(list)
        } else {
            adapter?.addData(list)
        }
        refreshLayout?.finishRefresh()
        updateEmptyView()

        // Exposure tracking is restarted with loadFirstTime only for a first page, after the
        // adapter holds the new rows.
        if (TextUtils.isEmpty(offset)) {
            scrollListener.loadFirstTime()
        }
    }

}
