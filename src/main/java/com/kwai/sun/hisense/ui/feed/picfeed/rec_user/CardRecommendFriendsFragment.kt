/*
 * Shows a horizontal strip of recommended users inside a feed card, filled by bindFeedInfo from
 * the FeedInfo's recoUsers. Taps on a card come back through CardEventHandler, which follows or
 * unfollows, reports a dislike to the API, or opens the user's page. Follow changes made elsewhere
 * arrive as EventBus FollowEvents and are pushed into the adapter while the fragment is attached.
 * Exposure logging goes through autoLogScrollListener, which is switched on and off by the
 * visibility callbacks. Follow requests share the disposables container, which onDestroy clears.
 */
package com.kwai.sun.hisense.ui.feed.picfeed.rec_user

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
import api.ApiManager
import com.kwai.hisense.framework.model.userinfo.AuthorInfo
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.common.FollowUtils
import com.kwai.sun.hisense.ui.event.FollowEvent
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendActivity
import com.kwai.sun.hisense.util.CommonListener
import com.kwai.sun.hisense.util.log.kanas.FeedLogHelper
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.DensityUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.util6.ClickThrottle
import account.LoginManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import auth.LoginChecker

class CardRecommendFriendsFragment : BaseFragment() {
    private val adapter = CardRecAdapter()
    private lateinit var tvKnowMore: View
    private lateinit var rvKnowCard: RecyclerView

