/*
 * Holds the state behind a trending detail screen for one feed item. loadFromBundle looks up the
 * feed list by key, picks the item at the given index and publishes it. loadFeedDetail then
 * replaces that item with the server's copy. Likes are optimistic: favorite flips isLiked and
 * likeCnt before the request, and the callbacks post EventBus events and roll the change back on
 * failure. A failed like can go through ErrorManager and retry with identity-verification values.
 * Network results are observed on the main thread, so the LiveData.value writes stay on it.
 * Deletion and an error code of 3 are both reported through deletedLiveData.
 */
package com.kwai.sun.hisense.ui.trending.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.ApiManager
import api.RxErrorLogger

import app.network3.ErrorManager

import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.ui.detail.event.DeleteEvent
import com.kwai.sun.hisense.ui.detail.event.VideoFavorEvent
import com.kwai.sun.hisense.ui.detail.model.FeedDetailEvent
import com.kwai.sun.hisense.ui.feed.event.TrendingDetailAddEvent
import com.kwai.sun.hisense.ui.feed.model.DetailResponse
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.FeedItems
import com.kwai.sun.hisense.ui.message.MessageAdapter.CommentInfo
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse
import com.kwai.sun.hisense.util.okhttp.ApiError
import com.kwai.sun.hisense.util.okhttp.NONE

import feeddata.FeedDataContainer
import feeddata.FeedDataManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import live.LiveRoomService

import liveroom.LiveRoomParams

import login.LoginChecker

import org.greenrobot.eventbus.EventBus

import params.FeedParams

import profile.ProfileManager

import service.ServiceLocator

import stat.BarrageStatLogger

class TrendingDetailViewModel : ViewModel() {

    private var feedItems: FeedItems? = null
    private var mFeed: FeedInfo? = null
    /**
     * Position of the shown item in feedItems.list; it must be within 0 until list size for mFeed
     * to be set.
     */
    private var videoIndex = 0
    /**
     * True only when comment info was passed and its operateType is nonzero.
     */
    private var fromComment = false
    private var fromId: String? = null
    private var ptFrom: String? = null
    private var commentInfo: CommentInfo? = null
    private val feedLiveData = MutableLiveData<FeedInfo>()
    /**
     * The Void LiveData fields carry signals only: they are set to null, and each set notifies
     * observers.
     */
    private val deletedLiveData = MutableLiveData<Void>()
    private val reportLiveData = MutableLiveData<Void>()
    private val shareLiveData = MutableLiveData<Void>()

    fun loadFromBundle(container: FeedDataContainer, arguments: Bundle?) {
        if (arguments == null) {
            return
        }

        // The feed list is not parcelled in the arguments; it is fetched from FeedDataManager by
        // the "video_info_key" string.
        feedItems = FeedDataManager.getInstance().getFeedItems(container, arguments.getString("video_info_key"))
        videoIndex = arguments.getInt("video_item_index", 0)
        arguments.getString("from_page_name")
        fromId = arguments.getString("fromId")
        ptFrom = arguments.getString("ptfrom")
        commentInfo = arguments.getSerializable("comment_info") as CommentInfo?

        fromComment = commentInfo != null && commentInfo?.operateType != 0

        // Returns early when the list is missing or empty or the index is out of range. Example:
        // with 3 items and index 3, mFeed stays null and feedLiveData is not set.
        if (!(feedItems != null && feedItems?.list != null && feedItems
                ?.list
                .isNullOrEmpty() == false) || videoIndex >= (feedItems?.list?.size
                ?: 0) || videoIndex < 0
        ) {
            return
        }
        mFeed = feedItems!!.list[videoIndex]
        feedLiveData.value = mFeed
        // The add event is posted only for feeds that are not user works, and only while the
        // application's trending flag is on.
        if (mFeed != null && !mFeed!!.isUserWorkType && HisenseApplication.trendingEnabled) {
            EventBus
                .getDefault()
                .post(
                    TrendingDetailAddEvent(
                        mFeed
                    )
                )
        }
    }

