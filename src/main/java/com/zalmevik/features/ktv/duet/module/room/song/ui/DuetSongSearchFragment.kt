/*
 * Runs a song-search overlay in which typing fetches suggestions and submitting or tapping a
 * suggestion runs a paged search shown in a pull-to-refresh list. Each trimmed, non-blank edit
 * goes into a subject that is debounced before searchRemote fetches suggestions. startSearch
 * stores the keyword and triggers the refresh layout, whose onRefresh and onLoadMore callbacks
 * call requestSearch with an empty cursor or the stored nextCursor. handleSearchResponse replaces
 * or appends data depending on that cursor. The fragment stays attached: showFragment and dismiss
 * toggle the root view, and every showFragment clears the query, list and cursor.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import app.duet3.DuetSongListAdapter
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import duet.api.DuetRoomApi
import com.zalmevik.features.ktv.duet.data.response.DuetMusicResponse
import com.zalmevik.features.ktv.duet.module.room.song.ui.list.DuetSongSearchResultAdapter
import com.zalmevik.framework.common.model.feed.SuggestResponse
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.kwai.sun.hisense.util.FragmentUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.concurrent.TimeUnit
import duet2.DuetValbeTecViewModel
import app.analytics.KanasReporter
import service.ServiceLocator
import app.network3.ErrorManager
import ui.suggestion.SuggestionAdapter
import textwatcher.SimpleTextWatcher

/**
 * Serves as its own refresh and load-more listener, so every search page request enters through
 * onRefresh or onLoadMore.
 */
