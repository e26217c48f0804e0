/*
 * Shows one tab's paged song list, driven by MusicSelectViewModel. onLazyViewCreated gives the
 * view model the tab index from the arguments, sets up the views, listeners and LiveData
 * observers, then starts a refresh. Results come back through LiveData: pages are set or appended
 * to the adapter, removed ids are taken out, and a state code controls the spinners, the error
 * view and the empty view. An UpdateSelectedMusicEvent only raises needsRefresh, and the reload
 * runs on the next lazy resume. The EventBus subscription lasts from createLazyView to
 * onLazyDestroyView.
 */
package com.kwai.sun.hisense.ui.imp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.KanasReporter
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.model.event.UpdateSelectedMusicEvent
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.adapter.MusicListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import music.SongMusicInfoWrapper
import music.viewmodel.MusicSelectViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectedMusicListFragment : BaseLazyInitFragment() {
    companion object {
        /**
         * The tab is stored in the arguments and read back in onLazyViewCreated; -1 is used only
         * when the arguments are null, while a bundle without the key yields 0.
         */
        fun newInstance(tab: Int): SelectedMusicListFragment {
            val bundle = Bundle().apply {
                putInt(ARGUMENT_TAB_KEY, tab)
            }
            val fragment = SelectedMusicListFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val ARGUMENT_TAB_KEY = "ARGUMENT_TAB"
    }

    // Set by UpdateSelectedMusicEvent; the list reloads on the next resume
    private var needsRefresh = false

    /**
     * ViewModelProvider(this) scopes the view model to this fragment instance, so each tab keeps
     * its own list state.
     */
    private val viewModel: MusicSelectViewModel by lazy {
        ViewModelProvider(this).get(MusicSelectViewModel::class.java)
    }

    /**
     * These view lookups use requireView(), so they may only be touched once the view exists; the
     * first access comes from onLazyViewCreated.
     */
    private val refreshLayout by lazy {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
    }

    private val listView by lazy {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
    }

    private val emptyView by lazy {
        requireView().findViewById<GlobalEmptyView>(R.id.empty_view)
    }

    private val netStateView by lazy {
        requireView().findViewById<NetStateView>(R.id.view_net_state)
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    /**
     * The adapter belongs to the fragment rather than to its view, and it is attached to the
     * RecyclerView in initView.
     */
    private val adapter = MusicListAdapter(-1)

    private fun handleRefresh() {
        viewModel.refresh()
    }

    private fun handleLoadMore() {
        viewModel.loadMore()
    }

    /**
     * Retry runs the same refresh as pull-to-refresh and ignores the clicked view.
     */
    private fun handleRetry(view: View) {
        viewModel.refresh()
    }

    private fun setListeners() {
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            handleRefresh()
        })
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            handleLoadMore()
        })

        netStateView.setRetryListener { view ->
            handleRetry(view)
        }
        // A long press asks for confirmation; the positive button's handler is empty, so it only
        // closes the dialog, and only the neutral button acts.
        adapter.setOnItemClickListener(object : MusicListAdapter.OnItemClickListener {
            override fun onItemLongClick(item: SongMusicInfoWrapper, position: Int) {
                AlertDialog.Builder(requireContext())
                    .setTitle("确定移除歌曲？")
                    .setPositiveButton("取消") { _, _ -> }
                    .setNeutralButton("确定") { _, _ ->
                        KanasReporter.reportOperationTask("DELETE_ORDERED")
                        // The item's music id is reported, then passed to searchMusic.
                        viewModel.searchMusic(item.musicInfo.id)
                    }.create().show()
            }
        })
    }

    private fun observeViewModel() {
        // The Pair's second flag selects append (true) or replace (false); only a replace with an
        // empty list shows the empty view, which is hidden again by state 0.
        viewModel.musicsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.second) {
                    //load more
                    adapter.addData(it.first)
                } else {
                    adapter.setData(it.first)
                    if (it.first.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                    }
                }
            }
        })

        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, Observer {
            // A null hasMore value counts as true, so load-more stays enabled.
            refreshLayout.setEnableLoadMore(it ?: true)
        })

        // When this removal leaves the adapter with zero items, the empty view is shown.
        viewModel.deletedMusicIdLiveData.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()) {
                adapter.removeByMusicId(it)
                if (adapter.itemCount == 0) {
                    emptyView.visibility = View.VISIBLE
                }
            }
        })

        // Any state other than 0, including null, stops the progress dialog and both spinners; 0
        // hides the error and empty views. For example, -1 stops the spinners and also shows the
        // retry view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null || it != 0) {
                dismissProgressDialog()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
            if (0 == it) {
                netStateView.visibility = View.GONE
                emptyView.visibility = View.GONE
            }
            if (-1 == it) {
                netStateView.visibility = View.VISIBLE
            }
        })
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard avoids registering twice, since EventBus throws when an already registered
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_selected_music_list, container, false)
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The reload runs here, when the page resumes, and the flag is cleared so that one event
     * causes only one refresh.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if (needsRefresh) {
            viewModel.refresh()
            needsRefresh = false
        }
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // The tab index has to reach the view model before the first refresh below.
        viewModel.updateTabIndex(arguments?.getInt(ARGUMENT_TAB_KEY) ?: -1)
        initView()
        setListeners()
        observeViewModel()
        viewModel.refresh()
    }

    private fun initView() {
        listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listView.recyclerView.adapter = adapter

        // The margins are given in dp and converted to pixels.
        emptyView.setIvTipTopMargin(180.dpToPxRoundedInt())
        emptyView.setTvTipTextSize(14)
        emptyView.setTvTipTopMargin(4.dpToPxRoundedInt())
        emptyView.showTipIcon("暂无点过歌曲，快去点一首来唱吧！", R.drawable.image_placeholder_empty)
    }

    /**
     * Delivered on the main thread; it only raises the flag, so no reload happens while the page
     * is not resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEvent(event: UpdateSelectedMusicEvent) {
        needsRefresh = true
    }
}
