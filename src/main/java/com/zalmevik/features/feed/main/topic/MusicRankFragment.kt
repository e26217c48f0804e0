/*
 * Shows one of three ranked lists (new, all, gift) for a music track and reports what the user
 * sees and taps. newInstance packs the rank type and music ids into the arguments, and initData
 * hands them to the view model. onResume loads the list once. The LiveData observers then finish
 * the pull-to-refresh, redraw the whole list or redraw single rows. Follow events from EventBus go
 * to the view model rather than to the views, and exposure reporting is switched on only between
 * onResume and onPause.
 */
package com.zalmevik.features.feed.main.topic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.audit.MusicRankViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.showKtvPrepareActivity
import app.bridge6.ContextTask
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.zalmevik.features.feed.main.topic.adapter.MusicRankListAdapter
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import display.ScreenUtils
import app.pellelio.ClickEventReporter
import io.reactivex.disposables.CompositeDisposable
import service.ServiceLocator
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.task3.EarbackSettings

class MusicRankFragment : BaseFragment() {

    /**
     * These view fields are only set in onCreateView, so each use goes through a null-safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: GlobalEmptyView? = null
    private var adapter: MusicRankListAdapter? = null

    // Null when the fragment is detached or its activity is finishing or destroyed.
    private val viewModel: MusicRankViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(this).get(MusicRankViewModel::class.java)
        } else {
            null
        }
    }
    /**
     * Holds the follow requests started by doFollow; onDestroyView clears it, which disposes them
     * while leaving the container usable for a later view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reports each list entry as it becomes exposed, but only while setVisibleToUser(true) is in
     * effect.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<MusicRankListResponse.RankInfo>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicRankListResponse.RankInfo> {
            override fun onExpose(info: MusicRankListResponse.RankInfo, pos: Int) {
                info.let {
                    // A self-tip entry reports only its button for buttonType 1 or 2; any other
                    // button type reports nothing.
                    if (it.isSelfTip) {
                        when (it.buttonType) {
                            1 -> ClickEventReporter.reportPersonWorksOperationAlt("分享", getRankType())
                            2 -> ClickEventReporter.reportPersonWorksOperationAlt("踢榜", getRankType())
                        }
                    } else {
                        ClickEventReporter.reportItemCard(getRankType(), it.toFeed())
                        it.userInfo?.let { user ->
                            ClickEventReporter.reportFollowButton(
                                it.toFeed(),
                                user.userId,
                                user.followStatus == 1 || user.followStatus == 3)
                            ClickEventReporter.reportUserHeadAlt(it.toFeed(), user.userId)
                        } }
                }
            }

            override fun getExposeKey(info: MusicRankListResponse.RankInfo): String {
                // All entries with a null itemId share the single key "my_rank".
                return info.itemId ?: "my_rank"
            }
        })

    companion object {
        const val PARAM_TYPE = "param_type"
        const val PARAM_MUSIC_ID = "music_id"
        const val PARAM_KARABLE_MUSIC_ID = "karable_music_id"

        const val TYPE_NEW = 0
        const val TYPE_ALL = 1
        const val TYPE_GIFT = 2

        // type is meant to be TYPE_NEW, TYPE_ALL or TYPE_GIFT, and the values are stored under the
        // PARAM_ keys for initFromBundle to read.
        fun newInstance(type: Int, musicId: String, karableMusicId: Long): MusicRankFragment {
            return MusicRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_TYPE, type)
                    putString(PARAM_MUSIC_ID, musicId)
                    putLong(PARAM_KARABLE_MUSIC_ID, karableMusicId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super result is ignored, and the inflated layout is returned instead, created
        // without attaching it so the fragment manager can attach it.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_music_rank_list, container, false)
        recyclerView = view.findViewById(R.id.recycler_rv)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        emptyView = view.findViewById(R.id.empty_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if this object is already registered, so this call must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this)

        // setupList must run before observeViewModel, because the observer callbacks use the
        // adapter it creates.
        setupList()
        observeViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.initFromBundle(arguments)
    }

    override fun onResume() {
        super.onResume()
        // Comparing with false skips the load both when the view model is null and when a rank has
        // already been loaded, so resuming does not refetch.
        if (viewModel?.hasLoadedRank == false) {
            viewModel?.loadRankList()
        }
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    private fun setupList() {
        emptyView?.setIvTipTopMargin(ScreenUtils.dpToPx(104f))
        // Without a view model the adapter gets type 0, which is TYPE_NEW.
        adapter = MusicRankListAdapter(viewModel?.paramType ?: 0, getRankType()).apply {
            setListener(object : MusicRankListAdapter.OnItemListener {
                override fun onFollow(info: MusicRankListResponse.RankInfo) {
                    // doFollow runs at once only when runIfNeeded returns true; the same follow is
                    // also handed to runIfNeeded as a callback for the other path.
                    if (ServiceLocator.get(ContextTask::class.java).runIfNeeded(context) {
                            doFollow(info)
                        }) {
                        doFollow(info)
                    }
                }

                override fun onSing(info: MusicRankListResponse.RankInfo) {
                    // A karableId of 0 means there is nothing to sing, so the tap does nothing.
                    if (info.karableId != 0L) {
                        // The same taskId goes to the sing report and to the prepare screen, so
                        // the two can be linked.
                        val taskId = EarbackSettings.generateTaskId()

                        ClickEventReporter.reportSingMusic(
                            info.karableId.toString(),
                            "song_portfolio",
                            info.llsid,
                            info.itemId,
                            info.cid,
                            taskId
                        )
                        ServiceLocator.get(AppFeatureApi::class.java).showKtvPrepareActivity(requireContext(),
                            info.karableId.toString(),
                            0L,
                            0L,
                            info.itemId,
                            null,
                            null,
                            taskId)
                    }
                }

                override fun onToDetail(info: MusicRankListResponse.RankInfo, isGift: Boolean) {
                    // An entry with a null or empty itemId has no detail screen, so the tap is
                    // ignored.
                    if (info.itemId.isNullOrEmpty()) {
                        return
                    }
                    val feedInfo = FeedInfo().apply {
                        itemId = info.itemId
                        llsid = info.llsid
                        cid = info.cid
                    }
                    // The detail screen gets a one-item list and opens at position 0.
                    val feedItems = FeedItems(listOf(feedInfo))

                    // The detail screen has no auto-open mode for the gift box, so isGift is not
                    // passed on.
                    FeedDetailActivity.launch(
                        requireContext(),
                        feedItems,
                        0,
                        0,
                        "music_rank"
                    )
                }
            })
        }

        // The fragment passes data to the adapter only here; onListReset and onItemsChanged only
        // send notify calls.
        viewModel?.rankInfoList?.let { adapter?.setDataList(it) }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        (recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        recyclerView?.setHasFixedSize(true)
        // The scroll listener needs the RecyclerView to work out which rows are visible.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)

        // Pull-to-refresh reloads the whole list, and finishing the spinner is left to
        // onRefreshDone.
        refreshLayout?.setOnRefreshListener(OnRefreshListener {
            viewModel?.loadRankList()
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Each stream maps to one handler: errors, load finished, list replaced, and rows whose
        // follow state changed.
        viewModel?.errorLiveData?.observe(viewLifecycleOwner) { onLoadError(it) }
        viewModel?.loadDoneLiveData?.observe(viewLifecycleOwner) { onRefreshDone(it) }
        viewModel?.updateDoneLiveData?.observe(viewLifecycleOwner) { onListReset(it) }
        viewModel?.followedIndexesLiveData?.observe(viewLifecycleOwner) { onItemsChanged(it) }
    }

    private fun doFollow(info: MusicRankListResponse.RankInfo) {
        // Without userInfo there is no user id to follow, so nothing is sent.
        if (info.userInfo == null) {
            return
        }

        val authorInfo = AuthorInfo().apply {
            id = info.userInfo.userId
            llsid = info.llsid
            cid = info.cid
            followStatus = info.userInfo.followStatus
        }
        // Passing disposables ties the request to this fragment, so onDestroyView disposes it.
        ServiceLocator.get(AppFeatureApi::class.java)
            .followAuthor(disposables, authorInfo, null,
                context, "", "item_card");
    }

    /**
     * Delivered on the main thread because the view model update may lead straight to UI work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // This handler touches no views, so any row refresh has to arrive through the observers
        // set up in observeViewModel.
        viewModel?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    fun getRankType(): String {
        // A null view model falls through to "gift", the same as TYPE_GIFT.
        return when (viewModel?.paramType) {
            TYPE_NEW -> "new"
            TYPE_ALL -> "all"
            else -> "gift"
        }
    }

    private fun showEmptyView() {
        // Every branch passes the same tip, description and icon, so the rank type does not change
        // what the empty view shows.
        when (viewModel?.paramType) {
            TYPE_NEW -> emptyView?.showTipDescIcon("还没有榜单哦", "快去歌唱吧", R.drawable.image_placeholder_empty)
            TYPE_ALL -> emptyView?.showTipDescIcon("还没有榜单哦", "快去歌唱吧", R.drawable.image_placeholder_empty)
            else -> emptyView?.showTipDescIcon("还没有榜单哦", "快去歌唱吧", R.drawable.image_placeholder_empty)
        }
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun updateEmptyState() {
        // A missing adapter counts as zero items, so the empty view is shown.
        if ((adapter?.itemCount ?: 0) <= 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun onRefreshDone(it: Void?) {
        // Both indicators are finished because either one may be running when a load completes.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        updateEmptyState()
    }

    private fun onListReset(it: Void?) {
        adapter?.notifyDataSetChanged()
        // loadFirstTime lets the scroll listener check the rows again after the list is replaced,
        // so new entries can be reported without a scroll.
        scrollListener.loadFirstTime()
        updateEmptyState()
    }

    private fun onItemsChanged(it: List<Int>?) {
        // Each index is redrawn on its own, and a null list does nothing.
        it?.forEach { i -> adapter?.notifyItemChanged(i) }
    }

    private fun onLoadError(it: Throwable?) {
        // Errors only go to ErrorManager; this method does not finish the refresh indicator or
        // change the empty state.
        ErrorManager.handleError(it)
    }
}
