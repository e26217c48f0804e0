/*
 * Holds the state of a paged bottle feed and loads its pages, plus the user's own bottle, from
 * CynoZoApiService. Every request runs on the io scheduler, delivers its result on the main thread
 * and is kept in one CompositeDisposable that is cleared in onCleared. Pages are chained by a
 * cursor: an empty cursor marks the first page, where the list is reset and a leading own-bottle
 * or placeholder entry is split out into selfBottleLiveData. The instance registers with EventBus
 * when built and unregisters when cleared, so a RefreshCynoZoEvent restarts the feed from the
 * first page.
 */
package app.listener

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.buffer.ShareParams
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.config.version.ServiceConfig
import app.ui.constants.WebUrls
import chatui.ChatFacade
import com.zalmevik.feature.apis.cynozo.event.RefreshCynoZoEvent
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfoList
import com.kwai.kanas.Kanas
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class BottleFeedViewModel : ViewModel() {
    /**
     * An empty string means the next request is for the first page; after each page it takes that
     * page's nextCursor.
     */
    private var cursor = ""
    /**
     * The Boolean is false for a first page and true for a page appended after earlier ones.
     */
    val feedLiveData = MutableLiveData<Pair<CynoZoFeedInfoList, Boolean>>()
    val selfBottleLiveData = MutableLiveData<CynoZoFeedInfo?>()
    val errorLiveData = MutableLiveData<Throwable?>()

    /**
     * Collects the entries of every page loaded since the last first page, without the split-out
     * own bottle.
     */
    val feedList by lazy { ArrayList<CynoZoFeedInfo>() }
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest feed subscription, which is also in disposables, so resetAndLoadFeeds can
     * cancel a page still in flight.
     */
    private var feedRequest: Disposable? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun applyFeedPage(feeds: CynoZoFeedInfoList) {
        if (cursor.isEmpty()) {
            feedList.clear()
            // The flagged entry is removed from the page itself, so it appears only in
            // selfBottleLiveData and not in feedList.
            if (feeds.feedInfoList.isNotEmpty() && feeds.feedInfoList.first().bottleExtInfo?.selfBottle == true) {
                val bottle = feeds.feedInfoList.removeAt(0)
                bottle.authorInfo?.let {
                    // The own bottle carries the current user's location
                    it.locationInfo = ServiceLocator.getService(UserProfileProvider::class.java).author?.locationInfo
                }
                selfBottleLiveData.value = bottle
            } else if (feeds.feedInfoList.isNotEmpty() && feeds.feedInfoList.first().itemId == "-1") {
                feeds.feedInfoList.removeFirst()
                selfBottleLiveData.value = null
            }
        }
        // The Pair below carries the page after any first entry was removed above.
        feedList.addAll(feeds.feedInfoList)
        feedLiveData.value = Pair(
            feeds,
            cursor.isNotEmpty()
        )
        // Updated last so the Boolean reflects the state before this page: with cursor "" it is
        // false and cursor becomes nextCursor, say "abc"; the next page then reports true.
        cursor = feeds.nextCursor
    }

    fun resetAndLoadFeeds() {
        // Cancelling first stops a late page fetched with the old cursor from appending after the
        // reset.
        feedRequest?.dispose()
        cursor = ""
        loadFeeds()
    }

    fun loadFeeds() {
        // A null force-top item id is sent as an empty string.
        val feedParam = ServiceLocator.getService(AppFeatureApi::class.java).getForceTopItemId() ?: ""
        disposables.add(CynoZoApiService.apiService
            .getBottleFeeds(ServiceConfig.getInstance().version, cursor, feedParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feeds ->
                    applyFeedPage(feeds)
                },
                { e ->
                    errorLiveData.value = e
                    // Observers of errorLiveData are told before the shared error handler runs.
                    ServiceLocator.getService(AppFeatureApi::class.java).handleError(e, true)
                }).also { feedRequest = it }
        )
    }

    /**
     * A null feed or itemId "-1" clears the own bottle; a failed request is ignored and leaves the
     * previous value in place.
     */
    fun loadMyBottle() {
        disposables.add(CynoZoApiService.apiService
            .getMyBottleInfo(ServiceConfig.getInstance().version)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feed ->
                    if (feed?.itemId == null || feed.itemId == "-1") selfBottleLiveData.value = null
                    else {
                        feed.authorInfo?.let {
                            // The own bottle carries the current user's location
                            it.locationInfo = ServiceLocator.getService(UserProfileProvider::class.java).author?.locationInfo
                        }
                        selfBottleLiveData.value = feed
                    }
                },
                {
                    // nothing to do
                })
        )
    }

    fun wipeMyBottle() {
        disposables.add(CynoZoApiService.apiService
            .wipeMyInfo(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Reloading after success makes selfBottleLiveData follow the server's state.
                    loadMyBottle()
                },
                {
                    ServiceLocator.getService(AppFeatureApi::class.java).handleError(it, true)
                }
            )
        )
    }

    fun deleteMyBottle() {
        disposables.add(CynoZoApiService.apiService
            .deleteMyInfo(ServiceConfig.getInstance().version, HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // As in wipeMyBottle, the own bottle is fetched again once the server accepts
                    // the delete.
                    loadMyBottle()
                },
                {
                    ServiceLocator.getService(AppFeatureApi::class.java).handleError(it, true)
                }
            )
        )
    }

    fun preCheckReply(feedInfo: CynoZoFeedInfo) {
        val commonParams = HashMap<String, String>()
        commonParams["itemId"] = feedInfo.itemId
        // When bottleExtInfo or its version is null, Kotlin's toString on a nullable value sends
        // the text "null".
        commonParams["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        disposables.add(CynoZoApiService.apiService
            .replyPreCheck(ServiceConfig.getInstance().version, commonParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The chat opens only if a top activity exists and is not finishing; otherwise
                    // the reply check's success is dropped silently.
                    val topActivity = HisenseActivityManager.getTopActivity() ?: return@subscribe
                    if (topActivity.isFinishing) {
                        return@subscribe
                    }
                    val chatService = ServiceLocator.getService(ChatFacade::class.java)
                    if(chatService == null) return@subscribe
                    // A null author id gives an empty target id.
                    val bottleParams = ShareParams.Builder()
                        .targetId(feedInfo.authorInfo.id ?: "")
                        .from("1")
                        .visible(true)
                        .build()
                    // The author is handed to the chat service before the listener is registered
                    // with the top activity.
                    chatService.updateUser(feedInfo.authorInfo.toIMUser())
                    chatService.registerListener(topActivity, bottleParams)
                },
                {
                    ServiceLocator.getService(AppFeatureApi::class.java).handleError(it, true)
                })
        )
    }

    fun markAllRead() {
        disposables.add(CynoZoApiService.apiService
            .markReadAll(ServiceConfig.getInstance().version, HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Cache files are cleared only after the server accepts mark-all-read;
                    // failures do nothing.
                    ServiceLocator.getService(AppFeatureApi::class.java).clearCacheFiles()
                },
                {
                    // nothing to do
                }
            )
        )
    }

    /**
     * ThreadMode.MAIN keeps the reset on the main thread, where the LiveData writes in
     * applyFeedPage happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCynoZoEvent(event: RefreshCynoZoEvent) {
        resetAndLoadFeeds()
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing cancels every outstanding request; unregistering stops refresh events from
        // reaching a cleared model.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unlike resetAndLoadFeeds, this keeps the current cursor, so it fetches the page after the
     * last one loaded.
     */
    fun refresh() {
        loadFeeds()
    }

    fun buildReportUrl(feed: CynoZoFeedInfo): String {
        // Missing author fields become empty strings in the query, while a missing bottleVersion
        // becomes "null".
        var url: String = WebUrls.getBaseUrl() + "app/report/index.html?"
        val commonParams = HashMap<String, String>()
        commonParams["type"] = "paper"
        commonParams["userId"] = feed.authorInfo?.id ?: ""
        commonParams["bottleVersion"] = feed.bottleExtInfo?.bottleVersion.toString()
        commonParams["nickName"] = feed.authorInfo?.nickname ?: ""
        commonParams["avatar"] = feed.authorInfo?.headUrl ?: ""
        url = TextUtils.appendQueryParams(url, commonParams)
        return url
    }

    fun openReportPage(context: Context, feedInfo: CynoZoFeedInfo) {
        val url = buildReportUrl(feedInfo)
        // The built URL is opened through the common webview route.
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", url)
            .navigate(context)
    }

    fun logItemCardClick(feedInfo: CynoZoFeedInfo, context: Context) {
        // This model's disposables, the default listener and the current page name are passed
        // along with the item's ids.
        ServiceLocator.getService(AppFeatureApi::class.java).shareToSystem(
            disposables,
            feedInfo.authorInfo,
            DefaultListener.INSTANCE,
            context,
            feedInfo.llsid,
            feedInfo.itemId,
            feedInfo.cid,
            Kanas.get().currentPageName,
            "item_card",
        )
    }

    companion object {
        /** DefaultListener's success: nothing to do with the result. */
        @JvmStatic
        fun ignoreObject(obj: Any?) {
        }
    }
}
