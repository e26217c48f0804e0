/*
 * Runs a song-search panel inside a KTV room. Typed text is debounced into suggestion requests.
 * Picking a suggestion or pressing the IME search action starts a pull-to-refresh, which loads
 * paged results from the room service. A refresh sends an empty cursor and load-more sends
 * nextCursor, and the success and error handlers use that emptiness to choose between replacing
 * and appending rows and to pick which loading state to finish. Choosing a result opens a prepare
 * dialog for a non-owner; for the owner it asks the play-list view model to play the song, with a
 * progress dialog that waits for the download or a five-second timeout. The panel is shown and
 * hidden by changing its root view's visibility, not by removing the fragment.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import androidx.lifecycle.ViewModelProvider
import app.network3.ErrorManager
import app.analytics.KanasReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.framework.model.music.MusicResponse
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.ui.PlayListManagerFragment
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.LoadMusicResourceHelper
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.MusicResourceManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import app.bridge6.AppFeatureApi
import app.fragments.FragmentTransactions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import service.ServiceLocator
import app.filter2.RoomEventReporter
import app.room.api2.ServiceRegistry
import ktv.room.logging.KtvRtcStatsReporter
import ui.suggestion.SuggestionAdapter
import app.userinfo2.UserInfoProvider
import textwatcher.TextWatcherAdapter
import app.util6.JsonUtils

/**
 * Acts as the refresh and load-more listener for mRefreshSrl. bindViews must have run before any
 * public method is called, because those methods touch lateinit views.
 */
class SongSearchFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var searchEt: EditText
    private lateinit var rvSuggestion: RecyclerView
    private lateinit var cancelTv: TextView
    private lateinit var clearIv: ImageView
    private lateinit var netStateView: NetStateView
    private lateinit var emptyView: GlobalEmptyView
    private lateinit var mRefreshSrl: SmartRefreshLayout
    private lateinit var rvResult: PullLoadMoreRecyclerView

    private lateinit var mSuggestionAdapter: SuggestionAdapter
    private lateinit var mSearchResultAdapter: RoomSongSearchResultAdapter
    /**
     * Receives each non-blank trimmed text change; bindViews subscribes to it with a 100 ms
     * debounce, so a burst of keystrokes asks for suggestions only once.
     */
    private val searchSubject = PublishSubject.create<String>()

    /**
     * Holds the in-flight suggestion request, so that a newer request or an emptied box can
     * dispose it before its answer arrives.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Keyword sent with every result page; startSearch and the IME action set it, and resetSearch
     * clears it.
     */
    private var searchWord: String = ""
    /**
     * One of the SOURCE_ constants, sent as the search type with each result request.
     */
    private var searchType = SOURCE_SUGGESTION
    /**
     * Cursor from the last successful page; onLoadMore sends it, while a refresh always sends an
     * empty cursor instead.
     */
    private var nextCursor: String = ""

    /**
     * Runs the five-second progress-dialog timeout; each removeCallbacksAndMessages(null) on it
     * cancels that timeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Resolved only on the first read of value, not when the fragment is constructed; the provider
     * may call requireActivity, which needs an attached fragment.
     */
    private val playListViewModel = lazy(PlayListViewModelProvider(this))
    private val songOrderViewModel = lazy(SongOrderViewModelProvider(this))
    private lateinit var roomSingModel: SingViewModel
    /**
     * Registered with MusicResourceManager only after the owner's playMusic succeeds. Both
     * terminal callbacks cancel the timeout, unregister this listener and close the progress
     * dialog, so whichever download outcome comes first ends the wait.
     */
    private val chooseMusicListener = object : LoadMusicResourceHelper.OnLoadMusicResourceListener {
        override fun onDownloadStart(musicId: String) {
        }

        override fun onLyricDownloadSuccess(musicInfo: MusicInfo) {
        }

        override fun onDownloadSuccess(musicId: String) {
            mainHandler.removeCallbacksAndMessages(null)
            MusicResourceManager.removeListener(this)


            // The download can finish after the fragment is detached, and requireActivity would
            // throw then.
            if (isAdded) {
                (requireActivity() as? BaseActivity)?.dismissProgressDialog()
            }
        }

        override fun onDownloadFailed(musicId: String, errorMessage: String) {
            mainHandler.removeCallbacksAndMessages(null)
            MusicResourceManager.removeListener(this)

            if (isAdded) {
                (requireActivity() as? BaseActivity)?.dismissProgressDialog()
            }
        }
    }

    /**
     * Reports exposures of result rows through SongExposureReporter. Its visibility follows
     * onVisible and onInVisible, and loadFirstTime logs the first screen after each refresh.
     */
    private val autoLogScrollListener: AutoLogLinearLayoutOnScrollListener<MusicInfo> = AutoLogLinearLayoutOnScrollListener<MusicInfo>(
        SongExposureReporter()
    )

    /**
     * Stores the keyword and source, then autoRefresh makes the refresh layout call onRefresh,
     * which loads the first page with an empty cursor.
     */
    fun startSearch(keyword: String, searchType: Int) {
        this.searchWord = keyword
        this.searchType = searchType
        // auto refresh
        mRefreshSrl.autoRefresh()
    }

    fun showAndReset() {
        view?.visibility = View.VISIBLE
        // Focus is requested 100 ms later on the view; focusSearchInput skips it if the fragment
        // is no longer visible by then.
        view?.postDelayed({ focusSearchInput() }, 100)
        resetSearch()
    }

    /**
     * Closes the search panel and clears its text and results, for when the song dialog closes.
     */
    fun clearSearchFragment() {
        // Before the view exists the lateinit fields are unset and resetSearch would throw, so
        // without a view this does nothing.
        view ?: return
        dismiss()
        resetSearch()
    }

    fun dismiss() {
        clearSearchFocus()
        view?.visibility = View.GONE
    }

    /**
     * Consumes back only while the panel is showing and hides it; otherwise the host handles the
     * back press.
     */
    override fun onBackPressed(): Boolean {
        if (view?.visibility == View.VISIBLE) {
            dismiss()
            return true
        }
        return super.onBackPressed()
    }

    private fun focusSearchInput() {
        if (isFragmentVisible) {
            searchEt.requestFocus()
            UiStringUtils.showKeyboard(searchEt)
        }
    }

    private fun resetSearch() {
        // Setting empty text also runs the text watcher, which disposes any pending suggestion
        // request and hides the suggestion list.
        searchEt.setText("")
        mSearchResultAdapter.clearData()
        hideEmptyView()
        hideNetStateView()
        searchWord = ""
        nextCursor = ""
    }

    private fun clearSearchFocus() {
        if (searchEt.isFocused) {
            UiStringUtils.hideKeyboard(searchEt)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.ktv_fragment_song_search, container, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the pending timeout and unregisters the download listener, so neither touches
        // the dialog after the view is gone; the Rx streams end on their own through
        // bindUntilEvent(DESTROY_VIEW).
        mainHandler.removeCallbacksAndMessages(null)
        MusicResourceManager.removeListener(chooseMusicListener)

        dismissProgressDialog()
    }

    /**
     * Must run before anything else reads the lateinit fields. It wires the input, refresh and
     * list listeners, subscribes the debounced suggestion stream, and ends by showing and
     * resetting the panel.
     */
    private fun bindViews(view: View) {
        searchEt = view.findViewById(R.id.et_search)
        rvSuggestion = view.findViewById(R.id.rv_suggestion)
        cancelTv = view.findViewById(R.id.tv_cancel)
        clearIv = view.findViewById(R.id.iv_clear)
        netStateView = view.findViewById(R.id.view_net_state)
        emptyView = view.findViewById<GlobalEmptyView>(R.id.empty_view)
        mRefreshSrl = view.findViewById(R.id.refresh_srl)
        rvResult = view.findViewById(R.id.rv_result)

        searchEt.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChange(v, hasFocus) }
        searchEt.requestFocus()
        searchEt.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // 获取搜索框的值
                val content = searchEt.text.toString().trim { it <= ' ' }
                // Trimming drops every char at or below a space, so text made only of whitespace
                // takes this branch: it cancels any pending suggestion request and hides the list.
                if (TextUtils.isEmpty(content)) {
                    if (searchDisposable?.isDisposed == false) {
                        searchDisposable?.dispose()
                    }
                    clearIv.visibility = View.GONE
                    rvSuggestion.visibility = View.GONE
                } else {
                    // 请求搜索建议
                    searchSubject.onNext(content)
                    clearIv.visibility = View.VISIBLE
                }
            }
        })
        searchEt.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(
                v,
                actionId,
                event
            )
        }
        cancelTv.setOnClickListener { v -> onCancelClick(v) }
        clearIv.setOnClickListener { v -> onClearClick(v) }
        netStateView.setOnClickListener { v -> onNetStateClick(v) }

        mRefreshSrl.setOnRefreshListener(this)
        mRefreshSrl.setOnLoadMoreListener(this)

        autoLogScrollListener.setRecyclerView(rvResult.recyclerView)
        rvResult.recyclerView.addOnScrollListener(autoLogScrollListener)

        rvResult.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mSearchResultAdapter = RoomSongSearchResultAdapter(requireActivity(), this)
        mSearchResultAdapter.setListener(object : RoomSongSearchResultAdapter.IChooseMusicListener {
            override fun onChooseMusic(musicInfo: MusicInfo?) {
                if (musicInfo == null) {
                    return
                }
                // A non-owner only reports the click and opens SongPrepareFragment in this
                // fragment's child manager; the owner plays the song directly.
                val isLiveRoomOwner = IxreNixManager.getInstance().isRoomOwner()
                if (!isLiveRoomOwner) {
                    RoomEventReporter.reportAccCardClick(musicInfo.llsid, musicInfo.cid, musicInfo.id)
                    val fragmentManager = childFragmentManager
                    SongPrepareFragment.show(fragmentManager, musicInfo)
                } else {
                    // 点击的是当前正在播放的歌曲时，直接播放
                    val currentPlayingMusic = playListViewModel.value.playingInfo.value?.playingMusic
                    // Choosing the song that is already current does not request it again.
                    // Playback resumes only when the status is IDLE, PREPARED, PAUSED or PLAY; in
                    // any other status, for example PREPARING, nothing happens.
                    if (currentPlayingMusic?.id == musicInfo.id) {
                        val audioStatus = playListViewModel.value.audioStatusLiveData.value

                        // 准备好了 或者 播放中 都方案起一个播放。
                        val isReadyPlay =
                            audioStatus == AudioStatus.IDLE || audioStatus == AudioStatus.PREPARED || audioStatus == AudioStatus.PAUSED

                        val isPlaying = audioStatus == AudioStatus.PLAY


                        if (isReadyPlay || isPlaying) {
                            val realReportBundle = Bundle();
                            realReportBundle.putString("belong_pos", "song_search_result")
                            realReportBundle.putString("music_id", musicInfo.id)
                            KanasReporter.reportElementShowWithBundle(
                                "ROOM_SONG_PLAY_BUTTON",
                                realReportBundle
                            )
                            playListViewModel.value.playCurrentMusic()
                        }
                        return
                    }

                    (requireActivity() as? BaseActivity)?.showProgressDialog(false)
                    // Cancels any older timeout before posting a new one, so only one five-second
                    // timer is pending. If no download callback arrives within that time, the
                    // listener is dropped and the dialog is closed.
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed({
                        MusicResourceManager.removeListener(chooseMusicListener)
                        (requireActivity() as? BaseActivity)?.dismissProgressDialog()
                    }, 5 * 1000L)

                    // On success the download starts with chooseMusicListener, whose callbacks end
                    // the wait, and the order view model receives the queue's musicCnt, or 0 when
                    // it is absent. On failure the timeout is cancelled and the dialog closes at
                    // once.
                    playListViewModel.value.playMusic(musicInfo.id) { isSuccess, roomPlayingInfo ->
                        if (isSuccess) {
                            MusicResourceManager.loadMusic(musicInfo, chooseMusicListener)
                            songOrderViewModel.value.setMicSeat(roomPlayingInfo?.musicCnt ?: 0)
                        } else {
                            mainHandler.removeCallbacksAndMessages(null)
                            if (isAdded) {
                                (requireActivity() as? BaseActivity)?.dismissProgressDialog()
                            }
                        }
                    }
                    val realReportBundle = Bundle();
                    realReportBundle.putString("belong_pos", "song_search_result")
                    realReportBundle.putString("music_id", musicInfo.id)
                    KanasReporter.reportElementShowWithBundle(
                        "ROOM_SONG_PLAY_BUTTON",
                        realReportBundle
                    )
                }
            }

            override fun onAddPlayListMusic(musicInfo: MusicInfo?) {
                // A null song still opens the play-list manager, with an empty id and an empty
                // cover.
                PlayListManagerFragment.show(
                        requireActivity().supportFragmentManager,
                        musicInfo?.id ?: "",
                        musicInfo?.coverUrl ?: ""
                )
                val bundle = Bundle()
                bundle.putString("music_id", musicInfo?.id)
                KanasReporter.reportElementShowWithBundle("ADD_SONG_SHEET_BUTTON", bundle)
            }
        })
        rvResult.recyclerView.adapter = mSearchResultAdapter

        // Debounced by 100 ms and delivered on the main thread; the subscription ends with the
        // view, and the empty error handler ignores stream errors.
        searchSubject.debounce(
            100,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(Consumer { key -> onSearchKeyDebounced(key) }) { }

        rvSuggestion.layoutManager = LinearLayoutManager(activity)
        // Tapping a suggestion calls onSuggestionClick, which starts a search for that text at
        // once.
        mSuggestionAdapter = SuggestionAdapter(
            requireActivity(),
            OnRecyclerViewChildClickListener<String> { _, content -> onSuggestionClick(content) }
        )
        rvSuggestion.adapter = mSuggestionAdapter

        // 消费根布局的点击事件
        view.setOnClickListener { v -> onNoopClick(v) }

        // Runs last, so that resetSearch finds every lateinit field already set.
        showAndReset()
    }

    override fun onVisible(isFirstVisibleFrag: Boolean) {
        super.onVisible(isFirstVisibleFrag)
        // Exposure logging runs only while the panel is visible to the user.
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onInVisible(isInitInVisible: Boolean) {
        super.onInVisible(isInitInVisible)
        // Hides the keyboard when the panel becomes invisible, so it does not stay open over other
        // content.
        if (searchEt.isFocused) {
            UiStringUtils.hideKeyboard(searchEt)
        }
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        observeViewModels()
    }

    private fun observeViewModels() {
        // Uses the room player's shared SingViewModel if it has one, and otherwise the
        // activity-scoped instance.
        roomSingModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        roomSingModel.singStatusLiveData.observe(viewLifecycleOwner, object : Observer<SingStatus> {
            // LiveData delivers its current value to a new observer, and that first value is
            // skipped. For example, if the status is already WAITING when the view is created, the
            // panel stays open; only a later change to WAITING can close it.
            var hasSkippedFirst = false
            override fun onChanged(singStatus: SingStatus) {
                if (!hasSkippedFirst) {
                    hasSkippedFirst = true
                    return
                }

                if (singStatus == SingStatus.WAITING) {
                    val roomSingUserId = roomSingModel.currentMusic?.singer?.userId
                    val myID = UserInfoProvider.getUserId()
                    // Closes the panel only when the singer now waiting is the current user.
                    if (roomSingUserId == myID) {
                        dismissFragment()
                    }
                }
            }
        })
        // Marks the current song in the results; when no song is playing, an empty id is passed.
        playListViewModel.value.playingInfo
            .observe(viewLifecycleOwner, Observer { roomPlayingInfo ->
                mSearchResultAdapter.setSelectedId(roomPlayingInfo?.playingMusic?.id ?: "")
            })
        playListViewModel.value.audioStatusLiveData.observe(viewLifecycleOwner, Observer {
            // The adapter shows PREPARING and PREPARED as playing, but not PAUSED or IDLE.
            mSearchResultAdapter.setPlaying(it == AudioStatus.PLAY || it == AudioStatus.PREPARING || it == AudioStatus.PREPARED)
        })
    }

    /**
     * The parameter is the page cursor: empty for a refresh, nextCursor for load-more. It is sent
     * next to the stored keyword in this.searchWord and passed back to both handlers, so they know
     * which kind of load finished.
     */
    private fun loadSearchResults(searchWord: String) {
        IxreNixManager.getInstance().isRoomOwner()

        // The room-owner flag is sent as 1 or 0, together with the room's scene type.
        var hisenseNetObservable = ServiceRegistry.getRoomService().searchMusics(
            this.searchWord,
            searchWord,
            searchType,
            if (IxreNixManager.getInstance().isRoomOwner()) 1 else 0,
            IxreNixManager.getInstance().getSceneType()
        )
        hisenseNetObservable
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                onRequestSuccess(result, searchWord)
            }) {
                onRequestError(it, searchWord)
            }
    }

    /**
     * Finishes whichever loading state the cursor shows was running and shows the retry view; rows
     * already shown stay in place.
     */
    fun onRequestError(e: Throwable?, cursor: String?) {
        KtvRtcStatsReporter.reportNetDataError("order_song_search", "request error：${e?.message}")
        if (TextUtils.isEmpty(cursor)) {
            mRefreshSrl.finishRefresh()
        } else {
            mRefreshSrl.finishLoadMore()
        }
        ErrorManager.handleError(e)
        showNetError()
    }

    fun onRequestSuccess(result: MusicResponse, cursor: String?) {
        // Only an empty first page is reported as a data error; an empty later page is not.
        if (TextUtils.isEmpty(cursor) && (result.musics == null || result.musics?.isEmpty() == true)) {
            KtvRtcStatsReporter.reportNetDataError("order_song_search", "data empty，search word:${this.searchWord}")
        }
        val isRefresh = TextUtils.isEmpty(cursor)
        // Example: a refresh that returns 20 songs replaces the list, and a later load-more with a
        // non-empty cursor appends its songs to those 20.
        if (isRefresh) {
            mSearchResultAdapter.setData(toRoomMusics(result.musics))
            mRefreshSrl.finishRefresh()
        } else {
            mSearchResultAdapter.appendData(toRoomMusics(result.musics))
            mRefreshSrl.finishLoadMore()
        }
        // Load-more stays enabled only while the response says more pages exist.
        mRefreshSrl.setEnableLoadMore(result.isHasMore)
        nextCursor = result.nextCursor
        // Checks the adapter's total row count, so an empty later page keeps the earlier rows and
        // shows no empty view.
        if (mSearchResultAdapter.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
            if (isRefresh) {
                // Logs exposures of the rows on screen only after a fresh list, not after an
                // append.
                autoLogScrollListener.loadFirstTime()
            }
        }
    }

    private fun showEmptyView() {
        emptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty)
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    private fun showNetError() {
        netStateView.setErrorMsg("网络错误，请重试")
        netStateView.visibility = View.VISIBLE
    }

    private fun hideNetStateView() {
        netStateView.visibility = View.GONE
    }


    /**
     * Every refresh, whether pulled by the user or started by autoRefresh, restarts from the first
     * page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        hideEmptyView()
        loadSearchResults("")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadSearchResults(nextCursor)
    }


    private fun requestSuggestions(wrods: String) {
        // Disposes an unfinished suggestion request before starting a new one, so an older answer
        // cannot overwrite newer suggestions.
        if (searchDisposable?.isDisposed == false) {
            searchDisposable?.dispose()
        }
        searchDisposable = ServiceRegistry.getRoomService().suggestMusic(wrods)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t -> handleSuggestSuccess(wrods, t) }
            ) { e -> handleSuggestError(wrods, e) }
    }

    private fun dismissFragment() {
        dismiss()
    }

    private fun handleSuggestSuccess(key: String, suggestResponse: SuggestResponse) {
        // Suggestions are shown only if the search box still has focus when the answer arrives.
        mSuggestionAdapter.updateSuggestions(suggestResponse.suggestions, key)
        if (searchEt.isFocused) {
            rvSuggestion.visibility = View.VISIBLE
        }
    }

    private fun handleSuggestError(key: String, throwable: Throwable) {
        // On failure the list is cleared by passing null together with the key, and it is shown
        // under the same focus rule as a success.
        mSuggestionAdapter.updateSuggestions(null, key)
        if (searchEt.isFocused) {
            rvSuggestion.visibility = View.VISIBLE
        }
    }

    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {
        // On focus the suggestion list is shown only for non-blank text; losing focus always hides
        // it.
        if (hasFocus) {
            val content = searchEt.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(content)) {
                rvSuggestion.visibility = View.VISIBLE
            } else {
                rvSuggestion.visibility = View.GONE
            }
        } else {
            rvSuggestion.visibility = View.GONE
        }
    }

    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action with non-blank text starts a search, marked SOURCE_SUGGESTION.
        // Returning false leaves the IME's default handling in place.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            val content = searchEt.text.toString().trim { it <= ' ' }
            searchWord = content
            if (!TextUtils.isEmpty(searchWord)) {
                startSearch(searchWord, SOURCE_SUGGESTION)
                UiStringUtils.hideKeyboard(searchEt)
                searchEt.clearFocus()
            }
        }
        return false
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Setting empty text runs the watcher, which hides the clear button and the suggestion list;
     * the box then keeps focus and the keyboard stays up.
     */
    private fun onClearClick(v: View?) {
        searchEt.setText("")
        searchEt.requestFocus()
        UiStringUtils.showKeyboard(searchEt)
    }

    private fun onNetStateClick(v: View?) {
        mRefreshSrl.autoRefresh()
    }

    private fun onSearchKeyDebounced(key: String) {
        // Rechecks the current text, because the box may have been cleared during the debounce
        // window; in that case the stale key is dropped.
        if (TextUtils.isEmpty(searchEt.text.toString().trim { it <= ' ' })) {
            return
        }
        requestSuggestions(key)
    }

    private fun onSuggestionClick(content: String) {
        // setText runs the watcher, which queues a suggestion request for this text. clearFocus
        // hides the list, so a later answer does not show it again.
        searchEt.setText(content)
        searchEt.clearFocus()
        // SOURCE_SUGGESTION when the adapter holds suggestions, otherwise SOURCE_RESULT.
        val sourceDesc = if (mSuggestionAdapter.getSuggestions().isNotEmpty()) {
            SOURCE_SUGGESTION
        } else {
            SOURCE_RESULT
        }
        startSearch(content, sourceDesc)
        UiStringUtils.hideKeyboard(searchEt)
    }

    private fun onNoopClick(v: View?) {
    }

    companion object {
        /**
         * Adds a new instance into the given container and marks it user-visible. The returned
         * instance is the handle for showAndReset, dismiss and startSearch.
         */
        fun show(
            fragmentManager: FragmentManager,
            contentId: Int
        ): SongSearchFragment {
            val fragment = SongSearchFragment()
            fragment.userVisibleHint = true
            FragmentTransactions.addFragment(fragmentManager, fragment, contentId)
            return fragment
        }

        /**
         * Codes passed to searchMusics as the search type.
         */
        const val SOURCE_INPUT = 1
        const val SOURCE_SUGGESTION = 2
        const val SOURCE_HISTORY = 3
        const val SOURCE_RESULT = 4

    }


    /** The search answers in the framework's music model; the result list shows the room's, converted as the feed does (JSON round trip). */
    private fun toRoomMusics(list: List<com.kwai.hisense.framework.model.music.MusicInfo>?): List<MusicInfo> =
        list.orEmpty().mapNotNull { JsonUtils.fromJson(JsonUtils.toJson(it), MusicInfo::class.java) }

}
