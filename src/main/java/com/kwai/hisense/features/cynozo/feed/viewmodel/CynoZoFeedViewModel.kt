/*
 * Drives a paged feed and the current user's bottle item, fetching pages from CynoZoApiService
 * with a cursor and publishing results through LiveData. An empty nextCursor means "first page".
 * refreshFeeds cancels the running feed request and resets the cursor. reloadFeeds continues from
 * the cursor the last response stored. On a first-page response, a leading self-bottle or "-1"
 * item is taken out of the page and sent to bottleInfoLiveData instead of the list. Every request
 * goes into one CompositeDisposable, and the EventBus registration made at construction is undone
 * in onCleared.
 */
package com.kwai.hisense.features.cynozo.feed.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.feature.apis.feed.main.exp.PalExpHelper
import com.zalmevik.feature.apis.cynozo.event.RefreshCynoZoEvent
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfoList
import com.kwai.kanas.Kanas
import com.velbeno.utility.TextUtils
import config.BaseUrlProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import locator.ServiceLocator
import navigation.UserProfileNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ErrorReporter
import service.UserService2

class CynoZoFeedViewModel : ViewModel() {

    /**
     * The Boolean is true when the response was handled with a non-empty cursor, i.e. it is a
     * follow-up page to append.
     */
    private val feedInfoListLiveData = MutableLiveData<Pair<CynoZoFeedInfoList, Boolean>>() // Boolean表示是否为加载更多
    private val bottleInfoLiveData = MutableLiveData<CynoZoFeedInfo>()
    private val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Holds all pages received since the last first-page response, which clears it.
     */
    val feedInfoList: ArrayList<CynoZoFeedInfo> by lazy { arrayListOf<CynoZoFeedInfo>() }
    private val disposables = CompositeDisposable()
    /**
     * Empty selects the first page; after each successful response it holds that response's
     * nextCursor.
     */
    private var nextCursor = ""
    /**
     * Kept separately from disposables so refreshFeeds can cancel just the latest feed request.
     */
    private var feedRequest: Disposable? = null

    init {
        // Must be matched by the unregister in onCleared, otherwise EventBus keeps a reference to
        // this ViewModel.
        EventBus.getDefault().register(this)
    }

    fun getFeedInfoListLiveData(): MutableLiveData<Pair<CynoZoFeedInfoList, Boolean>> = feedInfoListLiveData

    fun getBottleInfoLiveData(): MutableLiveData<CynoZoFeedInfo> = bottleInfoLiveData

    fun getErrorLiveData(): MutableLiveData<Throwable> = errorLiveData

    /**
     * 加载更多数据
     */
    fun reloadFeeds() {
        // Sends the current cursor, so after one page it fetches the next; before any response it
        // fetches the first page.
        requestData()
    }

    /**
     * 刷新数据
     */
    fun refreshFeeds() {
        // Without this, a late response to the old request would arrive after the cursor reset and
        // be handled as a first page.
        feedRequest?.dispose()
        nextCursor = ""
        requestData()
    }

