/*
 * Shows one paged list of suggested users, picked by the type argument: recommendations, phone
 * contacts or the TYPE_KUAISHOU source. The first load starts when the fragment first becomes
 * visible. Pull-to-refresh and scrollToTopAndRefresh reload with an empty cursor, and load-more
 * sends the nextCursor saved from the last page. Results pass through onLoadSucceed or
 * onLoadFailed to applyFriends or onLoadError, which stop the refresh spinners and show or hide
 * the empty view based on the adapter's item count. Follow and dislike taps come from the adapter
 * listener, follow changes from EventBus are pushed into the adapter, and all requests share one
 * disposable set that is cleared with the view.
 */
package com.kwai.hisense.features.usercenter.friend.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.feed.report.UserCardReporter
import app.network3.ErrorManager
import tracking.EventTracker

import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.DiscoverFriendsList
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import service.ServiceLocator

@SuppressLint("NotifyDataSetChanged")
class DiscoverFriendsFragment : BaseFragment() {

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    var emptyView: GlobalEmptyView? = null

    /**
     * Created in initView, so it is null until onViewCreated runs; every use goes through ?. and
     * does nothing before then.
     */
    var adapter: DiscoverFriendsAdapter? = null

    /**
     * Read from the arguments in onCreateView. A missing argument gives 0, which equals TYPE_RECO.
     */
    var type: Int = 0

    /**
     * Shared with the adapter and with followAuthor. onDestroyView clears it rather than disposing
     * it, so it can still take new subscriptions if the view is created again.
     */
    val disposables = CompositeDisposable()

    /**
     * Cursor returned with the last page. The empty string marks a first-page load.
     */
    private var nextCursor: String = ""

    /**
     * Set by the first successful first-page load. Until then onVisible retries the load, and
     * scrollToTopAndRefresh does nothing.
     */
    private var loaded = false

