/*
 * Holds the single trending feed item shown on a detail screen and runs its actions.
 * initFromBundle must run first: it fetches the shared FeedItems from FeedItemsStore by a bundle
 * key, picks the entry at the given index and publishes it through feedInfoLiveData.
 * loadVideoDetail later replaces that item with the server copy, and either a detail error or
 * deleteVideo can fire deletedLiveData. toggleLike updates the like state locally first, then
 * sends the request and broadcasts the result on EventBus; on an ApiError it rolls back and
 * retries through face verification. Several actions do nothing while feedInfo is null.
 */
package com.zalmevik.features.feed.main.trending.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.feedbutton.FeedLogParams
import app.pellelio.ClickEventReporter
import app.ktv.IxreNixView
import app.network3.ErrorManager
import barrage.RoomParamsBuilder
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.components.feed.common.event.DeleteEvent
import com.zalmevik.components.feed.common.event.VideoFavorEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.features.feed.main.comment.data.CommentGuideList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.FeedLikeResponse
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent
import com.zalmevik.features.feed.main.feed.event.TrendingDetailAddEvent
import com.zalmevik.features.feed.main.feed.model.DetailResponse
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.kanas.Kanas
import datafetch.FeedContainer
import feed.FeedItemsStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus

class TrendingFeedViewModel : ViewModel() {

    /**
     * The item on screen; set from the bundle list and replaced as a whole object by
     * loadVideoDetail, so holders of the old reference stop seeing changes.
     */
    var feedInfo: FeedInfo? = null
        private set

    private var loaded = false

    private var feedItems: FeedItems? = null

    /**
     * Index into feedItems.list; a value outside the list leaves feedInfo null.
     */
    private var videoIndex = 0

    var fromPageName: String? = null
        private set

    private var pageName: String? = null

    var paused = false

    var fromId: String? = null
        private set

    /**
     * Falls back to "0" both initially and when the bundle lacks the key.
     */
    var extraFromType = "0"
        private set

    var ptFrom: String? = null
        private set

    var commentInfo: MessageAdapter.CommentInfo? = null
        private set

    /**
     * True only when commentInfo exists and its operateType is not 0.
     */
    var commentOperable = false
        private set

    val feedInfoLiveData = MutableLiveData<FeedInfo>()
    /**
     * The Void LiveData fields act as signals: they are set to null, and observers are notified on
     * each set regardless of the value.
     */
    val deletedLiveData = MutableLiveData<Void>()
    val refreshLiveData = MutableLiveData<Void>()
    val dismissLiveData = MutableLiveData<Void>()
    val moreEvent = MutableLiveData<Void>()
    val commentGuides = MutableLiveData<List<String>>()

    /**
     * A null bundle returns early and leaves every field at its previous value.
     */
    fun initFromBundle(container: FeedContainer, bundle: Bundle?) {
        if (bundle == null) return
        feedItems = FeedItemsStore.getInstance().get(container, bundle.getString("video_info_key"))
        videoIndex = bundle.getInt("video_item_index", 0)
        fromPageName = bundle.getString("from_page_name")
        fromId = bundle.getString("fromId")
        extraFromType = bundle.getString("EXTRA_FROM_TYPE") ?: "0"
        ptFrom = bundle.getString("ptfrom")
        commentInfo = bundle.getSerializable("comment_info") as MessageAdapter.CommentInfo?
        commentOperable = commentInfo != null && !(commentInfo?.operateType == 0)

        // Needs a non-empty list and an in-range index; for example, with 3 items an index of 3 is
        // skipped and nothing is published.
        feedItems?.takeIf { it.list != null && it.list.isNotEmpty() }?.let { items ->
            if (videoIndex in 0 until (feedItems?.list?.size ?: 0)) {
                feedInfo = items.list[videoIndex]
                feedInfoLiveData.value = feedInfo
                feedInfo?.let {
                    // Only on tablets, and only for items that are not user works, other EventBus
                    // subscribers are told about this item.
                    if (!it.isUserWorkType && ServiceLocator.getService(AppFeatureApi::class.java).isTablet) {
                        EventBus.getDefault().post(TrendingDetailAddEvent(it))
                    }
                }
            }
        }
    }

    fun updatePageName(name: String) {
        pageName = name
    }

    /** The author's band join status, as the detail page's response entry reads it. */
    fun joinStatus(): String? = feedInfo?.authorInfo?.drabeFenInfo?.joinStatus?.toString()

