/*
 * Shows a scrollable feed of chirps for one topic and reports analytics for taps and on-screen
 * exposures. The fragment initializes lazily: createLazyView passes the arguments to the list view
 * model and inflates the layout, then onLazyViewCreated sets up the refresh layout and list,
 * starts the first refresh and subscribes to results. Each result arrives as a pair of a load-more
 * flag and a response; showList either replaces or appends items. Card taps in the adapter either
 * open other screens or go to the card view model, and the scroll listener reports each card's
 * exposure, keyed by its item id.
 */
package com.zalmevik.features.social.chirper.module.topic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.components.feed.common.share.ShareListener
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedAdapter
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpListResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import ui.clickwrap.OperationWrapper
import service.ServiceLocator
import app.analytics.KanasReporter
import lj.ShareBundleBuilder
import lj.ShareReportData
import app.bridge6.AppFeatureApi
import com.kwai.modules.base.log.AppLog
import databinding.TopicChirpBinding
import viewmodel.TopicChirpViewModel
import app.util6.ClickThrottle
import app.account.AccountHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlin.Pair

class TopicChirpFragment : BaseLazyInitFragment() {

    /**
     * 主要聊天列表的adapter
     */
    private val adapter = ChirpFeedAdapter().apply {
        // Each handler runs only while the fragment is attached, because requireContext and
        // requireActivity throw otherwise.
        setOnItemViewClickListener(object: ChirpFeedAdapter.OnItemViewClickListener {
            override fun onClickAvatar(feedInfo: ChirpFeedInfo) {
                ChirperInfoDetailActivity.startWithId(requireContext(), feedInfo.authorInfo?.userId)
            }

            override fun onClickComment(feedInfo: ChirpFeedInfo, position: Int) {
                ChirpFeedDetailActivity.startFromFeed(requireContext(), feedInfo)
            }

            override fun onClickFavor(feedInfo: ChirpFeedInfo, position: Int) {
                // "is_like" records the action this tap performs, not the current state: an
                // already liked item reports "unlike". The exposure report further down records
                // the current state instead.
                KanasReporter.reportOperationTaskWithParams("AI_LIKE_FOLLOW", Bundle().apply {
                    putString("item_id", feedInfo.itemId)
                    putString("ai_id", feedInfo.authorInfo?.userId)
                    putString("is_like", if (feedInfo.liked) "unlike" else "like")
                    putInt("relationship", feedInfo.authorInfo?.getChirperRelationShip(AccountHolder.getUserId()) ?: 0)
                })
                // The report is sent before favor is called, so it reads the liked flag before the
                // view model has a chance to change it.
                getFeedCardViewModel().favor(feedInfo, position,requireActivity())
            }

            override fun onClickItem(feedInfo: ChirpFeedInfo, isImage: Boolean) {
                // false marks this as a click report rather than an exposure report.
                reportItemCard(feedInfo, false)
                ChirpFeedDetailActivity.startFromFeed(requireContext(), feedInfo)
            }

            override fun onClickShare(feedInfo: ChirpFeedInfo, position: Int) {
                shareChirp(feedInfo, position)
            }

            override fun onClickTopic(topic: String, chirpId: String) {
                TopicChirpActivity.start(requireContext(), topic, chirpId)
            }

            override fun onFollow(feed: ChirpFeedInfo, lottieFollowStatus: KwaiLottieAnimationView) {
                // As with likes, "is_follow" names the action the tap will take, so an author
                // already followed reports "unfollow".
                KanasReporter.reportOperationTaskWithParams("AI_BUTTON_FOLLOW", Bundle().apply {
                    putString("ai_id", feed.authorInfo?.userId)
                    putString("is_follow", if(feed.authorInfo?.hasFollowed() == true) "unfollow" else "follow")
                })
                getFeedCardViewModel().followAuthor(feed, requireActivity())
            }
        })
    }


    /**
     * UI
     */
    private lateinit var binding: TopicChirpBinding


    /**
     * ViewModel
     */
    private val listViewModel by lazy { ViewModelProvider(this).get(TopicChirpViewModel::class.java) }
    /**
     * Both view models are scoped to this fragment, so they are created on first access and kept
     * across view recreation for as long as the fragment lives.
     */
    private val feedCardViewModel by lazy { ViewModelProvider(this).get(ChirpFeedCardViewModel::class.java)}


