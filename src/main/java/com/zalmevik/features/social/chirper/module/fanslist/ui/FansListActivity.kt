/*
 * Shows a paged, pull-to-refresh list of fans for one chirper id taken from the launching intent.
 * onCreate builds the views, wires listeners and observes the view model before starting the first
 * load. Each result arrives as a pair whose flag tells whether the page replaces the list or is
 * appended to it, and the response cursor turns load-more on or off. Follow taps go to a second
 * view model, and the row changes only when a FollowEvent arrives through EventBus. Card exposures
 * are logged by a scroll listener that is paused and resumed with the activity.
 */
package com.zalmevik.features.social.chirper.module.fanslist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.features.social.chirper.module.fanslist.model.ChirperFansListResponse
import com.zalmevik.features.social.chirper.module.fanslist.ui.list.FansListAdapter
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import service.ServiceLocator
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xj.FansListViewModel

class FansListActivity : BaseActivity() {

    /**
     * ViewModelProvider returns the same instance while the activity's ViewModelStore lives, so
     * the data and observers survive recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FansListViewModel::class.java)
    }

    /**
     * These lazy lookups must first run after setContentView in onCreate, or findViewById finds
     * nothing.
     */
    private val listView by lazy {
        findViewById<PullLoadMoreRecyclerView>(
            R.id.list_music
        )
    }

    private val refreshLayout: SmartRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(
            R.id.refresh_srl
        )
    }

    private val emptyView: TextView by lazy {
        findViewById<TextView>(
            R.id.tv_empty
        )
    }

    private val feedCardViewModel by lazy {
        ViewModelProvider(this).get(ChirpFeedCardViewModel::class.java)
    }

    /**
     * Created with the activity, before any view exists, and attached to the inner RecyclerView in
     * initView.
     */
    private val autoLogScrollListener: AutoLogLinearLayoutOnScrollListener<ChirperHumanInfo> =
        AutoLogLinearLayoutOnScrollListener(AutoLogItemListener())

    private val adapter: FansListAdapter =
        FansListAdapter()

    private val toolBar: CustomToolBar by lazy {
        findViewById<CustomToolBar>(
            R.id.tool_bar
        )
    }

    private fun observeViewModel() {
        viewModel.getFansListData().observe(this) {
            renderFansResult(it)
        }
    }

    /**
     * When the flag is true, the page replaces the adapter data and toggles the empty view. For
     * example, an empty list with cursor "-1" shows the empty text, hides the list and disables
     * load-more. When the flag is false, the page is appended.
     */
    private fun renderFansResult(it: Pair<Boolean, ChirperFansListResponse>?) {
        // A null emission is ignored.
        it ?: return
        if (it.first) {
            refreshLayout.finishRefresh()
            adapter.setData(it.second.list)
            if (it.second.list.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
                listView.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                listView.visibility = View.VISIBLE
            }
            // The exposure listener's first-load pass runs only for replacing pages, not for
            // appended ones.
            autoLogScrollListener.loadFirstTime()
        } else {
            listView.finishLoadMore()
            refreshLayout.finishLoadMore()
            adapter.appendData(it.second.list)
        }
        // Both the list and the refresh layout get the same flag, so an ended cursor stops further
        // load-more from either.
        listView.setHasMore(it.second.isHasMore)
        refreshLayout.setEnableLoadMore(it.second.isHasMore)
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener { _ ->
            viewModel.reloadFans(false)
            // The empty text is hidden while a request is in flight and is shown again only by a
            // replacing page with no items.
            emptyView.visibility = View.INVISIBLE
        }
        refreshLayout.setOnLoadMoreListener {
            // This is the same call as the first load in onCreate, and which page comes back is
            // left to the view model.
            viewModel.loadFans()
            emptyView.visibility = View.INVISIBLE
        }

        toolBar.setNavLeftClickListener {
            finish()
        }

        adapter.setOnItemClickListener(object : FansListAdapter.OnItemClickListener {
            override fun onItemClick(info: ChirperHumanInfo, position: Int) {

                info.run {
                    // A nonzero userType opens the AI detail screen. Zero routes to the user
                    // center with the userId.
                    if (userType != 0) {
                        ChirperInfoDetailActivity.startWithInfo(this@FansListActivity, this)
                    } else {
                        ServiceLocator.build("hisense://user/user_center").withString("userId", userId)
                            .navigate(this@FansListActivity)
                    }
                    // The click report uses the same id and card_type as the exposure report, but
                    // through the operation-task call.
                    val bundle = Bundle()
                    bundle.putString("id", userId)
                    bundle.putString(
                        "card_type",
                        if (info.userType != 0) "AI" else "USER"
                    )
                    KanasReporter.reportOperationTaskWithParams(
                        "AI_FAN_CARD",
                        bundle
                    )
                }
            }

            // The row's follow state is not changed here. It changes in onFollowSucceed when a
            // FollowEvent arrives.
            override fun onFollowClick(info: ChirperHumanInfo, position: Int) {
                info.run {
                    feedCardViewModel.followUser(
                        this,
                        this@FansListActivity
                    )
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model gets the intent that launch filled with chirper_id.
        viewModel.prepareData(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chirper_activity_fans_list)
        initView()
        initListener()
        // The observer is attached before the id check, so it exists even if the screen closes
        // right away.
        observeViewModel()
        // An empty chirper id closes the screen before any load or EventBus registration, and the
        // isRegistered check in onDestroy covers that path.
        if (viewModel.getChirperId().isEmpty()) {
            finish()
            return
        }
        viewModel.loadFans()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initView() {
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true).titleBar(toolBar).init()
        toolBar.setMidTitle("粉丝列表")
        listView.initLayoutManager()
        listView.setAdapter(adapter)
        refreshLayout.setEnableRefresh(true)

        // The listener needs both the RecyclerView reference and registration as its scroll
        // listener.
        autoLogScrollListener.setRecyclerView(listView.recyclerView)
        listView.recyclerView.addOnScrollListener(autoLogScrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        adapter.updateFollowState(event.mTargetUserId, event.isFollowed)
    }

    override fun onPause() {
        super.onPause()
        // No exposures are logged while the screen is not in the foreground.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun getPageName(): String {
        return "AI_FAN"
    }

    companion object {
        fun launch(context: Context, charperId: String) {
            val intent = Intent(context, FansListActivity::class.java)
            // The extra key chirper_id is how the id reaches prepareData through the intent.
            intent.putExtra("chirper_id", charperId)
            context.startActivity(intent)
        }
    }
}
