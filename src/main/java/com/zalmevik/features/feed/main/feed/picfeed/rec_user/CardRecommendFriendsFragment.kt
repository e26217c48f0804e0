/*
 * Shows a horizontal row of recommended users from a FeedInfo and handles the actions on each
 * card: follow or unfollow, dismiss, open the profile, and the "more" view. bindFeedInfo fills the
 * adapter with the feed's recoUsers and then nudges the scroll listener, which logs the cards on
 * screen while the fragment is visible. Adapter clicks go to CardEventHandler, which calls the
 * follow service with the fragment's disposables, so onDestroy drops pending follow requests.
 * Follow changes made elsewhere come in over EventBus between onAttach and onDetach and update the
 * adapter.
 */
package com.zalmevik.features.feed.main.feed.picfeed.rec_user

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.process2.AppContextHolder
import app.util6.ClickThrottle
import uiutil.DensityUtils
import service.ServiceLocator
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardRecommendFriendsFragment : BaseFragment() {
    /**
     * One adapter per fragment, shared by the list, the EventBus handler, and the failed-follow
     * path in CardEventHandler's companion.
     */
    private val adapter: CardRecAdapter = CardRecAdapter()

    /**
     * Keys exposures by user id, and a null user or id gives the key "". onExpose sends three
     * exposure logs for the follow button, head and card.
     */
    val scrollListener: AutoLogLinearLayoutOnScrollListener<AuthorInfo> = AutoLogLinearLayoutOnScrollListener<AuthorInfo>(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<AuthorInfo> {
        public override fun getExposeKey(authorInfo: AuthorInfo?): String {
            return if (authorInfo != null && authorInfo.id != null) authorInfo.id!! else ""
        }

        public override fun onExpose(authorInfo: AuthorInfo?, position: Int) {
            if (authorInfo != null) {
                val followStatus: Int = authorInfo.followStatus
                val followed: Boolean = authorInfo.hasFollowed()
                val pageName: String? = this@CardRecommendFriendsFragment.getPageName()
                // The leading false marks an exposure; the click paths in CardEventHandler pass
                // true.
                FeedLogHelper.reportFollowButton(false, authorInfo, followStatus, followed, pageName, FeedLogHelper.PosType.KNOW_USER)
                FeedLogHelper.reportUserHead(false, authorInfo, this@CardRecommendFriendsFragment.getPageName(), FeedLogHelper.PosType.KNOW_USER)
                FeedLogHelper.reportUserCard(false, this@CardRecommendFriendsFragment.getPageName(), authorInfo)
            }
        }
    })

    /**
     * Set by bindFeedInfo and read by onKnowMoreClick, which skips its log while this is null.
     */
    var feedInfo: FeedInfo? = null

    lateinit var rvKnowCard: RecyclerView

    lateinit var tvKnowMore: View

    /**
     * Optional hook invoked after a dismissed card's dislike request has been sent.
     */
    var noLikeCallback: Function1<AuthorInfo, Unit>? = null

    /**
     * Owns the follow and unfollow subscriptions handed to AppFeatureApi, cleared in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    class CardEventHandler constructor(val fragment: CardRecommendFriendsFragment) : CardRecAdapter.OnCardRecAdapterEvent {
        // Order is toast, dislike request, external hook, then the click log, so the hook runs
        // after the request has started.
        public override fun onNoLike(aut: AuthorInfo) {
            ToastUtil.showToast(fragment.getString(R.string.not_rec))
            this.fragment.dislikeUser2(aut)
            val noLikeCallback: Function1<AuthorInfo, Unit>? = this.fragment.noLikeCallback
            noLikeCallback?.invoke(aut)
            FeedLogHelper.reportUserCard(true, this.fragment.getPageName(), aut)
        }

        public override fun onToUser(aut: AuthorInfo) {
            FeedLogHelper.reportUserHead(true, aut, this.fragment.getPageName(), FeedLogHelper.PosType.KNOW_USER)
            // Opens the user centre route with the card's id as userId.
            ServiceLocator.route("hisense://user/user_center").param("userId", aut.id).open(this.fragment.getContext())
        }

        public override fun onFollowState(authorInfo: AuthorInfo) {
            // When the check does not pass at once, the follow toggle is run later by the callback.
            if (ServiceLocator.get(ContextTask::class.java).runIfNeeded(this.fragment.getContext()) {
                        toggleFollowAfterLogin(authorInfo, this.fragment)
                    }) {
                // runIfNeeded returned true, so the toggle runs now instead of through the callback.
                toggleFollow(authorInfo, this.fragment)
            }
        }

        // Does nothing for non-members. A followed user is unfollowed, and either outcome marks
        // the model unfollowed. Otherwise the click is logged with the pre-follow state, then the
        // follow request runs: success marks the model followed and failure resets the adapter's
        // follow state.
        fun toggleFollow(authorInfo: AuthorInfo, knowCardRecFragment: CardRecommendFriendsFragment): Unit {
            val userProfileProvider: UserProfileProvider = ServiceLocator.get(UserProfileProvider::class.java)
            if (!userProfileProvider.isMember()) {
                return
            }
            if (authorInfo.hasFollowed()) {
                // A missing id is sent as "". Success and failure share unfollowCallback, so the
                // outcome does not change the local result.
                ServiceLocator.get(AppFeatureApi::class.java).unfollowUser(knowCardRecFragment.disposables, authorInfo.id ?: "",
                    object : CommonListener {
                        override fun onSuccess(data: Any?) {
                            unfollowCallback(authorInfo, data)
                        }

                        override fun onFailed(errorMessage: Any?) {
                            unfollowCallback(authorInfo, errorMessage)
                        }
                    }, knowCardRecFragment.getPageName() ?: "", "", "", authorInfo.llsid ?: "", true, 0)
            } else {
                FeedLogHelper.reportFollowButton(true, authorInfo, authorInfo.followStatus, authorInfo.hasFollowed(), knowCardRecFragment.getPageName(), FeedLogHelper.PosType.KNOW_USER)
                ServiceLocator.get(AppFeatureApi::class.java).followUser(knowCardRecFragment.disposables, authorInfo.id ?: "",
                    object : CommonListener {
                        override fun onSuccess(data: Any?) {
                            onFollowResult(authorInfo, knowCardRecFragment, true, data)
                        }

                        override fun onFailed(errorMessage: Any?) {
                            onFollowResult(authorInfo, knowCardRecFragment, false, errorMessage)
                        }
                    }, knowCardRecFragment.getPageName() ?: "", "", "", authorInfo.llsid ?: "", authorInfo.cid ?: "")
            }
        }

        // Deferred form passed to runIfNeeded, so the toggle can run once the context check
        // completes.
        fun toggleFollowAfterLogin(authorInfo: AuthorInfo, knowCardRecFragment: CardRecommendFriendsFragment): Unit {
            toggleFollow(authorInfo, knowCardRecFragment)
        }

        companion object {
            fun unfollowCallback(authorInfo: AuthorInfo, o: Any?): Unit {
                unfollowUser(authorInfo, o)
            }

            private fun onFollowResult(authorInfo: AuthorInfo, knowCardRecFragment: CardRecommendFriendsFragment, isSuccess: Boolean, param: Any?): Unit {
                if (isSuccess) {
                    authorInfo.follow(true)
                } else {
                    knowCardRecFragment.adapter.updateFollowState(param as String, false, true)
                }
            }

            private fun unfollowUser(authorInfo: AuthorInfo, any: Any?): Unit {
                authorInfo.follow(false)
            }
        }
    }

    /**
     * The isRegistered guard keeps EventBus from rejecting a second registration of the same
     * subscriber.
     */
    public override fun onAttach(context: Context): Unit {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        rvKnowCard = view.findViewById(R.id.rv_know_card)
        tvKnowMore = view.findViewById(R.id.tv_know_more)

        rvKnowCard.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        rvKnowCard.setAdapter(adapter)

        // Spacing is 14dp before the first card, 14dp after the last, and 4dp between cards. With
        // three cards: card 0 gets 14/4, card 1 gets 0/4, and card 2 gets 0/14. A single card
        // takes the first branch, so its right edge is 4dp.
        rvKnowCard.addItemDecoration(object : RecyclerView.ItemDecoration() {
            public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos: Int = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.left = DensityUtils.dpToPx(AppContextHolder.getApplication(), 14.0F)
                    outRect.right = DensityUtils.dpToPx(AppContextHolder.getApplication(), 4.0F)
                } else if (pos == adapter.getItemCount() - 1) {
                    outRect.left = DensityUtils.dpToPx(AppContextHolder.getApplication(), 0.0F)
                    outRect.right = DensityUtils.dpToPx(AppContextHolder.getApplication(), 14.0F)
                } else {
                    outRect.left = DensityUtils.dpToPx(AppContextHolder.getApplication(), 0.0F)
                    outRect.right = DensityUtils.dpToPx(AppContextHolder.getApplication(), 4.0F)
                }
            }
        })
        // Delegates to the companion so the throttle and logging stay out of the view setup.
        tvKnowMore.setOnClickListener(View.OnClickListener({
            onKnowMoreClick(this, it)
        }))
        adapter.setListener(CardEventHandler(this))
        // The listener must know the RecyclerView before it is attached, because exposure checks
        // read its visible children.
        scrollListener.setRecyclerView(rvKnowCard)
        rvKnowCard.addOnScrollListener(scrollListener)
    }

    public override fun onVisible(isFirstVisible: Boolean): Unit {
        super.onVisible(isFirstVisible)
        // Exposure logging is switched on only while the fragment is visible and off again in
        // onInVisible.
        scrollListener.setVisibleToUser(true)
    }

    public override
    fun isHandleMiniPlayerViewVisible(): Boolean {
        return false
    }

    public override fun onInVisible(isFirstInvisible: Boolean): Unit {
        super.onInVisible(isFirstInvisible)
        scrollListener.setVisibleToUser(false)
    }

    /**
     * Clearing the disposables stops pending follow callbacks from changing the adapter after
     * destruction.
     */
    public override fun onDestroy(): Unit {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * State 0 is RecyclerView's idle state, so the listener rechecks the visible cards without a
     * real scroll. This needs rvKnowCard to be set already.
     */
    fun notifyScrollStateChanged(): Unit {
        scrollListener.onScrollStateChanged(rvKnowCard, 0)
    }

    /**
     * Delivered on the main thread because it touches the adapter. Events with a null or empty
     * target id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: FollowEvent?): Unit {
        if (followEvent != null && !TextUtils.isEmpty(followEvent.mTargetUserId)) {
            adapter.updateFollowState(followEvent.mTargetUserId, followEvent.isFollowed)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_recommend_friends, container, false)
    }

    /**
     * Pairs with the registration in onAttach, so a detached fragment gets no follow events.
     */
    public override fun onDetach(): Unit {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sends the dislike on an IO thread with results on the main thread, bound to DESTROY_VIEW.
     * Both outcomes go to empty handlers.
     */
    @SuppressLint("CheckResult")
    private fun dislikeUser2(authorInfo: AuthorInfo): Unit {
        FeedDataClient.rxService.dislikeUser(mapOf("userId" to authorInfo.id)).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<NONE> { result ->
            ignoreDislikeResult(result)
        }, Consumer<Throwable> { throwable ->
            ignoreDislikeError(throwable)
        })
    }

    companion object {
        // The dislike request's outcome is not used.
        private fun ignoreDislikeResult(result: NONE?): Unit {
        }

        private fun ignoreDislikeError(throwable: Throwable?): Unit {
        }

        /**
         * Taps in quick succession are dropped by ClickThrottle. Otherwise the "look more" click
         * is logged when feedInfo is set, and setScreenOn is called on AppFeatureApi.
         */
        private fun onKnowMoreClick(knowCardRecFragment: CardRecommendFriendsFragment, v: View?): Unit {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            val feedInfo: FeedInfo? = knowCardRecFragment.feedInfo
            feedInfo?.also { FeedLogHelper.reportLookMoreButton(knowCardRecFragment.getPageName(), it) }
            ServiceLocator.get(AppFeatureApi::class.java).setScreenOn(knowCardRecFragment.getContext(), true)
        }
    }

    /**
     * Call this only after onViewCreated, because notifyScrollStateChanged uses rvKnowCard. Null
     * recoUsers keeps feedInfo but leaves the adapter's old data in place. The users are copied
     * into a new list typed as IModel.
     */
    public fun bindFeedInfo(info: FeedInfo): Unit {
        this.feedInfo = info
        val users = info.recoUsers
        if (users != null) {
            adapter.setData(ArrayList<IModel>(users))
            notifyScrollStateChanged()
        }
    }
}