    /**
     * 列表曝光相关
     */
    private val listAutoLogListener = AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<ChirpFeedInfo> {

        // Fires once per card as it becomes visible. It sends the card exposure plus show events
        // for the follow and like buttons, which carry the card's current state.
        override fun onExpose(feed: ChirpFeedInfo, position: Int) {
            reportItemCard(feed, true)
            KanasReporter.reportElementShowWithBundle("AI_BUTTON_FOLLOW", Bundle().apply {
                putString("ai_id", feed.authorInfo?.userId)
                putString("is_follow", if(feed.authorInfo?.hasFollowed() == true) "unfollow" else "follow")
            })
            KanasReporter.reportElementShowWithBundle("AI_LIKE_FOLLOW", Bundle().apply {
                putString("item_id", feed.itemId)
                putString("ai_id", feed.authorInfo?.userId)
                putString("is_like", if (feed.liked) "like" else "unlike")
                putInt("relationship", feed.authorInfo?.getChirperRelationShip(AccountHolder.getUserId()) ?: 0)
            })
        }

        // Exposure is deduplicated by item id, so two cards that share an itemId count as one
        // exposure.
        override fun getExposeKey(feedInfo: ChirpFeedInfo): String {
            return feedInfo.itemId
        }
    })

    /**
     * 更新空页面提示
     */
    private fun updateEmptyView() {
        val emptyView = binding.emptyView
        // This runs after both successful and failed loads, so a failed first load with no items
        // shows the empty view, while a failed load-more leaves the existing list visible.
        if (adapter.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * 处理ViewModel请求相关回调
     */
    @JvmName("feedCardViewModelOf")
    private fun getFeedCardViewModel(): ChirpFeedCardViewModel {
        return feedCardViewModel
    }
    @JvmName("listViewModelOf")
    private fun getListViewModel(): TopicChirpViewModel {
        return listViewModel
    }
    private fun observeViewModel() {
        // Results are delivered only while the view lifecycle is active, so updates stop after
        // onDestroyView.
        getListViewModel().getListResult().observe(viewLifecycleOwner, Observer {
            onListLoaded(it)
        })
        getListViewModel().getListError().observe(viewLifecycleOwner, Observer {
            onListError(it)
        })
    }
    private fun onListLoaded(pair: Pair<Boolean, TopicChirpListResponse>) {
        // In the pair, first is the load-more flag and second is the response.
        showList(pair.second, pair.first)
        removeLoadingView()
    }
    private fun onListError(e: Throwable) {
        showError(e)
        removeLoadingView()
    }

    /**
     * 初始化下拉刷新和列表
     */
    private fun initView() {
        binding.refreshLayout.setOnRefreshListener { layout -> onRefreshRequested(layout) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it)}
        // Load-more stays off until a response says more pages exist (see showList).
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // 关闭item变化动画
        val itemAnimator = binding.recyclerView.itemAnimator
        // Turning off change animations lets notifyItemChanged, for example after the share count
        // increases, rebind a card in place without a cross-fade.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The listener needs the RecyclerView to find visible items, and it must be attached
        // before scrolling starts for exposures to be tracked.
        listAutoLogListener.setRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(listAutoLogListener)
        // Starts the first page load here, before observeViewModel subscribes. Results are then
        // read from the view model's observable result.
        getListViewModel().refresh()
    }
    private fun onRefreshRequested(it: RefreshLayout) {
        getListViewModel().refresh()
    }
    private fun onLoadMoreRequested(it: RefreshLayout) {
        getListViewModel().loadMore()
    }
    private fun showError(e: Throwable) {
        // Both finish calls run because the error does not say which request failed, and finishing
        // one that is not running is expected to be harmless.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // The error is only logged; the user sees no message beyond the empty view.
        AppLog.logger.error(e)
        updateEmptyView()
    }
    private fun showList(list: TopicChirpListResponse, loadMore: Boolean) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // For example, a response with isHasMore false turns off pull-up loading until a later
        // refresh returns true.
        binding.refreshLayout.setEnableLoadMore(list.isHasMore)
        binding.refreshLayout.setEnableRefresh(true)
        if (loadMore) {
            adapter.addItems(list.chirpCardList)
        } else {
            // A refresh replaces the whole list. The exposure listener is notified only in this
            // branch, not when a page is appended.
            adapter.setData(list.chirpCardList)
            listAutoLogListener.loadFirstTime()
        }
        updateEmptyView()
    }


    /**
     * 功能性方法
     */
    private fun requestData(arguments: Bundle?) {
        // Only hands the arguments from newInstance to the view model. The data is actually
        // requested later, by refresh in initView.
        getListViewModel().parseArguments(arguments)
    }

    /**
     * 上报指定卡片的曝光,点击
     *
     * @param isShow true代表曝光, false代表点击
     */
    private fun reportItemCard(info: ChirpFeedInfo, isShow: Boolean) {
        // The relationship is computed once and shared by both event kinds. It falls back to 0
        // when the author is missing.
        val relationShipValue = info.authorInfo?.getChirperRelationShip(AccountHolder.getUserId()) ?: 0
        // Exposure (true) sends a show event, while a click (false) sends an operation event with
        // the same keys.
        if (isShow) {
            KanasReporter.reportElementShowWithBundle("AI_ITEM_CARD", Bundle().apply {
                putString("item_id", info.itemId)
                putString("llsid", info.llsid)
                putString("ai_id", info.authorInfo?.userId)
                putInt("relationship", relationShipValue)
            })
        } else {
            KanasReporter.reportOperationTaskWithParams("AI_ITEM_CARD", Bundle().apply {
                putString("item_id", info.itemId)
                putString("llsid", info.llsid)
                putString("ai_id", info.authorInfo?.userId)
                putInt("relationship", relationShipValue)
            })
        }
    }

    private fun shareChirp(feedInfo: ChirpFeedInfo, position: Int) {
        // Repeated taps within the throttle window are ignored, so the share sheet does not open
        // twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        val shareMenuItemList = java.util.ArrayList<OperationWrapper>()
        val shareInfo = ShareInfo().apply {
            itemId = feedInfo.itemId
            // When the author is missing, userId falls back to an empty string instead of null.
            userId = feedInfo.authorInfo?.userId ?: ""
            shareType = 5
        }
        val shareService: AppFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        // The menu item list is passed in empty. The callback receives the position captured now,
        // so it points at the wrong row if the list changes while the share sheet is open.
        shareService.shareLink(
            requireActivity(),
            shareInfo,
            ShareReportData.generateFeedShareReportData(feedInfo),
            ShareBundleBuilder.buildVideoShareBundle(feedInfo.itemId, feedInfo.llsid, feedInfo.cid, feedInfo),
            shareMenuItemList,
            ShareCallback(feedInfo, this, position)
        )
    }

    /**
     * Holds a reference to the fragment so it can refresh the shared card after a share completes.
     */
    class ShareCallback(private val info: ChirpFeedInfo, private val fragment: TopicChirpFragment, private val position: Int): ShareListener {
        override fun onKwaiShareClick() {
            // Nothing to do now.
        }

        override fun onOtherShareClick() {
            //更新分享数
            info.forwardCount++
            fragment.adapter.notifyItemChanged(position)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so its registrations are
        // released whenever the view is torn down.
        adapter.unregister()
    }



    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are handed to the view model before the view exists, so they are parsed before
        // initView triggers the first refresh.
        requestData(arguments)
        binding = TopicChirpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    override fun onVisible(firstVisible: Boolean) {
        super.onVisible(firstVisible)
        // Marks the list as visible so exposures can be reported. This is set both on becoming
        // visible and on each lazy resume.
        listAutoLogListener.setVisibleToUser(true)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        listAutoLogListener.setVisibleToUser(true)
    }

    companion object {
        /**
         * The three values are stored under fixed keys in the fragment arguments. createLazyView
         * later passes those arguments to parseArguments.
         */
        fun newInstance(type: Int, name: String?, referId: String?): TopicChirpFragment {
            val fragment = TopicChirpFragment()
            val bundle = Bundle()
            bundle.putInt("topic_type", type)
            bundle.putString("topic_name", name)
            bundle.putString("topic_refer_id", referId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
