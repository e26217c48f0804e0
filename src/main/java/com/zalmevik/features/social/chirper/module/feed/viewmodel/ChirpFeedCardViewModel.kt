/*
 * Runs like and follow actions for feed cards and user profiles, changing the model first where it
 * can and reporting results over EventBus. favor, followAuthor and followUser first call
 * ContextTask.runIfNeeded with the action as a callback, and run the action directly only when it
 * returns true. toggleFavor flips the like at once and undoes it on failure (for a like, only on
 * ApiError), while toggleFollow picks between AppFeatureApi and ChirperDataClient by user kind.
 * The companion callbacks touch no ViewModel state; they mutate the passed model and post
 * VideoFavorEvent, FavorStateUpdateEvent and FollowEvent, which ChirpFeedAdapter applies to its
 * cards, or RefreshFollowEvent.
 */
package com.zalmevik.features.social.chirper.module.feed.viewmodel

import android.content.Context
import com.zalmevik.feed.main.detail.event.VideoFavorEvent
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.data.model.ChirperFollowStatusModel
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.detail.event.FavorStateUpdateEvent
import com.zalmevik.features.social.chirper.module.feed.event.RefreshFollowEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import org.greenrobot.eventbus.EventBus

class ChirpFeedCardViewModel : BaseViewModel() {

    fun favor(feedInfo: ChirpFeedInfo, position: Int, context: Context) {
        // When runIfNeeded returns false the action is not run here; whether the callback runs
        // later is up to ContextTask.
        val needContinue = ServiceLocator.getService(ContextTask::class.java).runIfNeeded(context, {
            toggleFavor(context, feedInfo, "", "")
        })
        if (!needContinue) {
            return
        }
        // toggleFavor does not read tab or recReason, so the empty strings have no effect.
        toggleFavor(context, feedInfo, "", "")
    }

    fun followAuthor(feed: ChirpFeedInfo, context: Context) {
        // A card with no authorInfo does nothing, not even the runIfNeeded check.
        feed.authorInfo?.let { authorInfo ->
            val needContinue = ServiceLocator.getService(ContextTask::class.java)
                .runIfNeeded(context, {
                    toggleFollow(feed.authorInfo)
                })
            if (!needContinue) {
                return
            }
            toggleFollow(authorInfo)
        }
    }

    fun followUser(info: ChirperInfo?, context: Context) {
        // A null info skips the whole action.
        info?.let {
            val needContinue = ServiceLocator.getService(ContextTask::class.java)
                .runIfNeeded(context, {
                    toggleFollow(info)
                })
            if (!needContinue) {
                return
            }
            toggleFollow(info)
        }
    }