    private var feedInfo: FeedInfo? = null
    var noLikeCallback: ((AuthorInfo) -> Unit)? = null
    private val disposables = CompositeDisposable()
    /**
     * Tracks which cards have scrolled into view; getKey falls back to an empty key for a null
     * item. The leading false in each report marks it as an exposure, unlike the true passed by
     * the click handlers below.
     */
    private val autoLogScrollListener =
        AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.Listener<AuthorInfo>{
            override fun getKey(mo: AuthorInfo?): String {
                return mo?.id ?: ""
            }

            override fun logItem(mo: AuthorInfo?, position: Int) {
                val authorInfo = mo ?: return
                FeedLogHelper.reportFollowButton(
                    false,
                    authorInfo,
                    authorInfo.followStatus,
                    authorInfo.hasFollowed(),
                    pageName,
                    FeedLogHelper.PosType.KNOW_USER
                )
                FeedLogHelper.reportUserHead(false, authorInfo, pageName, FeedLogHelper.PosType.KNOW_USER)
                FeedLogHelper.reportRecoFriendCard(
                    false,
                    pageName,
                    authorInfo
                )
            }

        })

    /**
     * Exposure logs are only wanted while the fragment is actually shown, so the listener's flag
     * follows these two callbacks.
     */
    override fun onUserInvisible(isVisibleToUser: Boolean) {
        super.onUserInvisible(isVisibleToUser)
        autoLogScrollListener.visibleToUser = false
    }

    override fun onUserVisible(isFirstVisible: Boolean) {
        super.onUserVisible(isFirstVisible)
        autoLogScrollListener.visibleToUser = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_recommend_friends, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The isRegistered check keeps a repeated attach from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread so the adapter can be touched directly; events with a null or
     * empty target id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: FollowEvent?) {
        if (followEvent != null && !TextUtils.isEmpty(followEvent.mTargetUserId)) {
            adapter.updateFollowState(followEvent.mTargetUserId, followEvent.isFollowed)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvKnowCard = view.findViewById(R.id.rv_know_card)
        tvKnowMore = view.findViewById(R.id.tv_know_more)

        rvKnowCard.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvKnowCard.adapter = adapter

        // Spacing in dp by position: first card 14 left and 4 right, last card 0 left and 14
        // right, others 0 left and 4 right. With a single card, position 0 is also the last, but
        // the first branch wins, so it gets 14 and 4.
        rvKnowCard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                when {
                    position == 0 -> {
                        outRect.left = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            14.0
                        )
                        outRect.right = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            4.0
                        )
                    }
                    position == adapter.itemCount - 1 -> {
                        outRect.left = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            0.0
                        )
                        outRect.right = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            14.0
                        )
                    }
                    else -> {
                        outRect.left = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            0.0
                        )
                        outRect.right = DensityUtil.dpToPx(
                            GlobalData.getApplication(),
                            4.0
                        )
                    }
                }
            }
        })

        // ClickThrottle drops rapid repeat taps. The look-more click is logged only once
        // bindFeedInfo has stored a FeedInfo.
        tvKnowMore.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            feedInfo?.let {
                FeedLogHelper.clickLookMoreButton(pageName, it)
            }
            startActivity(Intent(context, DiscoverFriendActivity::class.java).apply {
                putExtra("param_need_show_dialog", true)
            })
        }
        adapter.setEventListener(CardEventHandler())

        // The listener needs the RecyclerView reference before it is attached, so it can read
        // visible items when logging.
        autoLogScrollListener.recyclerView = rvKnowCard

        rvKnowCard.addOnScrollListener(autoLogScrollListener)
    }

    /**
     * Feeds the listener an idle state so items already on screen are logged without any real
     * scroll. This uses rvKnowCard, so it may only run after onViewCreated.
     */
    fun triggerScrollLog() {
        autoLogScrollListener.onScrollStateChanged(rvKnowCard, RecyclerView.SCROLL_STATE_IDLE)
    }

    private inner class CardEventHandler : CardRecAdapter.OnCardRecAdapterEvent {

        /**
         * checkLogin returning false means the user is not logged in yet, and the Runnable defers
         * the follow. When it returns true the follow runs at once.
         */
        override fun onFollowState(authorInfo: AuthorInfo) {
            // Follows again once the user has logged in
            if (!LoginChecker.get().checkLogin(context, Runnable {
                    followUser(authorInfo, this@CardRecommendFriendsFragment)
                })
            ) return
            followUser(authorInfo, this@CardRecommendFriendsFragment)
        }

        /**
         * Acts as a toggle: an already-followed author is unfollowed, and any other author is
         * logged as a follow click and then followed. Nothing happens without a login.
         */
        private fun followUser(authorInfo: AuthorInfo, fragment: CardRecommendFriendsFragment) {
            if (!LoginManager.get().isLogin) {
                return
            }
            if (authorInfo.hasFollowed()) {
                // On success only the local model is flipped to unfollowed. No follow-button log
                // is sent on this path.
                FollowUtils.unfollow(
                    fragment.disposables,
                    authorInfo.id,
                    { authorInfo.follow(false) },
                    authorInfo.llsid,
                    null,
                    authorInfo.cid
                )
                return
            }
            FeedLogHelper.reportFollowButton(
                true,
                authorInfo,
                authorInfo.followStatus,
                authorInfo.hasFollowed(),
                fragment.pageName,
                FeedLogHelper.PosType.KNOW_USER
            )
            FollowUtils.follow(
                fragment.disposables,
                authorInfo.id,
                object : CommonListener() {
                    override fun onSuccess(any: Any?) {
                        authorInfo.follow(true)
                    }

                    override fun onFailed(any: Any?) {
                        // The failure payload is taken as the target user id, and that card is
                        // reset to unfollowed in the adapter.
                        fragment.adapter.updateFollowState(any as String, false, true)
                    }
                },
                authorInfo.llsid,
                null,
                authorInfo.cid
            )
        }

        /**
         * Order: toast, server-side dislike, host callback (for example, so the host can drop the
         * card), then the click log.
         */
        override fun onNoLike(aut: AuthorInfo) {
            ToastUtil.showToast(getString(R.string.not_rec))
            dislikeAuthor(aut)
            noLikeCallback?.invoke(aut)
            FeedLogHelper.reportRecoFriendCard(
                true,
                pageName,
                aut
            )
        }

        override fun onToUser(aut: AuthorInfo) {
            FeedLogHelper.reportUserHead(
                true,
                aut,
                pageName,
                FeedLogHelper.PosType.KNOW_USER
            )
            UserCenterActivity.show(context, aut.id)
        }

    }

    /**
     * Keeps the FeedInfo for the look-more log. A null recoUsers leaves the adapter and logging
     * untouched. Otherwise the list is replaced and visible cards are logged at once, so this must
     * be called after the view exists.
     */
    fun bindFeedInfo(feedInfo: FeedInfo) {
        this.feedInfo = feedInfo
        feedInfo.recoUsers?.let {
            adapter.setData(it)
            triggerScrollLog()
        }
    }

    /**
     * The response and errors are both ignored. bindUntilEvent ends the request when the view is
     * destroyed. The call runs on the io scheduler and delivers on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun dislikeAuthor(aut: AuthorInfo) {
        val args = mapOf(
            Pair("userId", aut.id)
        )
        ApiManager.get()
            .apiService
            .dislikeUser(
                args
            )
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            },{
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing cancels any follow or unfollow request still in flight, so their callbacks no
        // longer touch the adapter or author models.
        disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Mirrors the registration in onAttach, so no FollowEvent reaches a detached fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun isHandleMiniPlayerViewVisible(): Boolean {
        return false
    }
}
