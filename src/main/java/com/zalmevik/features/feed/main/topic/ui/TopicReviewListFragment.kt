/*
 * Shows the audit list for one topic on top of HomeListPicTextFragment, reading the topic id from
 * the activity-scoped TopicAuditViewModel that TopicReviewActivity filled in. A fetched page is
 * copied into a FeedInfoList and handed to the base class's success path, while its total count is
 * posted back to the view model for the toolbar. Scores flow out through onReviewClicked to
 * submitUserScore, and scoreLiveData sends back an adapter position to redraw a single row. Report
 * actions from the item menu and from onReportFeed both end in openReportPage. Refresh completion
 * reaches a RefreshListener only after setListener has supplied one.
 */
package com.zalmevik.features.feed.main.topic.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import feed.topcard.AudioPlayViewModel
import app.feed.audit.TopicAuditViewModel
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
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.R
import com.kwai.barrage.extension.dpToPxRounded
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import app.refresh.RefreshListener
import app.solmelix.FeedReporter
import app.util6.ClickThrottle

class TopicReviewListFragment : HomeListPicTextFragment() {

    private var contentView: View? = null

    /**
     * Resolved against the host activity, so this is the same instance TopicReviewActivity
     * created; first access must happen while the fragment is attached.
     */
    private val reviewViewModel by lazy(ActivityViewModelProvider(null, this))

    /**
     * Scoped to this fragment rather than the activity, so it is cleared together with the
     * fragment.
     */
    private val audioPlayViewModel by lazy(FragmentViewModelProvider(null, this))

    override fun showDateDividerFlag(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.feed_fragment_topic_trending_list
    }