    /**
     * Logs each author card that scrolls into view, keyed by author id. It reports only while
     * setVisibleToUser(true) is in effect.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<AuthorInfo>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<AuthorInfo> {
            override fun getExposeKey(data: AuthorInfo): String {
                return data.id
            }

            override fun onExpose(data: AuthorInfo, position: Int) {
                // The item at adapter position 0 is never reported.
                if (position == 0) {
                    return
                }
                UserCardReporter.reportUserCard(data.llsid, data.id, data.cid,
                    getSourceType(), data.followStatus, data.recoReasonType)
                EventTracker.logUserHeadShow(data.id, Kanas.get().getCurrentPageName())
                EventTracker.logFollowButton(data.id, data.hasFollowed(), Kanas.get().getCurrentPageName())
            }
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val bundle = arguments
        // Read before inflation so that initView, which runs later, builds the adapter for the
        // right list.
        type = bundle?.getInt(PARAM_TYPE) ?: 0

        val view = inflater.inflate(R.layout.fragment_discover_friends, container, false)
        recyclerView = view.findViewById(R.id.recycler_rv)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        emptyView = view.findViewById(R.id.empty_view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Registering here and unregistering in onDestroyView ties one EventBus registration to
        // each view lifetime. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it changes adapter state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    override fun onInVisible(isCollapseAnim: Boolean) {
        super.onInVisible(isCollapseAnim)
        scrollListener.setVisibleToUser(false)
    }

    override fun onVisible(isAnim: Boolean) {
        super.onVisible(isAnim)
        // If an earlier load failed or was blocked by a missing permission, loaded is still false,
        // so each time the fragment becomes visible it tries again.
        if (!loaded) {
            loadFriends("")
        }
        scrollListener.setVisibleToUser(true)
    }

    fun scrollToTopAndRefresh() {
        if (loaded) {
            recyclerView?.scrollToPosition(0)
            loadFriends("")
        }
    }

    private fun initView() {
        // Taken from the host activity's intent, not from the fragment arguments; it is false when
        // the extra is absent.
        val needShowDialog = activity?.intent?.getBooleanExtra(PARAM_NEED_SHOW_DIALOG, false) ?: false
        adapter = DiscoverFriendsAdapter(type, disposables, needShowDialog)
        adapter?.setListener(object : DiscoverFriendsAdapter.OnItemListener {
            override fun onFollow(authorInfo: AuthorInfo) {
                // When runIfNeeded returns false, the follow is not made here; it can only run through
                // the lambda handed to runIfNeeded. When it returns true, the follow runs at once.
                if (!ServiceLocator.getService(ContextTask::class.java)
                        .runIfNeeded(context) {
                            callFollow(this@DiscoverFriendsFragment, authorInfo)
                        }) {
                    return
                }
                callFollow(this@DiscoverFriendsFragment, authorInfo)
            }

            override fun onUnInterest(authorInfo: AuthorInfo) {
                callDislike(this@DiscoverFriendsFragment, authorInfo)
            }
        })

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // setHasFixedSize only tells the RecyclerView that item changes never change its own size.
        recyclerView?.setHasFixedSize(true)

        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)

        // A refresh always starts from the first page, whatever nextCursor currently holds.
        refreshLayout?.setOnRefreshListener(OnRefreshListener {
            loadFriends("")
        })
        refreshLayout?.setOnLoadMoreListener {
            loadFriends(nextCursor)
        }
    }

    @SuppressLint("CheckResult")
    fun dislikeUser3(authorInfo: AuthorInfo) {
        // The result is dropped once the view is destroyed. Errors go to ErrorManager and leave the
        // list unchanged.
        UserCenterApiService.getApiService()
            .dislikeUser(hashMapOf("userId" to authorInfo.id))
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDislikeSucceed(this@DiscoverFriendsFragment, authorInfo, it) },
                { ErrorManager.handleError(it) })
    }

    /**
     * An empty cursor means a refresh. A blocked load still stops both spinners so the refresh
     * layout does not stay busy, and it leaves loaded false.
     */
    private fun loadFriends(cursor: String) {
        // Contacts need the read permission, Kuaishou friends need the user's sync authorization
        if (type == TYPE_CONTACTS && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            updateEmptyState()
            return
        }
        if (type == TYPE_KUAISHOU) {
            val userProfileService = ServiceLocator.getService(UserProfileProvider::class.java)
            if (userProfileService.getAuthorInfo()?.allowSyncKsRelation != true) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                updateEmptyState()
                return
            }
        }
        // Any type other than TYPE_RECO and TYPE_CONTACTS, including unknown values, asks for the
        // getKsFriends list.
        disposables.add(UserCenterApiService.getApiService().getContactList(
            when (type) {
                TYPE_RECO -> "recoFriends"
                TYPE_CONTACTS -> "getContactsFriends"
                else -> "getKsFriends"
            }, cursor)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onLoadSucceed(this@DiscoverFriendsFragment, cursor, it)
            }, {
                onLoadFailed(this@DiscoverFriendsFragment, it)
            })
        )
    }

    /**
     * For example, cursor "" clears the adapter and then appends the page, while a cursor such as
     * "abc" only appends. Both paths store the new nextCursor and update the load-more switch.
     */
    fun applyFriends(friendsList: DiscoverFriendsList, cursor: String?) {
        val isRefresh = TextUtils.isEmpty(cursor)
        if (isRefresh) {
            if (!loaded) {
                loaded = true
            }
            // Runs on every refresh, not only on the first load.
            scrollListener.loadFirstTime()
        }
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // When the server reports no more pages, load-more is turned off until a later response
        // turns it back on.
        refreshLayout?.setEnableLoadMore(friendsList.isHasMore)

        nextCursor = friendsList.nextCursor
        if (TextUtils.isEmpty(cursor)) {
            adapter?.clearAuthors()
        }
        // Falls back to false when recoConfig is missing from the response.
        adapter?.setContactAuthorized(friendsList.recoConfig?.allowSyncKsRelation ?: false)
        adapter?.setRecommendCount(friendsList.totalCnt)

        if (!friendsList.list.isNullOrEmpty()) {
            adapter?.appendAuthors(friendsList.list)
        } else if (type == TYPE_RECO) {
            adapter?.appendAuthors(ArrayList())
        }
        updateEmptyState()
    }

    /**
     * Existing items stay in the list, so the empty view appears only if the adapter was already
     * empty.
     */
    fun onLoadError(it: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        ErrorManager.handleError(it)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // A null adapter makes itemCount null, which is not 0, so the empty view is hidden in that
        // case.
        if (adapter?.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    /**
     * Source label passed with card exposure reports. Unknown types fall back to "reco".
     */
    fun getSourceType() = when (type) {
        TYPE_RECO -> {
            "reco"
        }
        TYPE_CONTACTS -> {
            "address"
        }
        TYPE_KUAISHOU -> {
            "kuaishou"
        }
        else -> {
            "reco"
        }
    }

    private fun showEmptyView() {
        // For a type outside the three constants these stay empty and resId stays 0.
        var title = ""
        var subTitle = ""
        var resId = 0
        when (type) {
            TYPE_RECO -> {
                title = "还没有推荐好友哦"
                subTitle = "快去找森友一起玩"
                resId = R.drawable.image_placeholder_total
            }
            TYPE_CONTACTS -> {
                title = "还没有通讯录好友哦"
                // The subtitle appears only while the contacts permission is missing.
                subTitle = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    "你还未授权哦～"
                } else {
                    ""
                }
                resId = R.drawable.image_placeholder_total
            }
            TYPE_KUAISHOU -> {
                title = "还没有快手好友哦"
                val userProfileService = ServiceLocator.getService(UserProfileProvider::class.java)
                // This tests == false, while loadFriends tests != true. So when getAuthorInfo()
                // returns null the load is blocked but this subtitle stays empty.
                subTitle = if (userProfileService.getAuthorInfo()?.allowSyncKsRelation == false) {
                    "你还未授权哦～"
                } else {
                    ""
                }
                resId = R.drawable.image_placeholder_total
            }
        }
        emptyView?.showTipDescIcon(title, subTitle, resId)
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    companion object {
        const val PARAM_TYPE = "param_type"

        /**
         * Read from the activity intent in initView, not from the fragment arguments.
         */
        @JvmField
        val PARAM_NEED_SHOW_DIALOG = "param_need_show_dialog"

        /**
         * Values stored under PARAM_TYPE. They choose the endpoint, the empty-view text and the
         * report source.
         */
        @JvmField
        val TYPE_RECO = 0

        @JvmField
        val TYPE_CONTACTS = 1

        @JvmField
        val TYPE_KUAISHOU = 2

        /**
         * Puts only PARAM_TYPE into the arguments; PARAM_NEED_SHOW_DIALOG has to come from the
         * activity intent.
         */
        fun newInstance(type: Int): DiscoverFriendsFragment {
            val fragment = DiscoverFriendsFragment()
            val args = Bundle()
            args.putInt(PARAM_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}

private fun DiscoverFriendsFragment.followUser(authorInfo: AuthorInfo) {
    // Uses the fragment's shared disposables, so a follow still in flight is cleared together with
    // the view.
    ServiceLocator.getService(AppFeatureApi::class.java).followAuthor(disposables, authorInfo, null, context, "", "item_card")
}

/**
 * The receiver is not used; the call is made on p.
 */
private fun DiscoverFriendsFragment.callFollow(p: DiscoverFriendsFragment, authorInfo: AuthorInfo) {
    p.followUser(authorInfo)
}

private fun DiscoverFriendsFragment.callDislike(p: DiscoverFriendsFragment, authorInfo: AuthorInfo) {
    p.dislikeUser3(authorInfo)
}

/**
 * Shows a toast and then removes the author from the adapter. It runs only on success, because
 * failures go to ErrorManager.
 */
private fun DiscoverFriendsFragment.onDislikeSucceed(p: DiscoverFriendsFragment, authorInfo: AuthorInfo, it: NONE) {
    ToastUtil.showToast("将不会再推荐此人")
    p.adapter?.removeAuthor(authorInfo)
}

/**
 * Passes along the cursor that was sent with the request, so applyFriends can tell a refresh from
 * a load-more.
 */
private fun DiscoverFriendsFragment.onLoadSucceed(p: DiscoverFriendsFragment, cursor: String, it: DiscoverFriendsList) {
    p.applyFriends(it, cursor)
}

private fun DiscoverFriendsFragment.onLoadFailed(p: DiscoverFriendsFragment, it: Throwable) {
    p.onLoadError(it)
}
