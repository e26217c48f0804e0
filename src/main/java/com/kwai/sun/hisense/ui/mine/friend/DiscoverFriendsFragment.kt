/*
 * Shows a paged, pull-to-refresh list of suggested users for one of three sources picked by the
 * integer argument, and lets the user follow or dismiss each entry. Views are bound in
 * onCreateView and wired in setupViews, and the first fetch waits until the page first becomes
 * visible. Refresh, load-more and scrollToTopAndRefresh all call loadFriends, which ends in
 * handleFriendsList or onLoadError, and both finish with updateEmptyState. sourceType, nextCursor
 * and hasLoaded are shared across these paths: an empty cursor requests a fresh first page that
 * replaces the list, and any other cursor appends to it. Follow changes arrive over EventBus while
 * the view exists, and exposure is reported only while the page is visible.
 */
package com.kwai.sun.hisense.ui.mine.friend

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import androidx.core.content.ContextCompat
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.DiscoverFriendsList
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tracking.EventTracker
import app.feed.report.UserCardReporter
import login.LoginManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.bridge6.UserProfileProvider
import service.ServiceLocator

@SuppressLint("NotifyDataSetChanged")
class DiscoverFriendsFragment : BaseFragment() {

    /**
     * Becomes true only after a first page (empty cursor) loads successfully. Until then onVisible
     * retries the load and scrollToTopAndRefresh does nothing.
     */
    private var hasLoaded = false
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: GlobalEmptyView? = null
    private var adapter: DiscoverFriendsAdapter? = null
    /**
     * Values 0, 1 and 2 choose the API method, the page source and the empty-view text. Source 1
     * needs READ_CONTACTS, and source 2 needs the profile's allowSyncKsRelation flag. Any other
     * value requests "getKsFriends", reports as "reco" and shows a blank empty view.
     */
    private var sourceType = 0
    /**
     * Shared with the adapter and with FollowHelper. clear() in onDestroyView cancels pending
     * loads but leaves the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cursor returned with the last successful page, sent back on load-more. An empty string
     * always means the first page.
     */
    private var nextCursor: String = ""