    override fun getPageName(): String {
        return ""
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }


    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)

        // With clipToPadding off, items can scroll through the 12dp top and 120dp bottom padding
        // instead of being cut off at its edge.
        feedRecyclerView.recyclerView.run {
            clipToPadding = false
            setPadding(0, 12.dpToPxRounded(), 0, 120.dpToPxRounded())
        }
        feedAdapter.setPlayable(true)
        feedAdapter.setTrendingType(3)
        feedAdapter.setPalItemClickListener(object : PalItemClickListener {
            override fun onResponseClick(feedInfo: BaseFeedInfo) {
            }

            override fun onReportClick(feedInfo: BaseFeedInfo) {
                showReportDialog(feedInfo)
            }

            override fun onItemClick(feedInfo: BaseFeedInfo) {
            }

            override fun onFollow(feed: FeedInfo, view: KwaiLottieAnimationView?) {
            }

            override fun onPlayClick(feedInfo: BaseFeedInfo, playStateListener: OnItemPlayStateListener) {
                FeedReporter.reportItemCard("kuolie", feedInfo, "sound_item")
            }
        })

        reviewViewModel.scoreLiveData.observe(viewLifecycleOwner, Observer {
            val index = it
            // Null or out-of-range positions are dropped; with 5 items, an emitted 5 is ignored,
            // while 4 redraws the last row.
            if (it != null && index in 0 until feedAdapter.itemCount) {
                feedAdapter.notifyItemChanged(it)
            }
        })

        // Autoplay is turned off, so the list does not start playback by itself.
        autoPlayController.playEnabled = false
    }

    /**
     * The base handling runs first; a null info skips submission, and the row index is forwarded
     * along with the score.
     */
    override fun onReviewClicked(info: FeedInfo?, score: Int, index: Int) {
        super.onReviewClicked(info, score, index)
        info?.let {
            reviewViewModel.submitUserScore(it, score, index)
        }
    }

    /**
     * The request uses the view model's topicId, and splitId is passed only to
     * onFeedRequestSuccess. Network work runs on the io scheduler and the results are delivered on
     * the main thread. Adding the subscription to disposables lets it be disposed with the other
     * subscriptions.
     */
    override fun loadTrendingList(splitId: String) {
        disposables.add(
            FeedDataClient.rxService.auditList(reviewViewModel.topicId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profileResponse ->

                    val feedInfoList = FeedInfoList()
                    val feeds = ArrayList<FeedInfo>()

                    feeds.addAll(profileResponse.feedInfos)

                    for (feed in feeds) {
                        // No per-item processing.
                    }

                    // The total count is posted to the shared view model, which drives the
                    // activity's "completed today" toolbar text.
                    reviewViewModel.postAuditCount(profileResponse.totalCount)

                    feedInfoList.feedInfos = feeds
                    feedInfoList.llsid = profileResponse.llsid
                    feedInfoList.nextCursor = profileResponse.nextCursor

                    // Both branches call completeRefresh first, so the refresh indicator stops
                    // whether the request succeeds or fails.
                    completeRefresh()
                    onFeedRequestSuccess(feedInfoList, splitId)
                }, { throwable ->
                    completeRefresh()
                    // An ApiError is handled as missing review permission: loading and load-more
                    // are stopped, then the empty view is shown and its default tip is overwritten
                    // with the permission message. Any other error goes to the base failure path.
                    if (throwable is ApiError) {
                        removeLoadingView()
                        ErrorManager.handleError(throwable)
                        refreshLayout.finishLoadMore()
                        updateEmptyView(ArrayList())
                        emptyView.showTipIcon("用户没有审核权限", R.drawable.image_placeholder_empty)
                    } else {
                        onFeedRequestFailed(throwable)
                    }
                })
        )
    }

    /**
     * Does nothing while detached. A null or empty list shows a 300dp, non-clickable placeholder;
     * any other list hides it.
     */
    override fun updateEmptyView(feedList: List<FeedInfo>?) {
        context ?: return

        if (UiStringUtils.isListEmpty(feedList)) {
            emptyView.isClickable = false

            emptyView.layoutParams.height = ScreenUtils.dpToPx(300f)

            emptyView.showTipIcon("当前的所有动态审核完毕，稍后再来看看吧～",
                R.drawable.image_placeholder_empty)
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * The upload view is never shown here, and upload success callbacks are ignored.
     */
    override fun canShowUploadView(): Boolean = false
    override fun onVideoUploadSucceeded(feedInfo: FeedInfo?) = Unit

    override fun onReportFeed(feedInfo: FeedInfo?) {
        super.onReportFeed(feedInfo)
        // The base handling still runs for a null feed; only the report page is skipped.
        feedInfo ?: return
        reviewViewModel.openReportPage(requireContext(), feedInfo)
    }


    /**
     * Builds a one-item bottom sheet; taps that ClickThrottle rates as too close together are
     * ignored, so rapid taps do not open the report page twice.
     */
    private fun showReportDialog(feedInfo: BaseFeedInfo) {
        val builder = BottomSheetBuilder(this@TopicReviewListFragment.context)
        val firstItem = BottomSheetBuilder.ItemBuilder("举报")
            .setListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setListener
                }
                reviewViewModel.openReportPage(requireContext(), feedInfo)
            }
            .build()
        builder.addItem(firstItem)
        builder.setCloseListener {}.create(context).show()
    }

    private fun completeRefresh() {
        refreshHandler?.refreshComplete()
    }

    /**
     * Stays null until setListener is called; until then completeRefresh does nothing.
     */
    private var refreshHandler: RefreshListener? = null

    fun getRefreshHandler(): RefreshListener? = refreshHandler

    /**
     * Replaces any earlier listener; passing null stops completion callbacks.
     */
    override fun setListener(refreshListener: RefreshListener?) {
        refreshHandler = refreshListener
    }

    /**
     * Resolves the view model from the host activity, which requireActivity requires to be
     * attached.
     */
    private class ActivityViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> TopicAuditViewModel {
        override operator fun invoke(): TopicAuditViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment.requireActivity()).get(TopicAuditViewModel::class.java)
            } else {
                return ViewModelProvider(fragment.requireActivity(), factory).get(TopicAuditViewModel::class.java)
            }
        }
    }

    private class FragmentViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : () -> AudioPlayViewModel {
        override operator fun invoke(): AudioPlayViewModel {
            if (factory == null) {
                return ViewModelProvider(fragment).get(AudioPlayViewModel::class.java)
            } else {
                return ViewModelProvider(fragment, factory).get(AudioPlayViewModel::class.java)
            }
        }
    }

}
