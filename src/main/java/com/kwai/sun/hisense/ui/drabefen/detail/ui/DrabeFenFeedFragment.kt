/*
 * Shows a drabefen's works in a two-column staggered grid built on BaseWorksFragment. Feed pages
 * come from DrabeFenDataService for the id held by the activity-scoped DrabeFenFeedViewModel, and
 * each page is rewrapped into a new FeedInfoList. setupAdapter configures the grid and the empty
 * view, then starts the first fetch. Pin-top events arriving through EventBus reorder the
 * adapter's list, and changes to drabeFenInfoLiveData are passed on to the WorksAdapter.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca0.DrabeFenFeedViewModel
import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.hisense.features.drabefen.DrabeFenDataService
import com.kwai.hisense.features.drabefen.feed.ui.BaseWorksFragment
import com.kwai.sun.hisense.R
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.sun.hisense.ui.mine.works.WorksAdapter
import com.velbeno.utility.DensityUtil

class DrabeFenFeedFragment : BaseWorksFragment() {
    companion object {
        fun create(): DrabeFenFeedFragment {
            val bundle = Bundle()
            val fragment = DrabeFenFeedFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds a new FeedInfoList carrying the same feedInfos, llsid and nextCursor, and emits
         * it as a single-item Observable.
         */
        fun copyFeedList(feedInfoList: FeedInfoList): Observable<FeedInfoList> {
            val copyList = FeedInfoList()
            copyList.feedInfos = feedInfoList.feedInfos
            copyList.llsid = feedInfoList.llsid
            copyList.nextCursor = feedInfoList.nextCursor
            return Observable.just(copyList)
        }
    }

    /**
     * The caller's pullToRefresh is ignored. It is replaced by whether getNextCursor() is
     * currently non-empty.
     */
    override fun fetchFeed(nextCursor: String?, pullToRefresh: Boolean) {
        super.fetchFeed(nextCursor, !TextUtils.isEmpty(getNextCursor()))
    }

    override fun createFeedObservable(nextCursor: String?): Observable<FeedInfoList>? {
        // Each fetched page is passed through copyFeedList before BaseWorksFragment consumes it.
        return DrabeFenDataService.getInstance().getBandFeeds(viewModel.getDrabeFenId(), nextCursor)
                .flatMap { feedInfos ->
                    copyFeedList(feedInfos)
                }
    }

    override fun setupAdapter() {
        // Pull-to-refresh is turned off, so loading only happens through fetchFeed.
        refreshLayout.setRefreshEnabled(false)
        adapter = WorksAdapter(requireActivity(), "super_team").apply {
            setDrabeFenMode(true)
        }
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With no automatic gap handling, ScrollResetListener reassigns spans once the top of the
        // grid is reached.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(ScrollResetListener(layoutManager))
        recyclerView.adapter = adapter
        recyclerView.setPadding(DensityUtil.dp2px(0f), 0, DensityUtil.dp2px(0f), 0)
        // The horizontal margin comes from the refresh layout's 11dp padding, while the grid
        // itself has none.
        refreshLayout.setPadding(DensityUtil.dp2px(11f), 0, DensityUtil.dp2px(11f), 0)
        emptyView.isClickable = false
        emptyView.setEmptyContent("\u6682\u65e0\u4f5c\u54c1", R.drawable.image_placeholder_empty)
        emptyView.layoutParams.height = DensityUtil.dp2px(500f)

        // The first fetch starts from an empty cursor.
        fetchFeed("", true)
    }

    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenFeedViewModel::class.java)
    }
    /**
     * Resolved on first access against the activity, so the drabefen id and info are shared with
     * the hosting activity.
     */
    private val viewModel: DrabeFenFeedViewModel by viewModelLazy

    /**
     * Finds the first item whose id matches, sets its bandPinTop and, unless isLoaded is true,
     * moves it. A null adapter or an id with no match changes nothing.
     */
    fun updatePinTop(itemId: String?, pinTop: Boolean) {
        val adapter = adapter ?: return


        val listLength: Int = adapter.getDataList().count()
        for (index in 0 until listLength) {
            val item = adapter.getDataList()[index]

            if (TextUtils.equals(itemId, item.getItemId())) {
                item.bandPinTop = pinTop
                // 这种情况下只设置 bandPinTop 字段，不移动位置
                if (isLoaded) {
                    return
                }
                // Pinning moves the item to the front and scrolls there. For example, pinning
                // index 4 of [A,B,C,D,E] gives [E,A,B,C,D].
                if (pinTop) {
                    adapter.getDataList().removeAt(index)
                    try {
                        adapter.getDataList().add(0, item)
                    } catch (ex: Exception) {
                        adapter.getDataList().add(item)
                    }
                    adapter.notifyDataSetChanged()
                    recyclerView.scrollToPosition(0)
                } else {
                    adapter.notifyItemChanged(index)

                    // 取消置顶：在前 6 项中移到最后一个置顶作品之后
                    val limit = minOf(6, adapter.getDataList().size)
                    for (i in index + 1 until limit) {
                        if (!adapter.getDataList()[i].bandPinTop) {
                            val itemAtLimit = i - 1
                            if (itemAtLimit >= 0) {
                                adapter.getDataList().removeAt(index)
                                adapter.getDataList().add(itemAtLimit, item)
                                adapter.notifyDataSetChanged()
                            }
                            break
                        }
                    }
                }
                break
            }
        }
    }

    /**
     * EventBus delivers on the main thread, so the adapter is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrabeFenVideoPinTopEvent(event: DrabeFenVideoPinTopEvent) {
        updatePinTop(event.itemId, event.isTop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.drabeFenInfoLiveData.observe(viewLifecycleOwner, object : Observer<AuthorDrabeFenInfo> {
            override fun onChanged(t: AuthorDrabeFenInfo?) {
                // The info is read from viewModel.getDrabeFenInfo() rather than the emitted value,
                // and adapters other than WorksAdapter are skipped.
                if (adapter is WorksAdapter) {
                    (adapter as WorksAdapter).setDrabeFenInfo(viewModel.getDrabeFenInfo())
                }
            }
        })
    }
}
