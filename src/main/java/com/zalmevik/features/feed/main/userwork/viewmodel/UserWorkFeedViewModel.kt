/*
 * Backs a screen that pages through one user's feed of works, loading pages either from its own
 * network calls or through the shared mini player data manager, and publishes list, paging state,
 * author, score counts and errors through LiveData. initFromIntent must run first: it reads the
 * launch extras, turns the incoming data type into feedType with convertDataType, registers the
 * playlist listener, and then either seeds the list from FeedDataCenter or calls refresh. After
 * that, refresh and loadMore route by feedType: values 7 to 11 go to one of five request methods
 * on FeedDataClient.rxService, and any other value goes to the mini player, whose pages come back
 * through PlaylistDataListener. The request methods share splitId as the paging cursor and
 * feedDataList as the accumulated items, and each subscription is added to disposables, which
 * onCleared clears along with the listener registration.
 */
package com.zalmevik.features.feed.main.userwork.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.components.feed.common.data.FeedDataCenter
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.UserFeedList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import dk.FeedListData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator
import uk.UserService
import app.network3.ErrorManager

/**
 * Subscribe results are not kept; each subscription is tracked instead by adding its Disposable in
 * doOnSubscribe.
 */
@SuppressLint("CheckResult")
public class UserWorkFeedViewModel : ViewModel {
    public constructor() : super()

    private var activity: BaseActivity? = null

    /**
     * Starting item index from the intent, or -1 when the extra is absent; it is pushed once to
     * indexLiveData during initFromIntent.
     */
    private var mVideoIndex: Int = 0

    private var mFrom: Int = 0

    /**
     * Each emission pairs a page with an append flag. False means the observer should replace its
     * list (refresh results, refresh errors and mini player pages), and true means the page
     * follows the earlier ones.
     */
    public val listLiveData: androidx.lifecycle.MutableLiveData<kotlin.Pair<FeedListData, kotlin.Boolean>> = MutableLiveData<Pair<FeedListData, Boolean>>()

    public val errorLiveData: androidx.lifecycle.MutableLiveData<kotlin.Throwable> = MutableLiveData<Throwable>()

    public val indexLiveData: androidx.lifecycle.MutableLiveData<kotlin.Int> = MutableLiveData<Int>()

    /**
     * Set to true when refresh starts and then to the server's has-more flag; loadMore stops only
     * when this is exactly false, so a null value still lets paging run.
     */
    public val loadingLiveData: androidx.lifecycle.MutableLiveData<kotlin.Boolean> = MutableLiveData<Boolean>()

    public val authorLiveData: androidx.lifecycle.MutableLiveData<com.zalmevik.framework.common.model.userinfo.AuthorInfo> = MutableLiveData<AuthorInfo>()

    /**
     * Holds (audited count, allocated count) from the score feed; updateUserScore shifts the first
     * value by one, and leaves it untouched while this is still null.
     */
    public var countLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * Audited count taken from each BPO feed page and from each successful BPO score update.
     */
    public var auditedLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Owns every network subscription so that onCleared can drop them all at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * "1" means the invite button shows; initFromIntent overwrites it with "0" when the extra is
     * missing, so this default holds only until then.
     */
    private var showInviteBtn: kotlin.String = "1"
    /**
     * Items accumulated across pages. They are seeded from FeedDataCenter at start, appended on
     * each page, and cleared on each successful refresh or refresh ApiError.
     */
    private val feedDataList: java.util.ArrayList<com.zalmevik.components.feed.common.model.FeedInfo> = ArrayList<FeedInfo>()

    private var fromPageName: kotlin.String? = ""

    /**
     * Raw data type from the intent, 1 by default; it keys FeedDataCenter and is the input to
     * convertDataType.
     */
    private var feedDataType: kotlin.Int = 1

    /**
     * Owner or list id for the feed; requestData and requestCommonData do nothing while it is
     * empty, and isSelfProfile compares it with the logged-in user id.
     */
    public var dataId: kotlin.String = ""
        private set

    /**
     * Paging cursor sent with each request; refresh resets it to an empty string, and each
     * successful page replaces it with that page's nextCursor.
     */
    private var splitId: kotlin.String = ""

    public var sourceId: kotlin.String = ""
        private set

    /**
     * Route code from convertDataType; refresh and loadMore request 7 to 11 directly and send any
     * other value to the mini player.
     */
    public var feedType: kotlin.Int = 0
        private set

