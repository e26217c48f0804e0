/*
 * Shows one music ranking list in a pull-to-refresh RecyclerView, with an empty view when there
 * are no entries. newInstance packs the rank type and music ids into arguments, and initData hands
 * them to MusicRankViewModel. onViewCreated builds the adapter and wires the list. It then
 * subscribes to the view model's LiveData events, which drive adapter notifications, the end of
 * refresh and the empty state. Item taps lead to following the author, the karaoke screen or the
 * feed detail screen. Exposure logging is delegated to an AutoLog scroll listener that is told
 * when the fragment becomes visible or hidden.
 */
package com.zalmevik.feed.main.topic

import app.bridge6.UserProfileProvider
import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.detail.FeedDetailActivity
import com.zalmevik.feed.main.feed.model.FeedItems
import com.zalmevik.feed.main.topic.adapter.MusicRankListAdapter
import com.zalmevik.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.network3.ErrorManager
import io.reactivex.disposables.CompositeDisposable
import app.feed.audit.MusicRankViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import produce.ProduceTaskManager
import ranklog.RankLogger
import refresh.RefreshEvent
import service.ServiceLocator

class MusicRankFragment : BaseFragment() {
    
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: GlobalEmptyView? = null

    private var adapter: MusicRankListAdapter? = null
    /**
     * lazy caches its first result, so if the first access happens while the fragment is detached
     * or its activity is finishing or destroyed, the view model stays null for this instance and
     * every null-safe call below becomes a no-op.
     */
    private val viewModel by lazy {
        val currentActivity = activity
        if (isDetached || context == null || currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return@lazy null
        }
        ViewModelProvider(this).get(MusicRankViewModel::class.java)
    }

    private val disposables = CompositeDisposable()

    private val scrollListener = AutoLogLinearLayoutOnScrollListener<MusicRankListResponse.RankInfo>(object : AutoLogLinearLayoutOnScrollListener.ItemLogCallback<MusicRankListResponse.RankInfo>() {
        override fun getLogKey(rankInfo: MusicRankListResponse.RankInfo): String {
            // Entries with no itemId share the key "my_rank".
            return rankInfo.itemId ?: "my_rank"
        }

        override fun onItemShown(rankInfo: MusicRankListResponse.RankInfo, pos: Int) {
            // For a normal entry, the callback logs the item exposure, then the follow exposure
            // with followed true for followStatus 1 or 3, then the author event. For a self-tip
            // entry it logs only the button exposure, using a label for buttonType 1 or 2 and
            // nothing for any other type.
            if (!rankInfo.isSelfTip) {
                RankLogger.logItemShown(getRankType(), rankInfo.toFeed())
                rankInfo.userInfo?.let { user -> 
                    AnalyticsLogger.logFollow(rankInfo.toFeed(), user.userId, user.followStatus == 1 || user.followStatus == 3)
                    AnalyticsLogger.logAuthorClick(rankInfo.toFeed(), user.userId)
                }
            } else {
                when (rankInfo.buttonType) {
                    1 -> RankLogger.logButtonShown("分享", getRankType())
                    2 -> RankLogger.logButtonShown("踢榜", getRankType())
                    else -> {}
                }
            }
        }
    })

    companion object {
        // The three argument keys are read back only through viewModel.initWithArguments.
        fun newInstance(type: Int, musicId: String, karableMusicId: Long): MusicRankFragment {
            return MusicRankFragment().apply {
                arguments = Bundle().apply {
                    putInt("param_type", type)
                    putString("music_id", musicId)
                    putLong("karable_music_id", karableMusicId)
                }
            }
        }
    }