    /**
     * The activity is needed for the login check; without it, or without an item, nothing happens.
     */
    fun likeIfLoggedIn(activity: Activity?) {
        if (activity == null || feedInfo == null) return
        // The callback runs after a deferred login; a true result means the like can go ahead now
        if (ServiceLocator.getService(ContextTask::class.java).runIfNeeded(activity) {
                toggleLike(feedInfo!!, "", "")
            }) {
            // The deferred lambda and this immediate call both read the feedInfo field when they
            // run, so they like whatever item is current at that moment.
            toggleLike(feedInfo!!, "", "")
        }
    }

    /**
     * Always reports the head view and the like state, but reports the follow card only while the
     * author is not yet followed.
     */
    fun trackFeedClick(pageName: String) {
        feedInfo?.let { info ->
            info.authorInfo?.let { author ->
                ClickEventReporter.reportUserHeadOnly(author.id, Kanas.get().currentPageName)
                if (!author.hasFollowed()) {
                    ClickEventReporter.reportFollowButtonCard(
                        author.id,
                        author.hasFollowed(),
                        pageName
                    )
                }
                ClickEventReporter.reportVideoLikeAlt(
                    author.id,
                    info.itemId,
                    info.isLiked,
                    Kanas.get().currentPageName,
                    info.authorRelationship,
                    info
                )
            }
        }
    }