    companion object {

        /**
         * The type is stored under "param_type" and read back in onCreateView. Missing arguments
         * give source 0.
         */
        fun newInstance(type: Int): DiscoverFriendsFragment {
            return DiscoverFriendsFragment().also {
                it.arguments = Bundle().apply {
                    putInt("param_type", type)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        sourceType = arguments?.getInt("param_type") ?: 0
        val root = inflater.inflate(R.layout.fragment_discover_friends, container, false)

        recyclerView = root.findViewById(R.id.recycler_rv)
        refreshLayout = root.findViewById(R.id.refresh_srl)
        emptyView = root.findViewById(R.id.empty_view)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops in-flight list and follow requests so their callbacks cannot reach views that are
        // being torn down.
        disposables.clear()
        // Paired with the register call in onViewCreated, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // Runs on the main thread and hands the target id and new status to the adapter, so
        // follows made elsewhere show in this list.
        val authorId = event.mTargetUserId
        adapter?.updateFollowStatus(authorId, event.followStatus)
    }

    override fun onInVisible(isVisibleToUser: Boolean) {
        super.onInVisible(isVisibleToUser)
        // Exposure reporting pauses while the page is hidden and resumes in onVisible.
        scrollListener.setVisibleToUser(false)
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)

        // Lazy first load. If it fails, hasLoaded stays false and the next visibility tries again.
        if (!hasLoaded) {
            loadFriends("")
        }

        scrollListener.setVisibleToUser(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        EventBus.getDefault().register(this)
    }

    /**
     * Built when the fragment is constructed, before any view exists. The RecyclerView is attached
     * later in setupViews, and each item is keyed by its id.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<AuthorInfo>(object :
            AutoLogLinearLayoutOnScrollListener.ExposeCallback<AuthorInfo> {
            override fun getExposeKey(accompanyItem: AuthorInfo): String {
                return accompanyItem.id
            }

            override fun onExpose(accompanyItem: AuthorInfo, position: Int) {
                accompanyItem.apply {
                    // The item at adapter position 0 is never reported.
                    if (position == 0) {
                        return
                    }
                    // Reports the card with the page source derived from sourceType, then logs the
                    // avatar and follow-button impressions under the current page name.
                    UserCardReporter.reportUserCard(
                        llsid,
                        id,
                        cid,
                        getPageSource(),
                        followStatus,
                        recoReasonType
                    )
                    EventTracker.logUserHeadShow(
                        id,
                        Kanas.get().currentPageName
                    )
                    EventTracker.logFollowButton(
                        id,
                        hasFollowed(),
                        Kanas.get().currentPageName
                    )
                }
            }
        })

    private fun setupViews() {
        // Read from the hosting activity's intent. No activity or no extra gives false.
        val showNewUserGuide =
            activity?.intent?.getBooleanExtra("param_need_show_dialog", false)
                ?: false
        adapter = DiscoverFriendsAdapter(
            sourceType,
            disposables,
            showNewUserGuide
        ).also { adapter ->
            adapter.setOnItemListener(object : DiscoverFriendsAdapter.OnItemListener {
                override fun onFollow(item: AuthorInfo) {
                    // Follow right away when logged in, otherwise after login succeeds
                    if (!LoginManager.getInstance().login(context) {
                                follow(item)
                            }
                    ) {
                        return
                    }
                    follow(item)
                }

                override fun onUnInterest(item: AuthorInfo) {
                    // Asks the server to stop recommending this user, and removes the row only on
                    // success.
                    dislikeUser(item)
                }
            })
        }

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        // The listener needs the RecyclerView reference before it is added as a scroll listener.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView?.addOnScrollListener(scrollListener)

        refreshLayout?.setOnRefreshListener(OnRefreshListener {
            // Pull-to-refresh restarts from an empty cursor. The old list is cleared only when the
            // new page arrives.
            loadFriends("")
        })

        refreshLayout?.setOnLoadMoreListener {
            // Load-more continues from the cursor of the last successful page.
            loadFriends(nextCursor)
        }
    }

    private fun follow(info: AuthorInfo) {
        // Follow requests are tied to the shared disposables and tagged "item_card". The list row
        // itself updates through the FollowEvent handler.
        FollowHelper.followAuthor(
            disposables,
            info,
            null,
            context,
            "",
            "item_card"
        )
    }

    @SuppressLint("CheckResult")
    private fun dislikeUser(info: AuthorInfo) {
        // Bound to the DESTROY_VIEW lifecycle event instead of disposables. The request runs on
        // the io scheduler and the result is handled on the main thread. Errors go to ErrorManager
        // and the row stays in place.
        UserCenterApiService.getApiService().dislikeUser(mapOf("userId" to info.id))
            .compose(bindUntilEvent<NONE>(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("\u5c06\u4e0d\u4f1a\u518d\u63a8\u8350\u6b64\u4eba")
                    adapter?.removeAuthor(info)
                }, {
                    ErrorManager.handleError(it)
                }
            )
    }

    /**
     * Public entry point. It does nothing until a first page has loaded.
     */
    fun scrollToTopAndRefresh() {
        if (hasLoaded) {
            recyclerView?.scrollToPosition(0)
            loadFriends("")
        }
    }

    private fun loadFriends(cursor: String) {
        // With the contacts source and no permission, no request is made. Both spinners are
        // stopped and the empty state is refreshed instead.
        if (sourceType == 1
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            updateEmptyState()
            return
        }

        // Source 2 loads only if a profile exists with allowSyncKsRelation set. Otherwise it stops
        // the spinners and shows the empty state.
        if (sourceType == 2) {
            val profile: ProfileResponse? = ServiceLocator.get(UserProfileProvider::class.java).getProfile()
            if (profile == null || profile.authorInfo == null || !profile.authorInfo.allowSyncKsRelation) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                updateEmptyState()
                return
            }
        }

        disposables.add(
            UserCenterApiService.getApiService()
                .getContactList(
                    when (sourceType) {
                        0 -> "recoFriends"
                        1 -> "getContactsFriends"
                        2 -> "getKsFriends"
                        else -> "getKsFriends"
                    }, cursor
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Passing the request's cursor along lets the handler tell a first page from
                    // an appended one.
                    handleFriendsList(it, cursor)
                }, {
                    onLoadError(it)
                })
        )
    }

    /**
     * Stops both spinners so the layout does not stay stuck loading. The current list is kept as
     * it is.
     */
    private fun onLoadError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        ErrorManager.handleError(throwable)

        updateEmptyState()
    }

