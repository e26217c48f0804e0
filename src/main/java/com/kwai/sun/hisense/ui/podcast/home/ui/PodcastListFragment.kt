/*
 * Shows a vertical, pull-to-refresh and load-more list of podcast feeds, backed by an
 * activity-scoped view model chosen from the "type_params" argument, and ties the list to the
 * global mini player. When the view is created it builds the list, subscribes to the view model's
 * hasMore, list and refreshSignal streams, starts a refresh, and registers a player state listener
 * that onDestroyView removes again. Player start and pause callbacks copy the playing playlist id
 * into both the adapter and the view model, then redraw every row so the play indicators follow
 * the player. Item clicks either pause the global player or start it through playItem, and
 * exposure logging follows the page's visibility.
 */
package com.kwai.sun.hisense.ui.podcast.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.ButterKnife
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.kwai.sun.hisense.component.miniplayer.pagemanger.PlayerViewStateManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.detail.ui.PodcastDetailActivity
import com.kwai.sun.hisense.ui.podcast.home.adapter.PodcastListAdapter
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.kwai.sun.hisense.util.util.ListUtils
import player.PlayerManager
import podcast.FeedPlayingChecker
import podcastlog.PodcastActions
import viewmodel.PodcastListViewModel
import viewmodel.PodcastTypeViewModel
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.kwai.sun.hisense.util.util.CollectionUtils

/**
 * 播客列表页 - 线性列表布局
 */
class PodcastListFragment : BaseFragment(), OnRefreshListener {

    /**
     * Stores the type under "type_params", which initData reads back; 1 selects
     * PodcastTypeViewModel and any other value selects PodcastListViewModel.
     */
    companion object {
        fun newInstance(type: Int): PodcastListFragment {
            return PodcastListFragment().apply {
                val bundle = Bundle().apply {
                    putInt("type_params", type)
                }
                arguments = bundle
            }
        }
    }

