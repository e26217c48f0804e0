/*
 * Holds one feed item for a trending detail screen and runs its like, delete, detail-reload and
 * comment-guide requests. initData must run first, because it parses the bundle and picks feedInfo
 * by index; until then, feedInfo-based methods return early or send null ids. Every request
 * subscribes on the io scheduler and delivers results on the main thread. Results update feedInfo
 * and the LiveData fields, and EventBus events such as VideoFavorEvent, FavorStateUpdateEvent and
 * DeleteEvent tell other screens. Likes change feedInfo before the request is sent and are rolled
 * back if it fails.
 */
package com.zalmevik.features.feed.main.trending.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.components.feed.common.event.DeleteEvent
import com.zalmevik.components.feed.common.event.VideoFavorEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent
import com.zalmevik.features.feed.main.feed.event.TrendingDetailAddEvent
import com.zalmevik.features.feed.main.feed.model.DetailResponse
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.kanas.Kanas
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mk.DuetSettings
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import pk.LaunchParams
import tn.FeedItemsParser
import app.bridge6.UserProfileProvider
import uk.TrendingService
import uk.UserService2
import vn.RecordReporter
import vv.ViewContainer
import wn.FeedRequestConverter

class TrendingDetailViewModel : ViewModel() {
    var fromId: String? = null
        private set
    /**
     * Parsed list from the bundle; it is read only inside initData to pick feedInfo at itemIndex.
     */
    private var feedItems: FeedItems? = null
    var feedInfo: FeedInfo? = null
    var commentInfo: MessageAdapter.CommentInfo? = null
        private set
    var ptFrom: String? = null
        private set
    var loading: Boolean = false
    var hasComment:Boolean = false
        private set
    private var fromPageName: String? = null
    private var itemIndex: Int = 0
    private var featureEnabled: Boolean = false
    val feedInfoLiveData = MutableLiveData<FeedInfo>()
    /**
     * Carries no data: the value is always set to null, so each emission serves as a "this item is
     * gone" signal from either deleteFeedInfo or loadVideoDetail.
     */
    val deleteResult = MutableLiveData<Void>()
    val dismissLiveData = MutableLiveData<Void>()
    val reloadLiveData = MutableLiveData<Void>()
    val commentGuidesLiveData = MutableLiveData<List<String>>()
    /**
     * Defaults to "0" and stays "0" when the bundle lacks EXTRA_FROM_TYPE.
     */
    var fromType : String = "0"
        private set

