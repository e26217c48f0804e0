/*
 * Shows a song ranking list in a RecyclerView driven by MusicRankViewModel, whose LiveData signals
 * trigger adapter updates, the empty view and the end of pull-to-refresh. The arguments built by
 * newInstance go to the view model in initData. onViewCreated registers with EventBus, builds the
 * adapter and then attaches the observers. Row taps start singing, open feed detail or show an
 * author card, and follow events feed back into the view model. A scroll listener logs row
 * exposure, and the visibility callbacks switch it on and off.
 */
package com.kwai.sun.hisense.ui.topic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.framework.model.userinfo.AuthorInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.common.UserCardHelper
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.kwai.sun.hisense.ui.event.FollowEvent
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.FeedItems
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import com.kwai.sun.hisense.ui.topic.adapter.MusicRankListAdapter
import com.kwai.sun.hisense.ui.topic.model.MusicRankListResponse
import com.kwai.sun.hisense.ui.view.GlobalEmptyView
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import viewmodel.MusicRankViewModel
import com.kwai.sun.hisense.util.util.DisplayUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.RxErrorLogger
import session.SessionIds
import stat.BarrageStatLogger
import stat.RankLogger
import login.LoginManager

class MusicRankFragment : BaseFragment() {
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var emptyView: GlobalEmptyView? = null
    var adapter: MusicRankListAdapter? = null
    // Null when the fragment is detached or its activity is finishing
    private val viewModel: MusicRankViewModel? by lazy {
        val localActivity = activity
        if (!isDetached && context != null && localActivity != null && !localActivity.isFinishing && !localActivity.isDestroyed) {
            ViewModelProvider(this).get(MusicRankViewModel::class.java)
        } else null
    }

