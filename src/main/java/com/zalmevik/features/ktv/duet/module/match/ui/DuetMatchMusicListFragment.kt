/*
 * Shows a duet song list that supports pull-to-refresh and load-more, and logs rows as they scroll
 * into view. A fragment-scoped view model loads the pages and publishes them through LiveData. An
 * activity-shared view model marks songs as wanted or unwanted. WantDuetChange events from
 * EventBus also keep the adapter's want-duet flags in step; the subscription starts in
 * onViewCreated and ends in onDestroyView.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.duet.WantDuetChange
import app.duet.songlist.DuetMusicViewModel
import app.duet.songlist.DuetSongListViewModel
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.match.ui.list.DuetMatchMusicListAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetMatchMusicListFragment : BaseFragment() {

    /**
     * These views are looked up on first access through requireView, so none of them may be
     * touched before onCreateView has returned the layout.
     */
    private val recyclerView by lazy { requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music) }
    private val refreshLayout by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl) }
    private val tvEmpty by lazy { requireView().findViewById<TextView>(R.id.tv_empty) }
    /**
     * Calls AutoLogItemListener for exposed rows and is attached to the inner RecyclerView in
     * initView.
     */
    private val autoLogScrollListener =
        AutoLogLinearLayoutOnScrollListener<DuetMusicInfo>(AutoLogItemListener())

    private val adapter = DuetMatchMusicListAdapter()

    // Scoped to this fragment
    private val matchViewModel by lazy(MatchViewModelInitializer(this, null))

    // Shared with the host activity
    private val activityViewModel by lazy(ActivityViewModelInitializer(this, null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_match_music_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops exposure logging while the fragment is paused; onResume turns it back on.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments, which hold the music_type set by newInstance, reach the view model before
        // refresh() below requests the first load. Both calls are skipped when the initializer
        // returned null.
        matchViewModel?.initFromArguments(arguments)
        initView()
        setupListeners()
        observeViewModels()
        matchViewModel?.refresh()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initView() {
        recyclerView.initLayoutManager()
        recyclerView.setAdapter(adapter)
        refreshLayout.setEnableRefresh(true)
        autoLogScrollListener.setRecyclerView(recyclerView.recyclerView)
        recyclerView.recyclerView.addOnScrollListener(autoLogScrollListener)
    }

    private fun setupListeners() {
        // Pull-down calls requestList and load-more calls refresh. Both hide the empty text until
        // the next result arrives.
        refreshLayout.setOnRefreshListener { _ ->
            matchViewModel?.requestList()
            tvEmpty.visibility = View.INVISIBLE
        }
        refreshLayout.setOnLoadMoreListener { _ ->
            matchViewModel?.refresh()
            tvEmpty.visibility = View.INVISIBLE
        }
        adapter.setItemClickListener(object : DuetMatchMusicListAdapter.OnItemClickListener {
            override fun addWantSing(musicInfo: DuetMusicInfo?, position: Int) {
                if (null == musicInfo) return
                // On success the row is marked wanted locally and only that position is redrawn,
                // without reloading the list.
                activityViewModel?.addMusic(musicInfo, 0, true) { isSuccess ->
                    if (isSuccess) {
                        musicInfo.wantDuet = 1
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            override fun removeWantSing(musicInfo: DuetMusicInfo?, position: Int) {
                if (null == musicInfo) return
                activityViewModel?.removeMusic(musicInfo.id, true) { isSuccess ->
                    if (isSuccess) adapter.updateWantDuet(musicInfo.id, 0)
                }
            }

            override fun onItemLongClickListener(musicInfo: DuetMusicInfo?, position: Int) {
            }

        })
    }

    private fun observeViewModels() {
        matchViewModel?.musicLiveData?.observe(viewLifecycleOwner) { result ->
            if (result?.first == true) {
                adapter.setData(result.second)
                refreshLayout.finishRefresh()
                autoLogScrollListener.loadFirstTime()
                if (adapter.itemCount <= 0) {
                    tvEmpty.visibility = View.VISIBLE
                } else {
                    tvEmpty.visibility = View.INVISIBLE
                }
            } else {
                result?.second?.let { adapter.appendData(it) }
                refreshLayout.finishLoadMore()
            }
        }
        // Ids removed through the activity-shared view model also reset that song's want-duet flag
        // in this list.
        activityViewModel?.removedId?.observe(viewLifecycleOwner) { id ->
            id?.let { adapter.resetWantDuet(it) }
        }
        matchViewModel?.hasMoreLiveData?.observe(viewLifecycleOwner) { hasMore ->
            refreshLayout.setNoMoreData(hasMore == false)
            refreshLayout.setEnableLoadMore(hasMore ?: true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWantDuetChange(event: WantDuetChange) {
        // The event is delivered on the main thread, so the adapter can be changed directly. An
        // add value of true sets the flag to 1, otherwise 0.
        adapter.updateWantDuet(event.musicId, if (event.add) 1 else 0)
    }

    companion object {
        /**
         * The music type travels in the arguments bundle, so it survives fragment recreation and
         * is read back through initFromArguments.
         */
        fun newInstance(musicType: Int): DuetMatchMusicListFragment {
            val bundle = Bundle()
            bundle.putInt("music_type", musicType)
            val fragment = DuetMatchMusicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
