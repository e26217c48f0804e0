/*
 * Shows a paged list of gift or traffic board records for one video and keeps the board's total
 * count in sync with the host activity. The board type and video id come from the arguments
 * bundle, while feedInfo is set directly as a property by newInstance. loadGalvoVio requests one
 * page by cursor on an IO thread, and showGiftHistory handles the result on the main thread. It
 * fills the adapter, stores the next cursor, writes the count into the activity-scoped
 * SingChainsViewModel and, when the fragment is resumed, posts a GiftCountUpdateEvent. onResume
 * re-pushes the stored count, and after every request updateEmptyState switches between the list
 * and the empty view.
 */
package com.zalmevik.feed.main.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.model.GiftHistoryInfoResponse
import com.kwai.sun.hisense.ui.mine.task.GalvoVioAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import viewmodel.SingChainsViewModel
import app.network3.ErrorManager

@SuppressLint("CheckResult")
class GalvoVioListFragment : BaseFragment() {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var galvoVioList: RecyclerView
    private lateinit var emptyView: GlobalEmptyView
    private lateinit var exposureTips: TextView

    /**
     * Created in setupViews, so the safe calls on it do nothing before the view is set up.
     */
    private var adapter: GalvoVioAdapter? = null

    /**
     * Not kept in the arguments bundle; it is handed to the adapter and supplies the itemId of the
     * posted GiftCountUpdateEvent.
     */
    var feedInfo: FeedInfo? = null
    private var videoId: String? = null
    /**
     * Replaced by the "type" argument in readArguments; onResume only acts for "videoGiftBoard" or
     * "videoTrafficBoard".
     */
    private var type = "videoGiftBoard"
    /**
     * Next-page cursor from the last successful response; an empty value makes the next request a
     * fresh first-page load.
     */
    private var cursor = ""

    /**
     * Scoped to the activity, so the stored counts are shared with other fragments of the same
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(SingChainsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gift_rank_list, container, false)
        // Runs before setupViews in onViewCreated, so the first request already uses the passed
        // type and videoId.
        readArguments(arguments)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        galvoVioList = view.findViewById(R.id.rv_gift_rank_list)
        emptyView = view.findViewById(R.id.empty_view)
        exposureTips = view.findViewById(R.id.text_gift_rank_list_exposure_tips)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Re-pushes the count stored by the last response for this board, so the shown count
        // follows the visible page; negative stored counts are not pushed.
        if (type == "videoGiftBoard") {
            if(viewModel.getGiftCount()>=0)
                viewModel.updateShownCount(viewModel.getGiftCount())
        }

        if (type == "videoTrafficBoard") {
            if(viewModel.getTrafficCount()>=0)
                viewModel.updateShownCount(viewModel.getTrafficCount())
        }

    }

    private fun setupViews() {
        // Starts again from an empty cursor, so the response replaces the list rather than
        // appending.
        refreshLayout.K {
            loadGalvoVio("")
        }

        // Continues from the cursor saved by the previous response, so the page is appended.
        refreshLayout.J {
            loadGalvoVio(cursor)
        }
        refreshLayout.g(true)
        refreshLayout.G(false)


        galvoVioList.layoutManager = LinearLayoutManager(context)
        adapter = GalvoVioAdapter(requireContext(), feedInfo)
        galvoVioList.adapter = adapter
        emptyView.setEmptyInfo("虚位以待", R.drawable.image_placeholder_moment)

        // Uses the stored cursor, which is empty on a new instance, so the first load is a fresh
        // load.
        loadGalvoVio(cursor)
    }


    /**
     * The parameter shadows the cursor field and is passed through to the handlers so they can
     * tell a fresh load from an appended one. The subscription ends at DESTROY_VIEW, so callbacks
     * do not reach views after they are destroyed. doAfterTerminate runs after both success and
     * error, so the empty state is updated either way.
     */
    private fun loadGalvoVio(cursor: String) {
        FeedDataClient.rxService
            .getGalvoVioHistory(type, videoId, cursor)
            .compose(
                bindUntilEvent(
                    FragmentEvent.DESTROY_VIEW
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(Action {
                updateEmptyState()
            })
            .subscribe(
                Consumer { response: GiftHistoryInfoResponse ->
                    run {
                        showGiftHistory(response, cursor)
                    }
                },
                Consumer { thr: Throwable ->
                    run {
                        onRequestError(thr, cursor)
                    }
                }
            )
    }

    @SuppressLint("SetTextI18n")
    private fun showGiftHistory(response: GiftHistoryInfoResponse, cursor: String) {
        // An empty cursor means a fresh load; otherwise the page is appended.
        val loadMore = cursor.isNotEmpty()
        if (loadMore) {
            refreshLayout.s()
        } else {
            refreshLayout.f()
        }

        refreshLayout.G(response.isHasMore)

        adapter?.setBoardType(response.boardType)
        adapter?.setData(response.gifts, loadMore)

        // A null nextCursor becomes empty, so the next load-more call requests the first page
        // again and is treated as a fresh load.
        this.cursor = response.nextCursor ?: ""

        var cnt = 0L
        // Board type 0 reports totalGifts, and any other type reports receivedTrafficCnt; the
        // value is stored even when not resumed so that onResume can push it later.
        if (response.boardType == 0) {
            cnt = response.totalGifts
            viewModel.setGiftCount(response.totalGifts)
        } else {
            cnt = response.receivedTrafficCnt
            viewModel.setTrafficCount(response.receivedTrafficCnt)
        }

        // The shown count and the event are sent only while resumed; the event carries both totals
        // whatever the board type.
        if (isResumed) {
            viewModel.updateShownCount(cnt)

            val event = GiftCountUpdateEvent(
                feedInfo?.itemId, response.totalGifts, response.receivedTrafficCnt
            )
            EventBus.getDefault().post(event)
        }

        when {
            response.boardType == 1 -> {
                // Equal counts hide the tip. For example, received 10 and finished 4 gives a text
                // starting with 6 and containing 4.
                if (response.finishedTrafficCnt == response.receivedTrafficCnt) {
                    exposureTips.visibility = View.GONE
                } else {
                    exposureTips.visibility = View.VISIBLE
                    exposureTips.text =
                        (response.receivedTrafficCnt - response.finishedTrafficCnt).toString() + "曝光生效中，" +
                                response.finishedTrafficCnt + "曝光已完成"
                }
            }
            else -> exposureTips.visibility = View.GONE
        }
    }

    private fun updateEmptyState() {
        // If the adapter is null, the comparison is false, so the list is shown.
        if (adapter?.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            galvoVioList.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            galvoVioList.visibility = View.VISIBLE
        }
    }


    private fun onRequestError(thr: Throwable, cursor: String) {
        // Same split as in showGiftHistory: an empty cursor means the failed request was a fresh
        // load.
        if (cursor.isEmpty()) {
            refreshLayout.f()
        } else {
            refreshLayout.s()
        }
        ErrorManager.handleError(thr)
    }

    private fun readArguments(arguments: Bundle?) {
        // With no arguments, the defaults stay; a missing "type" falls back to the gift board.
        if (arguments != null) {
            type = arguments.getString("type") ?: "videoGiftBoard"
            videoId = arguments.getString("videoId")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * feedInfo is assigned to the property directly, while type and videoId go into the
         * arguments that readArguments reads.
         */
        fun newInstance(
            type: String, videoId: String?, feedInfo: FeedInfo?
        ): GalvoVioListFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("videoId", videoId)
            val fragment = GalvoVioListFragment()
            fragment.arguments = args
            fragment.feedInfo = feedInfo
            return fragment
        }
    }


}
