/*
 * Shows one user's picture-and-text feed inside a user page, reusing HomeListPicTextFragment with
 * load-more, pull-to-refresh and uploading switched off. loadFeedPage fetches a page for userId on
 * an IO thread, sorts it newest first and hands it to loadFeedList on the main thread; on success
 * or failure it first tells loadingListener to stop refreshing. updateEmptyView picks the empty
 * state by whether the signed-in user owns the page. After a resume, onPageResume checks whether
 * the last row ends above the bottom of the list's parent, and shows recyclerLineView if so.
 */
package com.zalmevik.feed.main.feed.picfeed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.feed.model.FeedInfoList
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import gf.NumberFormatUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import o50.LoadingListener
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import com.velbeno.utility.ScreenUtil

class UserPicTextFragment: HomeListPicTextFragment {
    /**
     * An empty string means no user, and loadFeedPage then sends no request.
     */
    val userId: String
    var loadingListener: LoadingListener? = null // 加载回调

    constructor(
        userId: String = ""
    ) {
        this.userId = userId
    }

    override fun getPageName(): String = ""

    override fun loadFeedPage(splitId: String) {
        if (userId == "") return
        // The stream is bound to DESTROY_VIEW, so a reply that arrives after the view is gone is
        // not delivered; the subscription is also kept in disposables.
        disposables.add(
            FeedDataClient.rxService
                .getInfo(userId, 3, splitId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val infoList = FeedInfoList()

                    // Copies the items so that sorting leaves response.feedInfos untouched. The
                    // comparator is reversed: for publishTs 5 and 9, the item with 9 comes first,
                    // so the newest post leads.
                    val newList = ArrayList<FeedInfo>()
                    newList.addAll(response.feedInfos)
                    newList.sortWith { o1, o2 -> o2.publishTs.compareTo(o1.publishTs) }

                    infoList.feedInfos = newList
                    infoList.llsid = response.llsid
                    infoList.nextCursor = response.nextCursor
                    // stopRefreshing runs before the list is handed on, in the error branch as
                    // well, so the caller's refresh indicator stops whatever the outcome.
                    stopRefreshing()
                    loadFeedList(infoList, splitId)
                }, { e ->
                    stopRefreshing()
                    onFeedLoadFailed(e)
                })
        )
    }

    override fun updateEmptyView(list: MutableList<FeedInfo>?) {
        // getString needs an attached context, so nothing is done while the fragment is detached.
        if (context == null) return
        if (NumberFormatUtil.isEmpty(list)) {
            emptyView.setClickable(false)
            // The empty view is fixed at 300dp tall and is not clickable itself.
            emptyView.layoutParams.height = ScreenUtil.dp2px(300f)
            if (isCurrentUserPage()) {
                // 账号相同显示去参与
                emptyView.showEmptyWithAction(
                    getString(R.string.work_null_tip),
                    getString(R.string.work_publish),
                    R.drawable.image_placeholder_empty
                )
                // openMain ignores the tapped view and only starts MainActivity.
                emptyView.setOnActionClickListener(this::openMain)
            } else {
                emptyView.showEmpty(
                    getString(R.string.work_null),
                    R.drawable.image_placeholder_empty
                )
            }
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    override fun isPageVisible(): Boolean {
        val fragment =
            parentFragment as? UserPageFragment
        // Counts as visible only when the parent is a UserPageFragment that is not hidden; any
        // other parent, or none, counts as not visible.
        return fragment != null && !fragment.isPageHidden
    }

    private fun openMain(view: View) {
        MainActivity.start(getActivity())
    }

    override fun onPageResume() {
        super.onPageResume()
        // Posting with zero delay moves the check to a later message on the main thread, so the
        // rows have been laid out before their bottoms are read.
        feedRecyclerView.postDelayed({
            checkBottomVisibility()
        }, 0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // This list neither loads further pages on scroll nor refreshes by pull.
        feedAdapter.setLoadMoreEnabled(false)
        refreshLayout.setEnableRefresh(false)
        val uploadContainer: FrameLayout? =
            view.findViewById(R.id.fl_home_list_upload_container)
        val layoutParams = uploadContainer?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ScreenUtil.dp2px(14f)
    }

    /// 当前登录用户是否是个人详情页的用户
    private fun isCurrentUserPage(): Boolean {
        val userService = ServiceLocator.get(UserProfileProvider::class.java)
        // A signed-out viewer never owns the page.
        if (!userService.isLogin) return false
        val userId = userService.getCurrentUserId()
        // this.userId is the page's user; the local userId shadows it and holds the signed-in id.
        return this.userId == userId
    }

    private fun checkBottomVisibility() {
        val layoutManager = feedRecyclerView.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemPosition = layoutManager.p()
            val lastVisibleView = layoutManager.findViewByPosition(lastVisibleItemPosition)
            lastVisibleView?.let { view ->
                if (view.bottom < recyclerParentView.measuredHeight) {
                    recyclerLineView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun stopRefreshing() {
        loadingListener?.stopRefreshing()
    }

    override fun isFeedRecommend(): Boolean {
        return true
    }

    override fun isUploadEnabled(): Boolean {
        return false
    }

    override fun onVideoUploaded(uploadedFeed: FeedInfo?) {
        // Uploaded posts go in at position 0, matching the newest-first order that loadFeedPage
        // sorts into.
        insertFeedAndScroll(uploadedFeed, 0)
    }
}