    /**
     * Given to UserCardHelper and cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(object :
        AutoLogLinearLayoutOnScrollListener.ItemListener<MusicRankListResponse.RankInfo> {
        override fun getItemKey(item: MusicRankListResponse.RankInfo): String {
            // Rows without an itemId all share the key "my_rank".
            return item.itemId ?: "my_rank"
        }

        // Ordinary rows log the item and, when user info exists, the follow button and author
        // shows. A followStatus of 1 or 3 is logged as already followed. Self-tip rows log only
        // their button, for buttonType 1 or 2, and other types log nothing.
        override fun onItemExposed(info: MusicRankListResponse.RankInfo, pos: Int) {
            if (!info.isSelfTip) {
                RankLogger.logItemShow(getRankType(), info.toFeed())
                info.userInfo?.let { userInfo ->
                    BarrageStatLogger.logFollowButtonShow(
                        info.toFeed(),
                        userInfo.userId,
                        userInfo.followStatus == 1 || userInfo.followStatus == 3
                    )
                    BarrageStatLogger.logAuthorShow(info.toFeed(), userInfo.userId)
                }
            } else {
                when (info.buttonType) {
                    1 -> RankLogger.logButtonShow("分享", getRankType())
                    2 -> RankLogger.logButtonShow("踢榜", getRankType())
                }
            }
        }
    })

    override fun onUserVisibilityChanged(visible: Boolean) {
        super.onUserVisibilityChanged(visible)
        scrollListener.setVisibleToUser(false)
    }

    override fun onUserVisibleRefresh(isFirstLoad: Boolean) {
        super.onUserVisibleRefresh(isFirstLoad)
        // Refreshes only when the view model reports no data. A null view model gives null, so
        // nothing is fetched.
        if (viewModel?.hasData() == false)
            viewModel?.refresh()
        scrollListener.setVisibleToUser(true)
    }

    override fun initData(args: Bundle?) {
        viewModel?.loadArguments(arguments)
    }

    private fun updateEmptyState() {
        // A missing adapter counts as zero items and shows the empty view.
        if ((adapter?.itemCount ?: 0) <= 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun openAuthorCard(
        item: MusicRankListResponse.RankInfo
    ) {
        // Rows without user info open no card.
        item.userInfo ?: return
        val author = AuthorInfo().apply {
            this.id = item.userInfo.userId
            this.llsid = item.llsid
            this.cid = item.cid
            this.followStatus = item.userInfo.followStatus
        }
        UserCardHelper.showUserCard(
            disposables,
            author,
            null,
            context,
            "",
            "item_card"
        )
    }

    /**
     * Maps the numeric type to a log label, for example 0 gives "new" and 1 gives "all". Any other
     * value, including null from a missing view model, gives "gift".
     */
    private fun getRankType() = when (viewModel?.rankType()) {
        0 -> "new"
        1 -> "all"
        else -> "gift"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_music_rank_list, container, false).also {
            recyclerView = it.findViewById(R.id.recycler_rv)
            refreshLayout = it.findViewById(R.id.refresh_srl)
            emptyView = it.findViewById(R.id.empty_view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here ends pending user-card work together with the view.
        disposables.clear()
        EventBus.getDefault().y(this)
    }

    /**
     * Delivered on the main thread, so the view model update and its itemsChanged observers run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        viewModel?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().u(this)
        setupViews()
        observeViewModel()
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on each onViewCreated.
        viewModel?.errors()?.observe(viewLifecycleOwner, Observer { error ->
            RxErrorLogger.log(error)
        })
        viewModel?.refreshDone()?.observe(viewLifecycleOwner, Observer {
            refreshLayout?.f()
            refreshLayout?.s()
            updateEmptyState()
        })
        // A full data change redraws every row, calls the scroll listener's loadFirstTime and
        // re-checks the empty view.
        viewModel?.dataChanged()?.observe(viewLifecycleOwner, Observer {
            adapter?.notifyDataSetChanged()
            scrollListener.loadFirstTime()
            updateEmptyState()
        })
        // Carries indices of changed rows, each redrawn alone. Change animations are turned off in
        // setupViews, so the rows do not cross-fade.
        viewModel?.itemsChanged()?.observe(viewLifecycleOwner, Observer {
            it?.forEach { index ->
                adapter?.notifyItemChanged(index)
            }
        })
    }

    private fun setupViews() {
        emptyView?.setIvTipTopMargin(DisplayUtils.dpToPx(104f))
        // The adapter receives both the numeric rank type, defaulting to 0, and the log label.
        adapter = MusicRankListAdapter(viewModel?.rankType() ?: 0, getRankType()).apply {
            setOnItemListener(object : MusicRankListAdapter.OnItemListener {
                override fun onSing(item: MusicRankListResponse.RankInfo) {
                    // A karableId of 0 means the row has nothing to sing, so the tap is ignored.
                    if (item.karableId == 0L) return
                    // The same session id goes to the click log and the KTV screen.
                    val sessionId = SessionIds.current()
                    BarrageStatLogger.logSingClick(
                        item.karableId.toString(),
                        "song_portfolio",
                        item.llsid,
                        item.itemId,
                        item.cid,
                        sessionId
                    )
                    KtvPrepareActivity.show(
                        requireContext(),
                        item.karableId.toString(),
                        0,
                        0,
                        item.itemId,
                        null,
                        null,
                        sessionId
                    )

                }

                override fun onToDetail(item: MusicRankListResponse.RankInfo, sing: Boolean) {
                    // Opens detail with a one-item feed list built from the row's ids. The last
                    // argument is 3 when opened to sing and 0 otherwise.
                    FeedDetailActivity.start(
                        requireContext(), FeedItems(
                            listOf(
                                FeedInfo().apply {
                                    this.itemId = item.itemId
                                    this.llsid = item.llsid
                                    this.cid = item.cid
                                })

                        ), 0, 0, "music_rank", if (sing) 3 else 0 )
                }

                override fun onFollow(item: MusicRankListResponse.RankInfo) {
                    // When not logged in, checkLogin gets a callback that opens the card and this
                    // call stops. Otherwise the card opens at once.
                    if (!LoginManager.getInstance()
                            .checkLogin(context, Runnable { openAuthorCard(item) })
                    ) {
                        return
                    }
                    openAuthorCard(item)
                }
            })
        }
        // The adapter is given the view model's list once here. Later changes arrive through
        // dataChanged and itemsChanged.
        viewModel?.rankList()?.let { it ->
            adapter?.setData(it)
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        (recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false
        recyclerView?.setHasFixedSize(true)
        // The listener is given the RecyclerView before it is registered for scroll events.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)
        // Pull-to-refresh asks the view model to reload. The refreshDone observer later updates
        // the layout and the empty state.
        refreshLayout?.K { layout ->
            viewModel?.refresh()
        }

    }

    private fun showEmptyView() {
        viewModel?.rankType()
        val imageResId = R.drawable.image_placeholder_empty
        emptyView?.showEmpty(
            "还没有榜单哦",
            "快去演唱吧",
            imageResId
        )
        emptyView?.visibility = View.VISIBLE

    }

    companion object {
        /**
         * The keys param_type, music_id and karable_music_id are read by the view model's
         * loadArguments.
         */
        fun newInstance(
            rankType: Int,
            musicId: String,
            ktvId: Long
        ): MusicRankFragment {
            val fragment = MusicRankFragment()
            val args = Bundle()
            args.putInt("param_type", rankType)
            args.putString("music_id", musicId)
            args.putLong("karable_music_id", ktvId)
            fragment.arguments = args
            return fragment
        }
    }
}
