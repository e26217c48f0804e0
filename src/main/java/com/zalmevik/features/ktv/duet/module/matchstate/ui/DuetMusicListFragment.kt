/*
 * Shows a duet song list with pull-to-refresh and load-more, and lets the user mark songs they
 * want to duet. Once the view exists, the fragment registers on the default EventBus, reads its
 * arguments, sets up the adapter, wires the refresh and load-more gestures to a fragment-scoped
 * view model, observes its list and has-more streams, and then requests the first page. Each list
 * result either replaces the adapter data, resetting exposure tracking, or is appended to it. The
 * activity-scoped song-list view model performs additions, and WantDuetChange events update the
 * want-duet flags.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.matchstate.ui.list.DuetMusicListAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.analytics.KanasReporter
import app.duet.WantDuetChange
import app.duet.songlist.DuetMusicViewModel
import app.duet.songlist.DuetSongListViewModel
import duet.match.viewmodel.DuetMatchStateViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DuetMusicListFragment : BaseFragment() {

    companion object {

        /**
         * MODE_DEFAULT aliases MODE_SELF, so both compare equal to 1.
         */
        const val MODE_SELF = 1
        const val MODE_OTHER = 2
        const val MODE_DEFAULT = MODE_SELF

        /**
         * Stores the mode under "music_type". readArguments reads only "color_mode", so this key
         * does not affect colorMode.
         */
        fun newInstance(mode: Int): DuetMusicListFragment {
            val bundle = Bundle()
            bundle.putInt("music_type", mode)
            return DuetMusicListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Looked up on first access through requireView(), which throws if the view has not been
     * created yet.
     */
    private val musicListView: PullLoadMoreRecyclerView by lazy {
        requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
    }
    private val refreshLayout: SmartRefreshLayout by lazy {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
    }
    private val emptyView: TextView by lazy {
        requireView().findViewById<TextView>(R.id.tv_empty)
    }

    /**
     * Public so that subclasses and other callers can reach the same adapter.
     */
    val musicAdapter = DuetMusicListAdapter()

    // Null while the fragment is detached or its activity is finishing or destroyed
    private val viewModel: DuetMusicViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(this).get(DuetMusicViewModel::class.java)
        } else {
            null
        }
    }
    // Null while the fragment is detached or its activity is finishing or destroyed
    private val activityViewModel: DuetSongListViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(activity).get(DuetSongListViewModel::class.java)
        } else {
            null
        }
    }
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity.
     * requireActivity() throws if the fragment is not attached.
     */
    private val matchStateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DuetMatchStateViewModel::class.java)
    }

    private var colorMode = false

    /**
     * Identifies each exposed item by its music id, and reports an ACC_CARD show event with llsid,
     * cid and music_id.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<DuetMusicInfo>{
        override fun getExposeKey(musicInfo: DuetMusicInfo): String {
            return musicInfo.id
        }

        override fun onExpose(musicInfo: DuetMusicInfo, position: Int) {
            val params = Bundle()
            params.putString("llsid", musicInfo.llsid)
            params.putString("cid", musicInfo.cid)
            params.putString("music_id", musicInfo.id)
            KanasReporter.reportElementShowWithBundle("ACC_CARD", params)
        }

    })

    private fun initView() {
        musicListView?.initLayoutManager()
        // The list mode and colorMode must already be set, which is why onViewCreated calls
        // readArguments first.
        musicAdapter.setMatchStatus(getListMode())
        musicAdapter.setDarkTheme(colorMode)
        musicAdapter.setHint(getListTitle())
        musicListView?.setAdapter(musicAdapter)
        // Disables push refresh and starts by assuming more pages exist, until hasMoreLiveData
        // says otherwise.
        musicListView?.setPushRefreshEnable(false)
        musicListView?.setHasMore(true)
    }

    private fun bindListeners() {
        // Pull-to-refresh calls requestList, load-more calls refresh. Both hide the empty view
        // until a result arrives.
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            viewModel?.requestList()
            emptyView?.visibility = View.INVISIBLE
        }
        refreshLayout?.setOnLoadMoreListener { refreshLayout ->
            viewModel?.refresh()
            emptyView?.visibility = View.INVISIBLE
        }
        musicAdapter.setOnItemClickListener(object : DuetMusicListAdapter.OnItemClickListener {
            override fun addWantSing(info: DuetMusicInfo?, position: Int) {
                addWantDuet(info, position)
            }

            override fun removeWantSing(info: DuetMusicInfo?, position: Int) {
                removeWantDuet(info, position)
            }

            override fun onItemLongClickListener(info: DuetMusicInfo?, position: Int) {
            }
        })

        // The listener needs the RecyclerView reference as well as the registration.
        scrollListener.setRecyclerView(musicListView?.recyclerView)
        musicListView?.recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun observeViewModel() {
        // A pair whose first value is true is a full result that replaces the data. Anything else,
        // including null, counts as a load-more result: its list is appended if present, and the
        // load-more spinner is always finished.
        viewModel?.musicLiveData?.observe(viewLifecycleOwner, Observer { pair ->
            if (pair != null && pair.first) {
                musicAdapter.setData(pair.second)
                refreshLayout?.finishRefresh()
                // Restarts exposure tracking for the new first page.
                scrollListener.loadFirstTime()
                if (musicAdapter.itemCount <= 0)
                    emptyView?.visibility = View.VISIBLE
                else
                    emptyView?.visibility = View.INVISIBLE
            } else {
                pair?.second?.let { list ->
                    musicAdapter.appendData(list)
                }
                refreshLayout?.finishLoadMore()
            }
        })
        viewModel?.hasMoreLiveData?.observe(viewLifecycleOwner, Observer {
            // false gives no-more-data and load-more off. true and null both keep load-more on,
            // because null == false is false and the elvis falls back to true.
            refreshLayout?.setNoMoreData(it == false)
            refreshLayout?.setEnableLoadMore(it ?: true)
        })
    }

    private fun readArguments() {
        // Absent arguments give null, and a missing key gives 0. Both yield false, so only
        // color_mode = 1 turns colorMode on.
        colorMode = arguments?.getInt("color_mode") == MODE_DEFAULT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_music_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated, so events stop once the view is gone. The
        // isRegistered check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        readArguments()
        // Arguments reach the view model before the first requestList, and observers are attached
        // before that request is made.
        viewModel?.initFromArguments(arguments)
        initView()
        bindListeners()
        observeViewModel()
        viewModel?.requestList()
    }

    override fun onPause() {
        super.onPause()
        // Exposure tracking follows the fragment's visibility to the user.
        scrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWantDuetChange(event: WantDuetChange) {
        // Only the MODE_SELF list mirrors the change, using 1 for added and 0 for removed.
        if (getListMode() == MODE_SELF) {
            musicAdapter.updateWantDuet(event.musicId, if (event.add) 1 else 0)
        }
    }

    open fun addWantDuet(info: DuetMusicInfo?, position: Int) {
        if (info == null) return
        // The item flag, its row and randomMusic change only when the callback reports success.
        activityViewModel?.addMusic(info, 0, false) { result ->
            if (result) {
                info.wantDuet = 1
                musicAdapter.notifyItemChanged(position)
                matchStateViewModel.randomMusic = true
            }
        }
        // The operation is reported right after the add call, without waiting for its result. It
        // is still reported when activityViewModel is null.
        val params = Bundle()
        params.putString("llsid", info.llsid)
        params.putString("cid", info.cid)
        params.putString("music_id", info.id)
        KanasReporter.reportOperationTaskWithParams("ACC_CARD", params)
    }

    /**
     * Does nothing here. Subclasses override it to handle removal.
     */
    protected open fun removeWantDuet(info: DuetMusicInfo?, position: Int) {


    }

    /**
     * Hint text passed to the adapter in initView. Subclasses override it.
     */
    protected open fun getListTitle(): String {
        return "想唱"
    }

    /**
     * Drives the adapter's match status and decides whether onWantDuetChange applies.
     */
    protected open fun getListMode(): Int {
        return MODE_DEFAULT
    }
}