    private fun handleFriendsList(list: DiscoverFriendsList, cursor: String) {
        // On a first page, hasLoaded is set and exposure tracking is reset through loadFirstTime.
        if (TextUtils.isEmpty(cursor)) {
            if (!hasLoaded) {
                hasLoaded = true
            }

            scrollListener.loadFirstTime()
        }
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Load-more stays enabled only while the server reports more pages.
        refreshLayout?.setEnableLoadMore(list.isHasMore)

        nextCursor = list.nextCursor

        if (TextUtils.isEmpty(cursor)) {
            // Clearing happens here, after success, so a failed refresh leaves the old rows
            // visible.
            adapter?.clear()
        }

        // A null recoConfig gives false. The total count comes from the server, not from the rows
        // shown.
        adapter?.contactsAuthorized = list.recoConfig?.allowSyncKsRelation ?: false
        adapter?.count = list.totalCnt

        // An empty page on source 0 still calls addAuthors with an empty list, while other sources
        // add nothing. For example, an empty first page on source 1 leaves the adapter cleared, so
        // the empty view shows.
        if (!list.list.isNullOrEmpty()) {
            adapter?.addAuthors(list.list)
        } else {
            when (sourceType) {
                0 -> adapter?.addAuthors(ArrayList())
                else -> {
                }
            }
        }

        updateEmptyState()
    }

    /**
     * Used as the page source in exposure reports. Unknown types report "reco".
     */
    fun getPageSource(): String {
        return when (sourceType) {
            0 -> "reco"
            1 -> "address"
            2 -> "kuaishou"
            else -> "reco"
        }
    }

    private fun updateEmptyState() {
        // With a null adapter, itemCount is null, which is not equal to 0, so the empty view is
        // hidden.
        if (adapter?.itemCount == 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun showEmptyView() {
        val title: String
        val subTitle: String
        val iconId: Int

        when (sourceType) {
            0 -> {
                title = "\u8fd8\u6ca1\u6709\u63a8\u8350\u597d\u53cb\u54e6"
                subTitle = "\u5feb\u53bb\u627e\u68ee\u53cb\u4e00\u8d77\u73a9"
                iconId = R.drawable.image_placeholder_total
            }
            1 -> {
                title = "\u8fd8\u6ca1\u6709\u901a\u8baf\u5f55\u597d\u53cb\u54e6"
                // The subtitle appears only while READ_CONTACTS is still denied. Otherwise it is
                // empty.
                subTitle = if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS
                    ) != PackageManager.PERMISSION_GRANTED
                ) "\u4f60\u8fd8\u672a\u6388\u6743\u54e6\uff5e" else ""
                iconId = R.drawable.image_placeholder_total
            }
            2 -> {
                title = "\u8fd8\u6ca1\u6709\u5feb\u624b\u597d\u53cb\u54e6"
                // Only an explicit false shows the subtitle. A missing profile or authorInfo gives
                // null, which leaves the subtitle empty.
                subTitle = if (ServiceLocator.get(UserProfileProvider::class.java).getProfile()?.authorInfo?.allowSyncKsRelation == false) "\u4f60\u8fd8\u672a\u6388\u6743\u54e6\uff5e" else ""
                iconId = R.drawable.image_placeholder_total
            }
            else -> {
                // Unknown sources get a blank title and subtitle and icon id 0.
                title = ""
                subTitle = ""
                iconId = 0
            }
        }

        emptyView?.showTipDescIcon(
            title,
            subTitle,
            iconId

        )

        // showTipDescIcon only sets the content, so the view must also be made visible here.
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }
}
