/*
 * Shows one podcast playlist page as a pull-to-refresh, paged list, and for list type 2 also a
 * single featured item above it. onViewCreated passes the arguments to a lazily created
 * PlayListViewModel and builds the list with its listeners. It then observes the view model's
 * title, list, load-state and page-state LiveData, which drive the adapter, the empty view and the
 * load-more switches. A global player listener mirrors start and pause events into the rows, the
 * view model's playing feed and the featured item's highlight, and it is removed in onDestroyView.
 */
package com.kwai.sun.hisense.ui.podcast.playlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.selnovel.image.KwaiImageView
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.feed.SpeedScrollLinearLayoutManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.playlist.adapter.PodcastPlayListAdapter
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.kwai.sun.hisense.util.util.DisplayUtils
import listpage.ListPageCallback
import podcast.FeedPlayingChecker
import podcastlog.PodcastActions
import com.kwai.sun.hisense.util.util.ListUtils
import com.zalmevik.framework.common.tools.barrage.extension.click as setDebouncedClick
import viewmodel.PlayListViewModel

/**
 * Acts as the outer layout's refresh listener and as the ListPageCallback, whose two finish calls
 * stop the refresh and load-more spinners.
 */
class PodcastPlayListFragment : BaseFragment(), OnRefreshListener, ListPageCallback {

