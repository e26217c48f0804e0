/*
 * Shows a paged list of followed accounts. The activity asks ChirperFollowViewModel for a page and
 * observes its LiveData of (first page, response) pairs. It then either replaces or appends the
 * adapter's rows. Pull-to-refresh, load-more and the refresh button all go through fetchFirstPage
 * or fetchNextPage, which differ only in the boolean passed to loadFollowList. Card exposure is
 * logged by a scroll listener that is switched on when a first page has items or on resume, and
 * off on pause; item clicks open a detail screen or follow through the feed view model.
 */
package com.zalmevik.features.social.chirper.module.follow.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import viewmodel.ChirperFollowViewModel
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.follow.model.ChirperFollowListResponse
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.analytics.KanasReporter
import databinding.ChirperFollowBinding
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger

/**
 * 我关注的AI分身Activity
 */
class ChirperFollowActivity : BaseActivity() {
    private lateinit var viewBinding: ChirperFollowBinding

    /**
     * Lazy lookups like this one only work after setContentView in onCreate has run.
     */
    private val refreshLayout: SmartRefreshLayout by lazy {
        findViewById(R.id.refresh_layout)
    }

    private val pullLoadMoreRecyclerView: PullLoadMoreRecyclerView by lazy {
        findViewById(R.id.recycler_list)
    }

    private val recyclerViewList: RecyclerView by lazy {
        pullLoadMoreRecyclerView.recyclerView
    }

    val viewEmpty: TextView by lazy {
        findViewById(R.id.empty_view)
    }

    private val followViewModel: ChirperFollowViewModel by lazy {
        ViewModelProvider(this).get(ChirperFollowViewModel::class.java)
    }

    /**
     * Used only by the item click listener to follow an account from a card.
     */
    val feedViewModel: ChirpFeedCardViewModel by lazy {
        ViewModelProvider(this).get(ChirpFeedCardViewModel::class.java)
    }

    /**
     * Built with the activity, but it is given the list in initListener before it is added as a
     * scroll listener.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(
        ChirperFollowLogCallback()
    )

    /**
     * Creating the adapter also registers it on the event bus and attaches it to the list. The
     * first access can come from showFollowList, or at the latest from onResume.
     */
    val userFollowAdapter by lazy {
        ChirperFollowAdapter().also { adapter ->
            adapter.onItemViewClickListener = ChirperFollowItemClickListener(this)
            recyclerViewList.adapter = adapter
        }
    }

    override fun getPageName(): String {
        return "MY_AI_FOLLOW"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ChirperFollowBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Makes the status bar transparent with dark icons and uses toolbar_title as the title bar
        // laid out below it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(R.id.toolbar_title)
            .init()
        // Views, listeners and observers are set up before the first fetch, so its result lands in
        // a ready UI.
        initView()
        initListener()
        initObservers()

        fetchFirstPage()
    }

    fun initView() {
        pullLoadMoreRecyclerView.initLayoutManager()
        // The list widget's own pull listener and the surrounding refresh layout both feed the
        // same two fetch methods.
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(object: PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                fetchNextPage()
            }

            override fun onRefresh() {
                fetchFirstPage()
            }
        })
        refreshLayout.setOnLoadMoreListener { _ -> fetchNextPage() }
        refreshLayout.setOnRefreshListener { _ -> fetchFirstPage() }
        viewBinding.toolbarTitle.setMidTitle("我关注的AI分身")
        viewBinding.toolbarTitle.setNavLeftClickListener { finish() }
    }

    fun initListener() {
        scrollListener.setRecyclerView(recyclerViewList)
        recyclerViewList.addOnScrollListener(scrollListener)
        // The refresh button reloads from the first page, like a pull-to-refresh.
        viewBinding.btnRefresh.clickWithTrigger {
            fetchFirstPage()
        }
    }

    fun initObservers() {
        followViewModel.followList().observeLiveData(this) {
            showFollowList(it)
        }
    }

    fun fetchFirstPage() {
        followViewModel.loadFollowList(true)
    }

    fun fetchNextPage() {
        followViewModel.loadFollowList(false)
    }

    /**
     * A null pair is ignored. When first is true, the page replaces all rows and decides between
     * the empty view and the list, so an empty or null list shows viewEmpty and hides the list.
     * When first is false, the rows are appended. Both paths pass isHasMore on to the list.
     */
    fun showFollowList(itemPair: Pair<Boolean, ChirperFollowListResponse>?) {
        if (itemPair == null) {
            return
        }
        val listData = itemPair.second
        if (itemPair.first) {
            refreshLayout.finishRefresh()
            userFollowAdapter.setData(listData.list)
            if (listData.list.isNullOrEmpty()) {
                viewEmpty.visibility = View.VISIBLE
                pullLoadMoreRecyclerView.visibility = View.GONE
            } else {
                viewEmpty.visibility = View.GONE
                pullLoadMoreRecyclerView.visibility = View.VISIBLE
            }
            // Exposure is enabled only when the first page has rows, but loadFirstTime runs in
            // either case.
            if ((listData.list?.size ?: 0) > 0) {
                scrollListener.setVisibleToUser(true)
            }
            scrollListener.loadFirstTime()
        } else {
            // Load-more completion is reported to the list widget, while refresh completion goes
            // to refreshLayout.
            pullLoadMoreRecyclerView.finishLoadMore()
            userFollowAdapter.addItems(listData.list)
        }
        pullLoadMoreRecyclerView.setHasMore(listData.isHasMore)
    }

    override fun onPause() {
        super.onPause()
        // Exposures count only while the screen is in the foreground.
        scrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        // Same rule as in showFollowList: visibility is turned back on only when rows are already
        // shown.
        if (userFollowAdapter.itemCount > 0) {
            scrollListener.setVisibleToUser(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the EventBus registration the adapter makes in its init block.
        userFollowAdapter.unregisterEventBus()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChirperFollowActivity::class.java))
        }
    }

    /**
     * Holds the activity for as long as the adapter holds this listener.
     */
    private class ChirperFollowItemClickListener(private val activity: ChirperFollowActivity) :
        ChirperFollowAdapter.OnItemViewClickListener {
        override fun onFollow(chirperInfo: ChirperInfo) {
            activity.feedViewModel.followUser(chirperInfo, activity)
        }

        override fun onItemClick(chirperInfo: ChirperInfo) {
            // Opens the account's detail screen and then reports the card click with its userId as
            // ai_id.
            ChirperInfoDetailActivity.startWithInfo(activity, chirperInfo)
            KanasReporter.reportOperationTaskWithParams("AI_USER_CARD", Bundle().apply {
                putString("ai_id", chirperInfo.userId)
            })
        }
    }

    // Reports a card each time it scrolls into view
    class ChirperFollowLogCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<ChirperInfo> {
        override fun getExposeKey(item: ChirperInfo): String {
            // A null userId maps to an empty key, so every such item shares the same key.
            return item.userId ?: ""
        }

        override fun onExpose(item: ChirperInfo, position: Int) {
            KanasReporter.reportElementShowWithBundle("AI_USER_CARD", Bundle().apply {
                putString("ai_id", item.userId)
            })
        }
    }
}