    /**
     * Failures are swallowed, and null or empty guide lists publish nothing, so observers keep the
     * last guides they received.
     */
    fun loadCommentGuides(itemId: String) {
        FeedDataClient.rxService
            .commentMomentGuide(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ guideList: CommentGuideList ->
                if (!guideList.guides.isNullOrEmpty()) {
                    // postValue is used even though the callback already runs on the main thread;
                    // it queues the value for main-thread delivery.
                    commentGuides.postValue(guideList.guides)
                }
            }) { throwable: Throwable? -> }
    }

    /**
     * Navigation and the click report both need authorInfo; without it neither happens.
     */
    fun openAuthorProfile(context: Activity) {
        feedInfo?.authorInfo?.let { author ->
            ServiceLocator.route("hisense://user/user_center")
                .withString("userId", author.id)
                .navigate(context)

            ClickEventReporter.reportUserHeadSimple(
                author.id,
                Kanas.get().currentPageName,
                feedInfo?.llsid,
                feedInfo?.itemId,
                feedInfo?.cid
            )
        }
    }

    /**
     * Returns true only when the author has roomInfo and the room was launched; on false the
     * caller can handle the tap some other way.
     */
    fun openRoom(context: Activity): Boolean {
        feedInfo?.authorInfo?.let { author ->
            if (author.roomInfo != null) {
                RoomParamsBuilder.trackAuthor("ROOM_HEAD_CARD", author)
                // Room fields come straight from roomInfo; the positional 0, "", "" and false are
                // fixed for every launch from this card.
                ServiceLocator.getService(IxreNixView::class.java)
                        .updateModel(
                                IxreNixLaunchParams(
                                        context,
                                        author.roomInfo.roomId,
                                        author.roomInfo.title,
                                        author.roomInfo.roomType,
                                        author.roomInfo.rtcToken,
                                        author.roomInfo.creator,
                                        author.roomInfo.sceneType,
                                        0,
                                        "",
                                        "",
                                        false,
                                        author.roomInfo.llsid,
                                        author.roomInfo.cid
                                )
                        )
                ClickEventReporter.reportUserHeadSimple(
                    author.id,
                    Kanas.get().currentPageName,
                    feedInfo?.llsid,
                    feedInfo?.itemId,
                    feedInfo?.cid
                )
                return true
            }
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun loadVideoDetail() {
        FeedDataClient.rxService.getVideoDetailInfo(
            feedInfo?.itemId, feedInfo?.llsid, feedInfo?.cid, feedInfo?.passbackParam
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: DetailResponse ->
                feedInfo = response.feedInfo
                feedInfoLiveData.value = feedInfo
            }) { throwable: Throwable? ->
                ErrorManager.handleError(throwable)
                if (throwable is ApiError) {
                    val error = throwable as ApiError
                    // Only these two API error codes fire deletedLiveData; every other failure
                    // goes only to ErrorManager.
                    if (error.errorCode == 3 || error.errorCode == 844) {
                        deletedLiveData.value = null
                    }
                }
            }
    }

    @SuppressLint("CheckResult")
    fun deleteVideo() {
        // The request body carries only itemId, taken from the current item.
        val param = HashMap<String, String?>()
        param["itemId"] = feedInfo?.itemId
        FeedDataClient.rxService
            .deleteVideoInfo(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ NONE ->
                deletedLiveData.value = null
                // On success, the screen is told to close as deleted, other subscribers get a
                // DeleteEvent for the item, and the user profile data is refreshed.
                EventBus.getDefault().post(DeleteEvent(feedInfo))
                ServiceLocator.getService(UserProfileProvider::class.java).refreshData()
            }) { throwable: Throwable? ->
                ErrorManager.handleError(throwable)
            }
    }

    @SuppressLint("CheckResult")
    fun toggleLike(feedInfo: FeedInfo, identityCertType: String?, identityCheckToken: String?) {
        val param: HashMap<String, String>
        if (feedInfo.isLiked) {
            ClickEventReporter.reportVideoLike(feedInfo.authorInfo.id, feedInfo.itemId, false, 1,
                    Kanas.get().currentPageName, feedInfo.llsid, feedInfo.cid, feedInfo.authorRelationship, feedInfo)
            // Unlike: the count and flag drop before the request is sent, and errors from
            // cancelLike are ignored, so the local state stays unliked.
            feedInfo.likeCnt--
            feedInfo.isLiked = false

            param = HashMap()
            param["itemId"] = feedInfo.itemId
            param["llsid"] = feedInfo.llsid
            FeedDataClient.rxService
                    .cancelLike(FeedLogParams.buildLogParams(feedInfo), param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ none: NONE ->
                        EventBus.getDefault().post(VideoFavorEvent(feedInfo, false, feedInfo.likeCnt))
                    }, { t -> })
        } else {
            ClickEventReporter.reportVideoLike(feedInfo.authorInfo.id, feedInfo.itemId, true, 1,
                    Kanas.get().currentPageName, feedInfo.llsid, feedInfo.cid, feedInfo.authorRelationship, feedInfo)
            // Like: for example, likeCnt 10 becomes 11 with isLiked true; an ApiError below puts
            // it back to 10 and false.
            feedInfo.likeCnt++
            feedInfo.isLiked = true

            param = HashMap()
            param["itemId"] = feedInfo.itemId
            param["llsid"] = feedInfo.llsid

            val headerParams = HashMap<String, String>()
            // Verification headers are sent only when both values are non-empty; the first attempt
            // from likeIfLoggedIn passes "" for both, so it sends none.
            if (!TextUtils.isEmpty(identityCertType) && !TextUtils.isEmpty(identityCheckToken)) {
                headerParams["ztIdentityVerificationType"] = identityCertType ?: ""
                headerParams["ztIdentityVerificationCheckToken"] = identityCheckToken ?: ""
            }
            FeedDataClient.rxService
                    .like(headerParams, param, feedInfo.passbackParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: FeedLikeResponse ->
                        EventBus.getDefault().post(VideoFavorEvent(feedInfo, true, feedInfo.likeCnt))
                    }, { t: Throwable ->
                        if (t is ApiError) {
                            // Roll back the like, then retry once identity verification succeeds
                            feedInfo.likeCnt--
                            feedInfo.isLiked = false
                            // Both events carry the rolled-back state so the detail view and feed
                            // lists stay in step with each other.
                            EventBus.getDefault().post(FeedDetailEvent.FavorStateUpdateEvent(feedInfo.itemId, feedInfo.isLiked, feedInfo.likeCnt, true))
                            EventBus.getDefault().post(VideoFavorEvent(feedInfo, false, feedInfo.likeCnt))

                            (HisenseActivityManager.getTopActivity())?.let {
                                // Verification starts only on a top activity that is not
                                // finishing; its callback calls toggleLike again with the tokens,
                                // and because isLiked was reset to false, that call takes the like
                                // branch again.
                                if (!it.isFinishing) {
                                    FaceVerificationHelper.handleVerifyError(
                                            t,
                                            it,
                                            { identityCertType: String, identityCheckToken: String ->
                                                toggleLike(feedInfo, identityCertType, identityCheckToken)
                                            }
                                    )
                                }
                            }
                        }
                    })
        }
    }
}
