/*
 * Shows the moments of one user as a pic-text feed with pull-to-refresh turned off and no
 * autoplay. loadTrendingList fetches a page on the io scheduler, re-sorts it on the main thread,
 * notifies the RefreshListener from setListener, and then hands the list to the success or failure
 * handler. isSelfProfile checks whether the user id matches the logged-in user. That check decides
 * the empty-state text and action and the bottom padding applied after each page. Whether lazy
 * init is used depends on the parent fragment's visibility as reported by AppFeatureApi.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.refresh.RefreshListener
import service.ServiceLocator

/**
 * userId is sent with each request; with the default empty value loadTrendingList returns without
 * making a request.
 */
class UserPicTextFragment(val userId: String = "") : HomeListPicTextFragment() {
    private var refreshView: RefreshListener? = null

    /**
     * Lazy init is used only when AppFeatureApi reports the parent fragment as not visible, that
     * is, when the call gives false.
     */
    override fun shouldLazyInit(): Boolean {
        return ServiceLocator.getService(AppFeatureApi::class.java).isFragmentVisible(parentFragment) == false
    }

    override fun loadTrendingList(splitId: String) {
        if (userId == "") return
        // Bound to DESTROY_VIEW and kept in disposables, so the handlers below do not run after
        // the view is destroyed.
        disposables.add(
            FeedDataClient.rxService.getMoments(userId, splitId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Copies feedInfos, llsid and nextCursor into a new FeedInfoList so the base
                    // class gets the sorted copy; publishTs 100, 300, 200 becomes 300, 200, 100.
                    val tempList = FeedInfoList()
                    val tempArray = arrayListOf<FeedInfo>()
                    tempArray.addAll(it.feedInfos)
                    // Desc order by publish time
                    tempArray.sortWith { f, s ->
                        s.publishTs.compareTo(f.publishTs)
                    }
                    tempList.feedInfos = tempArray
                    tempList.llsid = it.llsid
                    tempList.nextCursor = it.nextCursor
                    // On both paths, refresh completion is signalled before the base class handles
                    // the result.
                    finishRefresh3()
                    onFeedRequestSuccess(tempList, splitId)
                    // Padding is set again on every page. The bottom gets 98dp only when the
                    // response reports no more items and the profile belongs to someone else;
                    // otherwise it is zero.
                    if (!it.isHasMore && !isSelfProfile()) {
                        feedRecyclerView.setPadding(0, 0, 0, ScreenUtils.dpToPx(98f))
                    } else {
                        feedRecyclerView.setPadding(0, 0, 0, 0)
                    }
                }, {
                    finishRefresh3()
                    onFeedRequestFailed(it)
                })
        )
    }

    fun finishRefresh3() {
        refreshView?.refreshComplete()
    }

    /**
     * Returns early without a context. A null or empty list shows a placeholder that is 300dp high
     * and not clickable. The user's own profile gets a tip with an action button, while other
     * profiles get a plain tip. A non-empty list hides the placeholder.
     */
    override fun updateEmptyView(feedInfos: List<FeedInfo?>?) {
        if (context == null) return
        when {
            UiStringUtils.isListEmpty(feedInfos) -> {
                with(emptyView) {
                    isClickable = false
                    layoutParams.height = ScreenUtils.dpToPx(300f)
                    if (isSelfProfile()) {
                        showTipIconAction(getString(R.string.work_null_tip), getString(R.string.work_publish), R.drawable.image_placeholder_empty)
                        // The action only calls dismissLoading on AppFeatureApi with the current
                        // activity.
                        setOnActionClickListener {
                            ServiceLocator.getService(AppFeatureApi::class.java).dismissLoading(activity)
                        }
                    } else {
                        showTipIcon(getString(R.string.work_null), R.drawable.image_placeholder_empty)
                    }
                    visibility = View.VISIBLE
                }
            }
            else -> {
                emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false when nobody is logged in; otherwise it is true only if userId equals the
     * current user id.
     */
    fun isSelfProfile(): Boolean {
        if (!ServiceLocator.getService(UserProfileProvider::class.java).isLoggedIn()) {
            return false
        }
        val uid = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        return userId == uid
    }

    /**
     * Unlike the band feed, an upload result is passed to bindFeedItem with index 0.
     */
    override fun onVideoUploadSucceeded(info: FeedInfo?) {
        bindFeedItem(info, 0)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // 不自动播放
        feedAdapter.setPlayable(false)

        with(refreshLayout) {
            setEnableRefresh(false)
        }
        (view.findViewById<FrameLayout>(R.id.fl_home_list_upload_container)?.layoutParams
                as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dpToPx(14f)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // A zero-delay post defers the check until work already queued on the main thread, such as
        // layout, has run.
        feedRecyclerView.postDelayed({
            checkScrollVisibility()
        }, 0)
    }

    /**
     * Makes rvLineView visible once the first visible item's bottom is above the placeholder's
     * measured height, e.g. 80px against 120px. It never hides the line, and it skips layout
     * managers that are not linear.
     */
    private fun checkScrollVisibility() {
        val manager1 = feedRecyclerView.recyclerView.layoutManager
        if (manager1 is LinearLayoutManager) {
            val manager2 = manager1 as? LinearLayoutManager
            val firstVisibleIndex = manager2!!.findFirstVisibleItemPosition()
            val view = manager2.findViewByPosition(firstVisibleIndex)
            if (view != null) {
                if (view.bottom < placeholderView.measuredHeight) {
                    rvLineView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getPageName(): String = ""

    override fun showDateDividerFlag(): Boolean = true

    override fun canShowUploadView(): Boolean {
        return false
    }

    override fun setListener(listener: RefreshListener?) {
        refreshView = listener
    }
}
