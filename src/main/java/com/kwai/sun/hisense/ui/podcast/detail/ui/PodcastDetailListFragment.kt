/*
 * Shows a podcast's episode list in a load-more recycler and keeps each row's play state in step
 * with the global mini player. Rows, the has-more flag, finish codes and auto-play triggers come
 * from LiveData on the activity-scoped PodcastPlayerViewModel. They are observed once the view
 * exists and pushed into the adapter and recycler, and load-more asks the same view model for the
 * next page. A global player listener, added in onViewCreated and removed in onDestroyView,
 * refreshes affected rows on start, pause and stop. Exposure logging runs through a scroll
 * listener that reports only while the fragment is visible.
 */
package com.kwai.sun.hisense.ui.podcast.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.detail.adapter.PodcastDetailListAdapter
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.kwai.sun.hisense.util.util.ListUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import viewmodel.PodcastDetailViewModel
import viewmodel.PodcastPlayerViewModel
import podcast.FeedPlayingChecker
import podcastlog.PodcastActions

class PodcastDetailListFragment : BaseFragment(), OnRefreshListener {

    /**
     * Each access looks the view up again through requireView(), so these throw if used before
     * onCreateView has returned a view or after it is destroyed.
     */
    private val refreshSrl: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
    private val feedRv: PullLoadMoreRecyclerView get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.feed_rv)
    private val mEmptyView: GlobalEmptyView get() = requireView().findViewById<GlobalEmptyView>(R.id.empty_view)

    var feedAdapter: PodcastDetailListAdapter? = null

    /**
     * Resolved once, on first access, from the activity's ViewModelProvider, so it is shared with
     * anything else scoped to that activity. If that first access happens while detached, or while
     * the activity is finishing or destroyed, null is cached and every later call through it does
     * nothing.
     */
    private val detailViewModel: PodcastPlayerViewModel? by lazy {
        val vc = activity
        if (isDetached || context == null || vc == null || vc.isFinishing || vc.isDestroyed) {
            null
        } else ViewModelProvider(vc).get(PodcastPlayerViewModel::class.java)
    }

    /**
     * Same lazy rule as above; only its playingFeed value is read, as the last argument when
     * starting playback.
     */
    private val listViewModel: PodcastDetailViewModel? by lazy {
        val vc = activity
        if (isDetached || context == null || vc == null || vc.isFinishing || vc.isDestroyed) {
            null
        } else ViewModelProvider(vc).get(PodcastDetailViewModel::class.java)
    }

    /**
     * On start, the previously current feed is refreshed before the new one so the old row drops
     * its playing look; the new feed is then recorded and the whole list redrawn.
     */
    private val playerStateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {

        override fun onPausePlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            feedAdapter?.refreshItem(feedInfo)
            detailViewModel?.updatePlayingFeed(feedInfo)
        }

        override fun onStartPlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            feedAdapter?.refreshItem(detailViewModel?.currentFeed)
            feedAdapter?.refreshItem(feedInfo)
            detailViewModel?.updatePlayingFeed(feedInfo)
            feedAdapter?.notifyDataSetChanged()
        }

        override fun onProgressChanged(progress: Float) {
        }

        // currentFeed is not updated here, so the stopped row is refreshed while the view model
        // still points at it.
        override fun onStopPlay() {
            feedAdapter?.refreshItem(detailViewModel?.currentFeed)
        }
    }

    /**
     * The exposure key is the item id, or an empty string when the feed is null; each exposed item
     * is logged with source 2.
     */
    private val scrollListener: AutoLogLinearLayoutOnScrollListener<FeedInfo> =
        AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo> {
            override fun getExposeKey(feed: FeedInfo?): String {
                return feed?.itemId ?: ""
            }

            override fun onExpose(feed: FeedInfo?, index: Int) {
                feed?.let { PodcastActions.logItemShow(it, 2) }
            }
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_podcast_detail_list, container, false)
    }

    /**
     * Removing the listener pairs with addStateListener in onViewCreated, and clearing the adapter
     * detaches it from the recycler that is being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GlobalPlayerManager.getInstance().removeStateListener(playerStateListener)
        feedRv.recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        observeViewModels()
        GlobalPlayerManager.getInstance().addStateListener(playerStateListener)
    }

    fun initView(view: View) {
        refreshSrl.setOnRefreshListener(this)
        // Pull-to-refresh is turned off, so new data comes only from load-more at the bottom of
        // the list.
        refreshSrl.setEnableRefresh(false)
        feedAdapter = activity?.let { PodcastDetailListAdapter(it) }
        val linearLayoutManager = SpeedScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        feedRv.recyclerView.layoutManager = linearLayoutManager
        feedRv.recyclerView.clipToPadding = false
        // Turning off change animations keeps refreshItem updates from cross-fading the row.
        if (feedRv.recyclerView.itemAnimator != null) {
            val simpleItemAnimator: SimpleItemAnimator? = feedRv.recyclerView.itemAnimator as SimpleItemAnimator?
            simpleItemAnimator?.supportsChangeAnimations = false
        }
        scrollListener.setRecyclerView(feedRv.recyclerView)
        feedRv.recyclerView.addOnScrollListener(scrollListener)
        feedRv.setAdapter(feedAdapter)
        // The list is inset 12dp on each side and 4dp at the bottom; clipToPadding false lets rows
        // scroll through that padding.
        feedRv.recyclerView.setPadding(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(0f), DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(4f))
        feedRv.recyclerView.clipToPadding = false
        feedRv.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                detailViewModel?.loadMore()
            }
        })

        // Tapping play pauses the global player if this feed is the one playing, otherwise starts
        // it; both paths log the click with "pause" or "play".
        feedAdapter?.itemClickListener = (object : PodcastDetailListAdapter.OnItemClickListener {
            override fun onPlayClick(index: Int, feed: FeedInfo) {
                if (FeedPlayingChecker.isPlaying(feed)) {
                    GlobalPlayerManager.getInstance().pausePlay()
                    PodcastActions.logPlayClick(feed, detailViewModel?.playlistId, "page", "front", "pause")
                } else {
                    playFeed(feed)
                    PodcastActions.logPlayClick(feed, detailViewModel?.playlistId, "page", "front", "play")
                }
            }
        })
        feedRv.refresh()
        mEmptyView.visibility = View.GONE
    }

    fun onTabSelected() {
    }

    fun onTabReselected() {
        feedRv.scrollToTop()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    /**
     * Exposure logging is suspended while the fragment is hidden and resumed in onVisible.
     */
    override fun onInVisible(isVisible: Boolean) {
        super.onInVisible(isVisible)
        scrollListener.setVisibleToUser(false)
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        scrollListener.setVisibleToUser(true)
    }

    private fun observeViewModels() {
        detailViewModel?.hasMore?.observe(viewLifecycleOwner, Observer { hasMore -> applyHasMore(hasMore) })
        detailViewModel?.listData?.observe(viewLifecycleOwner, Observer { data -> applyListData(data) })
        detailViewModel?.finishCode?.observe(viewLifecycleOwner, Observer { code -> handleFinishCode(code) })
        detailViewModel?.autoPlayTrigger?.observe(viewLifecycleOwner, Observer { code -> onAutoPlayTrigger(code) })
    }

    private fun applyHasMore(hasMore: Boolean) {
        feedRv.setHasMore(hasMore)
    }

    /**
     * The empty tip is shown for an empty list, but the adapter is updated either way. The
     * first-load exposure pass runs only when the second value of the pair is false.
     */
    private fun applyListData(data: Pair<List<FeedInfo>, Boolean>) {
        if (ListUtils.isEmpty(data.first)) {
            mEmptyView.showTipIcon(getString(R.string.list_empty_text), R.drawable.image_placeholder_empty)
            mEmptyView.visibility = View.VISIBLE
        } else {
            mEmptyView.visibility = View.GONE
        }

        // This requires initView to have created the adapter, which happens only when an activity
        // was attached.
        feedAdapter!!.updateItems(data.first, data.second)
        if (!data.second) {
            scrollListener.loadFirstTime()
        }
    }

    /**
     * Both the refresh and load-more indicators are stopped for any code, before the exit check
     * below.
     */
    private fun handleFinishCode(code: Int?) {
        refreshSrl.finishRefresh()
        feedRv.finishLoadMore()
        // Leave the page when the code is -1 and the list is still empty
        if (code == -1 && feedAdapter?.itemCount == 0) {
            activity?.finish()
        }
    }

    /**
     * This returns early only when the adapter holds an empty list. Otherwise it starts playback
     * of item 0 with type 2, using an empty playlist id when playlistId is null; the code argument
     * is not read.
     */
    private fun onAutoPlayTrigger(code: Int?) {
        if (feedAdapter?.getItemList()?.isEmpty() == true) return
        GlobalPlayerManager.getInstance().startGlobalPlayer(
                2,
                detailViewModel?.playlistId ?: "",
                feedAdapter?.getItemList()!![0],
                null,
                listViewModel?.playingFeed?.getValue())
    }

    /**
     * This uses the same start call as auto-play but for the tapped feed; a null feed does
     * nothing.
     */
    private fun playFeed(feed: FeedInfo?) {
        if (feed == null) return
        GlobalPlayerManager.getInstance().startGlobalPlayer(
                2,
                detailViewModel?.playlistId ?: "",
                feed,
                null,
                listViewModel?.playingFeed?.getValue())
    }

}
