/*
 * Backs a paged feed of works: it reads the launch intent, seeds the item list from FeedDataCenter
 * and maps the intent's data type to a scene number. Scenes 7 to 11 page through their own rx
 * endpoints, and the results land in companion handlers that update the shared feedDataList, the
 * splitId cursor and the LiveData fields. Every other scene pages through the
 * MiniPlayerDataManager singleton, whose results come back through playlistListener.
 * initFromIntent must run first, because it registers that listener and sets scene and dataId,
 * which refresh and loadMore dispatch on. Most methods first offer the call to PatchProxy and
 * return early when PatchProxy reports it handled the call.
 */
package feed.userwork

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.UserProfileProvider
import com.zalmevik.components.feed.common.data.FeedDataCenter
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.UserFeedList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.BpoScoreResultResponse
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import feed.model.FeedListResponse
import app.network3.ErrorManager
import service.ServiceLocator

/**
 * The Single results of subscribe are not stored, because each subscription is added to
 * disposables through doOnSubscribe instead.
 */
@SuppressLint("CheckResult")
class UserWorkFeedViewModel : ViewModel() {

    /**
     * Set by initFromIntent. Nothing in this class reads it back.
     */
    var activity: BaseActivity? = null
    /**
     * Taken from the intent's VIDEO_ITEM_INDEX extra, or -1 when that extra is absent. It is also
     * pushed to videoIndexLiveData during init.
     */
    var videoIndex: Int = 0
    /**
     * Read from the SOURCE_FROM extra, defaulting to 0. Within this class it is only used in
     * toString.
     */
    var from: Int = 0
    /**
     * Set once to the size of the preloaded list during init. Later pages do not update it.
     */
    var totalPublishedCount: Int = 0
    /**
     * Derived from feedDataType by mapFromDataType. It selects the loader in refresh and loadMore,
     * and it filters playlist callbacks by their id.
     */
    var scene: Int = 0

    /**
     * The Boolean is !isRefresh from the dedicated loaders, so it is true for a load-more page. It
     * is false for refresh pages, for playlist callbacks and for the empty page sent on a refresh
     * ApiError.
     */
    val feedListLiveData = MutableLiveData<Pair<FeedListResponse, Boolean>>()
    val errorLiveData = MutableLiveData<Throwable>()
    val videoIndexLiveData = MutableLiveData<Int>()
    /**
     * refresh resets this to true. loadMore stops only on an explicit false, so a null value
     * before the first page still allows loading.
     */
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Set from the signed-in profile for the user's own works, otherwise from the first preloaded
     * item. A non-empty refresh page then replaces it with its first item's author.
     */
    val authorInfoLiveData = MutableLiveData<AuthorInfo?>()
    /**
     * Holds the pair (audited, allocated) from the user score feed. updateUserScore2 raises the
     * first value before its request completes, and a failed request lowers it again: (3, 10)
     * becomes (4, 10), then returns to (3, 10) on error.
     */
    var auditCountLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Filled from the BPO score feed pages and from each successful BPO score update.
     */
    var auditedCntLiveData = MutableLiveData<Int>()

    /**
     * Each request is added here on subscribe, so onCleared can dispose every request still in
     * flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * The initial "1" does not survive init, because initFromIntent overwrites it with "0" when
     * the extra is missing.
     */
    private var showInviteBtn = "1"

    /**
     * Accumulates the loaded items. It is seeded from FeedDataCenter, cleared at the start of each
     * refresh page and appended to by each later page. The playlist listener path does not touch
     * it.
     */
    private val feedDataList = ArrayList<FeedInfo>()
    /**
     * Read from the intent. Within this class it is only used in toString.
     */
    private var fromPageName: String? = ""
    /**
     * Defaults to 1, which mapFromDataType turns into scene 4.
     */
    private var feedDataType = 1
    /**
     * From the "from_data_id" extra. When it is empty, the common and invite loaders do nothing,
     * and playlist callbacks for this scene are accepted whatever their dataId.
     */
    var dataId = ""
        private set