    @SuppressLint("CheckResult")
    fun loadFeedDetail() {
        // Uses mFeed's identifiers, so it should run after loadFromBundle; if mFeed is still null,
        // each argument is null.
        ApiManager.getInstance().apiService
            .getFeedDetail(mFeed?.itemId, mFeed?.llsid, mFeed?.cid, mFeed?.passbackParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onFeedLoaded(it) },
                { this.onFeedLoadError(it) }
            )
    }

    fun getFeed(): FeedInfo? {
        return mFeed
    }

    fun getFeedLiveData(): MutableLiveData<FeedInfo> {
        return feedLiveData
    }

    fun getFromId(): String? {
        return fromId
    }

    fun getPtFrom(): String? {
        return ptFrom
    }

    fun favorWithLogin(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (mFeed == null) {
            return
        }
        // When checkLogin returns false, nothing is toggled now; retryFavor is the callback handed
        // to the login check.
        if (!LoginChecker.getInstance().checkLogin(activity) { retryFavor() }) {
            return
        }
        // Empty verification values mean favorite sends no verification parameters.
        favorite(mFeed!!, "", "")
    }

    @SuppressLint("CheckResult")
    fun deleteFeed() {
        val paramMap: MutableMap<String, String?> = HashMap()
        // The map allows a null value, so a missing feed sends a null itemId rather than failing
        // here.
        paramMap["itemId"] = mFeed?.itemId

        ApiManager.getInstance().apiService
            .deleteFeed(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDeleted(it) }, { onDeleteError(it) })
    }

    @SuppressLint("CheckResult")
    private fun favorite(feed: FeedInfo, ztIdentityVerificationType: String?, ztIdentityVerificationCheckToken: String?) {
        // The branch is chosen by the current isLiked flag: a liked feed is unliked, and otherwise
        // it is liked.
        if (feed.isLiked) {
            BarrageStatLogger.logFavorClick(
                feed.authorInfo.id,
                feed.itemId,
                false,
                Kanas.get().currentPageName,
                feed.llsid,
                feed.cid,
                feed.authorRelationship,
                feed
            )
            // The count is changed before the request, so the UI reflects it at once;
            // onUnfavorError adds the 1 back if the request fails.
            feed.likeCnt = feed.likeCnt - 1
            feed.isLiked = false
            val paramMap: MutableMap<String, String> = HashMap()
            paramMap["itemId"] = feed.itemId
            paramMap["llsid"] = feed.llsid
            ApiManager.getInstance().apiService
                .unlikeFeed(FeedParams.build(feed), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUnfavorSuccess(feed, it) }, { onUnfavorError(feed, it) }
                )
        } else {
            BarrageStatLogger.logFavorClick(
                feed.authorInfo.id,
                feed.itemId,
                true,
                Kanas.get().currentPageName,
                feed.llsid,
                feed.cid,
                feed.authorRelationship,
                feed
            )
            feed.likeCnt = feed.likeCnt + 1
            feed.isLiked = true

            val paramMap: MutableMap<String, String> = HashMap()
            paramMap["itemId"] = feed.itemId
            paramMap["llsid"] = feed.llsid
            val verificationParamMap: MutableMap<String, String?> = HashMap()
            // Verification parameters are added only when both values are non-empty; otherwise an
            // empty map is sent.
            if (!TextUtils.isEmpty(ztIdentityVerificationType) && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)) {
                verificationParamMap["ztIdentityVerificationType"] = ztIdentityVerificationType
                verificationParamMap["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken
            }
            ApiManager.getInstance().apiService
                .likeFeed(verificationParamMap, paramMap, feed.passbackParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.onFavorSuccess(feed, it) }, { onFavorError(feed, it) })
        }
    }

    fun trackAuthorAction(pageName: String) {
        if (mFeed == null) {
            return
        }
        val feed = mFeed
        // Logs author exposure; the follow exposure is logged only for authors who are not yet
        // followed.
        if (feed!!.authorInfo != null) {
            BarrageStatLogger.logAuthorShow(feed.authorInfo.id, Kanas.get().currentPageName)
            if (!feed.authorInfo.hasFollowed()) {
                BarrageStatLogger.logFollowShow(
                    feed.authorInfo.id,
                    feed.authorInfo.hasFollowed(),
                    pageName
                )
            }
            BarrageStatLogger.logFavorShow(
                feed.authorInfo.id,
                feed.itemId,
                feed.isLiked,
                Kanas.get().currentPageName,
                feed.authorRelationship,
                feed
            )
        }
    }

    fun openAuthorProfile(context: Activity) {
        val feed = mFeed ?: return
        if (feed.authorInfo != null) {
            UserCenterActivity.show(
                context,
                feed.authorInfo.id
            )
            BarrageStatLogger.logAuthorClick(
                feed.authorInfo.id,
                Kanas.get().currentPageName,
                feed.llsid,
                feed.itemId,
                feed.cid
            )
        }
    }

    fun enterLiveRoom(context: Activity): Boolean {
        val feed = mFeed ?: return false
        // Entering needs the author's roomInfo; the result tells the caller whether a room entry
        // was requested.
        if (feed.authorInfo != null && feed.authorInfo.roomInfo != null) {
            val roomService = ServiceLocator.get(LiveRoomService::class.java)
            roomService.enterRoom(
                LiveRoomParams(
                    context,
                    feed.authorInfo.roomInfo.roomId,
                    feed.authorInfo.roomInfo.title,
                    feed.authorInfo.roomInfo.roomType,
                    feed.authorInfo.roomInfo.rtcToken,
                    feed.authorInfo.roomInfo.creator,
                    0,
                    "",
                    "",
                    false,
                    feed.authorInfo.roomInfo.llsid,
                    feed.authorInfo.roomInfo.cid
                )
            )
            BarrageStatLogger.logAuthorClick(
                feed.authorInfo.id,
                Kanas.get().currentPageName,
                feed.llsid,
                feed.itemId,
                feed.cid
            )
            return true
        } else {
            return false
        }
    }

    fun isFromComment(): Boolean {
        return fromComment
    }

    fun getCommentInfo(): CommentInfo? {
        return commentInfo
    }

    fun getDeletedLiveData(): MutableLiveData<Void> {
        return deletedLiveData
    }

    fun getReportLiveData(): MutableLiveData<Void> {
        return reportLiveData
    }

    fun getShareLiveData(): MutableLiveData<Void> {
        return shareLiveData
    }

    private fun onFeedLoaded(response: DetailResponse) {
        // Replaces the object rather than copying into it, so later favor calls change the
        // server-loaded instance.
        mFeed = response.feedInfo
        feedLiveData.value = mFeed
    }

    private fun onFavorError(feedInfo: FeedInfo, throwable: Throwable?) {
        // Rollback and retry happen only for ApiError; for any other throwable the optimistic like
        // stays as it is.
        if (throwable is ApiError) {
            // Example: likeCnt 10 becomes 11 in favorite, and here goes back to 10 with isLiked
            // false.
            val likeCnt = feedInfo.likeCnt - 1
            feedInfo.likeCnt = likeCnt
            var isLiked = false
            feedInfo.isLiked = isLiked
            EventBus
                .getDefault()
                .post(
                    FeedDetailEvent.FavorStateUpdateEvent(
                        feedInfo.itemId,
                        feedInfo.isLiked,
                        likeCnt,
                        true
                    )
                )
            EventBus
                .getDefault()
                .post(
                    VideoFavorEvent(
                        feedInfo.itemId,
                        false,
                        feedInfo.likeCnt
                    )
                )
            // Error handling needs a live activity that is not finishing; otherwise the rollback
            // stands and no retry is offered.
            val activity = HisenseActivityManager.topActivity
            if (activity != null && !activity.isFinishing) {
                // Retries the favor with the identity verification result.
                ErrorManager.handleError(
                    throwable,
                    activity,
                    { verificationType: String?, verificationToken: String? ->
                        favorite(feedInfo, verificationType, verificationToken)
                    }
                )
            }
        }
    }

    private fun onFavorSuccess(feedInfo: FeedInfo, none: NONE) {
        // The count posted is the value already raised in favorite; nothing is changed on success.
        EventBus
            .getDefault()
            .post(
                VideoFavorEvent(
                    feedInfo.itemId,
                    true,
                    feedInfo.likeCnt
                )
            )
    }

    private fun onUnfavorError(feedInfo: FeedInfo, throwable: Throwable?) {
        // Undoes the -1 made in favorite(), so listeners resync with the failed unlike.
        feedInfo.likeCnt = feedInfo.likeCnt + 1
        feedInfo.isLiked = true
        EventBus.getDefault()
            .post(FeedDetailEvent.FavorStateUpdateEvent(feedInfo.itemId, true, feedInfo.likeCnt, true))
        EventBus.getDefault().post(VideoFavorEvent(feedInfo.itemId, true, feedInfo.likeCnt))
    }

    private fun onUnfavorSuccess(feedInfo: FeedInfo, none: NONE) {
        EventBus
            .getDefault()
            .post(
                VideoFavorEvent(
                    feedInfo.itemId,
                    false,
                    feedInfo.likeCnt
                )
            )
    }

    private fun retryFavor() {
        favorite(mFeed!!, "", "")
    }

    private fun onFeedLoadError(throwable: Throwable?) {
        RxErrorLogger.logError(throwable)
        // An ApiError with code 3 is treated like a deleted item, so observers react as they do
        // after deleteFeed.
        if (throwable is ApiError && throwable.getErrorCode() == 3) {
            deletedLiveData.value = null
        }
    }

    private fun onDeleted(none: NONE) {
        // Signals observers, tells other screens via DeleteEvent and lowers the cached profile's
        // published count; the count is not changed when no profile is cached.
        deletedLiveData.value = null
        EventBus
            .getDefault()
            .post(
                DeleteEvent(mFeed)
            )
        val profileResponse: ProfileResponse? = ProfileManager
            .getInstance()
            .getProfile()
        if (profileResponse != null) {
            profileResponse.totalPublished--
        }
    }

    private fun onDeleteError(throwable: Throwable?) {
    }
}