    /**
     * Size of the seeded list at start, shown only by toString.
     */
    private var totalPublishedCount = 0

    private val playlistListener: PlaylistDataListener = PlaylistDataListener()

    /**
     * Shared mini player data source; it delivers pages through playlistListener for feed types
     * that are not requested directly.
     */
    private val playerDataManager: IMiniPlayerDataManager = MiniPlayerDataManager.getInstance()
    /**
     * Sends a BPO score level for the item's author. On success it publishes the returned audited
     * count and then calls action with true; on failure the error goes to ErrorManager and action
     * gets false.
     */
    public fun updateBPOScore(info: com.zalmevik.components.feed.common.model.FeedInfo?, level: kotlin.Int, action: ((kotlin.Boolean) -> kotlin.Unit)) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidThreeRefs(info, level, action, this, UserWorkFeedViewModel::class.java, "16")) {
            return
        }
            
        // Returns without calling action when info or its itemId is null; the request carries the
        // author id, which is sent as an empty string when the item has no author.
        if (info == null || info.itemId == null) return
        val params = HashMap<String, Any>()
        params["authorId"] = info.authorInfo?.id ?: ""
        params["level"] = level
        FeedDataClient.rxService.updateBPOScore(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    auditedLiveData.postValue(it.auditedCnt)
                    action.invoke(true)
        }, {
            ErrorManager.handleError(it)
            action.invoke(false)
        })
    }
    /**
     * Sends a score level for one item and calls action with true or false depending on the
     * outcome; the score count is raised before the request and lowered again on error.
     */
    public fun updateUserScore(info: com.zalmevik.components.feed.common.model.FeedInfo?, level: kotlin.Int, action: ((kotlin.Boolean) -> kotlin.Unit)) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidThreeRefs(info, level, action, this, UserWorkFeedViewModel::class.java, "15")) {
            return
        }
            
        // A null info or itemId returns at once, without calling action or changing the counts.
        val itemId = info?.itemId ?: return
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["level"] = level
        // Count the score optimistically; it is taken back if the request fails
        val pair = countLiveData.value
        // Example: counts (3, 10) become (4, 10), and a later failure sets them back to (3, 10).
        // The value is written with setValue, so this must be called on the main thread.
        if (pair != null) {
            countLiveData.value = Pair(pair.first + 1, pair.second)
        }
        FeedDataClient.rxService.updateUserScore(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    action.invoke(true)
        }, {
            ErrorManager.handleError(it)
            action.invoke(false)
            // The count is read again when the failure arrives, so if a refresh replaced the
            // counts in the meantime, that newer value is the one decremented.
            val pairError = countLiveData.value
            if (pairError != null) {
                countLiveData.value = Pair(pairError.first - 1, pairError.second)
            }
        })
    }
    /**
     * True only when a user is logged in and dataId equals that user's id.
     */
    public fun isSelfProfile(): kotlin.Boolean {
        val result = PatchProxy.apply(null, this, UserWorkFeedViewModel::class.java, "18")
        if (result != PatchProxyResult::class.java) return result as Boolean
        
        return ServiceLocator.getService(UserService::class.java).isLoggedIn() && dataId == ServiceLocator.getService(UserService::class.java).getCurrentUserId()
    }

    public fun isShowInviteBtn(): kotlin.Boolean {
        val result = PatchProxy.apply(null, this, UserWorkFeedViewModel::class.java, "7")
        if (result != PatchProxyResult::class.java) return result as Boolean
        
        return showInviteBtn == "1"
    }

    /**
     * Requests the next page along the same route as refresh, using the current splitId as the
     * cursor; the mini player path passes 1 where refresh passes 0 and true.
     */
    public fun loadMore() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedViewModel::class.java, "9")) {
            return
        }
        
        // False means the last page reported no more data; null (before any response) and true
        // both let the request go ahead.
        if (loadingLiveData.value == false) return
        when (feedType) {
            7 -> requestData(false)
            8 -> requestScoreData(false)
            9 -> requestReportCheckData(false)
            10 -> requestCommonData(false)
            11 -> requestBPOScoreData(false)
            else -> playerDataManager.loadData(feedType, dataId, 1)
        }
    }

    public fun refresh() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedViewModel::class.java, "8")) {
            return
        }
        
        // Set before the request so that an earlier false does not block a following loadMore.
        loadingLiveData.value = true
        when (feedType) {
            7 -> requestData(true)
            8 -> requestScoreData(true)
            9 -> requestReportCheckData(true)
            10 -> requestCommonData(true)
            11 -> requestBPOScoreData(true)
            else -> playerDataManager.loadData(feedType, dataId, 0, true)
        }
    }
    /**
     * Posts an expose id and reason. On success it shows a toast and calls action with true;
     * otherwise the error goes to ErrorManager and action gets false.
     */
    public fun reportResult(exposeId: kotlin.String, exposeReason: kotlin.String, action: ((kotlin.Boolean) -> kotlin.Unit)) {
        if (PatchProxy.applyVoidThreeRefs(exposeId, exposeReason, action, this, UserWorkFeedViewModel::class.java, "17")) {
            return
        }
            
        val params = HashMap<String, Any>()
        params["exposeId"] = exposeId
        params["exposeReason"] = exposeReason
        FeedDataClient.rxService.reportResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    ToastUtil.showToast("操作成功")
                    action.invoke(true)
        }, {
            ErrorManager.handleError(it)
            action.invoke(false)
        })
    }

    /**
     * Loads one page of the BPO score feed by cursor only, without dataId, and also publishes the
     * audited count from the response.
     */
    public fun requestBPOScoreData(isRefresh: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(isRefresh, this, UserWorkFeedViewModel::class.java, "14")) {
            return
        }
            
        if (isRefresh) {
            splitId = ""
        }
        FeedDataClient.rxService.getBPOScoreFeed(splitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    // On refresh, the author is taken from the first item of the new page, and
                    // earlier items are dropped before the page is appended.
                    if (isRefresh) {
                        if (!it?.feedList.isNullOrEmpty()) {
                            authorLiveData.value = it?.feedList?.first()?.authorInfo
                        }
                        feedDataList.clear()
                    }
                    feedDataList.addAll(it.feedList)
                    // The next cursor is stored as returned, so the following loadMore continues
                    // from it.
                    splitId = it.nextCursor
                    loadingLiveData.value = it.isHasMore
                    // The append flag is the opposite of isRefresh: a refresh page replaces the
                    // list and a later page appends to it.
                    listLiveData.value = Pair(it, !isRefresh)
                    auditedLiveData.postValue(it.auditedCnt)
                }, {
                    //如果是下拉刷新，返回了错误code需要有提示文案
                    if (isRefresh && it is ApiError) {
                        // A refresh that fails with an ApiError empties the list, stops paging by
                        // posting false, and posts an empty UserFeedList as a replacement page.
                        // Any other failure, or a failed later page, only reaches errorLiveData
                        // and leaves the list and cursor as they were.
                        feedDataList.clear()
                        loadingLiveData.postValue(false)
                        val timelineRecommendVideoList = UserFeedList()
                        listLiveData.postValue(Pair(timelineRecommendVideoList, !isRefresh))
                        if (!TextUtils.isEmpty(it.message)) {
                            ToastUtil.showToast(it.message)
                        }
                    } else {
                        errorLiveData.value = it
                    }
                })
    }

    /**
     * Same paging flow as requestData, but against the common feed for dataId.
     */
    public fun requestCommonData(isRefresh: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(isRefresh, this, UserWorkFeedViewModel::class.java, "10")) {
            return
        }
            
        if (TextUtils.isEmpty(dataId)) return
        if (isRefresh) {
            splitId = ""
        }
        FeedDataClient.rxService.getCommonFeed(dataId, splitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    if (isRefresh) {
                        if (!it?.feedList.isNullOrEmpty()) {
                            authorLiveData.value = it?.feedList?.first()?.authorInfo
                        }
                        feedDataList.clear()
                    }
                    feedDataList.addAll(it.feedList)
                    splitId = it.nextCursor
                    loadingLiveData.value = it.isHasMore
                    listLiveData.value = Pair(it, !isRefresh)
                }, {
                    errorLiveData.value = it
                })
    }

    /**
     * Drops all pending requests and unregisters the playlist listener, so the shared mini player
     * manager no longer calls into this instance.
     */
    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedViewModel::class.java, "19")) {
            return
        }
        
        super.onCleared()
        disposables.clear()
        MiniPlayerDataManager.getInstance().removeDataListener(playlistListener)
    }

    /**
     * Loads one page of the invite feed for dataId. Refresh resets the cursor; a successful page
     * then updates the author (on refresh only), feedDataList, splitId, loadingLiveData and
     * listLiveData in that order, and any failure goes straight to errorLiveData.
     */
    public fun requestData(isRefresh: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(isRefresh, this, UserWorkFeedViewModel::class.java, "11")) {
            return
        }
            
        if (TextUtils.isEmpty(dataId)) return
        if (isRefresh) {
            splitId = ""
        }
        FeedDataClient.rxService.getInviteDrabeFenFeed(dataId, splitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    if (isRefresh) {
                        if (!it?.feedList.isNullOrEmpty()) {
                            authorLiveData.value = it?.feedList?.first()?.authorInfo
                        }
                        feedDataList.clear()
                    }
                    feedDataList.addAll(it.feedList)
                    splitId = it.nextCursor
                    loadingLiveData.value = it.isHasMore
                    listLiveData.value = Pair(it, !isRefresh)
                }, {
                    errorLiveData.value = it
                })
    }
    /**
     * Debug text that shows the list size rather than its items.
     */
    public override fun toString(): kotlin.String {
        val result = PatchProxy.apply(null, this, UserWorkFeedViewModel::class.java, "20")
        if (result != PatchProxyResult::class.java) return result as String
        
        return "UserWorkFeedViewModel(mVideoIndex=$mVideoIndex, mFrom=$mFrom, mFeedDataList=${feedDataList.size}, fromPageName=$fromPageName, feedDataType=$feedDataType, dataId='$dataId', splitId='$splitId', totalPublishedCount=$totalPublishedCount)"
    }

    /**
     * Loads the report-check feed by cursor only; its failures follow the same refresh ApiError
     * rule as the score feeds.
     */
    public fun requestReportCheckData(isRefresh: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(isRefresh, this, UserWorkFeedViewModel::class.java, "12")) {
            return
        }
            
        if (isRefresh) {
            splitId = ""
        }
        FeedDataClient.rxService.getUserReportCheckFeed(splitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    if (isRefresh) {
                        if (!it?.feedList.isNullOrEmpty()) {
                            authorLiveData.value = it?.feedList?.first()?.authorInfo
                        }
                        feedDataList.clear()
                    }
                    feedDataList.addAll(it.feedList)
                    // A null nextCursor becomes an empty string here, which the next request then
                    // sends as the cursor.
                    splitId = it.nextCursor ?: ""
                    loadingLiveData.value = it.isHasMore
                    listLiveData.value = Pair(it, !isRefresh)
                }, {
                    //如果是下拉刷新，返回了错误code需要有提示文案
                    if (isRefresh && it is ApiError) {
                        feedDataList.clear()
                        loadingLiveData.postValue(false)
                        val timelineRecommendVideoList = UserFeedList()
                        listLiveData.postValue(Pair(timelineRecommendVideoList, !isRefresh))
                        if (!TextUtils.isEmpty(it.message)) {
                            ToastUtil.showToast(it.message)
                        }
                    } else {
                        errorLiveData.value = it
                    }
                })
    }

    /**
     * Loads the user score feed by cursor only and, after each page, replaces countLiveData with
     * the response's audited and allocated counts.
     */
    public fun requestScoreData(isRefresh: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(isRefresh, this, UserWorkFeedViewModel::class.java, "13")) {
            return
        }
            
        if (isRefresh) {
            splitId = ""
        }
        FeedDataClient.rxService.getUserScoreFeed(splitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }.subscribe({
                    if (isRefresh) {
                        if (!it?.feedList.isNullOrEmpty()) {
                            authorLiveData.value = it?.feedList?.first()?.authorInfo
                        }
                        feedDataList.clear()
                    }
                    feedDataList.addAll(it.feedList)
                    splitId = it.nextCursor
                    loadingLiveData.value = it.isHasMore
                    listLiveData.value = Pair(it, !isRefresh)
                    // Replacing the pair here discards any optimistic change that updateUserScore
                    // made.
                    countLiveData.value = Pair(it.auditedCnt, it.allocatedCnt)
                }, {
                    //如果是下拉刷新，返回了错误code需要有提示文案
                    if (isRefresh && it is ApiError) {
                        feedDataList.clear()
                        loadingLiveData.postValue(false)
                        val timelineRecommendVideoList = UserFeedList()
                        listLiveData.postValue(Pair(timelineRecommendVideoList, !isRefresh))
                        if (!TextUtils.isEmpty(it.message)) {
                            ToastUtil.showToast(it.message)
                        }
                    } else {
                        errorLiveData.value = it
                    }
                })
    }

    /**
     * Maps an incoming data type to the route code used by refresh and loadMore. Example: data
     * type 6 gives 8, so refresh calls requestScoreData; an unlisted type such as 2 gives 0, which
     * goes to the mini player.
     */
    public fun convertDataType(dataType: kotlin.Int): kotlin.Int {
        return when (dataType) {
            1 -> 4
            3 -> 5
            5 -> 7
            6 -> 8//打分信息流
            7 -> 9//举报反馈
            8 -> 10//公用信息流
            9 -> 11//bpo打分信息流
            else -> 0
        }
    }

    /**
     * Reads the launch extras and starts loading. When skipInit is true and the list was seeded,
     * the mini player playlist is not initialised. A null intent returns before anything is set,
     * including the listener registration.
     */
    public fun initFromIntent(activity: com.zalmevik.framework.page.ui.base.activity.BaseActivity, intent: Intent?, skipInit: kotlin.Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidThreeRefs(activity, intent, skipInit, this, UserWorkFeedViewModel::class.java, "6")) {
            return
        }
            
        if (intent == null) return
        // Registered before any loading so that mini player pages started by refresh are not
        // missed; onCleared removes it.
        playerDataManager.addDataListener(playlistListener)
        this.activity = activity
        mVideoIndex = intent.getIntExtra(UserWorkFeedActivity.EXTRA_VIDEO_INDEX, -1)
        mFrom = intent.getIntExtra(UserWorkFeedActivity.EXTRA_FROM, 0)
        fromPageName = intent.getStringExtra(UserWorkFeedActivity.EXTRA_FROM_PAGE_NAME)
        sourceId = intent.getStringExtra(UserWorkFeedActivity.EXTRA_SOURCE_ID) ?: ""
        feedDataType = intent.getIntExtra("from_data_type", 1)
        dataId = intent.getStringExtra("from_data_id") ?: ""
        showInviteBtn = intent.getStringExtra("show_invite_btn") ?: "0"
        splitId = intent.getStringExtra("from_list_split_id") ?: ""

        feedType = convertDataType(feedDataType)
        // Items already held for this data type and id are reused as the first page.
        FeedDataCenter.get(feedDataType, dataId)?.let { feedDataList.addAll(it) }
        totalPublishedCount = feedDataList.size
        indexLiveData.value = mVideoIndex
        // For the user's own profile, the author comes from the logged-in account. Otherwise it
        // comes from the first seeded item, and stays unset until a refresh page arrives when
        // nothing was seeded.
        if (isSelfProfile()) {
            authorLiveData.value = ServiceLocator.getService(UserService::class.java).getCurrentAuthorInfo()
        } else {
            if (feedDataList.isNotEmpty()) {
                authorLiveData.value = feedDataList.first().authorInfo
            }
        }
        // With nothing seeded, refresh loads the first page; otherwise the seeded list and the
        // intent's cursor are handed to the mini player.
        if (feedDataList.isEmpty()) {
            refresh()
        } else {
            if (!skipInit) {
                playerDataManager.initPlaylist(feedType, dataId, feedDataList, splitId)
            }
        }
    }
    // Takes over playlist pages that the mini player loaded for this feed
    public inner class PlaylistDataListener : IMiniPlayerDataManager.MiniPlayerPlaylistDataListener {
        /**
         * Accepts a page only when its type equals feedType and, if dataId is set, its playlistId
         * equals dataId.
         */
        override fun onPlaylistDataCallback(type: kotlin.Int, playlistId: kotlin.String?, playlistTitle: kotlin.String, feedInfos: java.util.ArrayList<FeedInfo>, flag: kotlin.Boolean, loading: kotlin.Boolean) {
            if (PatchProxy.isSupport(PlaylistDataListener::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(type, playlistId, playlistTitle, feedInfos, flag, loading), this, PlaylistDataListener::class.java, "1")) {
                return
            }
            
            if (feedType != type) {
                return
            }
            if (!TextUtils.isEmpty(dataId) && !TextUtils.equals(playlistId, dataId)) {
                return
            }
            // The page is emitted with append flag false, so the observer replaces its list; the
            // cursor is the current splitId, which this path leaves unchanged.
            listLiveData.value = Pair(UserFeedList().apply {
                this.feedInfos = feedInfos
                nextCursor = splitId
            }, false)
            // The mini player's loading state becomes the has-more flag that loadMore checks.
            loadingLiveData.value = loading
        }

    }
}