    var feedBandName = ""
        private set
    /**
     * Paging cursor, seeded from the intent so the first load-more continues after the preloaded
     * list. Each refresh loader resets it to an empty string, and each page replaces it with the
     * response's nextCursor.
     */
    private var splitId: String = ""
    /**
     * Holds the FEED_TITLE extra, or an empty string when that extra is absent.
     */
    var pageSource = ""
        private set

    /**
     * Receives playlist pages from the shared mini player manager. It only acts on callbacks for
     * this ViewModel's scene and dataId.
     */
    private val playlistListener = object : IMiniPlayerDataManager.MiniPlayerPlaylistDataListener {
        override fun onPlaylistDataCallback(
            id: Int,
            dataId: String?,
            playlistTitle: String,
            playlistData: java.util.ArrayList<FeedInfo>,
            clear: Boolean,
            hasMore: Boolean
        ) {
            // When PatchProxy handles the callback, the normal handling below is skipped.
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoid(
                    arrayOf(id, dataId, playlistTitle, playlistData, clear, hasMore),
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }
            // The manager is a process-wide singleton, so callbacks for other scenes reach this
            // listener too and must be ignored.
            if (this@UserWorkFeedViewModel.scene != id) {
                return
            }
            // An empty local dataId accepts any dataId for this scene. Otherwise the ids must
            // match exactly.
            if (TextUtils.isEmpty(this@UserWorkFeedViewModel.dataId) ||
                TextUtils.equals(dataId, this@UserWorkFeedViewModel.dataId)
            ) {
                // The playlist is wrapped as a UserFeedList so observers get the same Pair shape
                // as from the rx loaders. nextCursor is the current splitId, which this path never
                // advances, and the flag is always false.
                val feedListResponse = UserFeedList()
                feedListResponse.feedInfos = playlistData
                feedListResponse.nextCursor = splitId
                feedListLiveData.value = Pair(feedListResponse, false)
                hasMoreLiveData.value = hasMore
            }
        }
    }
    /**
     * This is the same singleton instance that onCleared later unregisters from.
     */
    private val miniPlayerDataManager: IMiniPlayerDataManager = MiniPlayerDataManager.getInstance()