    // 0: "new", 1: "all", anything else: "gift"
    private fun getRankType(): String {
        // A null view model gives null here, which matches neither branch, so the label falls back
        // to "gift".
        val type = viewModel?.rankType
        return when {
            type == 0 -> "new"
            type == 1 -> "all"
            else -> "gift"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The views are cached here because initViews, called from onViewCreated, needs them.
        val view = inflater.inflate(R.layout.fragment_music_rank_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_rv)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        emptyView = view.findViewById(R.id.empty_view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes pending follow requests, but the container stays usable if the view is
        // created again.
        disposables.clear()
        EventBus.getDefault().y(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // The view model is told of follow changes for any user; the event carries the target user
        // id and new status.
        viewModel?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().u(this)
        // initViews runs before observeViewModel so the adapter exists when the event handlers use
        // it; otherwise their adapter?. calls would do nothing.
        initViews()
        observeViewModel()
    }

    private fun onRefreshRequested(it: RefreshEvent) {
        viewModel?.refresh()
    }

    override fun onUserHidden(hidden: Boolean) {
        super.onUserHidden(hidden)
        scrollListener.setVisibleToUser(false)
    }

    override fun onUserShown(isResume: Boolean) {
        super.onUserShown(isResume)
        // Loads the list only on the first visible showing, or while the view model still reports
        // that it is not loaded.
        viewModel?.takeIf { !it.isLoaded }?.refresh()
        scrollListener.setVisibleToUser(true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.initWithArguments(arguments)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Each observer is bound to viewLifecycleOwner, so it is dropped with the view and added
        // again without duplicates when the view is recreated.
        viewModel?.errorEvent()?.observe(viewLifecycleOwner, Observer { e -> onLoadError(e) })
        viewModel?.refreshCompleteEvent()?.observe(viewLifecycleOwner, Observer { onRefreshComplete(it) })
        viewModel?.firstPageLoadedEvent()?.observe(viewLifecycleOwner, Observer { onFirstPageLoaded(it) })
        viewModel?.itemsChangedEvent()?.observe(viewLifecycleOwner, Observer { onItemsChanged(it) })
    }

    private fun onItemsChanged(data: List<Int>?) {
        // A null list is ignored, and each position is notified separately.
        if (data != null) {
            for (pos in data) {
                adapter?.notifyItemChanged(pos)
            }
        }
    }

    private fun onLoadError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    private fun onRefreshComplete(void: Void?) {
        refreshLayout?.f()
        refreshLayout?.s()
        // The empty state is computed again from the adapter's item count once the refresh ends.
        updateEmptyState()
    }

    private fun onFirstPageLoaded(void: Void?) {
        // Data is handed to the adapter only in initViews; this handler only tells the adapter
        // that everything changed and restarts first-time exposure logging.
        adapter?.notifyDataSetChanged()
        scrollListener.loadFirstTime()
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // A missing adapter counts as zero items, so it shows the empty view.
        if ((adapter?.itemCount ?: 0) <= 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun initViews() {
        emptyView?.setIvTipTopMargin(DisplayUtils.dpToPx(104F))

        // With no view model, the adapter is built with rank type 0.
        adapter = MusicRankListAdapter(viewModel?.rankType ?: 0, getRankType()).apply {
            setListener(object : MusicRankListAdapter.OnItemListener {
                override fun onFollow(rankInfo: MusicRankListResponse.RankInfo) {
                    val userService = ServiceLocator.getService(UserProfileProvider::class.java)
                    // If the user is not logged in, checkLogin receives a lambda that follows
                    // after login, and this call returns. Otherwise the follow happens right away.
                    if (!userService.checkLogin(this@MusicRankFragment.context) {
                            followAuthor(rankInfo)
                        }) {
                        return
                    }
                    followAuthor(rankInfo)
                }

                override fun onSing(rankInfo: MusicRankListResponse.RankInfo) {
                    // A karableId of 0 means there is nothing to sing, so the tap is ignored. The
                    // same task id goes to both the log and the screen launch.
                    if (rankInfo.karableId != 0L) {
                        val taskUuid = ProduceTaskManager.currentTaskId()
                        AnalyticsLogger.logSingClick(rankInfo.karableId.toString(), "song_portfolio", rankInfo.llsid, rankInfo.itemId, rankInfo.cid,
                                taskUuid)
                        KtvPrepareActivity.show(requireContext(), rankInfo.karableId.toString(), 0, 0, rankInfo.itemId, null, null, taskUuid)
                    }
                }

                override fun onToDetail(rankInfo: MusicRankListResponse.RankInfo, isComment: Boolean) {
                    val feedInfo = FeedInfo()
                    feedInfo.setItemId(rankInfo.itemId)
                    feedInfo.setLlsid(rankInfo.llsid)
                    feedInfo.cid = rankInfo.cid

                    val list = listOf(feedInfo)
                    // The detail screen gets a one-item list opened at index 0; the last argument
                    // is 3 for a comment tap and 0 otherwise.
                    FeedDetailActivity.openDetailAutoOpenBox(requireContext(), FeedItems(list), 0, 0, "music_rank",
                            if (isComment) {
                                3
                            } else {
                                0
                            })
                }
            })
        }
        viewModel?.rankList()?.let { adapter?.setData(it) }

        recyclerView?.run {
            setLayoutManager(LinearLayoutManager(this@MusicRankFragment.context))
            setAdapter(this@MusicRankFragment.adapter)
            (itemAnimator as? androidx.recyclerview.widget.e)?.S(false)
            // Fixed size is safe here because rows change through notify calls, not through the
            // list's own size.
            setHasFixedSize(true)
        }

        // The scroll listener is given the RecyclerView before it is attached, so it can read item
        // positions when scroll events come in.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)

        // The lambda given to the refresh layout forwards its event to onRefreshRequested, which
        // reloads through the view model.
        refreshLayout?.K {
            onRefreshRequested(it)
        }
    }

    private fun showEmptyView() {
        viewModel?.rankType
        val icon = R.drawable.image_placeholder_empty
        // The tip text and icon are the same for every rank type.
        emptyView?.showEmptyTip("还没有榜单哦", "快去歌唱吧", icon)
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun followAuthor(rankInfo: MusicRankListResponse.RankInfo) {
        // Entries without userInfo cannot be followed, so the tap does nothing.
        if (rankInfo.userInfo == null) {
            return
        }
        val authorInfo = AuthorInfo()
        authorInfo.setId(rankInfo.userInfo.userId)
        authorInfo.llsid = rankInfo.llsid
        authorInfo.cid = rankInfo.cid
        authorInfo.setFollowStatus(rankInfo.userInfo.followStatus)
        // The request is tied to disposables, so onDestroyView disposes it if it is still pending.
        FollowHelper.follow(disposables, authorInfo, null, context, "", "item_card")
    }
}
