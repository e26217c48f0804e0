/*
 * Shows a horizontal row of recommended users taken from a feed item and handles each card's
 * follow, dismiss and profile actions, plus a link to the friend discovery screen. updateFeedInfo
 * fills the adapter and starts an immediate exposure pass through the auto-log scroll listener.
 * That listener also logs as the row scrolls, but only while the fragment is visible. Follow state
 * is kept in step by FollowEvent broadcasts, received between onAttach and onDetach, and by the
 * callbacks of each follow request. The follow and unfollow requests share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.zalmevik.feed.main.feed.picfeed.rec_user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import display.FeedActionHandler

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendActivity
import com.trello.rxlifecycle3.android.FragmentEvent

import app.util6.ClickThrottle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import account.UserService

import app.FeedPlayController

class CardRecommendFriendsFragment : BaseFragment() {
    private lateinit var rvKnowCard: RecyclerView
    private lateinit var tvKnowMore: View

    private val disposables = CompositeDisposable()
    private val adapter = CardRecAdapter()

    /**
     * Called with the dismissed user after a card's not-like action. The fragment only invokes it
     * and does not set it.
     */
    var noLikeListener: ((AuthorInfo) -> Unit)? = null

    /**
     * Holds the last item given to updateFeedInfo. The know-more click reads it for logging and
     * skips logging while it is null.
     */
    private var feedInfo: FeedInfo? = null

    fun updateFeedInfo(info: FeedInfo) {
        this.feedInfo = info
        val recoUsers = info.getRecoUsers()
        if (recoUsers != null) {
            adapter.setData(recoUsers)
            // Runs the exposure check as if a scroll had just stopped, so cards already on screen
            // are logged without any scrolling. rvKnowCard must already be set, so this needs
            // onViewCreated to have run first.
            triggerAutoLog()
        }
    }

    @SuppressLint("CheckResult")
    private fun dislikeUser2(info: AuthorInfo) {
        // Sends the user id as the only field. The request is bound to DESTROY_VIEW, and its
        // results are not used here.
        FeedDataClient.rxService.dislikeUser(mapOf("userId" to info.getId()))
            .compose<NONE>(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent?) {
        // Drops events that carry no target id. Otherwise the adapter updates the follow flag of
        // the card with that id.
        if (event == null || TextUtils.isEmpty(event.mTargetUserId)) {
            return
        }
        adapter.updateFollowState(event.mTargetUserId, event.isFollowed)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvKnowCard = view.findViewById(R.id.rv_know_card)
        tvKnowMore = view.findViewById(R.id.tv_know_more)
        rvKnowCard.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvKnowCard.adapter = adapter
        rvKnowCard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Spacing example: the first card gets 14dp on the left and 4dp on the right. The
                // last card gets 0dp and 14dp, and every other card gets 0dp and 4dp. This gives
                // 14dp margins at both ends of the row and 4dp gaps between cards. With a single
                // card, position 0 matches first, so its right edge gets 4dp.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                if (childAdapterPosition == 0) {
                    outRect.left = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 14.0)
                    outRect.right = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 4.0)
                } else if (childAdapterPosition == adapter.itemCount - 1) {
                    outRect.left = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 0.0)
                    outRect.right = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 14.0)
                } else {
                    outRect.left = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 0.0)
                    outRect.right = FeedActionHandler.dp2px(FeedPlayController.getAppContext(), 4.0)
                }
            }
        })
        tvKnowMore.setOnClickListener {
            // Ignores a tap that follows an earlier one too quickly, so the discovery screen is
            // not opened twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            feedInfo?.let { FeedLogHelper.logKnowMoreClick(pageName, it) }
            startActivity(
                Intent(
                    context,
                    DiscoverFriendActivity::class.java
                ).putExtra("param_need_show_dialog", true)

            )
        }
        adapter.listener = object : CardRecAdapter.OnCardRecAdapterEvent {
            override fun onFollowState(authorInfo: AuthorInfo) {
                // When the user is not logged in, toggleFollow is handed to requireLogin as a
                // callback and this handler stops. When requireLogin returns true, the toggle runs
                // at once.
                if (!ServiceLocator.getService(UserService::class.java).requireLogin(this@CardRecommendFriendsFragment.context) {
                        toggleFollow(authorInfo, this@CardRecommendFriendsFragment)
                    }) {
                    return
                }
                toggleFollow(authorInfo, this@CardRecommendFriendsFragment)
            }

            override fun onNoLike(aut: AuthorInfo) {
                // Dismissal runs in this order: toast, server dislike, host callback, then a log
                // in which true marks a close. The exposure log in logItem passes false to mark a
                // show.
                ToastUtil.showToast(getString(R.string.not_rec))
                dislikeUser2(aut)
                noLikeListener?.invoke(aut)
                FeedLogHelper.logUserCardShowOrClose(true, pageName, aut)
            }

            // Logs the avatar click first, then opens the user center for this user's id.
            override fun onToUser(aut: AuthorInfo) {
                FeedLogHelper.logUserHeadEvent(true, aut, pageName,
                    FeedLogHelper.PosType.KNOW_USER)
                ServiceLocator.route("hisense://user/user_center")
                    .put("userId", aut.getId())
                    .open(context)
            }

            private fun toggleFollow(
                authorInfo: AuthorInfo,
                fragment: CardRecommendFriendsFragment
            ) {
                val userService: UserService = ServiceLocator.getService(UserService::class.java)
                // This check is repeated because toggleFollow also runs as the login callback. If
                // there is still no login, nothing happens.
                if (!userService.isLogin()) {
                    return
                }
                // Follow state is not changed before the request. For an unfollow, the lambda
                // given to unfollow marks the author unfollowed. For a follow, success marks the
                // author followed, and failure resets the adapter card for the id that onFailed
                // receives.
                if (authorInfo.hasFollowed()) {
                    FollowHelper.unfollow(
                        disposables,
                        authorInfo.getId(),
                        { revertFollow(authorInfo, it) },
                        authorInfo.llsid, null,
                        authorInfo.cid
                    )
                } else {
                    // Only the follow path logs a button click. It records the follow status as it
                    // was before the request.
                    FeedLogHelper.logFollowButtonEvent(
                        true,
                        authorInfo,
                        authorInfo.getFollowStatus(),
                        authorInfo.hasFollowed(),
                        fragment.pageName, FeedLogHelper.PosType.KNOW_USER
                    )
                    FollowHelper.follow(disposables, authorInfo.getId(),
                        object : CommonListener() {
                            override fun onSuccess(`object`: Any?) {
                                authorInfo.follow(true)
                            }

                            override fun onFailed(`object`: Any?) {
                                adapter.updateFollowState(`object` as String, false, true)
                            }
                        },
                        authorInfo.llsid, null,
                        authorInfo.cid
                    )
                }
            }

            private fun revertFollow(authorInfo: AuthorInfo, `object`: Any?) {
                authorInfo.follow(false)
            }
        }

        autoLogScrollListener.setRecyclerView(rvKnowCard)
        rvKnowCard.addOnScrollListener(autoLogScrollListener)
    }

    private fun triggerAutoLog() {
        autoLogScrollListener.onScrollStateChanged(rvKnowCard, RecyclerView.SCROLL_STATE_IDLE)
    }

    /**
     * This is a property, so it exists before onViewCreated attaches it to rvKnowCard and before
     * triggerAutoLog uses it.
     */
    private val autoLogScrollListener =
        AutoLogLinearLayoutOnScrollListener<AuthorInfo>(object : AutoLogLinearLayoutOnScrollListener.ItemLogCallback<AuthorInfo> {

            // Each card is keyed by its user id.
            override fun getItemKey(t: AuthorInfo?): String {
                return t?.getId() ?: ""
            }

            // For each card reported as shown, logs exposures of the follow button, the avatar and
            // the card. Each log passes false to mark a show rather than a click.
            override fun logItem(t: AuthorInfo?, position: Int) {
                t?.let {
                    FeedLogHelper.logFollowButtonEvent(
                        false,
                        it,
                        it.getFollowStatus(),
                        it.hasFollowed(),
                        pageName, FeedLogHelper.PosType.KNOW_USER
                    )

                    FeedLogHelper.logUserHeadEvent(false, it, pageName, FeedLogHelper.PosType.KNOW_USER)

                    FeedLogHelper.logUserCardShowOrClose(false, pageName, it)
                }
            }
        })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_recommend_friends, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending follow or unfollow requests still held in the shared container.
        disposables.clear()
    }

    override fun isHandleMiniPlayerViewVisible(): Boolean {
        return false
    }

    override fun onFragmentInvisible(isVisibleToUser: Boolean) {
        super.onFragmentInvisible(isVisibleToUser)
        // Exposure logging follows the fragment's visibility, so cards are not logged while the
        // fragment is hidden.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