    /**
     * Sends the current itemId, which is null if feedInfo is unset. On success it emits
     * deleteResult, posts a DeleteEvent with the same feedInfo and notifies UserService2. Failures
     * are only reported and change no state.
     */
    @SuppressLint("CheckResult")
    fun deleteFeedInfo() {
        val map = HashMap<String, String?>()
        map.put("itemId", feedInfo?.itemId)
        FeedDataClient.rxService
            .deleteVideoInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    deleteResult.value = null
                    EventBus.getDefault().post(DeleteEvent(feedInfo))
                    ServiceLocator.getService(UserService2::class.java).onFeedDeleted()
                },
                { wx.ErrorReporter.e(it) })
    }

    /**
     * Flips the like state of the given feedInfo from its current isLiked flag. Example: likeCnt
     * 10 and liked becomes 9 and not liked, and a failed unlike returns it to 10 and liked.
     * modelType and checkToken are non-empty only on the retry started by VerificationUtil.
     */
    @SuppressLint("CheckResult")
    private fun toggleLike(
        feedInfo: FeedInfo,
        modelType: String?,
        checkToken: String?
    ) {
        if (feedInfo.isLiked) {
            RecordReporter.trackLike(
                feedInfo.authorInfo.id,
                feedInfo.itemId,
                false,
                1,
                Kanas.get().currentPageName,
                feedInfo.llsid,
                feedInfo.cid,
                feedInfo.authorRelationship,
                feedInfo
            )
            // The count and flag change before the request so the UI and the later VideoFavorEvent
            // reflect the tap at once; the unlike branch restores them if the request fails.
            feedInfo.likeCnt = feedInfo.likeCnt - 1
            feedInfo.isLiked = false
            val queryMap = HashMap<String, String>()
            queryMap["itemId"] = feedInfo.itemId
            queryMap["llsid"] = feedInfo.llsid
            FeedDataClient.rxService
                .cancelLike(FeedRequestConverter.toRequestBody(feedInfo), queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        EventBus.getDefault().post(
                            VideoFavorEvent(
                                feedInfo.itemId,
                                false, feedInfo.likeCnt
                            )
                        )
                    },
                    {
                        // The unlike branch rolls back on any error, then posts both events so
                        // every listener sees the restored count.
                        feedInfo.likeCnt++
                        feedInfo.isLiked = true
                        EventBus.getDefault()
                            .post(
                                FeedDetailEvent.FavorStateUpdateEvent(
                                    feedInfo.itemId,
                                    feedInfo.isLiked,
                                    feedInfo.likeCnt,
                                    true
                                )
                            )
                        EventBus.getDefault().post(
                            VideoFavorEvent(
                                feedInfo.itemId,
                                true, feedInfo.likeCnt
                            )
                        )
                    }
                )
        } else {
            RecordReporter.trackLike(
                feedInfo.authorInfo.id,
                feedInfo.itemId,
                true,
                1,
                Kanas.get().currentPageName,
                feedInfo.llsid,
                feedInfo.cid,
                feedInfo.authorRelationship,
                feedInfo
            )
            // Like branch, mirroring the unlike branch: the count goes up by one before the
            // request is sent.
            feedInfo.likeCnt = feedInfo.likeCnt + 1
            feedInfo.isLiked = true
            val queryMap = HashMap<String, String>()
            queryMap["itemId"] = feedInfo.itemId
            queryMap["llsid"] = feedInfo.llsid

            val headers = HashMap<String, String>()
            // Headers are added only when both values are non-empty, so the first attempt from
            // favoriteWithLogin, which passes "", sends none.
            if (!TextUtils.isEmpty(modelType) && !TextUtils.isEmpty(checkToken)) {
                headers["ztIdentityVerificationType"] = modelType!!
                headers["ztIdentityVerificationCheckToken"] = checkToken!!
            }

            FeedDataClient.rxService
                .like(
                    headers,
                    queryMap,
                    feedInfo.passbackParam
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        EventBus.getDefault().post(
                            VideoFavorEvent(
                                feedInfo.itemId,
                                true, feedInfo.likeCnt
                            )
                        )
                    },
                    {
                        // Only an ApiError rolls the like back; any other error leaves the raised
                        // count and the liked flag in place.
                        if (it is ApiError) {
                            feedInfo.likeCnt--
                            feedInfo.isLiked = false
                            EventBus.getDefault()
                                .post(
                                    FeedDetailEvent.FavorStateUpdateEvent(
                                        feedInfo.itemId,
                                        feedInfo.isLiked,
                                        feedInfo.likeCnt,
                                        true
                                    )
                                )
                            EventBus.getDefault().post(
                                VideoFavorEvent(
                                    feedInfo.itemId,
                                    false, feedInfo.likeCnt
                                )
                            )

                            // return@subscribe leaves only this error lambda; the rollback above
                            // has already happened.
                            val currentActivity =
                                HisenseActivityManager.currentActivity() ?: return@subscribe
                            // The rollback set isLiked to false, so the retry call re-enters the
                            // like branch and sends the verification headers, adding one to the
                            // count again.
                            if (!currentActivity.isFinishing) {
                                // Retry the like with the verification result
                                VerificationUtil.handleApiError(it, currentActivity, { modelType, checkToken ->
                                    toggleLike(
                                        feedInfo,
                                        modelType,
                                        checkToken
                                    )
                                })
                            }
                        }
                    }
                )
        }
    }

    /**
     * A null bundle leaves every field as it was. The index must fall in [0, size); with 3 items
     * and index 3, feedInfo stays null and feedInfoLiveData never fires.
     */
    fun initData(container: ViewContainer, bundle: Bundle?) {
        bundle ?: return
        feedItems = FeedItemsParser.getInstance().getFeedItems(container, bundle.getString("video_info_key"))
        itemIndex = bundle.getInt("video_item_index", 0)
        fromPageName = bundle.getString("from_page_name")
        fromId = bundle.getString("fromId")
        fromType = bundle.getString("EXTRA_FROM_TYPE") ?: "0"
        ptFrom = bundle.getString("ptfrom")
        // hasComment is true only when comment info is present and its operateType is not 0.
        commentInfo = bundle.getSerializable("comment_info") as MessageAdapter.CommentInfo?
        hasComment = commentInfo != null && commentInfo?.operateType != 0
        if (feedItems != null && feedItems?.list != null) {
            if (!feedItems?.list.isNullOrEmpty()) {
                if (itemIndex < (feedItems?.list?.size ?: 0) && itemIndex >= 0) {
                    feedInfo = feedItems!!.list[itemIndex]
                    feedInfoLiveData.value = feedInfo
                    val currentFeed = feedInfo
                    // TrendingDetailAddEvent is posted only for items that are not user works, and
                    // only when TrendingService allows it.
                    if (currentFeed != null && !currentFeed.isUserWorkType &&
                        ServiceLocator.getService(TrendingService::class.java).shouldAddTrendingDetail()
                    ) {
                        EventBus.getDefault().post(TrendingDetailAddEvent(currentFeed))
                    }
                }
            }
        }
    }

    /**
     * Records the author entry, a follow event when the author is not followed yet, and the author
     * like state. It does nothing when there is no feedInfo or author.
     */
    fun trackAuthorClick(pageName: String) {
        val feedInfo = feedInfo ?: return
        if (feedInfo.authorInfo == null) return
        RecordReporter.trackAuthorEntry(feedInfo.authorInfo.id, Kanas.get().currentPageName)
        // Inside this branch hasFollowed() is false, so trackFollow always receives false.
        if (!feedInfo.authorInfo.hasFollowed()) {
            RecordReporter.trackFollow(
                feedInfo.authorInfo.id,
                feedInfo.authorInfo.hasFollowed(),
                pageName
            )
        }
        RecordReporter.trackAuthorLike(
            feedInfo.authorInfo.id,
            feedInfo.itemId,
            feedInfo.isLiked,
            Kanas.get().currentPageName,
            feedInfo.authorRelationship,
            feedInfo
        )
    }

    /**
     * A null or empty guides list leaves commentGuidesLiveData untouched, and request errors are
     * silently dropped.
     */
    fun requestRecommendComment(itemId: String) {
        FeedDataClient.rxService
            .commentMomentGuide(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.guides != null && !it.guides.isNullOrEmpty()) {
                    commentGuidesLiveData.postValue(it.guides)
                }
            }, { })
    }

    /**
     * When checkLogin returns false the method stops, and the like then happens only if checkLogin
     * later calls the lambda. When it returns true, toggleLike runs directly with empty
     * verification values.
     */
    fun favoriteWithLogin(activity: Activity?) {
        activity ?: return
        if (feedInfo == null) return
        val loginService = ServiceLocator.getService(UserProfileProvider::class.java)
        if (!loginService.checkLogin(activity!!) {
                toggleLike(feedInfo!!, "", "")
            }) {
            return
        }
        toggleLike(feedInfo!!, "", "")
    }

    /**
     * Opens the user center route for the author, then records the visit. Without feedInfo or an
     * author it does nothing.
     */
    fun openUserCenter(context: Activity) {
        val feedInfo = feedInfo ?: return
        if (feedInfo.authorInfo == null) return
        ServiceLocator.route("hisense://user/user_center")
            .withParam("userId", feedInfo.authorInfo.id)
            .open(context)
        RecordReporter.trackUserCenter(
            feedInfo.authorInfo.id,
            Kanas.get().currentPageName,
            feedInfo.llsid,
            feedInfo.itemId,
            feedInfo.cid
        )
    }

    /**
     * Returns false without side effects when feedInfo, its author or the author's room is
     * missing. Otherwise it launches the room from the roomInfo fields with fixed defaults for the
     * remaining parameters, records the visit through trackUserCenter and returns true.
     */
    fun openLiveRoom(context: Activity): Boolean {
        val baseFeedInfo = feedInfo ?: return false
        if (baseFeedInfo.authorInfo == null) return false
        if (baseFeedInfo.authorInfo.roomInfo == null) return false

        ServiceLocator.getService(
            DuetSettings::class.java
        ).launch(
            LaunchParams(
                context,
                baseFeedInfo.authorInfo.roomInfo.roomId,
                baseFeedInfo.authorInfo.roomInfo.title,
                baseFeedInfo.authorInfo.roomInfo.roomType,
                baseFeedInfo.authorInfo.roomInfo.rtcToken,
                baseFeedInfo.authorInfo.roomInfo.creator,
                baseFeedInfo.authorInfo.roomInfo.sceneType,
                0,
                "",
                "",
                false,
                baseFeedInfo.authorInfo.roomInfo.llsid, /* llsid */
                baseFeedInfo.authorInfo.roomInfo.cid /* cid */
            )
        )
        RecordReporter.trackUserCenter(
            baseFeedInfo.authorInfo.id,
            Kanas.get().currentPageName,
            baseFeedInfo.llsid,
            baseFeedInfo.itemId,
            baseFeedInfo.cid
        )
        return true
    }

    /**
     * Reloads the item using the current feedInfo ids; these are null when initData found no item.
     */
    @SuppressLint("CheckResult")
    fun loadVideoDetail() {
        FeedDataClient.rxService
            .getVideoDetailInfo(feedInfo?.itemId, feedInfo?.llsid, feedInfo?.cid,feedInfo?.passbackParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val detailResponse = it as DetailResponse
                    // The server's FeedInfo replaces the local one as a whole, so local like
                    // changes not yet confirmed are overwritten by the server values.
                    feedInfo = detailResponse.feedInfo
                    feedInfoLiveData.value = feedInfo
                },
                {
                    wx.ErrorReporter.e(it)
                    if (it is ApiError) {
                        // An ApiError with code 3 fires deleteResult, the same signal as a
                        // successful delete; all other errors are only reported.
                        if (it.getErrorCode() == 3) {
                            deleteResult.setValue(null)
                        }
                    }
                }
            )
    }

}