    private var adapter: PodcastListAdapter? = null
    private var viewModel: PodcastListViewModel? = null
    private var playerActive = false
    private lateinit var textPodcastListTopMarquee: CharactersFitMarqueeTextView
    /**
     * These three getters look up the view again on each access through requireView, so any use
     * before onCreateView returns, or after the view is destroyed, throws IllegalStateException.
     */
    private val refreshSrl: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refresh_srl)
    private val feedRv: PullLoadMoreRecyclerView
        get() = requireView().findViewById(R.id.feed_rv)
    private val mEmptyView: GlobalEmptyView
        get() = requireView().findViewById(R.id.empty_view)
    private var pageType = 0
    /**
     * Registered in onViewCreated and removed in onDestroyView. Changed rows are not tracked, so
     * every callback redraws the whole list.
     */
    private val playerStateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {
        override fun onStartPlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            adapter?.sourceTag = playlistId
            viewModel?.playingId = playlistId
            adapter?.notifyDataSetChanged()
            playerActive = false
        }

        override fun onPausePlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            // An empty id matches no row, so no item is shown as playing after a pause.
            adapter?.sourceTag = ""
            viewModel?.playingId = ""
            adapter?.notifyDataSetChanged()
            playerActive = false
        }

        // Unlike pause, a stop keeps the old sourceTag and playingId and only redraws.
        override fun onStopPlay() {
            adapter?.notifyDataSetChanged()
        }

        override fun onProgressChanged(progress: Float) {
        }
    }
    /**
     * Created with the fragment but attached to the recycler view only in initViews; onVisible and
     * onInVisible switch its logging on and off.
     */
    private val exposureScrollListener = AutoLogLinearLayoutOnScrollListener(ExposureListener())

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // With no arguments or no key this falls back to 0, which selects the plain list view
        // model.
        pageType = arguments?.getInt("type_params", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_podcast_list, container, false) as ViewGroup
        contentView.setBackgroundResource(R.color.hs_pure_background)
        ButterKnife.bind(this, contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first because the observers call adapter!!. The refresh comes after
        // observeViewModel so any refresh callback it fires reaches a non-null viewModel.
        initViews(view)
        observeViewModel()

        feedRv.refresh()
        GlobalPlayerManager.getInstance().addStateListener(playerStateListener)
    }

    override fun onResume() {
        super.onResume()
        val playManager = PlayerManager.getInstance().player
        // Stops the player from PlayerManager on every resume, which is a different player from
        // the GlobalPlayerManager one used for list playback.
        playManager.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GlobalPlayerManager.getInstance().removeStateListener(playerStateListener)
        // Detaches the adapter so the recycler view stops referring to it once the view is gone.
        feedRv.recyclerView.adapter = null
    }

    override fun onInVisible(hidden: Boolean) {
        super.onInVisible(hidden)
        exposureScrollListener.setVisibleToUser(false)
    }

    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        // If the global player still holds a feed, the mini player is marked as showing whenever
        // this page becomes visible.
        if (GlobalPlayerManager.getInstance().getCurrentFeedInfo() != null) {
            PlayerViewStateManager.instance.setPlayerShowing(true)
        }
        exposureScrollListener.setVisibleToUser(true)
    }

    override fun isPageShowOnCreated(): Boolean = false

    override fun getPageName(): String = "FEATURED_VIDEO"

    fun stopRefreshing() {
        refreshSrl.finishRefresh()
    }

    fun stopLoadingMore() {
        feedRv.finishLoadMore()
    }

    /**
     * Allows a swipe at any coordinates.
     */
    fun canSwipe(x: Float, y: Float): Boolean = true

    override fun isHandleMiniPlayerViewVisible(): Boolean = true

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull on the SmartRefreshLayout goes through the same refresh path as the recycler
        // view, and the refreshSignal observer ends both spinners.
        feedRv.refresh()
    }

    private fun initViews(view: View) {
        textPodcastListTopMarquee = view.findViewById(R.id.text_podcast_list_top_marquee)

        textPodcastListTopMarquee.setText("为您精选最优质的翻唱，戴上耳机闭上眼睛~")
        textPodcastListTopMarquee.startMarquee()

        refreshSrl.setOnRefreshListener(this)

        adapter = PodcastListAdapter(activity, pageName)
        val layoutManager = SpeedScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        feedRv.recyclerView.layoutManager = layoutManager
        feedRv.recyclerView.clipToPadding = false
        // Turns off the cross-fade on item change animations, so rows redrawn by player callbacks
        // do not flash.
        if (feedRv.recyclerView.itemAnimator != null) {
            (feedRv.recyclerView.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)
        }
        exposureScrollListener.setRecyclerView(feedRv.recyclerView)
        feedRv.recyclerView.addOnScrollListener(exposureScrollListener)
        feedRv.setAdapter(adapter)
        // The padding is 8dp on the sides and 4dp on top and bottom; with clipToPadding false,
        // rows still draw inside the padding while scrolling.
        feedRv.recyclerView.setPadding(
            DisplayUtils.dpToPx(8f),
            DisplayUtils.dpToPx(4f),
            DisplayUtils.dpToPx(8f),
            DisplayUtils.dpToPx(4f)
        )
        feedRv.recyclerView.clipToPadding = false
        // Each gesture is passed to the view model, which is null until observeViewModel runs, and
        // is logged as a click.
        feedRv.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                viewModel?.loadMore()
                PodcastActions.logClick("LOADMORE_BUTTON")
            }

            override fun onRefresh() {
                viewModel?.refresh()
                PodcastActions.logClick("REFRESH_BUTTON")
            }
        })

        // onPlayClick toggles the tapped child feed: if it is playing it is paused, otherwise it
        // starts through playItem. Logging uses the row's itemId, not the child's.
        adapter!!.setOnItemClickListener(object : PodcastListAdapter.OnItemClickListener {
            override fun onPlayClick(index: Int, childIndex: Int, feedInfo: FeedInfo?, parentFeedInfo: FeedInfo?) {
                val baseFeedInfo = adapter?.getItem(index)
                if (FeedPlayingChecker.isPlaying(feedInfo)) {
                    GlobalPlayerManager.getInstance().pausePlay()
                    PodcastActions.logPlayClick(feedInfo, baseFeedInfo?.itemId, "page", "front", "pause")
                } else {
                    playItem(index, childIndex, feedInfo, parentFeedInfo)
                    PodcastActions.logPlayClick(feedInfo, baseFeedInfo?.itemId, "page", "front", "play")
                }
            }

            override fun onMore(feed: FeedInfo) {
                val activity = activity
                if (activity != null) {
                    PodcastDetailActivity.start(activity, feed.itemId, feed.llsid, feed.cid)
                }
            }

            // There are three cases. If the row is playing under the view model's
            // currentPlaylistId, the player pauses. If the row is only the mini player's current
            // playlist, the player stops. Otherwise playback starts at child index 0 with the
            // given feedInfo.
            override fun onPlayAll(index: Int, feedInfo: FeedInfo?, parentFeedInfo: FeedInfo?) {
                PodcastActions.logPlayClick(adapter?.getItem(index), adapter?.getItem(index)?.itemId, "page", "front", "play_all")
                val playlistId = viewModel?.currentPlaylistId
                // 当前条目正在播放时暂停
                if (FeedPlayingChecker.isPlaying(playlistId, adapter?.getItem(index))) {
                    GlobalPlayerManager.getInstance().pausePlay()
                } else if (FeedPlayingChecker.isCurrentPlaylist(
                        MiniPlayerDataManager.getInstance().currentPlaylistId,
                        adapter?.getItem(index)
                    )
                ) {
                    GlobalPlayerManager.getInstance().stop()
                } else {
                    // 从该条目开始播放
                    playItem(index, 0, feedInfo, parentFeedInfo)
                }
            }
        })

        mEmptyView.visibility = View.GONE
    }

    private fun observeViewModel() {
        // Both view models are scoped to the activity, so fragments of the same type in one
        // activity share one instance and its data.
        if (pageType == 1) {
            viewModel = ViewModelProvider(requireActivity()).get(PodcastTypeViewModel::class.java)
        } else {
            viewModel = ViewModelProvider(requireActivity()).get(PodcastListViewModel::class.java)
        }
        viewModel?.hasMore?.observe(viewLifecycleOwner, Observer { feedRv.setHasMore(it) })
        // Each emission is a pair of items and a flag. The empty view is judged before updateData,
        // so itemCount still counts the old rows. For example, a first load of zero items with 0
        // rows shows the empty view, while an empty result over 5 existing rows hides it. A false
        // flag also resets exposure tracking through loadFirstTime.
        viewModel?.list?.observe(viewLifecycleOwner, Observer {
            if (ListUtils.isEmpty(it.first)) {
                if (adapter?.itemCount == 0) {
                    mEmptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty)
                    mEmptyView.visibility = View.VISIBLE
                } else {
                    mEmptyView.visibility = View.GONE
                }
            } else {
                mEmptyView.visibility = View.GONE
            }
            adapter!!.updateData(it.first, it.second)

            if (!it.second) {
                exposureScrollListener.loadFirstTime()
            }
        })
        // Whatever value is emitted, both the outer refresh layout and the list's own refresh
        // state are ended.
        viewModel?.refreshSignal?.observe(viewLifecycleOwner, Observer {
            refreshSrl.finishRefresh()
            feedRv.setIsRefresh(false)
        })
    }

    /**
     * 列表条目播放
     *
     * @param index           条目下标
     * @param childIndex      子条目下标
     * @param feedInfo        要播放的条目
     * @param parentFeedItem  所属的父条目
     */
    private fun playItem(index: Int, childIndex: Int, feedInfo: FeedInfo?, parentFeedItem: FeedInfo?) {
        // playItem returns without playing when either feed is null, the adapter has no data, or
        // the row at index has no outShowFeeds. Otherwise the parent's itemId is passed as the
        // playlist id, along with the child feed and the parent.
        if (feedInfo == null) {
            return
        }
        if (parentFeedItem == null) {
            return
        }
        if (CollectionUtils.isEmpty(adapter?.dataList)) {
            return
        }
        if (CollectionUtils.isEmpty(adapter?.dataList?.get(index)?.outShowFeeds)) {
            return
        }
        GlobalPlayerManager.getInstance().startGlobalPlayer(
            2,
            parentFeedItem.itemId,
            feedInfo,
            null,
            parentFeedItem
        )
    }

    /**
     * Exposure is keyed by itemId, with "" for a null item. Each time a row is exposed, every feed
     * in its outShowFeeds is logged with 2.
     */
    internal class ExposureListener : AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo> {
        override fun getExposeKey(item: FeedInfo?): String {
            return item?.itemId ?: ""
        }

        override fun onExpose(item: FeedInfo?, index: Int) {
            item?.outShowFeeds?.forEach {
                PodcastActions.logItemShow(it, 2)
            }
        }
    }
}