open class DuetSongSearchFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    lateinit var searchEt: EditText
    lateinit var cancelTv: TextView
    private lateinit var clearIv: ImageView

    lateinit var rvSuggestion: RecyclerView
    lateinit var rvResult: PullLoadMoreRecyclerView
    private lateinit var mRefreshSrl: SmartRefreshLayout
    private lateinit var netStateView: NetStateView
    private lateinit var emptyView: GlobalEmptyView

    /**
     * Receives each non-blank trimmed query from the text watcher; the subscription in initViews
     * debounces it by 100 ms before any suggestion request is made.
     */
    private val queryPublisher = PublishSubject.create<String>()
    /**
     * Holds the in-flight suggestion request so that a newer query, or clearing the box, can
     * dispose it before its result lands.
     */
    private var searchDisposable: Disposable? = null

    lateinit var mSuggestionAdapter: SuggestionAdapter
    lateinit var mSearchResultAdapter: DuetSongListAdapter<*>
    /**
     * Read by requestSearch for every page, so load-more pages use the same query as the first
     * page.
     */
    private var searchKey: String = ""
    private var searchType: Int = TYPE_REMOTE
    /**
     * Cursor from the last search response; empty means no page has been loaded yet, and
     * requestSearch sends it as "0".
     */
    private var nextCursor: String = ""
    /**
     * Subclasses that return true add pageType 1 to every search request body.
     */
    open val isPageTypeOne = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created on first use by getViewModel; ViewModelSupplier gets no factory, so the default
     * provider scoped to this fragment is used.
     */
    private val viewModelLazy: Lazy<ViewModel> = lazy(ViewModelSupplier(null, this))

    private val autoLogListener = AutoLogLinearLayoutOnScrollListener(
        AutoLogSongListener()
    )

    /**
     * Disposes the previous suggestion call first, so a slower response for an older query cannot
     * overwrite suggestions for the newer one.
     */
    private fun searchRemote(query: String) {
        if (null != searchDisposable && !searchDisposable!!.isDisposed) {
            searchDisposable!!.dispose()
        }

        val body: MutableMap<String, Any> = HashMap()
        body["query"] = query
        searchDisposable = DuetRoomApi.getService().suggestMusic(body)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { suggestResponse: SuggestResponse ->
                    mSuggestionAdapter.updateSuggestions(suggestResponse.suggestions, query)
                    // Suggestions appear only while the box has focus; submitting a search clears
                    // focus, so a late response does not cover the results.
                    if (searchEt.isFocused()) {
                        rvSuggestion.setVisibility(View.VISIBLE)
                    }
                }
            ) {
                // On failure the adapter gets null suggestions for the query, and the list still
                // shows if the box is focused.
                mSuggestionAdapter.updateSuggestions(null, query)
                if (searchEt.isFocused()) {
                    rvSuggestion.setVisibility(View.VISIBLE)
                }
            }
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    private fun hideNetState() {
        netStateView.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initListeners; every view and listener is set up inside initViews.
        initViews(view)
        initListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.duet_fragment_song_search, container, false)
    }

    open fun initViews(view: View) {
        searchEt = view.findViewById(R.id.et_search)
        rvSuggestion = view.findViewById(R.id.rv_suggestion)
        cancelTv = view.findViewById(R.id.tv_cancel)
        clearIv = view.findViewById(R.id.iv_clear)
        netStateView = view.findViewById(R.id.view_net_state)
        emptyView = view.findViewById(R.id.empty_view)
        mRefreshSrl = view.findViewById(R.id.refresh_srl)
        rvResult = view.findViewById(R.id.rv_result)
        // While focused, the suggestion list shows only if the box holds non-blank text; losing
        // focus always hides it.
        searchEt.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!TextUtils.isEmpty(searchEt.text.toString().trim { it <= ' ' })) {
                    rvSuggestion.visibility = View.VISIBLE
                } else {
                    rvSuggestion.visibility = View.GONE
                }
            } else {
                rvSuggestion.visibility = View.GONE
            }
        }
        searchEt.requestFocus()
        // Blank text cancels any pending suggestion request and hides the clear icon and
        // suggestions; otherwise, for example "  ab ", the trimmed "ab" is pushed to
        // queryPublisher.
        searchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val str = searchEt.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(str)) {
                    if (null != searchDisposable && !searchDisposable!!.isDisposed) {
                        searchDisposable!!.dispose()
                    }
                    clearIv.visibility = View.GONE
                    rvSuggestion.visibility = View.GONE
                } else {
                    queryPublisher.onNext(str)
                    clearIv.visibility = View.VISIBLE
                }
            }
        })
        // Returns false, so the keyboard's own handling of the action still runs; a blank query
        // starts no search but still overwrites searchKey.
        searchEt.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchKey = searchEt.getText().toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(searchKey)) {
                    startSearch(searchKey, TYPE_REMOTE)
                    UiStringUtils.hideKeyboard(searchEt)
                    searchEt.clearFocus()
                }
            }
            false
        }
        // Hides the overlay instead of removing the fragment, so showFragment can bring it back.
        cancelTv.setOnClickListener { v: View? -> dismiss() }
        clearIv.setOnClickListener {
            searchEt.setText("")
            searchEt.requestFocus()
            UiStringUtils.showKeyboard(searchEt)
        }
        // Retries by triggering a refresh, which reaches onRefresh and reloads the first page.
        netStateView.setOnClickListener { v: View? -> mRefreshSrl.autoRefresh() }

        mRefreshSrl.setOnLoadMoreListener(this)
        mRefreshSrl.setOnRefreshListener(this)

        // The scroll listener needs the RecyclerView to find which items are on screen for
        // exposure logging.
        autoLogListener.setRecyclerView(rvResult.recyclerView)
        rvResult.recyclerView.addOnScrollListener(autoLogListener)

        rvResult.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mSearchResultAdapter = DuetSongSearchResultAdapter(requireActivity(), this)
        mSearchResultAdapter.setChooseMusicListener(object :
            DuetSongSearchResultAdapter.IChooseMusicListener {
            // A null choice is ignored; otherwise the music id goes to the view model, and an
            // ACC_CARD event carries llsid, cid and music_id.
            override fun onChooseMusic(musicInfo: MusicInfo?) {
                if (null == musicInfo) {
                    return
                }
                getViewModel().addMusic(musicInfo.id)

                val bundle = Bundle()
                bundle.putString("llsid", musicInfo.llsid)
                bundle.putString("cid", musicInfo.cid)
                bundle.putString("music_id", musicInfo.id)
                KanasReporter.reportOperationTaskWithParams("ACC_CARD", bundle)
            }
        })
        rvResult.recyclerView.adapter = mSearchResultAdapter


        // Typing "a", "ab" and "abc" less than 100 ms apart sends only "abc"; the box is read
        // again so that a query that emerges after the box was cleared fetches nothing.
        queryPublisher.debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(
                { key: String ->
                    if (!TextUtils.isEmpty(searchEt.text.toString().trim { it <= ' ' })) {
                        searchRemote(
                            key
                        )
                    }
                }
            ) { throwable: Throwable? ->
            }

        rvSuggestion.layoutManager = LinearLayoutManager(activity)
        // setText below fires the text watcher and queues another suggestion fetch, but clearFocus
        // right after keeps that result hidden.
        mSuggestionAdapter =
            SuggestionAdapter(requireActivity(), OnRecyclerViewChildClickListener<String> { _, suggestion ->
                searchKey = suggestion!!
                searchEt.setText(suggestion)
                searchEt.clearFocus()
                // The search type depends on whether the adapter reports an added query item:
                // TYPE_REMOTE if so, otherwise TYPE_RESULT.
                startSearch(
                    searchKey, if (mSuggestionAdapter.getQueryItemAdded()
                    ) TYPE_REMOTE
                    else TYPE_RESULT
                )
                UiStringUtils.hideKeyboard(searchEt)
            })
        rvSuggestion.adapter = mSuggestionAdapter

        // An empty click listener makes the root clickable, so taps on the overlay do not reach
        // views beneath it.
        view.setOnClickListener { v: View? -> }
        // Called last so that every view and adapter it touches is already bound.
        showFragment()
    }

    private fun initListeners() {
    }

    /**
     * Clearing the text fires the watcher, which also hides the clear icon and the suggestion
     * list.
     */
    private fun resetState() {
        searchEt?.setText("")
        mSearchResultAdapter?.clearData()
        hideEmptyView()
        hideNetState()
        searchKey = ""
        nextCursor = ""
    }

    /**
     * Does not request directly; autoRefresh shows the refresh animation and calls onRefresh,
     * which loads the first page with the stored keyword.
     */
    private fun startSearch(keyword: String, type: Int) {
        searchKey = keyword
        searchType = type
        mRefreshSrl.autoRefresh()
    }

    /**
     * The original cursor, not the mapped "0", is passed on to both handlers so they can tell a
     * first page from a later one.
     */
    private fun requestSearch(cursor: String) {
        val body: MutableMap<String, Any> = HashMap()
        body["query"] = searchKey
        body["cursor"] = if (cursor.isEmpty()) "0" else cursor
        if (isPageTypeOne) {
            body["pageType"] = 1
        }
        DuetRoomApi.getService().searchMusics(body)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: DuetMusicResponse ->
                handleSearchResponse(
                    response,
                    cursor
                )
            }) { throwable: Throwable -> onRequestError(throwable, cursor) }
    }

    /**
     * An empty cursor means the first page: data is replaced and the refresh ends. Otherwise data
     * is appended and load-more ends.
     */
    private fun handleSearchResponse(response: DuetMusicResponse, cursor: String) {
        hideNetState()
        if (TextUtils.isEmpty(cursor) && null != response.getMusics()) {
            response.getMusics().isEmpty()
        }
        if (TextUtils.isEmpty(cursor)) {
            mSearchResultAdapter.setData(response.getMusics())
            mRefreshSrl.finishRefresh()
        } else {
            mSearchResultAdapter.appendData(response.getMusics())
            mRefreshSrl.finishLoadMore()
        }
        // Load-more stays enabled only while the server reports more pages, and its cursor is
        // stored for the next onLoadMore.
        mRefreshSrl.setEnableLoadMore(response.isHasMore())
        nextCursor = response.getNextCursor()
        // type is 0 when the list ends up empty and 1 otherwise. For example, a first page with no
        // songs shows the empty view and reports SEARCH_RESULT with type 0.
        var type = 0
        if (mSearchResultAdapter.getItemCount() == 0) {
            showEmptyView()
        } else {
            type = 1
            hideEmptyView()
            if (TextUtils.isEmpty(cursor)) {
                // Exposure logging restarts only for a new first page, not for appended pages.
                autoLogListener.loadFirstTime()
            }
        }
        if (TextUtils.isEmpty(cursor)) {
            val bundle = Bundle()
            bundle.putInt("type", type)
            KanasReporter.reportElementShowWithBundle("SEARCH_RESULT", bundle)
        }
    }

    /**
     * Ends whichever animation matches the cursor and shows the network error view; list data
     * already loaded stays in place.
     */
    private fun onRequestError(throwable: Throwable, cursor: String) {
        if (TextUtils.isEmpty(cursor)) {
            mRefreshSrl.finishRefresh()
        } else {
            mRefreshSrl.finishLoadMore()
        }
        ErrorManager.handleError(throwable)
        showNetError()
    }

    private fun showEmptyView() {
        emptyView.showTipIcon(
            getString(R.string.list_empty_text),
            R.drawable.image_placeholder_empty
        )
        emptyView.visibility = View.VISIBLE
    }

    private fun showNetError() {
        // A fixed message; tapping the view retries through autoRefresh.
        netStateView.setErrorMsg("网络错误，请重试")
        netStateView.visibility = View.VISIBLE
    }

    private fun hideKeyboard() {
        if (searchEt.isFocused()) {
            UiStringUtils.hideKeyboard(searchEt)
        }
    }

    /**
     * Hides only the root view; the fragment stays added and keeps its state until showFragment
     * resets it.
     */
    fun dismiss() {
        hideKeyboard()
        if (getView() != null) {
            getView()!!.visibility = View.GONE
        }
    }

    /**
     * Exposures are keyed by music id. Each exposure reports an ACC_CARD show event with the same
     * fields as the choose event.
     */
    internal class AutoLogSongListener :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicInfo> {
        override fun getExposeKey(data: MusicInfo): String {
            return data.getId()
        }

        override fun onExpose(musicInfo: MusicInfo, pos: Int) {
            val bundle = Bundle()
            bundle.putString("llsid", musicInfo.llsid)
            bundle.putString("cid", musicInfo.cid)
            bundle.putString("music_id", musicInfo.id)
            KanasReporter.reportElementShowWithBundle("ACC_CARD", bundle)
        }
    }

    /**
     * Makes the root visible, then after 100 ms focuses the box and opens the keyboard only if the
     * fragment is still visible. resetState runs right away, before that delayed step.
     */
    fun showFragment() {
        if (getView() != null) {
            getView()!!.visibility = View.VISIBLE
        }
        getView()?.postDelayed({
            if (isVisible) {
                searchEt?.requestFocus()
                UiStringUtils.showKeyboard(searchEt)
            }
        }, 100)
        resetState()
    }

    /**
     * The cast holds because ViewModelSupplier only ever creates DuetValbeTecViewModel.
     */
    private fun getViewModel(): DuetValbeTecViewModel {
        return viewModelLazy.value as DuetValbeTecViewModel
    }

    /**
     * Acts as the initializer for viewModelLazy; with a factory the provider uses it, otherwise
     * the default factory builds DuetValbeTecViewModel.
     */
    class ViewModelSupplier(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return if (factory == null) {
                ViewModelProvider(fragment).get<DuetValbeTecViewModel>(
                    DuetValbeTecViewModel::class.java
                )
            } else {
                ViewModelProvider(fragment, factory).get<DuetValbeTecViewModel>(
                    DuetValbeTecViewModel::class.java
                )
            }
        }
    }

    /**
     * Back presses are consumed while the overlay is visible, hiding it instead of leaving the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        val view = view
        if (view != null && view.visibility == View.VISIBLE) {
            dismiss()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any callbacks still pending on the main-thread handler once the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        dismissProgressDialog()
    }

    /**
     * Hides the keyboard and stops exposure logging while the page is not shown; onVisible turns
     * logging back on.
     */
    override fun onInVisible(inTransition: Boolean) {
        super.onInVisible(inTransition)
        if (searchEt.isFocused()) {
            UiStringUtils.hideKeyboard(searchEt)
        }
        autoLogListener.setVisibleToUser(false)
    }

    override fun onVisible(inTransition: Boolean) {
        super.onVisible(inTransition)
        autoLogListener.setVisibleToUser(true)
    }

    /**
     * Requests the page after nextCursor; load-more is only enabled when the last response
     * reported more pages.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestSearch(nextCursor)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Hides the empty view while the first page reloads; handleSearchResponse shows it again
        // if no songs arrive.
        hideEmptyView()
        requestSearch("")
    }

    companion object {
        const val TYPE_LOCAL: Int = 1
        const val TYPE_REMOTE: Int = 2
        const val TYPE_SUGGEST: Int = 3
        const val TYPE_RESULT: Int = 4

        const val SOURCE_NONE: Int = 0
        const val SOURCE_INPUT: Int = 1

        /**
         * Creates the fragment, marks it user-visible, and adds it with the given enter animation
         * through FragmentUtil; the caller keeps the instance to call showFragment or dismiss
         * later.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            enterAnim: Int
        ): DuetSongSearchFragment {
            val fragment = DuetSongSearchFragment()
            fragment.setUserVisibleHint(true)
            FragmentUtil.addFragment(fragmentManager, fragment, enterAnim)
            return fragment
        }
    }
}
