/*
 * Shows a 400 dp bottom dialog that lists cloud games in a RecyclerView, backed by two view models
 * that are resolved lazily through the initializers. The fragment arguments reach the list view
 * model's restoreState before any view is bound. initViews then wires the refresh layout and
 * adapter and starts loadAll, and observeViewModel sends the list and error LiveData to
 * showGameList and onRequestError. Both paths read the view model's current keyword, which picks
 * the refresh-layout call and tells the adapter whether more can be loaded. Item start and stop
 * actions go to the controller view model, and starting a game also closes the dialog.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e_2
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioViewModel
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import us1.i_2
import app.network3.ErrorManager

@SuppressLint("CheckResult")
class LiveZennoRioListFragment : BaseDialogFragment() {
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var applyUpMicRecyclerView: RecyclerView

    private lateinit var emptyView: TextView

    private var adapter: PrileTecRankListAdapter? = null

    /**
     * The controller view model is resolved the first time it is read, which is the getGameInfo
     * call in initViews; the null factory means the initializer uses the default provider.
     */
    private val zennoRioViewModel: ZennoRioController by lazy(ZennoRioViewModelInitializer(this, null))

    /**
     * Built with the factory as the first argument and the fragment as the second, the reverse of
     * the controller initializer; it is first read in loadArguments during onCreateView.
     */
    private val zennoRioListViewModel: ZennoRioViewModel by lazy(ZennoRioListViewModelInitializer(null, this))

    companion object {
        const val TAG = "LiveZennoRioListFragment"
    }

    override fun getLayoutHeight(): Int {
        return ScreenUtils.dpToPx(400f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_live_cloud_game_list, container, false)
        // Runs before onViewCreated, so restoreState has applied the arguments before initViews
        // issues the first loadAll.
        loadArguments(arguments)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        applyUpMicRecyclerView = view.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = view.findViewById(R.id.empty_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun loadArguments(arguments: Bundle?) {
        getZennoRioListViewModel().restoreState(arguments)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so these observers go away when the dialog's view is
        // destroyed, and a re-created view registers a fresh pair.
        getZennoRioListViewModel().getGameList().observe(
            viewLifecycleOwner,
            FunctionObserver(::handleListSuccess)
        )
        getZennoRioListViewModel().getError().observe(
            viewLifecycleOwner,
            FunctionObserver(::handleListError)
        )
    }

    /**
     * The LiveData must not emit null here, because the !! throws a NullPointerException on a null
     * list.
     */
    private fun handleListSuccess(videoList: List<CloudGameListResponse.ZennoRio>?) {
        showGameList(videoList!!, getZennoRioListViewModel().getKeyword())
    }

    private fun handleListError(throwable: Throwable?) {
        onRequestError(throwable!!, getZennoRioListViewModel().getKeyword())
    }

    private fun initViews() {
        refreshLayout.M { onRefresh(it) }
        refreshLayout.h0 { onLoadMore(it) }
        refreshLayout.V(false)
        refreshLayout.a0(false)
        applyUpMicRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the controller's game info once, when it is created, together with
        // callbacks that send item actions back to the controller.
        adapter = PrileTecRankListAdapter(requireContext(), getZennoRioViewModel().getGameInfo()).apply {
            setOnItemListener(object : PrileTecRankListAdapter.OnItemListener {
                override fun startGame(item: CloudGameListResponse.ZennoRio) {
                    getZennoRioViewModel().startGame(item)
                    // The dialog closes only after startGame has been passed to the controller;
                    // stopGame leaves the dialog open.
                    dismissDialog()
                }

                override fun stopGame(item: CloudGameListResponse.ZennoRio) {
                    getZennoRioViewModel().onGameClosed(item)
                }
            })
        }
        applyUpMicRecyclerView.adapter = adapter
        (applyUpMicRecyclerView.itemAnimator as? e_2)?.S(false)
        // First load for this view; it relies on the arguments already having been restored in
        // onCreateView.
        getZennoRioListViewModel().loadAll()
    }

    private fun onRefresh(refreshLayout: i_2) {
        getZennoRioListViewModel().loadAll()
    }

    private fun onLoadMore(refreshLayout: i_2) {
        getZennoRioListViewModel().refresh()
    }

    /**
     * Uses the same keyword split as showGameList: an empty keyword calls Q and a non-empty one
     * calls y. The current adapter items are kept, so the empty text appears only if nothing had
     * been shown before the error.
     */
    fun onRequestError(throwable: Throwable, keyword: String) {
        if (keyword.isEmpty()) {
            refreshLayout.Q()
        } else {
            refreshLayout.y()
        }
        ErrorManager.handleError(throwable)
        updateEmptyView()
    }

    private fun showGameList(
        events: List<CloudGameListResponse.ZennoRio>,
        keyword: String
    ) {
        // For example, keyword "" gives canLoadMore false, so Q is called and the adapter is told
        // there is nothing more to load; a keyword like "abc" calls y and passes true.
        val canLoadMore = keyword.isNotEmpty()

        if (canLoadMore) {
            refreshLayout.y()
        } else {
            refreshLayout.Q()
        }
        refreshLayout.a0(false)
        adapter?.updateGames(events, canLoadMore)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // While the adapter has not been created the text stays hidden; once it exists and holds
        // zero items, the fixed text is shown.
        if (adapter != null && adapter!!.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            emptyView.text = "没有数据"
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * These accessors only return the lazy fields, so whichever accessor is called first decides
     * when the view model is looked up.
     */
    private fun getZennoRioViewModel(): ZennoRioController {
        return zennoRioViewModel
    }

    private fun getZennoRioListViewModel(): ZennoRioViewModel {
        return zennoRioListViewModel
    }

}
