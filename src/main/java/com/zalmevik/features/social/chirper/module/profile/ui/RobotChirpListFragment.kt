/*
 * Shows one chirper's feed as a list with pull-to-refresh and pull-to-load-more. Pages come from
 * the activity-scoped ChirperInfoDetailViewModel: loadFeed() runs once when the lazy view is
 * created and on every refresh, and loadFeed(false) runs on load-more. Each result arrives on
 * feedInfoLiveData as a Pair whose Boolean chooses whether the list is replaced or appended to.
 * chirperInfoData sets the adapter's display mode, and card actions go to the shared
 * ChirpFeedCardViewModel. Views are looked up on every access, so all setup waits for
 * onLazyViewCreated.
 */
package com.zalmevik.features.social.chirper.module.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ui.clickwrap.OperationWrapper
import app.bridge6.AppFeatureApi
import app.account.AccountHolder
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.components.feed.common.share.ShareListener
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedAdapter
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.profile.model.ChirperFeedInfoResponse
import com.zalmevik.features.social.chirper.module.profile.veiwmodel.ChirperInfoDetailViewModel
import com.zalmevik.features.social.chirper.module.topic.ui.TopicChirpActivity
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import service.ServiceLocator
import lj.ShareBundleBuilder
import lj.ShareReportData
import app.util6.ClickThrottle

class RobotChirpListFragment : BaseLazyInitFragment() {

