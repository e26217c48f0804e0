/*
 * Fetches the v1/feed/hot list and hands the outcome to the caller's callbacks. loadHotFeed marks
 * the start with FeedTracker. It then gathers a force-top item id, whether
 * BarrageExposeTaskManager is running and a flag read from preferences, and runs the request on an
 * IO thread. onFeedLoaded and onFeedError run on the main thread and forward the result with Unit
 * as the second argument.
 */
package app.solmelix

import com.zalmevik.components.feed.common.model.FeedInfoList
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.bridge6.AppFeatureApi
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import service.ServiceLocator

import feed.model.FeedListResponse

/**
 * 请求 "v1/feed/hot" 动态列表
 */
object HotFeedLoader {

    /**
     * 请求"v1/feed/hot"加载数据
     * @param onRequestSuccess FeedList 请求成功回调
     * @param onRequestError Throwable 请求失败回调
     */
    fun loadHotFeed(
        onRequestSuccess: (FeedListResponse, Unit) -> Unit,
        onRequestError: (Throwable, Unit) -> Unit
    ) {
        if (PatchProxy.applyVoidTwoRefs(onRequestSuccess, onRequestError, this, HotFeedLoader::class.java, "1")) {
            return
        }
        FeedTracker.onFeedRequestStart(false)
        // The force-top item id from AppFeatureApi is sent as the third request argument.
        val page = ServiceLocator.getService(AppFeatureApi::class.java).getForceTopItemId()
        // Only a stored value above 1 sends 1; a value of 0 or 1, or an unset key, sends 0.
        val request = AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 1
        val obReq = NetworkClient.getInstance().apiService
            .feed("v1/feed/hot", "", page, BarrageExposeTaskManager.isRunning(), if (request) 1 else 0)
        // Success and failure both reach the caller on the main thread, through onFeedLoaded or
        // onFeedError.
        obReq.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedInfoList ->
                onFeedLoaded(onRequestSuccess, feedInfoList)
            }, { throwable ->
                onFeedError(onRequestError, throwable)
            })
    }

    /**
     * "v1/feed/hot" 加载成功
     */
    private fun onFeedLoaded(onRequestSuccess: (FeedListResponse, Unit) -> Unit, feedInfoList: FeedInfoList): Unit {
        // If PatchProxy handles the call, the method returns early and onRequestSuccess is not
        // invoked here.
        val result = PatchProxy.applyTwoRefsWithListener(onRequestSuccess, feedInfoList, null, HotFeedLoader::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return
        }
        onRequestSuccess(feedInfoList, Unit)
        PatchProxy.onMethodExit(HotFeedLoader::class.java, "2")
    }

    /**
     * "v1/feed/hot" 加载失败
     */
    private fun onFeedError(onRequestError: (Throwable, Unit) -> Unit, throwable: Throwable): Unit {
        val result = PatchProxy.applyTwoRefsWithListener(onRequestError, throwable, null, HotFeedLoader::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return
        }
        // The throwable is forwarded unchanged; this object does no error handling of its own.
        onRequestError(throwable, Unit)
        PatchProxy.onMethodExit(HotFeedLoader::class.java, "4")
    }
}
