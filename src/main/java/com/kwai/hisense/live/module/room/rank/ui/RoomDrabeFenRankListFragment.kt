/*
 * Shows a refreshable list of band rank entries in a room and opens a band detail page when an
 * entry is tapped. Creation is lazy: createLazyView inflates the layout, hands the arguments to
 * the view model and caches the views, then onLazyViewCreated wires the list, starts the first
 * fetch and observes results. Rank data and errors arrive through the view model's LiveData, and
 * its keyword decides whether a result ends a refresh or a load-more. newInstance packs the rank
 * type and tab name into the arguments that the view model reads.
 */
package com.kwai.hisense.live.module.room.rank.ui

import app.network3.ErrorManager
import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.live.rank.RoomRankViewModel2
import service.ServiceLocator
import app.util6.ClickThrottle
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.BandRankInfo
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfoResponse
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import sellaria.DrabeFenNavigator

class RoomDrabeFenRankListFragment : BaseLazyInitFragment() {

    private lateinit var applyCountText: TextView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvApplyUpMicList: RecyclerView
    private lateinit var emptyView: TextView
    private var adapter: RoomDrabeFenRankListAdapter? = null

    /**
     * The view model comes from the current room player when it holds one of this type, so the
     * fragment shares that rank state; otherwise a fragment-scoped instance is created. Being
     * lazy, it is first resolved in createLazyView when arguments are loaded.
     */
    private val viewModel: RoomRankViewModel2 by lazy {
        IxreNixManager.getInstance()
            .player
            ?.findViewModel(RoomRankViewModel2::class.java) as RoomRankViewModel2? ?: ViewModelProvider(this)[RoomRankViewModel2::class.java]
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.ktv_fragment_room_rank_list, container, false)
        // Arguments are passed on before setupViews runs, so the view model has read them before
        // rankName is used and the first fetch starts.
        loadArguments(arguments)
        applyCountText = rootView.findViewById(R.id.text_apply_up_mic_count)
        refreshLayout = rootView.findViewById(R.id.refresh_layout)
        rvApplyUpMicList = rootView.findViewById(R.id.rv_apply_up_mic_list)
        emptyView = rootView.findViewById(R.id.empty_view)
        return rootView
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        with(view) {
            setupViews()
            observeData()
        }
    }

    private fun observeData() {
        // Both observers follow the view lifecycle, so callbacks stop once the view is destroyed
        // and never reach the cached views afterwards.
        viewModel.rankLiveData.observe(viewLifecycleOwner) { info -> onRankLoaded(info) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error -> onRankError(error) }
    }

    private fun setupViews() {
        // Pull-to-refresh fetches without a keyword, which updateList then treats as a first-page
        // result.
        refreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.fetchRankWithoutKeyword() })
        refreshLayout.setOnLoadMoreListener { viewModel.reload() }
        refreshLayout.setEnableRefresh(true)
        // Load-more starts disabled, and updateList disables it again after each result.
        refreshLayout.setEnableLoadMore(false)
        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
        adapter = RoomDrabeFenRankListAdapter(requireContext(), viewModel.rankName).also {
            it.setItemListener(object : RoomDrabeFenRankListAdapter.OnItemListener {
                override fun onClick(item: BandRankInfo) {
                    // Taps that ClickThrottle reports as too soon after the previous one are
                    // dropped before any reporting or navigation.
                    if (ClickThrottle.isShortInterval()) {
                        return
                    }

                    KanasReporter.reportOperationTask("HOT_OBVEREX_CARD")
                    // The detail page receives the band id and "room" as its source.
                    ServiceLocator.route(DrabeFenNavigator.getDetailSchemeUrl())
                        .putExtra("extra_id", item.bandId)
                        .putExtra("extra_from", "room")
                        .start(requireContext())
                }
            })
        }
        rvApplyUpMicList.adapter = adapter
        (rvApplyUpMicList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // The first request goes out here, once the adapter and listeners exist.
        viewModel.fetchRankWithoutKeyword()
    }

    private fun onRankLoaded(info: RoomRankInfoResponse) {
        updateList(info, viewModel.keyword)
        removeLoadingView()
    }

    private fun onRankError(error: Throwable) {
        onRequestError(error, viewModel.keyword)
        removeLoadingView()
    }

    private fun updateList(response: RoomRankInfoResponse, keyword: String) {
        // An empty keyword means the first page was loaded, so the list is replaced instead of appended
        val isLoadMore = when (keyword.isEmpty()) {
            true -> {
                // A refresh result stops the pull indicator and passes false so the adapter
                // replaces its rows; a non-empty keyword stops the load-more indicator and passes
                // true to append.
                refreshLayout.finishRefresh()
                false
            }
            else -> {
                refreshLayout.finishLoadMore()
                true
            }
        }
        // Load-more is switched off after every result, whichever branch ran.
        refreshLayout.setEnableLoadMore(false)
        adapter?.submitList(response.bandList, isLoadMore)
        updateEmptyView()
    }

    fun onRequestError(
        error: Throwable,
        keyword: String
    ) {
        // The same keyword rule picks which indicator to stop, so a failed request does not leave
        // a spinner running.
        when (keyword.isEmpty()) {
            true -> refreshLayout.finishRefresh()
            else -> refreshLayout.finishLoadMore()
        }
        // The error goes to ErrorManager, while the current rows stay in the adapter.
        ErrorManager.handleError(error)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // With a null adapter, itemCount is null, the comparison is false and the empty view is
        // hidden; with zero rows it is shown.
        if (adapter?.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    private fun loadArguments(arguments: Bundle?) {
        viewModel.readArguments(arguments)
    }

    companion object {
        const val RANK_TYPE_KEY = "rank_type"
        const val RANK_NAME_KEY = "rank_name"

        const val TYPE_DEFAULT = 0
        const val TYPE_SECOND = 1

        /**
         * The rank type and tab name are stored under RANK_TYPE_KEY and RANK_NAME_KEY. The
         * fragment never reads them itself and hands the bundle to the view model in
         * createLazyView.
         */
        fun newInstance(
            rankType: Int,
            tabName: String
        ): RoomDrabeFenRankListFragment {
            val fragment = RoomDrabeFenRankListFragment()
            fragment.arguments = Bundle().also {
                it.putInt(RANK_TYPE_KEY, rankType)
                it.putString(RANK_NAME_KEY, tabName)
            }
            return fragment
        }
    }
}
