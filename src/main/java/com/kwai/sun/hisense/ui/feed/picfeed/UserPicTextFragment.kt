/*
 * Shows one user's published feed inside the user page, reusing HomeListPicTextFragment with
 * title, upload panel, uploads and pull-to-refresh turned off. loadFeedList fetches a page of that
 * user's feeds, sorts it newest first, and passes it to onFeedLoaded with the same splitId; both
 * success and failure first hide the optional loadingCallback. updateEmptyView picks a publish
 * prompt when the shown user is the logged-in user and a plain tip otherwise. Lazy loading is
 * allowed only when the parent UserPageFragment permits child loading.
 */
package com.kwai.sun.hisense.ui.feed.picfeed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.ApiManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.FeedInfoList
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import gv.dp2px
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import k70.CollectionUtils
import o80.UserManager
import s20.LoadingCallback

class UserPicTextFragment(val userId: String = "") : HomeListPicTextFragment() {

    /**
     * Set by the host; hideLoading tolerates it being null.
     */
    var loadingCallback: LoadingCallback? = null

    override fun shouldHideTitle(): Boolean {
        return true
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        feedConfig.setUploadPanelEnabled(false)
        refreshSrl.isEnableRefresh = false
        //作品上面顶起一段距离
        val lp = view.findViewById<FrameLayout>(R.id.fl_home_list_upload_container)
            ?.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the upload container down by 14dp converted to pixels.
        lp.topMargin = 14F.dp2px
    }

    override fun updateEmptyView(list: MutableList<FeedInfo>?) {
        if (context == null) return
        // Any empty or null list shows a fixed 300dp, non-clickable empty view.
        if (CollectionUtils.isEmpty(list)) {
            mEmptyView.isClickable = false
            mEmptyView.layoutParams.height = 300F.dp2px
            // Only the logged-in owner of this profile gets the publish button, which opens
            // MainActivity.
            if (isCurrentUser()) {
                mEmptyView.setEmptyWithAction(
                    getString(R.string.work_null_tip), getString(R.string.work_publish),
                    R.drawable.image_placeholder_empty
                )
                mEmptyView.setOnActionClickListener { MainActivity.launch(activity) }
            } else
                mEmptyView.setEmptyTip(
                    getString(R.string.work_null),
                    R.drawable.image_placeholder_empty
                )
            mEmptyView.visibility = View.VISIBLE
        } else {
            mEmptyView.visibility = View.GONE
        }
    }

    /**
     * A finished upload is placed at index 0 so it appears above the older items.
     */
    override fun onVideoUploadFinished(feedInfo: FeedInfo?) {
        insertFeedItem(feedInfo, 0)
    }

    override fun isUploadingEnabled(): Boolean {
        return false
    }

    override fun getPageName() = ""

    override fun loadFeedList(splitId: String) {
        // With the default empty userId no request is made and nothing else happens.
        if (userId == "")
            return
        // The request is disposed when the fragment's view is destroyed; it runs on the io
        // scheduler and delivers on the main thread.
        disposables.add(
            ApiManager.get().service.getUserFeeds(userId, 3, splitId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profileResponse ->
                    val resultList = FeedInfoList()
                    val descListFeedInfos: MutableList<FeedInfo> = ArrayList()
                    descListFeedInfos.addAll(profileResponse.getFeedInfos())
                    // Comparing o2 to o1 sorts descending, e.g. publishTs 300, 100, 200 becomes
                    // 300, 200, 100.
                    descListFeedInfos.sortWith(Comparator { o1, o2 -> o2.publishTs.compareTo(o1.publishTs) })
                    resultList.feedInfos = descListFeedInfos
                    // llsid and nextCursor are copied from the response so paging continues from
                    // the server cursor.
                    resultList.llsid = profileResponse.llsid
                    resultList.nextCursor = profileResponse.nextCursor
                    // Loading is hidden before onFeedLoaded so the list updates with the indicator
                    // already gone.
                    hideLoading()
                    onFeedLoaded(resultList, splitId)
                }, { hideLoading(); onFeedLoadError(it) })
        )
    }

    override fun isLazyLoadEnabled(): Boolean {
        // Outside a UserPageFragment the page never lazy-loads.
        val parent = parentFragment as? UserPageFragment
        parent?.let {
            return !it.isChildLoadDisabled()
        }
        return false
    }

    fun isCurrentUser(): Boolean {
        // A logged-out viewer is never treated as the profile owner.
        return if (UserManager.instance().isLogin()) {
            userId.equals(UserManager.instance().userId)
        } else {
            false
        }
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // Posting with a 0 delay runs after the pending layout, so item positions and bottoms are
        // measured.
        feedRv.postDelayed({
            (feedRv.recyclerView.layoutManager as? LinearLayoutManager)?.run {
                var view = this.findViewByPosition(this.findLastVisibleItemPosition())
                view?.run {
                    // When the last visible item ends above the container's measured height, the
                    // list does not fill the page and the line is shown.
                    if (view.bottom < feed_rv_p.measuredHeight) {
                        ll_rv_line.visibility = View.VISIBLE
                    }
                }
            }
        }, 0)
    }

    private fun hideLoading() {
        loadingCallback?.hide()
    }
}