    /**
     * requireView throws if any of these views is read before the view exists.
     */
    private val refreshSrl: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh_srl)
    /**
     * Each view property is a custom getter that searches the view tree again on every read
     * instead of caching the view.
     */
    private val feedRv: PullLoadMoreRecyclerView get() = requireView().findViewById(R.id.feed_rv)
    private val mEmptyView: GlobalEmptyView get() = requireView().findViewById(R.id.empty_view)
    private val mRootContainer: ConstraintLayout get() = requireView().findViewById(R.id.root_container)
    private val mWellItemContainer: View get() = requireView().findViewById(R.id.ll_item_well_chose)
    private val mWellItemTitle: TextView get() = requireView().findViewById(R.id.text_title)
    private val mWellItemPlayingAnimation: KwaiLottieAnimationView get() = requireView().findViewById(R.id.playing_lottie)
    private val mWellItemMask: View get() = requireView().findViewById(R.id.view_mask)
    private val mWellItemCover: KwaiImageView get() = requireView().findViewById(R.id.image_cover)
    private val mWellItemUserImage: KwaiImageView get() = requireView().findViewById(R.id.user_head)
    private val mWellItemUserName: TextView get() = requireView().findViewById(R.id.user_name)
    private val mChangeRecommend: TextView get() = requireView().findViewById(R.id.item_refresh_list)
    private val mWellChoseDivider: View get() = requireView().findViewById(R.id.divider)
    private val mRecommendTitle: FrameLayout get() = requireView().findViewById(R.id.fl_title_well_chose)
    /**
     * Set in initView; the title observer writes to it, so initView must run before
     * observeViewModel.
     */
    private lateinit var textPlaylistTitle: CharactersFitMarqueeTextView

    /**
     * Null until initView runs, and stays null if there is no activity at that point; the list
     * observer uses !! on it, so it needs the adapter to be set.
     */
    private var adapter: PodcastPlayListAdapter? = null
    /**
     * Makes loadFirstTime run only for the first list emission of this fragment instance.
     */
    private var isFirstLoad = true
    /**
     * Keeps the list and the featured item in step with the global player; it is registered in
     * onViewCreated and removed in onDestroyView.
     */
    private val stateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {
        override fun onStartPlay(operator: Int, playlistId: String, item: FeedInfo) {
            // The feed that played before is redrawn first so its row drops the playing look; the
            // view model then records the new feed, and the full notify redraws every row.
            adapter?.refreshItem(viewModel?.getPlayingFeed())
            adapter?.refreshItem(item)
            viewModel?.setPlayingFeed(item)
            adapter?.notifyDataSetChanged()
            // The author is updated unless the playlist type is 4 and itemCount is not 0. For
            // example, type 4 with 5 rows skips it, and type 4 with 0 rows updates it; a null
            // adapter gives null != 0, which also skips it.
            if (!(MiniPlayerDataManager.getInstance().getCurrentPlaylistInfo().playlistType == 4
                            && adapter?.itemCount != 0)) {
                viewModel?.updateAuthor(item.authorInfo)
            }
            // Only operator 1 can highlight the featured item, and only when the started feed's
            // itemId matches it. Every other start hides the animation and mask and restores the
            // normal text colours.
            if (operator == 1) {
                if (viewModel?.getWellChosenFeed()?.itemId == item.itemId) {
                    mWellItemPlayingAnimation.visibility = View.VISIBLE
                    mWellItemMask.visibility = View.VISIBLE
                    mWellItemPlayingAnimation.playAnimation()
                    val resourceId = R.color.color_8965FF
                    mWellItemTitle.setTextColor(ResourceUtils.getColor(resourceId))
                    mWellItemUserName.setTextColor(ResourceUtils.getColor(resourceId))
                } else {
                    mWellItemPlayingAnimation.visibility = View.GONE
                    mWellItemMask.visibility = View.GONE
                    mWellItemTitle.setTextColor(ResourceUtils.getColor(R.color.text_main_color))
                    mWellItemUserName.setTextColor(ResourceUtils.getColor(R.color.color_93A4BB))
                }
            } else {
                mWellItemPlayingAnimation.visibility = View.GONE
                mWellItemMask.visibility = View.GONE
                mWellItemTitle.setTextColor(ResourceUtils.getColor(R.color.text_main_color))
                mWellItemUserName.setTextColor(ResourceUtils.getColor(R.color.color_93A4BB))
            }
        }

        // Only redraws the row the view model last recorded as playing; the featured item's views
        // are left as they are.
        override fun onStopPlay() {
            adapter?.refreshItem(viewModel?.getPlayingFeed())
        }

        // Hides the featured item's animation and mask but keeps its text colours; the author rule
        // is the same as in onStartPlay.
        override fun onPausePlay(operator: Int, playlistId: String, item: FeedInfo) {
            adapter?.refreshItem(item)
            viewModel?.setPlayingFeed(item)
            mWellItemPlayingAnimation.visibility = View.GONE
            mWellItemMask.visibility = View.GONE
            if (!(MiniPlayerDataManager.getInstance().getCurrentPlaylistInfo().playlistType == 4
                            && adapter?.itemCount != 0)) {
                viewModel?.updateAuthor(item.authorInfo)
            }
        }

        // Progress updates are ignored.
        override fun onProgressChanged(f: Float) {

        }
    }

    /**
     * Logs an item show, with the current list type, for each row the listener reports as exposed;
     * a null row logs nothing.
     */
    private val autoLogScrollListener = AutoLogLinearLayoutOnScrollListener<FeedInfo>(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<FeedInfo> {
        override fun onExpose(t: FeedInfo?, position: Int) {
            t?.let { PodcastActions.logItemShow(t, viewModel?.getListType()) }
        }

        override fun getExposeKey(t: FeedInfo?): String {
            // A null row maps to an empty key, and other rows map to their itemId.
            return t?.itemId ?: ""
        }
    })

    private fun observeViewModel() {
        viewModel?.getTitleData()?.observe(viewLifecycleOwner) {
            // Empty titles are skipped, so the title shown before stays on screen.
            if (it.isNotEmpty()) {
                textPlaylistTitle.text = it
                textPlaylistTitle.startMarquee()
            }
        }

        viewModel?.getListData()?.observe(viewLifecycleOwner) {
            // An empty list shows the empty view with a tip chosen by list type, and if the
            // current playlist type is 0 it also finishes the activity; the adapter gets the list
            // in both branches.
            if (ListUtils.isEmpty(it)) {
                // List type 3 gets its own fixed tip, and every other type uses the shared
                // empty-list string.
                val emptyTip = if (viewModel?.getListType() == 3)
                    "当前收藏为空\n选择喜欢的作品点击收藏吧"
                else getString(R.string.list_empty_text)
                mEmptyView.showTipIcon(emptyTip, R.drawable.image_placeholder_at_message)
                mEmptyView.setTvTipTopMargin(DisplayUtils.dpToPx(16f))
                mEmptyView.setTvTipTextSize(16)
                mEmptyView.visibility = View.VISIBLE
                if (MiniPlayerDataManager.getInstance().getCurrentPlaylistInfo().playlistType == 0) {
                    activity?.finish()
                }
            } else {
                mEmptyView.visibility = View.GONE
            }
            adapter!!.updateList(it, false)
            if (isFirstLoad) {
                isFirstLoad = false
                // Lets the exposure listener run its first pass once the first data is in the
                // adapter.
                autoLogScrollListener.loadFirstTime()
            }
        }

        viewModel?.getLoadState()?.observe(viewLifecycleOwner) {
            // Each emission stops both load-more spinners first. A value of -1 while the adapter
            // has no rows closes the activity, while -1 with rows only stops the spinners.
            refreshSrl.finishLoadMore()
            feedRv.finishLoadMore()
            it?.let {
                if (it == -1 && adapter?.itemCount == 0) {
                    activity?.finish()
                }
            }
        }

        viewModel?.getPageState()?.observe(viewLifecycleOwner, object : Observer<Pair<Boolean, Boolean>> {
            override fun onChanged(pair: Pair<Boolean, Boolean>?) {
                pair?.let {
                    // The first flag turns the outer layout's load-more on or off, except for list
                    // type 2, where it always stays off. The second flag tells the list whether
                    // more pages exist, and onLoadMore reads it too.
                    if (viewModel?.getListType() == 2) {
                        refreshSrl.setEnableLoadMore(false)
                    } else {
                        refreshSrl.setEnableLoadMore(pair.first)
                    }
                    feedRv.setHasMore(pair.second)
                }
            }
        })
    }

    /**
     * Removes one horizontal margin of the root container based on list type: the end margin for
     * 3, the start margin for 1, and nothing for other types. It edits the existing params object,
     * and params without margins are left alone.
     */
    private fun adjustWellChosenMargin() {
        val params = mRootContainer.layoutParams
        if (params !is ViewGroup.MarginLayoutParams) {
            return
        }
        val lp = params
        when (viewModel?.getListType()) {
            3 -> {
                lp.marginEnd = 0
            }
            1 -> {
                lp.marginStart = 0
            }
        }
    }

    private fun initWellChosenInfo() {
        // Only list type 2 sets up the featured section: its header, the reload button and the
        // item.
        if (viewModel?.getListType() != 2) {
            return
        }

        mRecommendTitle.visibility = View.VISIBLE
        mChangeRecommend.setDebouncedClick {
            viewModel?.reload()
            PodcastActions.logClick("PLAY_LIST_REFRESH_BUTTON")
        }

        // Tapping the featured item while it is current pauses the player if it is playing and
        // stops it otherwise. If it is not current, it starts the item with operator 1 and the
        // "well_chosen_id" playlist id, which onStartPlay then matches by itemId to show the
        // highlight.
        mWellItemContainer.setDebouncedClick {
            viewModel!!.let {
                if (it.isWellChosenCurrent()) {
                    //播放点暂停
                    if (GlobalPlayerManager.getInstance().isPlaying()) {
                        GlobalPlayerManager.getInstance().pausePlay()
                        PodcastActions.logWellChosenClick(viewModel!!.getWellChosenLogData(), "", "page",
                                "front", "pause", "featured")
                    } else {
                        GlobalPlayerManager.getInstance().stop()
                        PodcastActions.logWellChosenClick(viewModel!!.getWellChosenLogData(), "", "page",
                                "front", "pause", "featured")
                    }
                } else {
                    //播放点播放
                    PodcastActions.logWellChosenClick(it.getWellChosenLogData(), "", "page",
                            "front", "play", "featured")
                    GlobalPlayerManager.getInstance().startGlobalPlayer(1,
                            "well_chosen_id", viewModel!!.getWellChosenFeed()!!, "", null)
                }
            }
        }

        // With no featured feed only the playlist title is hidden and the item views are not
        // touched. Otherwise the item is filled in and an item show is logged, with 1 passed where
        // the list type normally goes.
        val wellChosenInfo = viewModel?.getWellChosenFeed()
        if (wellChosenInfo == null) {
            textPlaylistTitle.visibility = View.GONE
        } else {
            mWellItemContainer.visibility = View.VISIBLE
            mWellChoseDivider.visibility = View.VISIBLE
            mWellItemTitle.text = wellChosenInfo.musicName
            mWellItemCover.bindResizeUrl(wellChosenInfo.coverUrl, DisplayUtils.dpToPx(48f), DisplayUtils.dpToPx(48f))
            mWellItemUserName.text = wellChosenInfo.authorInfo.nickname
            mWellItemUserImage.bindUrl(wellChosenInfo.authorInfo.headUrl)
            PodcastActions.logItemShow(wellChosenInfo, 1)
        }
    }

    /**
     * Passes the page's visibility to the exposure listener.
     */
    fun setVisibleToUser(isVisable: Boolean) {
        autoLogScrollListener.setVisibleToUser(isVisable)
    }

    /** The playlist screen marks the page it shows: only that one logs its rows. */
    fun setSelected(selected: Boolean) = setVisibleToUser(selected)

    /**
     * ListPageCallback hook that stops the outer layout's refresh animation.
     */
    override fun finishRefresh() {
        refreshSrl.finishRefresh()
    }

    /**
     * ListPageCallback hook that stops the list's own load-more footer.
     */
    override fun finishLoadMore() {
        feedRv.finishLoadMore()
    }

    /**
     * Must run before observeViewModel, because the observers write to the title view, the adapter
     * and the empty view set up here.
     */
    private fun initView(view: View) {
        textPlaylistTitle = view.findViewById(R.id.tv_title)
        refreshSrl.setOnRefreshListener(this)

        adapter = activity?.let { PodcastPlayListAdapter(it) }
        // The adapter is given the list type as its selectedPosition.
        adapter?.selectedPosition = viewModel?.getListType()
        val layoutManager = SpeedScrollLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
        feedRv.recyclerView.layoutManager = layoutManager
        feedRv.recyclerView.setClipToPadding(false)
        // Turning off change animations stops the per-row refreshItem calls from cross-fading rows
        // on every player event.
        if (feedRv.recyclerView.itemAnimator != null) {
            (feedRv.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
        // The exposure listener gets the RecyclerView before it is added as a scroll listener.
        autoLogScrollListener.setRecyclerView(feedRv.recyclerView)
        feedRv.recyclerView.addOnScrollListener(autoLogScrollListener)
        feedRv.setAdapter(adapter)
        feedRv.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Sets 12dp padding on the sides and 4dp at the bottom; with clipToPadding off, rows
        // scroll through the padding instead of being clipped at it.
        feedRv.recyclerView.setPadding(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(0f),
                DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(4f))
        feedRv.recyclerView.clipToPadding = false
        feedRv.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // An empty list does a full reload, and a list that already has rows calls
                // refresh.
                if (adapter?.itemCount == 0) {
                    viewModel?.reload()
                } else {
                    viewModel?.refresh()
                }
            }

            override fun onLoadMore() {
                // Without a known page state, still try to load more
                val needLoadMore = viewModel?.getPageState()?.value?.second ?: true
                // For example, a page state of (true, false) stops the footer at once without
                // asking the view model.
                if (!needLoadMore) {
                    feedRv.finishLoadMore()
                } else {
                    viewModel?.loadMore()
                }
            }
        })

        adapter?.clickListener = (object : PodcastPlayListAdapter.OnItemClickListener {
            // A delete tap removes the feed through the view model and logs it; a null feed does
            // nothing.
            override fun onClickDelete(feed: FeedInfo?, position: Int?) {
                feed?.let {
                    viewModel?.deleteFeed(it)
                    PodcastActions.logDelete(it)
                }
            }

            override fun onItemClick(feed: FeedInfo?, position: Int?) {
                // Tapping the row that is playing pauses the global player, and any other tap
                // plays that feed. Both branches log with the current playlist id, and a null feed
                // only logs the play click.
                if (FeedPlayingChecker.isPlaying(feed, viewModel?.getListType())) {
                    GlobalPlayerManager.getInstance().pausePlay()
                    PodcastActions.logPlayClick(feed, MiniPlayerDataManager.getInstance().getCurrentPlaylistId(), "page",
                            "front", "pause")
                } else {
                    feed?.let {
                        viewModel?.playFeed(feed)
                    }
                    PodcastActions.logPlayClick(feed, MiniPlayerDataManager.getInstance().getCurrentPlaylistId(), "page",
                            "front", "play")
                }
            }
        })
        // Stays hidden until an empty list arrives.
        mEmptyView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates with an inflater taken from the activity, and attachToRoot is false because the
        // fragment adds the returned view itself.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_podcast_player_list,
                container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the player listener and detaches the adapter so that neither is kept past the
        // view's lifetime.
        GlobalPlayerManager.getInstance().removeStateListener(stateListener)
        feedRv.recyclerView.adapter = null
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull on the outer layout is passed on to the list's own refresh.
        feedRv.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: the arguments reach the view model before initView reads the list
        // type, the views and adapter exist before the observers, and the player listener is added
        // last.
        arguments?.let {
            viewModel?.parseArguments(it)
        }
        initView(view)
        observeViewModel()
        initWellChosenInfo()
        adjustWellChosenMargin()
        GlobalPlayerManager.getInstance().addStateListener(stateListener)
    }

    companion object {

        fun newInstance(playlistType: Int): PodcastPlayListFragment {
            val bundle = Bundle()
            val fragment = PodcastPlayListFragment()
            // The bundle is stored under "list_type" and is handed to parseArguments in
            // onViewCreated.
            bundle.putInt("list_type", playlistType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Only created while the fragment is attached to a live activity
    private val viewModel: PlayListViewModel? by lazy {
        // The check runs only on first access. If it yields null, lazy caches that null, so every
        // later access in this instance also gets null; otherwise the view model is scoped to this
        // fragment.
        if (!isDetached && context != null && activity != null
                && !activity!!.isFinishing && !activity!!.isDestroyed) {
            return@lazy ViewModelProvider(this).get(PlayListViewModel::class.java)
        }
        return@lazy null
    }
}
