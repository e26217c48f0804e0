/*
 * Shows one school's works in a two-column staggered grid on top of BaseWorksFragment.
 * createAdapter builds the grid and starts the first load, and loadData picks paging from the
 * stored cursor. fetchFeed asks the fragment-scoped CampusFeedViewModel for a page of the schoolId
 * held by the activity-shared CampusSchoolViewModel. newInstance stores the feed type as the
 * "type" argument, and initData copies it into the feed ViewModel. Campus info changes refresh the
 * adapter's tabKey, and EventBus pin-top events update the listed items.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.campus.CampusFeedViewModel
import app.campus.CampusSchoolViewModel

import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.social.drabefen.module.feed.ui.BaseWorksFragment
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.kwai.sun.hisense.R

import display.ScreenUtils

import io.reactivex.Observable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.drabefen.ui.TeamFeedAdapter

class CampusFeedFragment : BaseWorksFragment() {
    companion object {
        fun newInstance(type: Int): CampusFeedFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment =
                CampusFeedFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val campusViewModel: Lazy<CampusSchoolViewModel> =
        lazy(FragmentActivityViewModelLazy(null, this))

    /**
     * lazy caches the first result, including null. If the fragment was not usable at first
     * access, the feed ViewModel stays null for this fragment's lifetime.
     */
    private val feedViewModel: Lazy<CampusFeedViewModel?> =
        lazy(FragmentViewModelLazy(this, null))

    private fun getCampusViewModel(): CampusSchoolViewModel {
        return campusViewModel.value
    }

    private fun getFeedViewModel(): CampusFeedViewModel? {
        return feedViewModel.value
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Uses -1 only when there are no arguments at all; getInt returns 0 for a bundle lacking
        // "type". Nothing is set when the feed ViewModel is null.
        getFeedViewModel()?.feedType = arguments?.getInt("type") ?: -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrabeFenVideoPinTopEvent(event: DrabeFenVideoPinTopEvent) {
        setItemPinTop(event.itemId, event.isTop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCampusViewModel().campusInfo.observe(
            viewLifecycleOwner,
            FunctionObserver { _: AuthorCampusInfo? ->
                (adapter as? TeamFeedAdapter)?.tabKey = getCampusViewModel().selfRoleTag
            }
        )
    }

    override fun loadData(s: String?, z: Boolean) {
        // The passed flag is ignored: an empty cursor means a first page, and any held cursor
        // means the next one.
        val moreCursor = !TextUtils.isEmpty(cursor)
        super.loadData(s, moreCursor)
    }

    override fun fetchFeed(s: String?): Observable<FeedInfoList>? {
        getFeedViewModel()?.let {
            return it.fetchFeeds(getCampusViewModel().schoolId, s)
        }
        return null
    }

    override fun createAdapter() {
        refreshLayout.setEnableLoadMore(false)
        // The team feed adapter shows no loading row.
        adapter = TeamFeedAdapter(requireActivity(), "super_team")
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                this.gapStrategy =
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(SpanResetScrollListener(layoutManager))
        recyclerView.adapter = adapter
        recyclerView.setPadding(ScreenUtils.dpToPx(0f), 0, ScreenUtils.dpToPx(0f), 0)
        refreshLayout.setPadding(ScreenUtils.dpToPx(11f), 0, ScreenUtils.dpToPx(11f), 0)
        emptyView.setClickable(false)
        emptyView.showTipIcon(
            "暂无作品",
            R.drawable.image_placeholder_empty
        )
        emptyView.layoutParams.height = ScreenUtils.dpToPx(500f)
        loadData("", true)
    }
}