    /**
     * 请求圈子Feed数据
     */
    private fun requestData() {
        // Falls back to an empty uid when none is returned.
        val uid = ServiceLocator.getService(ErrorReporter::class.java).getUid() ?: ""
        disposables.add(CynoZoApiService.apiService
            .getBottleFeeds(PalExpHelper.getInstance().getVersion(), nextCursor, uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feedInfoList ->
                    handleFeedListResponse(feedInfoList)
                },
                {
                    // nextCursor is left unchanged, so a retry asks for the same page again.
                    errorLiveData.value = it
                    ServiceLocator.getService(ErrorReporter::class.java).reportError(it)
                }
            ).also { feedRequest = it })
    }

    /**
     * 处理Feed列表数据
     */
    private fun handleFeedListResponse(dataList: CynoZoFeedInfoList) {
        val isLoadMore = nextCursor.isNotEmpty()
        if (nextCursor.isEmpty()) {
            feedInfoList.clear()

            // 处理漂流瓶逻辑
            if (dataList.feedInfoList.isNotEmpty() &&
                dataList.feedInfoList.first().bottleExtInfo?.selfBottle == true) {
                // removeFirst mutates the response list, so this item is left out of both
                // feedInfoList and the Pair posted below.
                val selfInfo = dataList.feedInfoList.removeFirst()
                selfInfo.authorInfo?.apply {
                    // The author's location is replaced with the current user's location.
                    locationInfo = ServiceLocator.getService(UserService2::class.java).getCurrentUser()?.locationInfo
                }
                bottleInfoLiveData.value = selfInfo
            } else if (dataList.feedInfoList.isNotEmpty() && "-1" == dataList.feedInfoList.first().itemId) {
                // The "-1" item is dropped from the page and the bottle slot is cleared.
                dataList.feedInfoList.removeFirst()
                bottleInfoLiveData.value = null
            }
        }

        feedInfoList.addAll(dataList.feedInfoList)
        feedInfoListLiveData.value = dataList to isLoadMore
        // If the response's nextCursor is empty, the following reloadFeeds is treated as a first
        // page and clears the list.
        nextCursor = dataList.nextCursor
    }

    /**
     * 构建举报链接
     */
    fun buildReportUrl(feedInfo: CynoZoFeedInfo): String {
        // The path ends in "?" and TextUtils.buildUrl appends the params map to it.
        val url = StringBuilder().append(BaseUrlProvider.getBaseUrl()).apply {
            append("app/report/index.html?")
        }.toString()
        val params = hashMapOf<String, String>().apply {
            put("type", "paper")
            put("userId", feedInfo.authorInfo?.id ?: "")
            // Kotlin's toString on a null value yields the text "null", so this parameter is never
            // missing.
            put("bottleVersion", feedInfo.bottleExtInfo?.bottleVersion.toString())
            put("nickName", feedInfo.authorInfo?.nickname ?: "")
            put("avatar", feedInfo.authorInfo?.headUrl ?: "")
        }
        return TextUtils.buildUrl(url, params)
    }

    /**
     * 打开举报页面
     */
    fun openReportWebView(context: Context, feedInfo: CynoZoFeedInfo) {
        val url = buildReportUrl(feedInfo)
        // Opens the webview route, passing the built report URL under "web_view_url".
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", url)
            .navigate(context)
    }

    /**
     * 处理Item卡片上作者相关的点击
     */
    fun reportItemClick(feedInfo: CynoZoFeedInfo, context: Context) {
        // Hands over this ViewModel's disposables, an empty callback and the item's tracking
        // fields along with the current Kanas page name.
        ServiceLocator.getService(ErrorReporter::class.java).handleAuthorClick(
            disposables, feedInfo.authorInfo, {}, context,
            feedInfo.llsid, feedInfo.itemId, feedInfo.cid, Kanas.get().currentPageName, "item_card"
        )
    }

    /**
     * 全部已读
     */
    fun markReadAll() {
        disposables.add(CynoZoApiService.apiService
            .markReadAll(PalExpHelper.getInstance().getVersion(), hashMapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only a success notifies ErrorReporter; the error handler does nothing.
                ServiceLocator.getService(ErrorReporter::class.java).onAllRead()
            }, {}))
    }

    /**
     * 删除我的信息
     */
    fun deleteMyInfo() {
        disposables.add(CynoZoApiService.apiService
            .deleteMyInfo(PalExpHelper.getInstance().getVersion(), hashMapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Re-fetches the user's own bottle after deletion so bottleInfoLiveData is
                // updated.
                requestMyBottleInfo()
            }, {
                ServiceLocator.getService(ErrorReporter::class.java).reportError(it)
            }))
    }

    /**
     * 销毁我的信息
     */
    fun wipeMyInfo() {
        // Unlike the other calls, this one is not given the PalExpHelper version.
        disposables.add(CynoZoApiService.apiService
            .wipeMyInfo(hashMapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestMyBottleInfo()
            }, {
                ServiceLocator.getService(ErrorReporter::class.java).reportError(it)
            }))
    }

    /**
     * 校验回复权限
     */
    fun onResponseClick(feedInfo: CynoZoFeedInfo) {
        val params = hashMapOf<String, String>().apply {
            put("itemId", feedInfo.itemId)
            put("bottleVersion", feedInfo.bottleExtInfo?.bottleVersion.toString())
        }
        disposables.add(CynoZoApiService.apiService
            .replyPreCheck(PalExpHelper.getInstance().getVersion(), params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The activity is looked up when the response arrives, and navigation is
                    // skipped if there is none or it is finishing.
                    val currentActivity: Activity? = HisenseActivityManager.getCurrentActivity()
                    if (currentActivity != null && !currentActivity.isFinishing) {
                        ServiceLocator.getService(UserProfileNavigator::class.java)?.open(
                            currentActivity, feedInfo.authorInfo, "1", true
                        )
                    }
                },
                {
                    ServiceLocator.getService(ErrorReporter::class.java).reportError(it)
                }
            ))
    }

    /**
     * 请求我的信息
     */
    fun requestMyBottleInfo() {
        disposables.add(CynoZoApiService.apiService
            .getMyBottleInfo(PalExpHelper.getInstance().getVersion())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null item or an itemId of "-1" clears the bottle slot, matching the first-page
                // handling in handleFeedListResponse.
                if (it?.itemId == null || it?.itemId == "-1") {
                    bottleInfoLiveData.value = null
                } else {
                    it?.apply {
                        this.authorInfo?.locationInfo =
                            ServiceLocator.getService(UserService2::class.java).getCurrentUser()?.locationInfo
                        bottleInfoLiveData.value = this
                    }
                }
            }, {
                ServiceLocator.getService(ErrorReporter::class.java).reportError(it)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending request, including feedRequest, so no callback writes to LiveData
        // after clearing.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode makes refreshFeeds run on the main thread, which the LiveData value setters used
     * in the response handlers need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCynoZoEvent(event: RefreshCynoZoEvent) {
        refreshFeeds()
    }
}