    /**
     * Sends exposeId and exposeReason as a parameter map. On success it shows a fixed toast and
     * calls action(true). On failure it passes the error to ErrorManager and calls action(false).
     */
    fun reportExpose(exposeId: String, exposeReason: String, action: (result: Boolean) -> Unit) {
        if (PatchProxy.applyVoidThreeRefs(exposeId, exposeReason, action, this, UserWorkFeedViewModel::class.java, "18")) {
            return
        }

        val params: MutableMap<String, Any?> = HashMap()
        params["exposeId"] = exposeId
        params["exposeReason"] = exposeReason
        FeedDataClient.rxService.reportResult(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onReportExposeSuccess(action, it) },
                { onReportExposeError(action, it) }
            )
    }

    /**
     * Loads the BPO score feed, which is scene 11, from the current cursor. This endpoint takes no
     * dataId.
     */
    fun loadBpoScoreFeed(isRefresh: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                isRefresh,
                this,
                UserWorkFeedViewModel::class.java,
                "15"
            )
        ) {
            return
        }
        // A refresh clears the cursor so the endpoint returns the first page.
        if (isRefresh) splitId = ""

        FeedDataClient.rxService.getBPOScoreFeed(splitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onFeedLoaded(isRefresh, this, it) },
                { onFeedLoadError(isRefresh, this, it) }
            )
    }

    /**
     * Loads the common feed, which is scene 10, for dataId. Results go to onCommonFeedLoaded, and
     * any error goes to onCommonFeedError.
     */
    fun loadCommonFeed(isRefresh: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                isRefresh,
                this,
                UserWorkFeedViewModel::class.java,
                "11"
            )
        ) {
            return
        }
        // Returns before the cursor reset or any request. After a refresh, hasMoreLiveData
        // therefore stays true and no page is ever emitted.
        if (TextUtils.isEmpty(this.dataId)) return
        if (isRefresh) splitId = ""

        FeedDataClient.rxService.getCommonFeed(this.dataId, splitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onCommonFeedLoaded(isRefresh, this, it) },
                { onCommonFeedError(this, it) }
            )
    }

    /**
     * Loads the invite feed, which is scene 7, for dataId. Like the common feed, it does nothing
     * while dataId is empty.
     */
    fun loadInviteDrabeFenFeed(isRefresh: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                isRefresh,
                this,
                UserWorkFeedViewModel::class.java,
                "12"
            )
        ) {
            return
        }
        if (TextUtils.isEmpty(this.dataId)) return
        if (isRefresh) splitId = ""

        FeedDataClient.rxService.getInviteDrabeFenFeed(this.dataId, splitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onInviteFeedLoaded(isRefresh, this, it) },
                { onInviteFeedError(this, it) }
            )
    }

    /**
     * Loads the user report check feed, which is scene 9. It needs only the cursor.
     */
    fun loadUserReportCheckFeed(isRefresh: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                isRefresh,
                this,
                UserWorkFeedViewModel::class.java,
                "13"
            )
        ) {
            return
        }
        if (isRefresh) splitId = ""
        FeedDataClient.rxService.getUserReportCheckFeed(splitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onUserReportFeedLoaded(isRefresh, this, it) },
                { onUserReportFeedError(isRefresh, this, it) }
            )
    }

    /**
     * Loads the user score feed, which is scene 8. Its pages also update auditCountLiveData.
     */
    fun loadUserScoreFeed(isRefresh: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                isRefresh,
                this,
                UserWorkFeedViewModel::class.java,
                "14"
            )
        ) {
            return
        }
        if (isRefresh) splitId = ""
        FeedDataClient.rxService.getUserScoreFeed(splitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onUserScoreFeedLoaded(isRefresh, this, it) },
                { onUserScoreFeedError(isRefresh, this, it) }
            )
    }

    /**
     * Sends the author's id, or an empty string when the item has no author, together with the
     * chosen level. On success it posts the new audited count and calls action(true). On error it
     * calls ErrorManager and action(false).
     */
    fun updateBpoScore(item: FeedInfo?, level: Int, action: (result: Boolean) -> Unit) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) &&
            PatchProxy.applyVoidThreeRefs(item, level, action, this, UserWorkFeedViewModel::class.java, "17")
        ) {
            return
        }

        // A null item or a null itemId returns without a request and without calling action.
        if (item == null) return
        if (item.itemId == null) return

        val params: MutableMap<String, Any?> = HashMap()
        params["authorId"] = item.authorInfo?.id ?: ""
        params["level"] = level
        FeedDataClient.rxService.updateBPOScore(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onBpoScoreUpdated(this, action, it) },
                { onBpoScoreUpdateError(action, it) }
            )
    }

    /**
     * Sends itemId and level. The audited count is raised before the request, and
     * onUserScoreUpdateError lowers it if the request fails.
     */
    fun updateUserScore2(item: FeedInfo?, level: Int, action: (result: Boolean) -> Unit) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) &&
            PatchProxy.applyVoidThreeRefs(item, level, action, this, UserWorkFeedViewModel::class.java, "16")
        ) {
            return
        }

        if (item == null) return
        if (item.itemId == null) return

        val params: MutableMap<String, Any?> = HashMap()
        params["itemId"] = item.itemId
        params["level"] = level

        // This only runs once a user score page has set the pair. Before that the count stays
        // null, and the error handler skips its rollback too.
        auditCountLiveData.value?.let {
            auditCountLiveData.value = Pair(it.first + 1, it.second)
        }

        FeedDataClient.rxService.updateUserScore(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                { onUserScoreUpdated(action, it) },
                { onUserScoreUpdateError(action, this, it) }
            )
    }

    /**
     * Disposes all pending requests so their handlers no longer update this ViewModel. It also
     * unregisters the playlist listener from the singleton manager.
     */
    public override fun onCleared() {
        if (PatchProxy.applyVoid(
                null, this,
                UserWorkFeedViewModel::class.java,
                "20"
            )
        ) {
            return
        }
        super.onCleared()
        // clear disposes every tracked subscription and leaves the container usable.
        disposables.clear()
        MiniPlayerDataManager.getInstance().removeDataListener(playlistListener)
    }

    /**
     * Builds a debug string from the paging state, unless PatchProxy supplies the string itself.
     */
    override fun toString(): String {
        val patchResult = PatchProxy.apply(
            null,
            this,
            UserWorkFeedViewModel::class.java,
            "21"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        return "UserWorkFeedViewModel(mVideoIndex=$videoIndex, mFrom=$from, mFeedDataList=${feedDataList?.size}," +
                " fromPageName=$fromPageName, feedDataType=$feedDataType, dataId=" +
                "'$dataId', splitId='$splitId', totalPublishedCount=$totalPublishedCount)"
    }

    /**
     * The order matters here. The listener is registered before anything can trigger a load, and
     * scene and dataId are set before refresh or initPlaylist use them. A null intent returns
     * before any of this happens, leaving scene at 0 and the listener unregistered.
     */
    fun initFromIntent(activity: BaseActivity, intent: Intent?, fromRecovery: Boolean) {
        if (PatchProxy.isSupport(UserWorkFeedViewModel::class.java) && PatchProxy.applyVoidThreeRefs(
                activity, intent, fromRecovery, this,
                UserWorkFeedViewModel::class.java, "7"
            )
        ) {
            return
        }
        if (intent == null) return
        miniPlayerDataManager.addDataListener(playlistListener)

        this.activity = activity
        // When the extra is missing, -1 is used and is pushed unchanged to videoIndexLiveData
        // below.
        videoIndex = intent.getIntExtra(
            UserWorkFeedActivity.VIDEO_ITEM_INDEX,
            -1
        )
        from = intent.getIntExtra(
            UserWorkFeedActivity.SOURCE_FROM,
            0
        )
        fromPageName = intent.getStringExtra(UserWorkFeedActivity.FROM_PAGE_NAME)
        pageSource = intent.getStringExtra(UserWorkFeedActivity.FEED_TITLE) ?: ""

        feedDataType = intent.getIntExtra(
            "from_data_type",
            1
        )
        dataId = intent.getStringExtra("from_data_id") ?: ""

        feedBandName = intent.getStringExtra("feed_band_name") ?: ""
        // When the extra is missing, the value becomes "0", so isShowInviteBtn returns false.
        showInviteBtn = intent.getStringExtra("show_invite_btn") ?: "0"
        splitId = intent.getStringExtra("from_list_split_id") ?: ""

        // For example, data type 6 maps to scene 8, so refresh and loadMore use the user score
        // loader.
        scene = mapFromDataType(feedDataType)

        // Items may already have been stored under this type and id. They are copied into the list
        // so the feed can open without a request.
        FeedDataCenter.get(
            feedDataType,
            dataId
        )?.let {
            feedDataList.addAll(it)
        }

        totalPublishedCount = feedDataList.size
        videoIndexLiveData.value = videoIndex
        // For the user's own works the author comes from the profile, even when the list is empty.
        // For other users it is only set when at least one item was preloaded.
        if (isSelfWork()) {
            authorInfoLiveData.value = ServiceLocator.get(UserProfileProvider::class.java).author
        } else {
            if (feedDataList.isNotEmpty()) {
                val feedInfo = feedDataList.first()
                // The feed carries the feed model's author type: it is copied over by its JSON fields.
                authorInfoLiveData.value = feedInfo.authorInfo
            }
        }

        // With nothing preloaded, refresh fetches the first page. Otherwise the preloaded list and
        // cursor go to the mini player for every scene, unless this init is a recovery.
        if (feedDataList.isEmpty()) {
            refresh()
        } else {
            if (!fromRecovery) {
                miniPlayerDataManager.initPlaylist(
                    scene,
                    dataId,
                    feedDataList,
                    splitId
                )
            }
        }
    }

    /**
     * Non-members are never treated as owners. For members, dataId must equal the current user id
     * exactly.
     */
    fun isSelfWork() : Boolean{
        val patchResult = PatchProxy.apply(
            null,
            this,
            UserWorkFeedViewModel::class.java,
            "19"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        if (!ServiceLocator.get(UserProfileProvider::class.java).isMember) return false
        val uid = ServiceLocator.get(UserProfileProvider::class.java).currentUserId

        return dataId == uid
    }

    /**
     * Returns true only when the intent supplied exactly "1".
     */
    fun isShowInviteBtn(): Boolean {
        val patchResult = PatchProxy.apply(
            null,
            this,
            UserWorkFeedViewModel::class.java,
            "8"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        return showInviteBtn == "1"
    }

    // Scene values come from mapFromDataType.
    fun loadMore() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedViewModel::class.java, "10")) {
            return
        }
        // This check is explicitly against false, so a null value does not block paging.
        if (hasMoreLiveData.value == false) {
            return
        }

        // Scenes 7 to 11 call their own loader with isRefresh false, which keeps the cursor. Any
        // other scene asks the mini player for more, so scene 4 calls loadData(4, dataId, 1,
        // false).
        when (scene) {
            8 -> {
                loadUserScoreFeed(false)
            }
            11 -> {
                loadBpoScoreFeed(false)
            }
            9 -> {
                loadUserReportCheckFeed(false)
            }
            10 -> {
                loadCommonFeed(false)
            }
            7 -> {
                loadInviteDrabeFenFeed(false)
            }
            else -> {
                miniPlayerDataManager.loadData(
                    scene,
                    dataId,
                    1,
                    false
                )
            }
        }
    }

    /**
     * Re-enables paging before dispatching, so a list that had reached its end can load again
     * after a refresh.
     */
    fun refresh() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedViewModel::class.java, "9")) {
            return
        }

        // This value is set before the load starts, so a failed refresh leaves it true unless an
        // ApiError handler sets it to false.
        hasMoreLiveData.value = true
        when (scene) {
            8 -> {
                loadUserScoreFeed(true)
            }
            11 -> {
                loadBpoScoreFeed(true)
            }
            9 -> {
                loadUserReportCheckFeed(true)
            }
            10 -> {
                loadCommonFeed(true)
            }
            7 -> {
                loadInviteDrabeFenFeed(true)
            }
            else -> {
                // Scenes without a dedicated loader ask the mini player to reload from the start,
                // using the arguments 0 and true, and the results arrive through playlistListener.
                miniPlayerDataManager.loadData(
                    scene,
                    dataId,
                    0,
                    true
                )
            }
        }
    }

    // Maps the data type passed in the intent to a mini player scene.
    fun mapFromDataType(fromDataType: Int): Int {
        // Only the seven listed types map to a scene. Types 2 and 4, or any other value, give 0,
        // which the mini player path then handles. For example, type 9 gives scene 11, the BPO
        // score loader.
        return when (fromDataType) {
            1 -> {
                4
            }
            3 -> {
                5
            }
            5 -> {
                7
            }
            6 -> {
                8
            }
            7 -> {
                9
            }
            8 -> {
                10
            }
            9 -> {
                11
            }
            else -> {
                0
            }
        }
    }

    /**
     * These handlers are static and receive the ViewModel or callback as arguments. Each one
     * returns early when PatchProxy supplies a result, so it reaches onMethodExit only on its
     * normal path.
     */
    companion object {
        private fun onReportExposeSuccess(callback: (result: Boolean) -> Unit, ignore: NONE) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                callback, ignore, null,
                UserWorkFeedViewModel::class.java,
                "50"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // The toast text is fixed, and the call comes before the callback.
            ToastUtil.showToast("操作成功")
            callback(true)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "50")
        }

        private fun onReportExposeError(callback: (result: Boolean) -> Unit, error: Throwable) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                callback, error, null,
                UserWorkFeedViewModel::class.java,
                "52"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // The error goes to the shared ErrorManager first, then the caller learns of the
            // failure through the false result.
            ErrorManager.handleError(error)
            callback(false)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "52")
        }

        /**
         * Handles a BPO page. On a refresh with 20 items, the list becomes those 20 and the flag
         * is false. A following page of 20 makes the list 40, with the flag true. It also posts
         * the audited count.
         */
        private fun onFeedLoaded(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            feedListResponse: UserFeedList
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "38")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, feedListResponse, null,
                    UserWorkFeedViewModel::class.java,
                    "38"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh) {
                // The author is only updated when the page has items, so an empty refresh keeps
                // the previous author.
                if (!feedListResponse?.feedList.isNullOrEmpty()) {
                    val authorInfo = feedListResponse?.feedList?.first()?.authorInfo
                    viewModel.authorInfoLiveData.setValue(authorInfo)

                }
                // The list is cleared only after the author was read from the new page. The new
                // items are appended right after.
                viewModel.feedDataList.clear()
            }

            viewModel.feedDataList.addAll(feedListResponse.feedList)
            // The next loadMore sends this cursor back to the endpoint.
            viewModel.splitId = feedListResponse.nextCursor

            viewModel.hasMoreLiveData.value = feedListResponse.isHasMore
            viewModel.feedListLiveData.value = Pair(feedListResponse,!isRefresh)
            // This value is posted rather than set, so observers see it after the synchronous list
            // and hasMore updates.
            viewModel.auditedCntLiveData.postValue(feedListResponse.auditedCnt)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "38")
        }

        /**
         * On a refresh that fails with an ApiError, the list is emptied and paging is stopped. An
         * empty page with flag false is emitted, and the server message is shown when it has one.
         * Any other error, including any failure while loading more, only goes to errorLiveData
         * and keeps the list.
         */
        private fun onFeedLoadError(isRefresh: Boolean, viewModel: UserWorkFeedViewModel, it: Throwable) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "40")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, it, null,
                    UserWorkFeedViewModel::class.java,
                    "40"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh && it is ApiError) {
                viewModel.feedDataList.clear()
                viewModel.hasMoreLiveData.postValue(false)
                // This branch needs isRefresh, so !isRefresh is always false here.
                viewModel.feedListLiveData.postValue(Pair(UserFeedList(),!isRefresh))
                if (!TextUtils.isEmpty(it.message))
                    ToastUtil.showToast(it.message)
            } else {
                viewModel.errorLiveData.value = it
            }
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "40")
        }

        /**
         * Handles a common feed page the same way as the BPO handler, but has no audited count to
         * report.
         */
        private fun onCommonFeedLoaded(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            feedListResponse: UserFeedList
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "22")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, feedListResponse, null,
                    UserWorkFeedViewModel::class.java,
                    "22"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh) {
                if (!feedListResponse?.feedList.isNullOrEmpty()) {
                    val authorInfo = feedListResponse?.feedList?.first()?.authorInfo
                    viewModel.authorInfoLiveData.setValue(authorInfo)
                }
                viewModel.feedDataList.clear()
            }

            viewModel.feedDataList.addAll(
                feedListResponse.feedList
            )
            viewModel.splitId = feedListResponse.nextCursor

            viewModel.hasMoreLiveData.value = feedListResponse.isHasMore

            viewModel.feedListLiveData.value = Pair(feedListResponse, !isRefresh)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "22")
        }

        /**
         * Every failure goes to errorLiveData, refresh or not, and the list and hasMore stay
         * unchanged.
         */
        private fun onCommonFeedError(viewModel: UserWorkFeedViewModel, it: Throwable) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                viewModel, it, null,
                UserWorkFeedViewModel::class.java,
                "24"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            viewModel.errorLiveData.value = it
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "24")
        }

        /**
         * Handles an invite feed page the same way as the common feed handler.
         */
        private fun onInviteFeedLoaded(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            feedListResponse: UserFeedList
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "26")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, feedListResponse, null,
                    UserWorkFeedViewModel::class.java,
                    "26"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh) {
                if (!feedListResponse?.feedList.isNullOrEmpty()) {
                    val authorInfo = feedListResponse?.feedList?.first()?.authorInfo
                    viewModel.authorInfoLiveData.setValue(authorInfo)
                }
                viewModel.feedDataList.clear()
            }

            viewModel.feedDataList.addAll(
                feedListResponse.feedList
            )
            viewModel.splitId = feedListResponse.nextCursor

            viewModel.hasMoreLiveData.value = feedListResponse.isHasMore

            viewModel.feedListLiveData.value = Pair(feedListResponse, !isRefresh)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "26")
        }

        /**
         * Every invite feed failure goes to errorLiveData, leaving the list and paging state
         * unchanged.
         */
        private fun onInviteFeedError(viewModel: UserWorkFeedViewModel, it: Throwable) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                viewModel, it, null,
                UserWorkFeedViewModel::class.java,
                "28"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            viewModel.errorLiveData.value = it
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "28")
        }

        /**
         * Handles a user report check page. Unlike the other handlers, it falls back to an empty
         * cursor when nextCursor is null.
         */
        private fun onUserReportFeedLoaded(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            feedListResponse: UserFeedList
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "30")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, feedListResponse, null,
                    UserWorkFeedViewModel::class.java,
                    "30"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh) {
                if (!feedListResponse?.feedList.isNullOrEmpty()) {
                    val authorInfo = feedListResponse?.feedList?.first()?.authorInfo
                    viewModel.authorInfoLiveData.setValue(authorInfo)
                }
                viewModel.feedDataList.clear()
            }

            viewModel.feedDataList.addAll(
                feedListResponse.feedList
            )
            // A null cursor becomes an empty string, so the next request looks like a first-page
            // request.
            viewModel.splitId = feedListResponse.nextCursor ?: ""

            viewModel.hasMoreLiveData.value = feedListResponse.isHasMore

            viewModel.feedListLiveData.value = Pair(feedListResponse, !isRefresh)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "30")
        }

        /**
         * This handler splits errors exactly like onFeedLoadError: a refresh ApiError empties the
         * feed, and every other error goes to errorLiveData.
         */
        private fun onUserReportFeedError(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            it: Throwable
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "32")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, it, null,
                    UserWorkFeedViewModel::class.java,
                    "32"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh && it is ApiError) {
                viewModel.feedDataList.clear()
                viewModel.hasMoreLiveData.postValue(false)
                viewModel.feedListLiveData.postValue(Pair(UserFeedList(),!isRefresh))
                if (!TextUtils.isEmpty(it.message))
                    ToastUtil.showToast(it.message)
            } else {
                viewModel.errorLiveData.value = it
            }
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "32")
        }

        /**
         * Handles a user score page. It also replaces the audited and allocated pair, overriding
         * any increment that updateUserScore2 applied.
         */
        private fun onUserScoreFeedLoaded(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            feedListResponse: UserFeedList
        ){
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "34")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, feedListResponse, null,
                    UserWorkFeedViewModel::class.java,
                    "34"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh) {
                if (!feedListResponse?.feedList.isNullOrEmpty()) {
                    val authorInfo = feedListResponse?.feedList?.first()?.authorInfo
                    viewModel.authorInfoLiveData.setValue(authorInfo)
                }
                viewModel.feedDataList.clear()
            }

            viewModel.feedDataList.addAll(
                feedListResponse.feedList
            )
            viewModel.splitId = feedListResponse.nextCursor

            viewModel.hasMoreLiveData.value = feedListResponse.isHasMore

            viewModel.feedListLiveData.value = Pair(feedListResponse, !isRefresh)
            // This stores the server's counts as (audited, allocated), the order that
            // updateUserScore2 and its rollback rely on.
            viewModel.auditCountLiveData.value = Pair(feedListResponse.auditedCnt,feedListResponse.allocatedCnt)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "34")
        }

        /**
         * This handler uses the same error split as the BPO and user report handlers.
         */
        private fun onUserScoreFeedError(
            isRefresh: Boolean,
            viewModel: UserWorkFeedViewModel,
            it: Throwable
        ) {
            if (PatchProxy.isSupport2(UserWorkFeedViewModel::class.java, "36")) {
                val patchResult = PatchProxy.applyThreeRefsWithListener(
                    isRefresh, viewModel, it, null,
                    UserWorkFeedViewModel::class.java,
                    "36"
                )
                if (patchResult != PatchProxyResult::class.java) {
                    return
                }
            }

            if (isRefresh && it is ApiError) {
                viewModel.feedDataList.clear()
                viewModel.hasMoreLiveData.postValue(false)
                viewModel.feedListLiveData.postValue(Pair(UserFeedList(),!isRefresh))
                if (!TextUtils.isEmpty(it.message))
                    ToastUtil.showToast(it.message)
            } else {
                viewModel.errorLiveData.value = it
            }
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "36")
        }

        /**
         * Posts the audited count from the update response before confirming success to the
         * caller.
         */
        private fun onBpoScoreUpdated(
            viewModel: UserWorkFeedViewModel,
            callback: (result: Boolean) -> Unit,
            result: BpoScoreResultResponse
        ){
            val patchResult = PatchProxy.applyThreeRefsWithListener(
                viewModel, callback, result, null,
                UserWorkFeedViewModel::class.java,
                "46"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }

            viewModel.auditedCntLiveData.postValue(result.auditedCnt)
            callback(true)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "46")
        }

        /**
         * The error goes to ErrorManager and the caller gets false. The audited count stays
         * unchanged, because updateBpoScore did not change it.
         */
        private fun onBpoScoreUpdateError(callback: (result: Boolean) -> Unit, it: Throwable) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                callback, it, null,
                UserWorkFeedViewModel::class.java,
                "48"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }

            ErrorManager.handleError(it)
            callback(false)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "48")
        }

        /**
         * Only confirms success, because updateUserScore2 already raised the audited count.
         */
        private fun onUserScoreUpdated(callback: (result: Boolean) -> Unit, result: NONE ){
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                callback, result, null,
                UserWorkFeedViewModel::class.java,
                "42"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }

            callback(true)
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "42")
        }

        /**
         * Reports the error and returns false to the caller. It then undoes the increment from
         * updateUserScore2, so (4, 10) returns to (3, 10).
         */
        private fun onUserScoreUpdateError(
            callback: (result: Boolean) -> Unit,
            viewModel: UserWorkFeedViewModel,
            it: Throwable
        ) {
            val patchResult = PatchProxy.applyThreeRefsWithListener(
                callback, viewModel, it, null,
                UserWorkFeedViewModel::class.java,
                "44"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }

            ErrorManager.handleError(it)
            callback(false)
            // Nothing is rolled back when no pair exists, which matches the skipped increment.
            viewModel.auditCountLiveData.value?.let {
                viewModel.auditCountLiveData.value = Pair(it.first - 1, it.second)
            }
            PatchProxy.onMethodExit(UserWorkFeedViewModel::class.java, "44")
        }

    }

}
