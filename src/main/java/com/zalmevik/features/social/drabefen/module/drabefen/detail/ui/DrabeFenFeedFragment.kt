/*
 * Shows a band's works as a two-column staggered grid. createAdapter sets up the TeamFeedAdapter,
 * the list and the empty view, then starts the first load. fetchFeed pages through
 * DrabeFenDataService.apiService.bandFeeds using the bandId of the DrabeFenDetailViewModel shared
 * through the activity. Pin events from EventBus reach setItemPinTop, which changes an item's
 * bandPinTop flag and moves it within the adapter's list, while LiveData from the same view model
 * updates the adapter's tabKey and starts refreshes. Every method first lets PatchProxy take the
 * call and skips its own body when PatchProxy handles it.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.features.social.drabefen.module.feed.ui.BaseWorksFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.drabefen.ui.TeamFeedAdapter
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import kotlin.math.min

class DrabeFenFeedFragment : BaseWorksFragment() {
    /**
     * Scoped to requireActivity(), so this fragment shares one DrabeFenDetailViewModel instance
     * with the host activity; first access needs the fragment attached.
     */
    val viewModel: DrabeFenDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrabeFenDetailViewModel::class.java)
    }


    override fun setItemPinTop(itemId: String?, isPinTop: Boolean) {
        if (PatchProxy.isSupport(DrabeFenFeedFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                itemId,
                isPinTop,
                this,
                DrabeFenFeedFragment::class.java,
                "7"
            )
        ) {
            return
        }
        // Acts on the first item whose itemId equals itemId (TextUtils.equals, so two nulls
        // match); with no match or no adapter nothing changes. While isLoading only the flag is
        // set, and no item moves or is redrawn.
        adapter?.let { adapter ->
            val dataList = adapter.dataList
            val count = dataList.size
            for (i in 0 until count) {
                val feed = dataList[i] as FeedInfo
                if (TextUtils.equals(itemId, feed.itemId)) {
                    feed.bandPinTop = isPinTop
                    if (isLoading) {
                        return
                    }
                    if (isPinTop) {
                        // Pinning moves the item to the front: it is removed at i and reinserted
                        // at 0, or appended at the end if that insertion throws. The whole list is
                        // then redrawn and scrolled to the top so the pinned item is visible.
                        dataList.removeAt(i)
                        try {
                            dataList.add(0, feed)
                        } catch (e: Exception) {
                            dataList.add(feed)
                        }
                        adapter.notifyDataSetChanged()
                        recyclerView.scrollToPosition(0)
                    } else {
                        adapter.notifyItemChanged(i)
                        //默认最多置顶6个
                        val realCount = min(
                            6,
                            dataList.size
                        )
                        // Unpinning checks only slots after i and below realCount, skips pinned
                        // items, and moves the item to just before the first unpinned one.
                        // Example: [A, B*, C*, D] with A unpinned at i=0; B and C are skipped, D
                        // sits at 3, removeAt(0) gives [B, C, D] and add(2, A) gives [B, C, A, D].
                        // If every checked slot is pinned, the item stays put and only
                        // notifyItemChanged redraws it.
                        for (index in i + 1 until realCount) {
                            val feedInfo = dataList[index] as FeedInfo
                            if (feedInfo.bandPinTop) {
                                continue
                            }
                            if (index - 1 < 0) {
                                return
                            }
                            dataList.removeAt(i)
                            dataList.add(index - 1, feed)
                            adapter.notifyDataSetChanged()
                            return
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Delivered on the main thread, which the adapter and RecyclerView calls inside setItemPinTop
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrabeFenVideoPinTopEvent(event: DrabeFenVideoPinTopEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                DrabeFenFeedFragment::class.java,
                "6"
            )
        ) {
            return
        }
        setItemPinTop(event.itemId, event.isTop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                DrabeFenFeedFragment::class.java,
                "5"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Each team-info update recomputes tabKey from getMembershipStatus(), but only when the
        // adapter is a TeamFeedAdapter. Because it observes with viewLifecycleOwner, delivery
        // stops once the view is destroyed.
        viewModel.teamInfoLiveData.observe(viewLifecycleOwner, Observer {
            this.let {
                val feedAdapter = this.adapter
                if (feedAdapter is TeamFeedAdapter) {
                    feedAdapter.tabKey = viewModel.getMembershipStatus()
                }
            }
        })
        // Any refreshTrigger value makes the refresh layout start a refresh as if the user had
        // pulled.
        viewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            this.refreshLayout.autoRefresh()
        })
    }


    override fun loadData(llsid: String?, addNew: Boolean) {
        if (PatchProxy.isSupport(DrabeFenFeedFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                llsid,
                addNew,
                this,
                DrabeFenFeedFragment::class.java,
                "4"
            )
        ) {
            return
        }
        // The addNew argument is replaced: it is true only when the current cursor is non-empty,
        // so a load with no cursor counts as a fresh first page.
        super.loadData(llsid, !TextUtils.isEmpty(cursor))
    }

    override fun fetchFeed(cursor: String?): Observable<FeedInfoList>? {
        val result = PatchProxy.applyOneRefs(
            cursor,
            this,
            DrabeFenFeedFragment::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Observable<FeedInfoList>?
        }
        // A null or empty cursor asks for the first page, and each response is rewrapped by
        // wrapFeedResponse before it is returned.
        return DrabeFenDataService.apiService.bandFeeds(viewModel.bandId, cursor)
            .flatMap {
                wrapFeedResponse(it)
            }
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments Bundle; the feed takes its band from the
         * shared view model, not from arguments.
         */
        fun newInstance(): DrabeFenFeedFragment {
            val result = PatchProxy.apply(
                null,
                this,
                Companion::class.java,
                "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as DrabeFenFeedFragment
            }
            val args = Bundle()
            val fr = DrabeFenFeedFragment()
            fr.arguments = args
            return fr
        }

        private fun wrapFeedResponse(feedInfoList: FeedInfoList): Observable<FeedInfoList> {
            val result = PatchProxy.applyOneRefsWithListener(
                feedInfoList,
                null,
                DrabeFenFeedFragment::class.java,
                "8"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Observable<FeedInfoList>
            }
            // Copies only feedInfos, llsid and nextCursor into a new FeedInfoList, so any other
            // field of the response is not carried over.
            val bandFeedInfoList = FeedInfoList().apply {
                this.feedInfos = feedInfoList.feedInfos
                this.llsid = feedInfoList.llsid
                this.nextCursor = feedInfoList.nextCursor
            }
            val observable = Observable.just(bandFeedInfoList)
            // Pairs with applyOneRefsWithListener at the start of this method and is reported just
            // before the normal return.
            PatchProxy.onMethodExit(DrabeFenFeedFragment::class.java, "8")
            return observable
        }
    }

    override fun createAdapter() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DrabeFenFeedFragment::class.java,
                "2"
            )
        ) {
            return
        }
        // Auto load-more is switched off on the refresh layout once the adapter is set up.
        refreshLayout.setEnableAutoLoadMore(false)
        val activity = requireActivity()
        // The adapter gets the "super_team" key and pin display turned on; setItemPinTop later
        // edits its dataList directly and notifies it.
        adapter = TeamFeedAdapter(activity, "super_team").apply {
            showPinTop = true
        }
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // GAP_HANDLING_NONE stops the grid from shifting items between spans by itself. Gaps are
        // instead cleared by the invalidateSpanAssignments call when scrolling stops at the top.
        layoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                        recyclerView,
                        newState,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                super.onScrollStateChanged(recyclerView, newState)
                // Scroll events go to the host only when it is a DrabeFenDetailActivity.
                val activity = this@DrabeFenFeedFragment.activity as? DrabeFenDetailActivity
                activity?.onContentScrollStateChanged(newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The array has one slot per span. When scrolling settles with the first span
                    // showing position 0, span assignments are reset so both columns lay out again
                    // from the top.
                    val positionArray = IntArray(2)
                    layoutManager.findFirstVisibleItemPositions(positionArray)
                    if (positionArray[0] == 0) {
                        layoutManager.invalidateSpanAssignments()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                        recyclerView,
                        dx,
                        dy,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                super.onScrolled(recyclerView, dx, dy)
                val activity = this@DrabeFenFeedFragment.activity as? DrabeFenDetailActivity
                activity?.onContentScrolled(dy)
            }

        })
        recyclerView.adapter = adapter
        // The list itself gets no horizontal padding; the 11dp side margin sits on the refresh
        // layout instead.
        recyclerView.setPadding(ScreenUtils.dpToPx(0f), 0, ScreenUtils.dpToPx(0f), 0)
        refreshLayout.setPadding(ScreenUtils.dpToPx(11f), 0, ScreenUtils.dpToPx(11f), 0)
        // The empty view is not clickable, shows a placeholder image with a tip, and is given a
        // fixed height of 500dp.
        emptyView.isClickable = false
        emptyView.showTipIcon("暂无作品", R.drawable.image_placeholder_empty)
        emptyView.layoutParams.height = ScreenUtils.dpToPx(500f)
        // Starts the first load with an empty llsid; loadData ignores the true flag and derives it
        // from the cursor.
        loadData("", true)
    }
}
