package com.kwai.sun.hisense.module.dubbing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task3.EarbackSettings
import com.google.android.material.tabs.TabLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.module.dubbing.model.DubbingMusicTabResponse
import com.kwai.sun.hisense.module.dubbing.viewmodel.DubbingMusicActionState
import com.kwai.sun.hisense.module.dubbing.viewmodel.DubbingMusicActionType
import com.kwai.sun.hisense.module.dubbing.viewmodel.DubbingMusicViewModel
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import dubbing.DubbingTabState
import feature.flags.DuetRecordLauncher
import main.dubbing.music.DubbingMusicAdapter

/**
 * The dubbing side of the song station: the dubbing tabs over the selected tab's recommended
 * musics, paged by cursor. A tap opens the prepare page (it turns to voice acting for a video
 * material); the want mark adds or removes the music from the user's wants. The host resumes the
 * pages while the dubbing mode shows and pauses them otherwise: the tabs load on the first resume
 * and no further page loads while paused.
 */
class DubbingSongStationFragment : BaseFragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val WANT_KARA_ON = 1

        @JvmStatic
        fun newInstance(title: String?): DubbingSongStationFragment {
            return DubbingSongStationFragment().apply {
                arguments = Bundle().apply { putString(KEY_TITLE, title) }
            }
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(DubbingMusicViewModel::class.java) }
    private val adapter = DubbingMusicAdapter(true, { onProduceClick(it) }, { onAddWantClick(it) }, null)
    private var tabLayout: TabLayout? = null
    private var tabs: List<DubbingMusicTabResponse.TabResponse> = emptyList()
    private var title: String? = null
    private var cid = 0
    private var cursor = DubbingMusicViewModel.CURSOR_START
    private var loadingMore = false
    private var resumed = false
    private var tabsRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_fragment_dubbing_song_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString(KEY_TITLE)
        tabLayout = view.findViewById(R.id.main_tab_dubbing)
        val recyclerView = view.findViewById<RecyclerView>(R.id.main_recycler_dubbing)
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    loadMore()
                }
            }
        })
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectCid(tabs.getOrNull(tab.position)?.cid ?: return)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewModel.tabResult.observe(viewLifecycleOwner, Observer { onTabs(it) })
        viewModel.recoResult.observe(viewLifecycleOwner, Observer { state ->
            if (state.cid != cid) return@Observer
            loadingMore = false
            val musics = state.response?.musics.orEmpty()
            if (state.isRefresh) adapter.setData(musics) else adapter.addItems(musics)
            cursor = if (state.response?.isHasMore == true) state.response.nextCursor else DubbingMusicViewModel.NO_MORE_CURSOR
        })
        viewModel.recoError.observe(viewLifecycleOwner, Observer { loadingMore = false })
        viewModel.actionEvent.observe(viewLifecycleOwner, Observer { it?.let { onAction(it) } })
        if (resumed) resumePages()
    }

    /** Selects the tab with this name (once the tabs are there, else when they come). */
    fun applyTitle(title: String?) {
        this.title = title
        selectTitle()
    }

    fun resumePages() {
        resumed = true
        if (view != null && !tabsRequested) {
            tabsRequested = true
            viewModel.loadTabs()
        }
    }

    fun pausePages() {
        resumed = false
    }

    private fun onTabs(state: DubbingTabState) {
        tabs = state.tabs
        val layout = tabLayout ?: return
        layout.removeAllTabs()
        tabs.forEach { layout.addTab(layout.newTab().setText(it.name), false) }
        val named = tabs.indexOfFirst { !title.isNullOrEmpty() && it.name == title }
        val index = if (named >= 0) named else tabs.indexOfFirst { it.cid == state.defaultCid }.coerceAtLeast(0)
        layout.getTabAt(index)?.select()
    }

    private fun selectTitle() {
        val index = tabs.indexOfFirst { it.name == title }
        if (index >= 0) tabLayout?.getTabAt(index)?.select()
    }

    private fun selectCid(cid: Int) {
        this.cid = cid
        cursor = DubbingMusicViewModel.CURSOR_START
        loadingMore = true
        viewModel.reloadReco(cid, DubbingMusicViewModel.ROLE_UNLIMITED)
    }

    private fun loadMore() {
        if (!resumed || loadingMore || cursor == DubbingMusicViewModel.NO_MORE_CURSOR) return
        loadingMore = true
        viewModel.loadMoreReco(cid, DubbingMusicViewModel.ROLE_UNLIMITED, cursor)
    }

    fun onProduceClick(music: SongCenterMusicInfo) {
        DuetRecordLauncher.startDuetPrepareByMusicInfo(
            requireContext(), music, 0L, 0L, null, EarbackSettings.generateTaskId(), music.cid
        )
    }

    fun onAddWantClick(music: SongCenterMusicInfo) {
        val id = music.id ?: return
        if (music.wantKara == WANT_KARA_ON) viewModel.deleteWant(id) else viewModel.addWant(id)
    }

    private fun onAction(action: DubbingMusicActionState) {
        if (!action.success) return
        val index = adapter.dataList.indexOfFirst { it.id == action.musicId }
        if (index < 0) return
        adapter.dataList[index].wantKara = when (action.actionType) {
            DubbingMusicActionType.ADD_WANT -> WANT_KARA_ON
            else -> 0
        }
        adapter.notifyItemChanged(index)
    }
}