    /**
     * These views are looked up through requireView() on each access, so access must come after
     * the view exists.
     */
    private val listView get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
    private val refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
    private val emptyTextView get() = requireView().findViewById<TextView>(R.id.tv_empty)
    private val emptyView get() = requireView().findViewById<View>(R.id.ll_empty_view)
    /**
     * Because this is scoped to the activity, every fragment in the same activity gets this
     * instance. Being lazy, it is first created on a card action, when the fragment is attached.
     */
    private val cardViewModel: ChirpFeedCardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChirpFeedCardViewModel::class.java)
    }

    private val scrollListener = AutoLogLinearLayoutOnScrollListener<ChirpFeedInfo>(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<ChirpFeedInfo> {
        // A card's itemId is the key the scroll listener gets for exposure logging.
        override fun getExposeKey(item: ChirpFeedInfo): String {
            return item.itemId
        }

        override fun onExpose(item: ChirpFeedInfo, position: Int) {
        }
    })

    /**
     * The adapter is created once per fragment instance, not per view, so it outlives a destroyed
     * view; onDestroyView calls unregister on it.
     */
    private val adapter = ChirpFeedAdapter()

    private fun initRecyclerView() {
        // Mode 2 applies until chirperInfoData arrives and picks 2 or 3.
        adapter.setDisplayMode(2)
        listView.initLayoutManager()
        listView.setAdapter(adapter)
        refreshLayout.setEnableRefresh(true)
        // The scroll listener is given the RecyclerView before it is added as that view's scroll
        // listener.
        scrollListener.setRecyclerView(listView.recyclerView)
        listView.recyclerView.addOnScrollListener(scrollListener)
        // With auto load-more off, the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false)
    }

    private val itemClickListener = object : ChirpFeedAdapter.OnItemViewClickListener {
        override fun onClickAvatar(feed: ChirpFeedInfo) {
            ChirperInfoDetailActivity.startWithId(requireContext(), feed.authorInfo?.userId)
        }

        override fun onClickTopic(topic: String, chirpId: String) {
            TopicChirpActivity.start(requireContext(), topic, chirpId)
        }

        override fun onClickItem(feed: ChirpFeedInfo, playImmediately: Boolean) {
            ChirpFeedDetailActivity.startFromFeed(requireContext(), feed)
        }

        override fun onClickComment(feed: ChirpFeedInfo, position: Int) {
            ChirpFeedDetailActivity.startFromFeed(requireContext(), feed)
        }


        override fun onClickShare(feed: ChirpFeedInfo, position: Int) {
            shareFeed(feed, position)
        }

        override fun onClickFavor(feed: ChirpFeedInfo, position: Int) {
            cardViewModel.favor(feed, position, requireContext())
        }

        override fun onFollow(
            feed: ChirpFeedInfo,
            lottieFollowStatus: KwaiLottieAnimationView,
        ) {
            cardViewModel.followAuthor(feed, requireContext())
        }
    }

    /**
     * Load-more passes false and refresh uses loadFeed's default. The result's Boolean later tells
     * handleFeedResult which path to take. Both hide the empty view with isInvisible, which keeps
     * its layout space while loading.
     */
    private fun setupListeners() {
        refreshLayout.setOnLoadMoreListener { _ ->
            detailViewModel.loadFeed(false)
            emptyView.isInvisible = true
        }

        refreshLayout.setOnRefreshListener { _ ->
            detailViewModel.loadFeed()
            emptyView.isInvisible = true
        }

        adapter.setOnItemViewClickListener(itemClickListener)
    }

    /**
     * This is also activity-scoped, so the feed and chirper info are shared with the host
     * activity.
     */
    private val detailViewModel: ChirperInfoDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChirperInfoDetailViewModel::class.java)
    }

    private fun observeViewModels() {
        detailViewModel.feedInfoLiveData.observe(viewLifecycleOwner) { result ->
            handleFeedResult(result)
        }
        detailViewModel.chirperInfoData.observe(viewLifecycleOwner) {
            // A null chirper or owner gives a null userId, which leads to mode 3 unless
            // AccountHolder.getUserId() is also null.
            val userId = it?.ownerInfo?.userId
            // 2 when the chirper belongs to the current user, 3 otherwise
            if (userId == AccountHolder.getUserId()) {
                adapter.setDisplayMode(2)
            } else {
                adapter.setDisplayMode(3)
            }
            // Only cards already shown need redrawing in the new mode.
            if (adapter.itemCount > 0) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun shareFeed(feed: ChirpFeedInfo, position: Int) {
        // A tap that ClickThrottle counts as a fast repeat is dropped, so a double tap starts one
        // share flow.
        if (ClickThrottle.isFastClick()) return
        val items = arrayListOf<OperationWrapper>()
        val shareInfo = ShareInfo()
        shareInfo.itemId = feed.itemId
        // With no author, an empty userId is sent.
        shareInfo.userId = feed.authorInfo?.userId ?: ""
        shareInfo.shareType = 5
        ServiceLocator.get(AppFeatureApi::class.java).shareLink(
            requireActivity(),
            shareInfo,
            ShareReportData.generateFeedShareReportData(feed),
            ShareBundleBuilder.buildVideoShareBundle(
                feed.itemId, feed.llsid, feed.cid, feed
            ),
            items,
            object : ShareListener {
                override fun onOtherShareClick() {
                    // The forward count rises only in this local object, and only the row at the
                    // position captured when the share was tapped is redrawn.
                    feed.forwardCount++
                    adapter.notifyItemChanged(position)
                }

                override fun onKwaiShareClick() {
                }
            }
        )
    }

    /**
     * A null value from the LiveData is ignored.
     */
    private fun handleFeedResult(result: Pair<Boolean, ChirperFeedInfoResponse>?) {
        if (result == null) {
            return
        }
        // A true flag means a full page. The list is replaced, and the empty view and list swap
        // visibility. For example, a refresh that returns an empty or null chirpCardList shows the
        // empty view and hides the list.
        if (result.first) {
            refreshLayout.finishRefresh()
            adapter.setData(result.second.chirpCardList)
            if (result.second.chirpCardList.isNullOrEmpty()) {
                emptyView.isVisible = true
                listView.isVisible = false
            } else {
                emptyView.isVisible = false
                listView.isVisible = true
            }
        } else {
            // A false flag means a further page. Both widgets end their load-more state and the
            // cards are appended.
            listView.finishLoadMore()
            refreshLayout.finishLoadMore()
            adapter.addItems(result.second.chirpCardList)
        }

        // This runs on both paths. When isHasMore is false, the load-more gesture is turned off,
        // so the load-more listener stops firing until a refresh brings a page that has more.
        listView.setHasMore(result.second.isHasMore)
        refreshLayout.setEnableLoadMore(result.second.isHasMore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregister()
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chirper_fragment_chirp_list, container, false)
    }

    override fun onLazyPause() {
        super.onLazyPause()
        // While the page is hidden, the scroll listener is told the list isn't visible to the
        // user. onLazyResume sets it back.
        scrollListener.setVisibleToUser(false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        scrollListener.setVisibleToUser(true)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // The adapter is attached before observers are registered, so a LiveData value delivered
        // at once finds the list ready. Only then does the first load start.
        initRecyclerView()
        setupListeners()
        observeViewModels()
        detailViewModel.loadFeed()

    }


    companion object {

        fun newInstance(): RobotChirpListFragment {
            // The arguments Bundle is empty. The fragment takes its data from the activity's view
            // models, not from arguments.
            val args = Bundle()

            val fragment = RobotChirpListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
