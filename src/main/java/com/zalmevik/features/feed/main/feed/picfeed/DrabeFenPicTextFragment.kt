/*
 * Shows the moments list for one band id as a lazily initialised pic-text feed that plays its
 * items and has pull-to-refresh turned off. loadTrendingList fetches a page on the io scheduler,
 * re-sorts it on the main thread and hands it to onFeedRequestSuccess, or passes the error to
 * onFeedRequestFailed. Both paths first notify the RefreshListener given through setListener.
 * updateEmptyView switches the placeholder on or off from the list it is given, and onLazyResume
 * posts a check that may reveal rvLineView.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.refresh.RefreshListener

/**
 * bandId is the key sent with each request; with the default empty value loadTrendingList returns
 * before making any request.
 */
class DrabeFenPicTextFragment(val bandId: String = "") : HomeListPicTextFragment() {
    /**
     * Listener supplied through setListener; while it is null, finishRefresh2 does nothing.
     */
    private var refreshView: RefreshListener? = null

    override fun shouldLazyInit(): Boolean = true

    override fun loadTrendingList(splitId: String) {
        if (bandId == "") return
        // The subscription is kept in disposables and bound to DESTROY_VIEW, so results that
        // arrive after the view is gone are not delivered to the handlers below.
        disposables.add(
            FeedDataClient.rxService.getDrabeFenMoments(bandId, splitId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is copied into a new FeedInfoList that carries over llsid and
                    // nextCursor, so the base class receives the sorted copy; publishTs 100, 300,
                    // 200 come out as 300, 200, 100.
                    val tempList = FeedInfoList()
                    val tempArray = arrayListOf<FeedInfo>()
                    tempArray.addAll(it.feedInfos)
                    // Desc order by publish time
                    tempArray.sortWith { f, s ->
                        s.publishTs.compareTo(f.publishTs)
                    }
                    tempList.feedInfos = tempArray
                    tempList.llsid = it.llsid
                    tempList.nextCursor = it.nextCursor
                    // The refresh listener is told to complete before the success or failure
                    // handler runs.
                    finishRefresh2()
                    onFeedRequestSuccess(tempList, splitId)
                }, {
                    finishRefresh2()
                    onFeedRequestFailed(it)
                })
        )
    }

    fun finishRefresh2() {
        refreshView?.refreshComplete()
    }

    /**
     * Returns early when the fragment has no context. A null or empty list shows the placeholder,
     * not clickable and 300dp high, with a fixed tip and icon; any other list hides it.
     */
    override fun updateEmptyView(feedInfos: List<FeedInfo?>?) {
        if (context == null) return
        when {
            UiStringUtils.isListEmpty(feedInfos) -> {
                with(emptyView) {
                    isClickable = false
                    layoutParams.height = ScreenUtils.dpToPx(300f)
                    showTipIcon("暂无内容", R.drawable.image_placeholder_empty)
                    visibility = View.VISIBLE
                }
            }
            else -> {
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun onVideoUploadSucceeded(info: FeedInfo?) {}

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)

        feedAdapter.setPlayable(true)

        with(refreshLayout) {
            setEnableRefresh(false)
        }
        (view.findViewById<FrameLayout>(R.id.fl_home_list_upload_container)?.layoutParams
                as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dpToPx(14f)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // Posting with zero delay runs the check only after the work already queued on the main
        // thread, so the list has laid out its children first.
        feedRecyclerView.postDelayed({ checkScrollVisibility() }, 0)
    }

    /**
     * Shows rvLineView when the bottom of the first visible item is above the placeholder view's
     * measured height, e.g. a bottom of 80px against a 120px placeholder. Nothing here hides the
     * line again, and layout managers that are not linear are skipped.
     */
    private fun checkScrollVisibility() {
        val manager1 = feedRecyclerView.recyclerView.layoutManager
        if (manager1 is LinearLayoutManager) {
            val manager2 = manager1 as? LinearLayoutManager
            val firstVisibleIndex = manager2!!.findFirstVisibleItemPosition()
            val view = manager2.findViewByPosition(firstVisibleIndex)
            if (view != null) {
                if (view.bottom < placeholderView.measuredHeight) {
                    rvLineView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getPageName(): String = ""

    override fun showDateDividerFlag(): Boolean = true

    override fun showCommentFlag(): Boolean = true

    override fun canShowUploadView(): Boolean {
        return false
    }

    /**
     * Stores the listener that both request outcomes notify through finishRefresh2.
     */
    override fun setListener(listener: RefreshListener?) {
        refreshView = listener
    }
}
