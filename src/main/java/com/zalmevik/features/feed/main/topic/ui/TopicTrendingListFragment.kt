/*
 * Shows a topic's feed as a two-column list and switches between a hot feed and a newest feed
 * based on the activity-scoped view model's secondaryCountLiveData. Each change of that value
 * calls stopLoading and then the base class's onRefresh. loadTrendingList fetches the feed on the
 * IO scheduler and passes a tagged copy of the result to the base class on the main thread. The
 * refresh listener given to setListener is kept and told to complete after each success or
 * failure. Card, reply and play clicks go to the view models and are reported through
 * FeedReporter.
 */
package com.zalmevik.features.feed.main.topic.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.feed.audit.ReportViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.picfeed.HomeListPicTextFragment
import com.zalmevik.features.feed.main.feed.picfeed.OnItemPlayStateListener
import com.zalmevik.features.feed.main.feed.picfeed.PalItemClickListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.kwai.sun.hisense.R
import app.solmelix.FeedReporter
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.refresh.RefreshListener
import app.util6.ClickThrottle
import feed.topcard.AudioPlayViewModel
import app.ui.util.dpToPxRoundedInt

class TopicTrendingListFragment : HomeListPicTextFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance with its
     * tab and source values.
     */
    private val topicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ReportViewModel::class.java)
    }
    /**
     * Scoped to this fragment rather than the activity, so play state is not shared with sibling
     * fragments.
     */
    private val playStateViewModel by lazy {
        ViewModelProvider(this@TopicTrendingListFragment).get(AudioPlayViewModel::class.java)
    }
    /**
     * Holds only the listener passed to setListener, and stays null until that call, in which case
     * completeRefresh does nothing.
     */
    private var refreshLayout3: RefreshListener? = null
    private var emptyView3:View? = null

    /**
     * Returns early when detached. A null or empty list shows a non-clickable placeholder with a
     * fixed 300dp height, while any item hides it.
     */
    override fun updateEmptyView(friendFilteredList: MutableList<FeedInfo>?) {
        if (context == null) {
            return
        }
        if (UiStringUtils.isListEmpty(friendFilteredList)) {
            emptyView.isClickable = false
            emptyView.layoutParams.height=ScreenUtils.dpToPx(300f)
            emptyView.showTipIcon("还没有内容哦，快来发布第一条吧～",R.drawable.image_placeholder_empty)
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    override fun loadTrendingList(splitId: String) {
        // tab 0 shows the hot feed, any other value the newest feed
        val trendingFeedInfoList = if (topicViewModel.secondaryCountLiveData.value == 0) {
            FeedDataClient.rxService.topicRecoHotFeed(topicViewModel.sourceId, splitId, topicViewModel.sourceType, "1")
        } else {
            FeedDataClient.rxService.topicRecoNewFeed(topicViewModel.sourceId, splitId, topicViewModel.sourceType, "1")
        }
        // Both callbacks call completeRefresh before handing off, so the refresh indicator stops
        // whether the request succeeds or fails.
        disposables.add(trendingFeedInfoList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Builds a new FeedInfoList holding the same FeedInfo objects, so the kuolieFilter set
            // below also applies to the objects in the response.
            val copy = FeedInfoList()

            copy.feedInfos = ArrayList<FeedInfo>().apply {
                addAll(it.feedInfos)
                // The tab value is read again for each item. A value of 0 tags items "all", and 1
                // or a null value tags them "new", because null is not equal to 0.
                forEach { ttt ->
                    ttt.kuolieFilter = if (topicViewModel.secondaryCountLiveData.value == 0) "all" else "new"
                }
            }
            copy.llsid = it.llsid
            copy.nextCursor = it.nextCursor
            completeRefresh()
            onFeedRequestSuccess(copy,splitId)
        },{
            completeRefresh()
            onFeedRequestFailed(it)
        }))
    }

    /**
     * Uses a safe call on the stored listener, so refresh completion is skipped while no listener
     * has been set.
     */
    private fun completeRefresh() {
        getRefreshLayout()?.refreshComplete()
    }

    override fun getLayoutResId(): Int {
        return R.layout.feed_fragment_topic_trending_list
    }

    override fun getPageName(): String {
        return ""
    }

    fun getRefreshLayout(): RefreshListener? {
        return refreshLayout3
    }

    /**
     * Only stores the listener, and a later call replaces the earlier one.
     */
    override fun setListener(
        refreshLayout: RefreshListener?
    ) {
        this.refreshLayout3 = refreshLayout
    }

    override fun onVideoUploadSucceeded(localFeedInfo: FeedInfo?) {

    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Turning off clipToPadding lets items scroll through the 12dp top and 120dp bottom
        // padding instead of being cut off at its edge.
        feedRecyclerView.recyclerView.apply {
            clipToPadding = false
            setPadding(0, 12.dpToPxRoundedInt(), 0, 120.dpToPxRoundedInt())
        }
        // Load-more and the two-column grid are the list view's settings.
        feedRecyclerView.setPushRefreshEnable(true)
        feedRecyclerView.setGridLayout(2)
        // Reply and card clicks both pass the item to checkReplyBeforeChat and differ only in the
        // reported action name.
        feedAdapter.setPalItemClickListener(object : PalItemClickListener {
            override fun onResponseClick(feedInfo: BaseFeedInfo) {
                topicViewModel.checkReplyBeforeChat(feedInfo)
                FeedReporter.reportItemCard("kuolie",feedInfo,"reply_button")
            }

            override fun onItemClick(feedInfo: BaseFeedInfo) {
                topicViewModel.checkReplyBeforeChat(feedInfo)
                FeedReporter.reportItemCard("kuolie",feedInfo,"card")
            }

            override fun onFollow(feed: FeedInfo, view: KwaiLottieAnimationView?) {
                feedActionHelper.onFavorClick(feed, view)
            }

            override fun onReportClick(feedInfo: BaseFeedInfo) {
                onReportClicked(feedInfo)
            }

            override fun onPlayClick(feedInfo: BaseFeedInfo, playStateListener: OnItemPlayStateListener) {
                playStateViewModel.play(feedInfo, playStateListener)
                FeedReporter.reportItemCard("kuolie",feedInfo,"sound_item")
            }
        })
        // LiveData also delivers an already set value once the view becomes active, so this reload
        // runs on first display as well as on every tab change.
        topicViewModel.secondaryCountLiveData.observe(viewLifecycleOwner) {
            stopLoading()
            onRefresh()
        }
        // With autoplay off, audio plays only through onPlayClick.
        autoPlayController.playEnabled = false
    }

    private fun onReportClicked(feedInfo: BaseFeedInfo) {
        // Bottom sheet with a single item, which leads to reportFeedItem.
        val dialog = BottomSheetBuilder(context)
        dialog.addItem(BottomSheetBuilder.ItemBuilder("举报")
            .setListener { dialog1 -> reportFeedItem(feedInfo) }
            .build())
        dialog.setCloseListener { }.create(context).show()
    }

    private fun reportFeedItem(localFeedInfo: BaseFeedInfo) {
        // Returns without opening the report page whenever ClickThrottle.isShortInterval reports
        // true.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        topicViewModel.openReportPage(requireContext(), localFeedInfo)
    }

    override fun showDateDividerFlag(): Boolean {
        return false
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun canShowUploadView(): Boolean {
        return false
    }
}
