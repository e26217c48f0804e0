/*
 * Shows one board of gift or traffic entries for a video, loading pages through a cursor-based Rx
 * request with pull-to-refresh and load-more. Arguments supply the board type and video id, and
 * feedInfo has to be set through setFeedInfo before the view is built, because initViews passes it
 * to the adapter. Each response refreshes the adapter, the stored cursor and an activity-scoped
 * PositionViewModel, and a resumed fragment also posts a GiftCountUpdateEvent. An empty cursor
 * marks a refresh, and any other cursor marks a load-more.
 */
package com.zalmevik.features.feed.main.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network3.ErrorManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import feed.taskprogress.PositionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class GalvoVioListFragment : BaseLazyInitFragment() {
    private lateinit var mRvGalvoVioList: RecyclerView
    private lateinit var mEmptyView: GlobalEmptyView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var textGalvoVioListExposureTips: TextView

    /**
     * Falls back to the gift board when no type argument is given.
     */
    private var boardType = BOARD_GIFT
    private var videoId: String? = null
    private var adapter: GalvoVioAdapter? = null
    /**
     * An empty string requests the first page. Each successful response replaces it with
     * nextCursor.
     */
    private var cursor = ""
    private var feedInfo: FeedInfo? = null

    /**
     * The model is scoped to the activity, so other fragments in the same activity see the same
     * positions.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(PositionViewModel::class.java)
    }

    override fun createLazyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val contentView = inflater.inflate(R.layout.fragment_gift_rank_list, container, false)

        // Arguments are read here, before initViews, so boardType and videoId are set before the
        // first loadPage.
        readArguments(arguments)
        mRefreshLayout = contentView.findViewById(R.id.refresh_layout)
        mRvGalvoVioList = contentView.findViewById(R.id.rv_gift_rank_list)
        mEmptyView = contentView.findViewById(R.id.empty_view)
        textGalvoVioListExposureTips = contentView.findViewById(R.id.text_gift_rank_list_exposure_tips)

        return contentView
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            boardType = arguments.getString(TYPE_KEY) ?: BOARD_GIFT
            videoId = arguments.getString(VIDEO_ID)
        }
    }

    fun setFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

    private fun initViews() {
        mRefreshLayout.setOnRefreshListener(OnRefreshListener { loadPage("") })
        // Refresh always restarts with "", while load-more continues from the stored cursor.
        mRefreshLayout.setOnLoadMoreListener { loadPage(cursor) }
        mRefreshLayout.setEnableRefresh(true)
        // Load-more stays off until a response reports isHasMore.
        mRefreshLayout.setEnableLoadMore(false)

        mRvGalvoVioList.layoutManager = LinearLayoutManager(context)
        adapter = GalvoVioAdapter(requireContext(), feedInfo)
        mRvGalvoVioList.adapter = adapter

        mEmptyView.showTipIcon("虚位以待", R.drawable.image_placeholder_moment)

        // On first creation the cursor is still "", so this first load is handled as a refresh.
        loadPage(cursor)
    }

    @SuppressLint("SetTextI18n")
    private fun renderResponse(response: GiftHistoryInfoResponse, cursor: String) {
        removeLoadingView()

        // The refresh/load-more choice comes from the cursor that was requested, not the one just
        // returned.
        val isRefresh = cursor.isEmpty()
        if (isRefresh) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
        mRefreshLayout.setEnableLoadMore(response.isHasMore)
        adapter?.setRankType(response.boardType)
        // The second argument is true only for load-more pages, so refresh results are not treated
        // as a continuation.
        adapter?.updateGifts(response.gifts, isRefresh.not())
        // A null nextCursor is stored as "".
        this.cursor = response.nextCursor ?: ""

        // Board type 0 stores totalGifts as currentPosition. Any other type stores
        // receivedTrafficCnt as lastPosition. onResume replays these stored values.
        val pointer = if (response.boardType == 0) {
            viewModel.currentPosition = response.totalGifts
            response.totalGifts
        } else {
            viewModel.lastPosition = response.receivedTrafficCnt
            response.receivedTrafficCnt
        }

        // Only a resumed fragment pushes the position and posts the count event. A load that
        // finishes while the fragment is not resumed only stores the value.
        if (isResumed) {
            viewModel.updatePosition(pointer)
            EventBus.getDefault()
                .post(GiftCountUpdateEvent(feedInfo?.itemId, response.totalGifts, response.receivedTrafficCnt))
        }

        // Example: received 10 and finished 4 shows "6曝光生效中，4曝光已完成". The tip is hidden when the
        // two counts are equal or the board is not type 1.
        if (response.boardType == 1 && response.finishedTrafficCnt != response.receivedTrafficCnt) {
            textGalvoVioListExposureTips.visibility = View.VISIBLE
            textGalvoVioListExposureTips.text = "${response.receivedTrafficCnt - response.finishedTrafficCnt}曝光生效中，" +
                    "${response.finishedTrafficCnt}曝光已完成"
        } else {
            textGalvoVioListExposureTips.visibility = View.GONE
        }
    }

    /**
     * Errors only stop the refresh or load-more indicator. The adapter and cursor stay unchanged,
     * so the next load-more asks for the same cursor again.
     */
    private fun onRequestError(throwable: Throwable, cursor: String) {
        removeLoadingView()

        if (cursor.isEmpty()) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
        ErrorManager.handleError(throwable)
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-sends the stored value for this board. A negative value is not sent.
        if (boardType == BOARD_GIFT && viewModel.currentPosition >= 0) {
            viewModel.updatePosition(viewModel.currentPosition)
        }

        if (boardType == BOARD_TRAFFIC && viewModel.lastPosition >= 0) {
            viewModel.updatePosition(viewModel.lastPosition)
        }
    }

    private fun updateEmptyState() {
        // If adapter is null, itemCount is null and the comparison is false, so the list stays
        // visible.
        if (adapter?.itemCount == 0) {
            mEmptyView.visibility = View.VISIBLE
            mRvGalvoVioList.visibility = View.GONE
        } else {
            mEmptyView.visibility = View.GONE
            mRvGalvoVioList.visibility = View.VISIBLE
        }
    }

    /**
     * The subscription ends at DESTROY_VIEW, so callbacks do not touch views that have been
     * destroyed. doAfterTerminate re-checks the empty state after both success and error.
     */
    private fun loadPage(cursor: String) {
        FeedDataClient.rxService
                .getGalvoVioHistory(boardType, videoId, cursor)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { updateEmptyState() }
                .subscribe(Consumer {
                    renderResponse(it, cursor)
                }, Consumer {
                    onRequestError(it, cursor)
                })
    }

    companion object {

        const val TYPE_KEY = "type"
        const val VIDEO_ID = "videoId"
        const val BOARD_GIFT = "videoGiftBoard"
        const val BOARD_TRAFFIC = "videoTrafficBoard"

        /**
         * Type and videoId go into the argument bundle. feedInfo is set directly on the instance
         * and is not put in the bundle.
         */
        fun newInstance(type: String, videoId: String?, feedInfo: FeedInfo?): GalvoVioListFragment {

            val fragment = GalvoVioListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_KEY, type)
            bundle.putString(VIDEO_ID, videoId)
            fragment.arguments = bundle
            fragment.setFeedInfo(feedInfo)
            return fragment
        }
    }
}