    fun toggleFavor(context: Context, info: ChirpFeedInfo, tab: String, recReason: String) {
        val disposable: Disposable
        // The flip comes before the request: liked with 10 likes becomes unliked with 9 at once,
        // so the card can be redrawn before the server answers.
        if (info.liked) {
            info.likeCount--
            info.liked = false
            val params = HashMap<String, String>()
            params["itemId"] = info.itemId
            params["llsid"] = info.llsid
            disposable = ChirperDataClient.dataClient
                .unfavor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onUnfavorSuccess(info, it) }, {
                    // Restores the count and flag from the flip above before reporting the error,
                    // so 9 goes back to 10 and liked is true again.
                    revertUnfavor(info)
                    onUnfavorError(it)
                })
        } else {
            // Unliked with 4 likes becomes liked with 5 immediately; onFavorError undoes this only
            // for ApiError failures.
            info.likeCount++
            info.liked = true
            val favorParams = HashMap<String, String>()
            favorParams["itemId"] = info.itemId
            favorParams["llsid"] = info.llsid
            disposable = ChirperDataClient.dataClient
                .favor(favorParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onFavorSuccess(info, it) }, { onFavorError(info, it) })
        }
        addDisposable(disposable)
    }

    /**
     * Human users with userType 0 go through the AppFeatureApi service using the shared
     * disposables. Everyone else goes through ChirperDataClient with targetId and gets a
     * followStatus back.
     */
    fun toggleFollow(info: ChirperInfo) {
        // hasFollowed is read before any request, and neither branch changes the model until a
        // success callback runs.
        if (info is ChirperHumanInfo && info.userType == 0) {
            if (info.hasFollowed()) {
                // No error callback is supplied on this path; the empty strings, true and 0 are
                // passed through as given.
                ServiceLocator
                    .getService(AppFeatureApi::class.java)
                    .unfollowUser(
                        disposables,
                        info.userId,
                        { result -> onUnfollowSuccess(info, result) },
                        "",
                        "",
                        "",
                        "",
                        true,
                        0
                    )
            } else {
                ServiceLocator
                    .getService(AppFeatureApi::class.java)
                    .followUser(
                        disposables,
                        info.userId,
                        { result -> onFollowSuccess(info, result) },
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
            }
        } else {
            if (info.hasFollowed()) {
                val params = HashMap<String, String>()
                // The three-argument addDisposable from BaseViewModel takes the request together
                // with its success and error callbacks.
                params["targetId"] = info.userId
                addDisposable(
                    ChirperDataClient.dataClient.unfollow(params),
                    { model ->
                        onUnfollowStatusSuccess(
                            info,
                            model
                        )
                    }, { onUnfollowStatusError(info, it) })
            } else {
                val params = HashMap<String, String>()
                params["targetId"] = info.userId
                addDisposable(
                    ChirperDataClient.dataClient.follow(params),
                    { model -> onFollowStatusSuccess(info, model) }, { onFollowStatusError(info, it) })
            }
        }
    }

    companion object {
        @JvmStatic
        private fun onUnfavorSuccess(feed: ChirpFeedInfo, none: NONE) {
            // Posts likeCount as already decremented by toggleFavor, so listeners copy the flipped
            // count now that the request succeeded.
            EventBus.getDefault().post(VideoFavorEvent(feed.itemId, false, feed.likeCount.toLong()))
        }

        @JvmStatic
        private fun onUnfavorError(e: Throwable) {
            ServiceLocator.getService(AppFeatureApi::class.java).handleError(e)
        }

        @JvmStatic
        private fun revertUnfavor(feed: ChirpFeedInfo) {
            // Undoes the decrement from toggleFavor; both events are posted so screens listening
            // to either type return to liked.
            feed.likeCount++
            feed.liked = true
            EventBus.getDefault().post(
                FavorStateUpdateEvent(
                    feed.itemId,
                    feed.liked,
                    feed.likeCount.toLong(),
                    true
                )
            )
            EventBus.getDefault().post(VideoFavorEvent(feed.itemId, true, feed.likeCount.toLong()))
        }

        @JvmStatic
        private fun onFavorSuccess(feed: ChirpFeedInfo, none: NONE) {
            EventBus.getDefault().post(VideoFavorEvent(feed.itemId, true, feed.likeCount.toLong()))
        }

        @JvmStatic
        private fun onFavorError(feed: ChirpFeedInfo, e: Throwable) {
            // Only ApiError rolls the like back and is reported; any other Throwable leaves the
            // flipped liked state and count in place.
            if (e is ApiError) {
                var favorCount = feed.likeCount
                favorCount--
                feed.likeCount = favorCount
                feed.liked = false
                EventBus.getDefault().post(
                    FavorStateUpdateEvent(
                        feed.itemId,
                        feed.liked,
                        feed.likeCount.toLong(),
                        true
                    )
                )
                EventBus.getDefault().post(VideoFavorEvent(feed.itemId, false, feed.likeCount.toLong()))
                ServiceLocator.getService(AppFeatureApi::class.java).handleError(e)
            }
        }

        @JvmStatic
        private fun onUnfollowSuccess(authorInfo: ChirperInfo, result: Any?) {
            // The AppFeatureApi path changes follow state only here, after success, and posts
            // FollowEvent without a followStatus.
            authorInfo.follow(false)
            EventBus.getDefault().post(FollowEvent(authorInfo.userId, false))
        }

        @JvmStatic
        private fun onFollowSuccess(authorInfo: ChirperInfo, result: Any?) {
            authorInfo.follow(true)
            EventBus.getDefault().post(FollowEvent(authorInfo.userId, true))
        }

        @JvmStatic
        private fun onUnfollowStatusSuccess(
            authorInfo: ChirperInfo,
            model: ChirperFollowStatusModel,
        ) {
            // Takes followStatus from the server response instead of deriving it locally.
            authorInfo.followStatus = model.followStatus
            EventBus.getDefault().post(
                FollowEvent(authorInfo.userId, false).setFollowStatus(model.followStatus)
            )
        }

        @JvmStatic
        private fun onUnfollowStatusError(authorInfo: ChirperInfo, e: Throwable) {
            ServiceLocator.getService(AppFeatureApi::class.java).handleError(e)
            // The model was never changed, so this reposts its unchanged followStatus with
            // followed true, letting listeners return to the followed state.
            EventBus.getDefault().post(FollowEvent(authorInfo.userId, true).setFollowStatus(authorInfo.followStatus))
        }

        @JvmStatic
        private fun onFollowStatusSuccess(
            authorInfo: ChirperInfo,
            model: ChirperFollowStatusModel,
        ) {
            authorInfo.followStatus = model.followStatus
            EventBus.getDefault().post(
                FollowEvent(authorInfo.userId, true).setFollowStatus(
                    model.followStatus
                )
            )
            // Sent only after a successful follow through ChirperDataClient, not after an unfollow
            // or an AppFeatureApi follow.
            EventBus.getDefault().post(RefreshFollowEvent())
        }

        @JvmStatic
        private fun onFollowStatusError(authorInfo: ChirperInfo, e: Throwable) {
            ServiceLocator.getService(AppFeatureApi::class.java).handleError(e)
            // Mirror of the unfollow error: reports the error and reposts followed false with the
            // existing followStatus.
            EventBus.getDefault().post(FollowEvent(authorInfo.userId, false).setFollowStatus(authorInfo.followStatus))
        }
    }
}
