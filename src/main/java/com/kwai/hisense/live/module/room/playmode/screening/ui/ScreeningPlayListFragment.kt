/*
 * Shows the screening playlist as a bottom dialog with a player bar. The list pages in from
 * KtvScreeningViewModel. Playback state, progress and the selected album come from
 * WaynePlayerController and ScreeningViewModel, each resolved through the lazy helpers in this
 * package. onViewCreated wires views, listeners and observers in that order and then triggers the
 * first load. Row and button clicks report an analytics event and then call the playlist or player
 * model, while observers repaint the play icon, progress, mask and per-row status whenever those
 * models change; the dialog closes itself once the room leaves screening play mode.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import app.analytics.KanasReporter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningListInfoModel
import com.kwai.hisense.live.module.room.playmode.screening.ui.list.ScreeningPlayItemAdapter
import com.kwai.hisense.live.module.room.playmode.screening.ui.view.ScreeningPlayerSeekBar
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import app.live.krn.IxreNixViewModel
import app.ktv.screening.KtvScreeningViewModel
import app.ktv.screening.ScreeningViewModel
import app.ktv.screening.WaynePlayerController
import app.date.DateUtil
import app.util6.ClickThrottle

class ScreeningPlayListFragment : BaseDialogFragment() {
    /**
     * Views are found lazily through requireView, so none may be touched before onCreateView has
     * returned a view. The first lookup caches its result.
     */
    private val listView by lazy { requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music) }
    private val refreshLayout by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl) }
    private val emptyView by lazy { requireView().findViewById<TextView>(R.id.tv_empty) }
    private val playProgressBar by lazy { requireView().findViewById<ScreeningPlayerSeekBar>(R.id.play_progress) }
    private val currentTimeView by lazy { requireView().findViewById<TextView>(R.id.tv_current_time) }
    private val totalTimeView by lazy { requireView().findViewById<TextView>(R.id.tv_total_time) }
    private val volumeButton by lazy { requireView().findViewById<ImageView>(R.id.image_volume_operator) }
    private val previousButton by lazy { requireView().findViewById<ImageView>(R.id.image_previous) }
    private val playOperatorButton by lazy { requireView().findViewById<ImageView>(R.id.image_play_operator) }
    private val nextButton by lazy { requireView().findViewById<ImageView>(R.id.image_next) }
    private val playerOperatorView by lazy { requireView().findViewById<View>(R.id.cl_player_operator) }
    private val maskView by lazy { requireView().findViewById<View>(R.id.view_mask) }
    /**
     * The adapter is created with the fragment, before any view exists, and initView attaches it
     * to the list.
     */
    private val adapter = ScreeningPlayItemAdapter()
    /**
     * Each model comes from its lazy helper on first use. It may therefore be an instance held by
     * the room's player rather than one scoped to this fragment.
     */
    private val playListViewModel: KtvScreeningViewModel by lazy {
        PlayListViewModelLazy(this, null).invoke() as KtvScreeningViewModel
    }
    private val playerViewModel: WaynePlayerController by lazy {
        PlayerViewModelLazy(this, null).invoke() as WaynePlayerController
    }
    private val ktvViewModel: IxreNixViewModel by lazy {
        KtvViewModelLazy(this, null).invoke() as IxreNixViewModel
    }
    private val screeningViewModel: ScreeningViewModel by lazy {
        ScreeningViewModelLazy(this, null).invoke() as ScreeningViewModel
    }
    /**
     * Drives exposure reporting through AutoLogItemCallback. It is tied to the recycler view in
     * bindListeners and marked visible or hidden in onResume and onPause.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(AutoLogItemCallback())

    /**
     * Pull-to-refresh is turned off, leaving load-more paging. setHasMore(true) lets the list
     * accept pages, and the hasMore observer later switches load-more on the refresh layout.
     */
    fun initView() {
        listView.initLayoutManager()
        listView.setAdapter(adapter)
        listView.setPushRefreshEnable(false)
        listView.setHasMore(true)
        refreshLayout.setEnableRefresh(false)
    }

    private fun bindListeners() {
        // Load-more asks for the next page and hides the empty text until listResult decides
        // whether the list is empty.
        refreshLayout.setOnLoadMoreListener { _ ->
            playListViewModel.loadScreeningList()
            emptyView.setVisibility(View.INVISIBLE)
        }
        // 遮罩和操作栏只拦截点击，不做处理
        maskView.setOnClickListener { _ ->
        }
        playerOperatorView.setOnClickListener { _ ->
        }
        // Refresh restarts paging from the first page through resetAndLoad, the same call
        // onViewCreated makes.
        refreshLayout.setOnRefreshListener { _ ->
            playListViewModel.resetAndLoad()
            emptyView.setVisibility(View.INVISIBLE)
        }
        // Both callbacks branch on the row's listStatus. For 0 they ask the model to query the
        // album state and report PLAY_VIDEO_COLLECTION. The query callbacks are empty, so any UI
        // change must arrive through the observed LiveData.
        adapter.onItemClickListener = (object : ScreeningPlayItemAdapter.OnItemClickListener {
            override fun onButtonClick(
                model: KtvScreeningListInfoModel,
                position: Int
            ) {
                if (model.listStatus == 0) {
                    playListViewModel.queryAlbumState(model) {
                    }

                    val bundle = Bundle().apply {
                        putString("video_collection_id", model.albumId)
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "PLAY_VIDEO_COLLECTION",
                        bundle
                    )
                } else {
                    // For any other listStatus, the button queries the album state at the player's
                    // server time and reports END_SHOW instead of a play event.
                    playListViewModel.queryAlbumStateAt(model, playerViewModel.getServerTimeMs()) {
                    }
                    val bundle = Bundle().apply {
                        putString("video_collection_id", model.albumId)
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "END_SHOW",
                        bundle
                    )
                }
            }

            override fun onItemClick(
                model: KtvScreeningListInfoModel,
                position: Int
            ) {
                if (model.listStatus == 0) {
                    playListViewModel.queryAlbumState(model) {
                    }
                    val bundle = Bundle().apply {
                        putString("video_collection_id", model.albumId)
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "PLAY_VIDEO_COLLECTION",
                        bundle
                    )
                } else {
                    // The event is chosen from isPlaying before togglePlayPause flips it. A
                    // playing row reports PAUSE_VIDEO_COLLECTION, and a stopped one reports
                    // PLAY_VIDEO_COLLECTION.
                    if (playerViewModel.isPlaying) {
                        val bundle = Bundle().apply {
                            putString("video_collection_id", model.albumId)
                        }
                        KanasReporter.reportOperationTaskWithParams(
                            "PAUSE_VIDEO_COLLECTION",
                            bundle
                        )
                    } else {
                        val bundle = Bundle().apply {
                            putString("video_collection_id", model.albumId)
                        }
                        KanasReporter.reportOperationTaskWithParams(
                            "PLAY_VIDEO_COLLECTION",
                            bundle
                        )
                    }
                    togglePlayPause()
                }

            }

        })
        // The listener is given the inner RecyclerView before it is added as that view's scroll
        // listener.
        scrollListener.setRecyclerView(listView.getRecyclerView())
        listView.getRecyclerView().addOnScrollListener(scrollListener)
        playProgressBar.setOnProgressChangedListener(object :
            HisenceSeekBar.OnProgressChangedListener {
            // Only a finished drag with fromUser true acts: the player seeks to the released
            // progress, and the switch is reported with that position and the server time. The
            // other two callbacks ignore events.
            override fun onStopTrackingTouch(
                seekBar: HisenceSeekBar,
                progress: Int,
                max: Float,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    playerViewModel.seekTo(progress.toLong(), true)
                    playListViewModel.reportSwitchEvent(
                        screeningViewModel.screeningInfo.value,
                        progress.toLong(),
                        playerViewModel.getServerTimeMs()
                    )

                    val bundle = Bundle().apply {
                        putString("content_type", "video")
                    }
                    KanasReporter.reportOperationTaskWithParams(
                        "PLAYER_PROGRESS_SLIDER",
                        bundle
                    )
                }
            }

            override fun onProgressChanged(
                seekBar: HisenceSeekBar?,
                progress: Int,
                max: Float,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(
                seekBar: HisenceSeekBar?,
                progress: Int,
                max: Float,
                fromUser: Boolean
            ) {
            }
        })
        // Each player button first drops clicks that ClickThrottle judges too close together.
        // Play, next and previous then require a selected album and show a toast when albumId is
        // null or empty.
        playOperatorButton.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val albumId = screeningViewModel.screeningInfo.value?.albumId
            if (albumId.isNullOrEmpty()) {
                ToastUtil.showToast("请选择播放内容")
                return@setOnClickListener
            }
            // play_staus is read from isPlaying before the toggle, so a playing player reports 暂停
            // and a stopped one reports 播放.
            val bundle = Bundle().apply {
                putString("content_type", "video")
                putString(
                    "play_staus",
                    if (playerViewModel.isPlaying){
                        "暂停"
                    }else{
                        "播放"
                    }
                )
            }
            KanasReporter.reportOperationTaskWithParams(
                "PLAYER_PLAY_PAUSE_BUTTON",
                bundle
            )
            togglePlayPause()
        }
        nextButton.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val albumId = screeningViewModel.screeningInfo.value?.albumId
            if (albumId.isNullOrEmpty()) {
                ToastUtil.showToast("请选择播放内容")
                return@setOnClickListener
            }
            val bundle = Bundle().apply {
                putString("content_type", "video")
            }
            KanasReporter.reportOperationTaskWithParams("PLAYER_NEXT_BUTTON", bundle)
            // Next does not command the player here. After the analytics event it only reports a
            // manual offset for the current screening with the server time.
            screeningViewModel.screeningInfo.value?.let {
                playListViewModel.reportManualOffset(it, playerViewModel.getServerTimeMs())
            }

        }
        volumeButton.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val bundle = Bundle().apply {
                putString("content_type", "video")
            }
            KanasReporter.reportOperationTaskWithParams(
                "PLAYER_TUNE_BUTTON",
                bundle
            )
            // The volume panel is shown through childFragmentManager, nested in this dialog.
            // Unlike play, next and previous, it needs no selected album.
            ScreeningPlayVolumeFragment.show(childFragmentManager)
        }
        previousButton.setOnClickListener { view ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val albumId = screeningViewModel.screeningInfo.value?.albumId
            if (albumId.isNullOrEmpty()) {
                ToastUtil.showToast("请选择播放内容")
                return@setOnClickListener
            }
            val bundle = Bundle().apply {
                putString("content_type", "video")
            }
            KanasReporter.reportOperationTaskWithParams(
                "PLAYER_PREVIOUS_BUTTON",
                bundle
            )
            // Previous likewise only reports, here through reportPlayEvent for the current
            // screening.
            screeningViewModel.screeningInfo.value?.let {
                playListViewModel.reportPlayEvent(it, playerViewModel.getServerTimeMs())
            }
        }
    }

    private fun observeViewModels() {
        // The pair's first flag chooses replace or append. True sets the whole list, ends the
        // refresh, restarts exposure logging, and shows the empty text only when no rows remain.
        // Anything else appends any rows and ends load-more. Either way row status is repainted,
        // because new rows need the current album's state.
        playListViewModel.listResult.observe(viewLifecycleOwner) { resultPair ->
            if (resultPair?.first == true) {
                adapter.setData(resultPair.second)
                refreshLayout.finishRefresh()
                scrollListener.loadFirstTime()
                if (adapter.itemCount <= 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.INVISIBLE
                }
            } else {
                resultPair?.second?.let { adapter.addData(it) }
                refreshLayout.finishLoadMore()
            }
            refreshPlayState()
        }
        // Player state 2 shows the pause icon, and any other state shows the play icon. Row state
        // is 0 with no selected album, 2 when the player state is 3, and 1 otherwise. For example,
        // album a1 with player state 3 gives updatePlayStatus(a1, 2).
        playerViewModel.playerStateLiveData.observe(viewLifecycleOwner) { playState ->
            if (playState == 2) {
                playOperatorButton.setImageResource(R.drawable.ktv_icon_play_music_pause)
            } else {
                playOperatorButton.setImageResource(R.drawable.ktv_icon_play_music_play)
            }
            val noAlbum = screeningViewModel.screeningInfo.value?.albumId.isNullOrEmpty()
            val itemState =
                if (noAlbum) 0 else if (playerViewModel.playerStateLiveData.value != 3) 1 else 2
            adapter.updatePlayStatus(screeningViewModel.screeningInfo.value?.albumId ?: "", itemState)
        }
        // This observer handles only the mask and progress. Both photoId and albumId must be
        // non-empty to hide the mask. Otherwise the click-swallowing mask is shown and the
        // progress is reset. The second screeningInfo observer below repeats this and also
        // repaints row status.
        screeningViewModel.screeningInfo.observe(viewLifecycleOwner) {
            if (it?.photoId.isNullOrEmpty().not() && it?.albumId.isNullOrEmpty().not()) {
                maskView.visibility = View.GONE
            } else {
                maskView.visibility = View.VISIBLE
                playerViewModel.resetProgress()
            }
        }
        // Pairs arrive as (current, total), and both are formatted by DateUtil.formatDuration.
        // setMax runs only when the total differs from the bar's max; then the bar moves to the
        // current position.
        playerViewModel.seekArgumentsLiveData.observe(viewLifecycleOwner) { progress ->
            progress?.let {
                currentTimeView.text = DateUtil.formatDuration(it.first)
                totalTimeView.text = DateUtil.formatDuration(it.second)
                if (playProgressBar.getMax() != it.second.toFloat()) {
                    playProgressBar.setMax(it.second.toFloat())
                }
                playProgressBar.setProgress(it.first.toFloat())
            }
        }
        // Any play mode other than screening closes the dialog, and dismissAllowingStateLoss lets
        // this happen even after the state has been saved.
        ktvViewModel.getPlayModeLive().observe(viewLifecycleOwner) { mode ->
            if (mode != IxreNixPlayMode.SCREENING_PLAY_MODE) {
                dismissAllowingStateLoss()
            }
        }
        // With no photoId or no albumId, the row gets list status 0 and play state 0. Otherwise
        // hasPhoto is always true, so list status is 1 and play state follows the player: 2 for
        // state 3, else 1.
        screeningViewModel.screeningInfo.observe(viewLifecycleOwner) { screening ->
            val isNullScreeningInfo =
                screening?.photoId.isNullOrEmpty() || screening?.albumId.isNullOrEmpty()
            var hasPhoto = false
            val itemState: Int
            if (isNullScreeningInfo) {
                maskView.visibility = View.VISIBLE
                playerViewModel.resetProgress()
                itemState = 0
            } else {
                hasPhoto = !screening?.photoId.isNullOrEmpty()
                maskView.visibility = View.GONE
                itemState = if (playerViewModel.playerStateLiveData.value != 3) 1 else 2
            }
            adapter.updateListStatus(screening?.albumId ?: "", if (hasPhoto) 1 else 0)
            adapter.updatePlayStatus(
                screening?.albumId ?: "",
                itemState
            )
        }
        // A null hasMore counts as more being available, while false marks no more data and turns
        // load-more off.
        playListViewModel.hasMore.observe(viewLifecycleOwner) {
            refreshLayout.setNoMoreData(it == false)
            refreshLayout.setEnableLoadMore(it ?: true)
        }
    }

    /**
     * Branches on isPlaying before acting. A playing player is paused and reportOffsetEvent gets
     * its position. Otherwise a paused player first gets reportPauseEvent, and then playback
     * starts. A missing position is sent as 0.
     */
    private fun togglePlayPause() {
        if (playerViewModel.isPlaying) {
            playerViewModel.triggerPauseByAudioFocusChange()
            playListViewModel.reportOffsetEvent(
                screeningViewModel.screeningInfo.value,
                playerViewModel.currentPlayPosition() ?: 0L,
                playerViewModel.getServerTimeMs()
            )
        } else {
            if (playerViewModel.isPaused) {
                playListViewModel.reportPauseEvent(
                    screeningViewModel.screeningInfo.value,
                    playerViewModel.currentPlayPosition() ?: 0L,
                    playerViewModel.getServerTimeMs()
                )
            }
            playerViewModel.triggerStartByAudioFocusChange()
        }
    }

    /**
     * Applies the current screeningInfo to the mask, progress and row status by the same rules as
     * the second screeningInfo observer. It serves a newly loaded page, which is not a
     * screeningInfo change.
     */
    private fun refreshPlayState() {
        val isNullScreeningInfo =
            screeningViewModel.screeningInfo.value?.photoId.isNullOrEmpty() || screeningViewModel.screeningInfo.value?.albumId.isNullOrEmpty()
        var hasPhoto = false
        val itemState: Int
        if (isNullScreeningInfo) {
            maskView.visibility = View.VISIBLE
            playerViewModel.resetProgress()
            itemState = 0
        } else {
            hasPhoto = !screeningViewModel.screeningInfo.value?.photoId.isNullOrEmpty()
            maskView.visibility = View.GONE
            itemState = if (playerViewModel.playerStateLiveData.value != 3) 1 else 2
        }
        adapter.updateListStatus(screeningViewModel.screeningInfo.value?.albumId ?: "", if (hasPhoto) 1 else 0)
        adapter.updatePlayStatus(
            screeningViewModel.screeningInfo.value?.albumId ?: "",
            itemState
        )
    }

    /**
     * The dialog height is 488dp, converted to pixels for the current screen.
     */
    override val layoutHeight: Int get() = ScreenUtils.dpToPx(488f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen bottom theme is set before the dialog is built, and style 0 leaves the
        // frame style at its default.
        this.setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_screening_play_list, container, false)
    }

    /**
     * Views and the adapter are set up before listeners use them. Observers are registered before
     * resetAndLoad, so the first page is delivered to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeViewModels()
        playListViewModel.resetAndLoad()
    }

    /**
     * Exposure logging counts items only while the dialog is resumed.
     */
    override fun onResume() {
        super.onResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog using the fragment's theme, and its dismiss only calls the base
        // class.
        return object : Dialog(requireContext(), getTheme()) {
            override fun dismiss() {
                super.dismiss()
            }
        }
    }

    companion object {
        /**
         * Each call creates and shows a new instance tagged with the class's simple name and
         * reports a SCREENING_LIBRARY element show.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = ScreeningPlayListFragment()
            fragment.setUserVisibleHint(true)
            fragment.show(fragmentManager, ScreeningPlayListFragment::class.java.simpleName)

            KanasReporter.reportElementShow("SCREENING_LIBRARY")
        }
    }
}
