/*
 * Shows the room's pending song queue in a paged, lazily built list and lets the user play, pause,
 * delete or clear songs, or jump to the page for adding songs. Three view models come from
 * provider objects that first ask the IxreNix player for an existing instance; observers on their
 * LiveData drive the adapter, the empty view, the add/retry label and the pending count in the
 * parent RoomPlaySongMainFragment. Switching songs shows a progress dialog that stays up until the
 * selected song's resources finish downloading, its download fails, or a 10 s timeout on the
 * main-thread handler fires. Pages load when scrolling stops near either end of the list, and a
 * positive mic seat value marks the list for a reload on the next lazy resume.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter.PendingListAdapter
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.LoadMusicResourceHelper
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.MusicResourceManager
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PendingMusicViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import app.network3.ErrorManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle

/**
 * 房间内待播列表Fragment
 */
class RoomSongPendingListFragment : BaseLazyInitFragment() {

    /**
     * Each getter calls findViewById on every access and requireView throws before the view exists
     * or after it is destroyed, so these may only be used between onLazyViewCreated and
     * onLazyDestroyView.
     */
    private val clearAllText: TextView get() = requireView().findViewById(R.id.text_clear_all)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recycler_pending_list)
    private val emptyView: FrameLayout get() = requireView().findViewById(R.id.empty_view)
    private val addToPendingText: TextView get() = requireView().findViewById(R.id.text_to_add_pending_list)

    /**
     * Each lazy delegate takes a provider object as its initializer; here
     * PlaySongViewModelProvider supplies the PendingMusicViewModel and PendingViewModelProvider
     * the RoomPlayMusicViewModel.
     */
    private val pendingViewModel: PendingMusicViewModel by lazy(PlaySongViewModelProvider(null, this))
    private val playViewModel: RoomPlayMusicViewModel by lazy(PendingViewModelProvider(this, null))
    private val ktvViewModel: IxreNixViewModel by lazy(PlaylistCountViewModelProvider(this, null))

    private var adapter: PendingListAdapter? = null
    /**
     * Set by the micSeatLive observer and consumed once in onLazyResume, so the reload happens
     * when the page is next shown rather than at once.
     */
    private var needRefresh = false

    /**
     * Ends a pending song switch; it runs directly when the download finishes or fails, or from
     * the handler after the timeout.
     */
    private val clearSelectionRunnable = Runnable {
        selectedMusicId = ""
        dismissProgressDialog()
    }
    /**
     * Only download results for the id in selectedMusicId end the switch; results for other songs
     * leave the dialog up.
     */
    private val downloadListener: LoadMusicResourceHelper.OnLoadMusicResourceListener
            = object : LoadMusicResourceHelper.OnLoadMusicResourceListener {
        override fun onDownloadStart(musicId: String) {
        }

        override fun onDownloadSuccess(musicId: String) {
            if (musicId == selectedMusicId) {
                clearSelectionRunnable.run()
            }
        }

        override fun onDownloadFailed(musicId: String, errorMessage: String) {
            if (musicId == selectedMusicId) {
                clearSelectionRunnable.run()
            }
        }

        override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        }
    }
    /**
     * Posts the switch timeout on the main thread; all its callbacks are dropped in
     * onLazyDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Empty while no switch is pending; set to the tapped song's id before playMusic is called.
     */
    private var selectedMusicId = ""

    override fun shouldLazyInit(): Boolean = true

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_song_pending_list, container, false)
    }

    /**
     * initView must run before observeViewModels because the observers write into the adapter it
     * creates; the first load passes the playing song's id, which may be null.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModels()
        // 加载待播列表
        pendingViewModel.loadPendingList(playViewModel.playingInfo.value?.playingMusic?.id)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // Clearing the adapter first makes oldSize 0 in the musics observer, so the reloaded list
        // scrolls to the playing song again.
        if (needRefresh) {
            needRefresh = false
            adapter?.clearAll()
            pendingViewModel.loadPendingList(playViewModel.playingInfo.value?.playingMusic?.id)
        }
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        // Dropping the callbacks keeps the timeout from dismissing a dialog after the view is
        // gone; the listener is removed so later downloads stop calling back.
        handler.removeCallbacksAndMessages(null)
        dismissProgressDialog()
        MusicResourceManager.removeListener(downloadListener)
    }

    private fun initView() {
        // 初始化适配器
        adapter = PendingListAdapter(playViewModel).apply {
            listener = (object : PendingListAdapter.PendingListListener {
                // Tapping the song that is already playing only toggles pause/resume in the IDLE,
                // PAUSED and PLAY states and is ignored in any other state; any other song starts
                // a switch.
                override fun onClick(info: MusicInfo) {
                    val playingMusicId = playViewModel.playingInfo.value?.playingMusic?.id
                    // 如果点击的是当前播放的歌曲
                    if (playingMusicId == info.id) {
                        when (playViewModel.audioStatusLiveData.value) {
                            AudioStatus.IDLE, AudioStatus.PAUSED, AudioStatus.PLAY -> {
                                // The event name follows the state before the toggle: PLAY reports
                                // the pause button, IDLE or PAUSED the play button.
                                val eventId = if (playViewModel.audioStatusLiveData.value == AudioStatus.PLAY) "WAIT_PLAY_LIST_PAUSE_BUTTON" else "ROOM_SONG_PLAY_BUTTON"
                                KanasReporter.reportElementShowWithBundle(eventId, Bundle().apply {
                                    putString("belong_pos", "wait_play_list")
                                    putString("music_id", info.id)
                                })
                                playViewModel.pauseOrResumeMusic()
                            }
                            else -> {}
                        }
                        return
                    }

                    // Cancels the timeout of an earlier switch so it cannot clear the new
                    // selection early.
                    handler.removeCallbacks(clearSelectionRunnable)
                    selectedMusicId = info.id
                    KanasReporter.reportElementShowWithBundle("ROOM_SONG_PLAY_BUTTON", Bundle().apply {
                        putString("belong_pos", "wait_play_list")
                        putString("music_id", selectedMusicId)
                    })
                    showProgressDialog("切换中", false)
                    // On success the dialog stays up while the new song's resources load, bounded
                    // by a 10000 ms timeout; on failure or a null playingInfo the switch ends at
                    // once.
                    playViewModel.playMusic(info.id) { isSuccess, playingInfo ->
                        if (isSuccess && playingInfo != null) {
                            // 资源未及时下载完成时，超时后清除选中状态
                            handler.removeCallbacks(clearSelectionRunnable)
                            handler.postDelayed(clearSelectionRunnable, 10000)
                            MusicResourceManager.loadMusic(playingInfo.playingMusic, downloadListener)
                        } else {
                            clearSelectionRunnable.run()
                        }
                    }
                }

                // The row is removed locally only after the server call succeeds; with no rows
                // left the empty view is shown, otherwise the list may need another page to fill
                // the screen.
                override fun onDeleteClick(info: MusicInfo) {
                    showProgressDialog("删除中", false)
                    pendingViewModel.removeMusic(info.id) { isSuccess ->
                        dismissProgressDialog()
                        if (isSuccess) {
                            (parentFragment as? RoomPlaySongMainFragment)?.setPendingCount(pendingViewModel.musicCount)
                            adapter?.removeById(info.id)
                            // 如果删除后没数据了，显示空视图
                            if (adapter?.itemCount == 0) {
                                updateAddButton(false)
                            } else {
                                // 删除后检查是否需要加载更多
                                loadMoreIfNeeded()
                            }
                        }
                    }
                }
            })
        }

        // 设置RecyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(null, LinearLayoutManager.VERTICAL, false)
            // 关闭条目变更动画
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            adapter = this@RoomSongPendingListFragment.adapter

            // 添加滚动监听，实现分页加载
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Paging is checked only once scrolling settles, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreIfNeeded()
                    }
                }
            })
        }
    }

    private fun bindClickListeners() {
        // 清空全部点击事件
        clearAllText.setOnClickListener {
            // Taps that follow too closely after an earlier one are ignored.
            if (!ClickThrottle.isShortInterval()) {
                KanasReporter.reportOperationTask("WAIT_PLAY_LIST_CLEAR_BUTTON")
                AlertDialog.Builder(requireContext())
                    .setMessage("确定清空全部待播歌曲？")
                    .setPositiveButton("确定") { _, _ ->
                        pendingViewModel.removeMusic("") { isSuccess ->
                            if (isSuccess) {
                                (parentFragment as? RoomPlaySongMainFragment)?.setPendingCount(pendingViewModel.musicCount)
                                adapter?.clearAll()
                                updateAddButton(false)
                            }
                        }
                    }
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            }
        }

        // 添加歌曲点击事件
        addToPendingText.setOnClickListener {
            // The action depends on the label that updateAddButton last set: the add label
            // switches the parent to page 2, the retry label reloads the list.
            if (!ClickThrottle.isShortInterval()) {
                // 如果按钮是去添加，切换到下标为2的页面
                if (addToPendingText.text == "去添加") {
                    (parentFragment as? RoomPlaySongMainFragment)?.selectPage(2)
                } else {
                    // 如果按钮是点击重试，重新加载待播列表
                    pendingViewModel.loadPendingList(playViewModel.playingInfo.value?.playingMusic?.id)
                }
            }
        }
    }

    private fun observeViewModels() {
        // 监听待播列表数据变化
        pendingViewModel.musics.observe(viewLifecycleOwner, { pendingList ->
            pendingList?.let {
                removeLoadingView()
                // 更新待播列表数量
                (parentFragment as? RoomPlaySongMainFragment)?.setPendingCount(pendingViewModel.musicCount)
                // Read before the page is inserted, so it is 0 only on the first fill after
                // creation or a reset.
                val oldSize = adapter?.itemCount ?: 0
                clearAllText.visibility = View.VISIBLE
                if (it.first) {
                    adapter?.appendData(it.second)
                } else {
                    adapter?.prependData(it.second)
                }
                // After any successful page the label goes back to add and the empty view follows
                // the new row count.
                updateAddButton(false)
                // 第一次加载的时候scroll到当前正在播放的歌曲
                if (oldSize == 0) {
                    playViewModel.playingInfo.value?.playingMusic?.let { music ->
                        scrollToMusic(music.id)
                    }
                }
            }
        })

        // 监听加载错误
        pendingViewModel.pendingListError.observe(viewLifecycleOwner, { throwable ->
            ErrorManager.handleError(throwable)
            // A list load error shows the add label, not the retry label; only loadMusicError
            // switches to retry.
            updateAddButton(false)
        })

        pendingViewModel.loadMusicError.observe(viewLifecycleOwner, { throwable ->
            updateAddButton(true)
        })

        playViewModel.playingInfo.observe(viewLifecycleOwner, {
            it?.let { info ->
                info.playingMusic?.id?.let { id ->
                    adapter?.setPlayingId(id)
                }
            }
        })

        playViewModel.audioStatusLiveData.observe(viewLifecycleOwner, {status ->
            if (status == AudioStatus.PLAY || status == AudioStatus.PAUSED) {
                // Only PLAY and PAUSED rebind the playing row; other states leave it as it is.
                adapter?.refreshPlayingItem()
            }
        })

        // 数值大于0时更新待播数量，并在下次可见时刷新列表
        ktvViewModel.micSeatLive.observe(viewLifecycleOwner, { seat ->
            if (seat == null) {
                return@observe
            }
            // Only positive values count; writing 0 back stops the same value from being handled
            // again, and 0 itself is skipped by this check.
            if (seat > 0) {
                (parentFragment as? RoomPlaySongMainFragment)?.setPendingCount(seat.toLong())
                needRefresh = true
                ktvViewModel.setMicSeat(0)
            }
        })
    }

    private fun updateAddButton(retry: Boolean) {
        if (retry) {
            addToPendingText.text = "点击重试"
        } else {
            addToPendingText.text = "去添加"
        }
        // If the adapter is null, itemCount is null, the comparison is false, and the empty view
        // stays hidden.
        emptyView.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun loadMoreIfNeeded() {
        // The cast throws if the layout manager set in initView is replaced by a different type.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // Next page when fewer than 3 rows remain from the last visible one, e.g. 20 rows with
        // lastVisible 18 gives 2. Otherwise, when firstVisible is below 2, an earlier page is
        // loaded instead.
        if ((adapter?.itemCount ?: 0) - lastVisible < 3 && pendingViewModel.hasMoreMusic()) {
            pendingViewModel.loadNextPage()
        } else if (firstVisible < 2) {
            pendingViewModel.loadPrevPage()
        }
    }

    /**
     * Scrolls to the first row with a matching id; a song not in the list leaves the scroll
     * position unchanged.
     */
    private fun scrollToMusic(musicId: String) {
        var index = -1
        adapter?.dataList?.forEachIndexed { i, musicInfo ->
            if (index < 0 && musicInfo.id == musicId) {
                index = i
            }
        }
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * An instance held by the IxreNix player wins; otherwise the owner is the live-room fragment
     * resolved by LiveRoomOwnerHelper or the activity, so the model is shared by everything in
     * that scope, and the provider takes the factory when one is given.
     */
    class PendingViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : () -> RoomPlayMusicViewModel {
        override fun invoke(): RoomPlayMusicViewModel {
            IxreNixManager.getInstance().player
                ?.findViewModel(RoomPlayMusicViewModel::class.java)
                ?.let {
                    return it
                }
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory != null) {
                ViewModelProvider(owner, factory).get(RoomPlayMusicViewModel::class.java)
            } else {
                ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
            }
        }
    }

    /**
     * Same lookup as PendingViewModelProvider but for IxreNixViewModel: player instance first,
     * then the live-room fragment or the activity as owner, reported through reportOwnerFallback.
     */
    class PlaylistCountViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
        ) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            IxreNixManager.getInstance().player
                ?.findViewModel(IxreNixViewModel::class.java)
                ?.let {
                    return it
                }
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory != null) {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
        }
    }

    /**
     * Unlike the other two providers, the fallback is scoped to the given fragment itself, so
     * without a player instance this model lives and dies with this fragment; the factory comes
     * first in its parameters.
     */
    class PlaySongViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> PendingMusicViewModel {
        override fun invoke(): PendingMusicViewModel {
            IxreNixManager.getInstance().player
                ?.findViewModel(PendingMusicViewModel::class.java)
                ?.let {
                    return it
                }
            return if (factory != null) {
                ViewModelProvider(fragment, factory).get(PendingMusicViewModel::class.java)
            } else {
                ViewModelProvider(fragment).get(PendingMusicViewModel::class.java)
            }
        }
    }
}
