/*
 * Builds the report web page address for a feed item and opens it through the router, and runs a
 * server pre-check before opening a chat with the item's author. checkReplyBeforeChat is the chat
 * entry point: a response on the main thread leads to openChatWithAuthor, a failure to
 * logChatError, and the request's disposable is kept in disposables.
 */
package app.feed.audit

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.constants.WebUrls
import chatui.ChatFacade
import app.audio.buffer.ShareParams
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

/**
 * 举报 ViewModel
 *
 * 负责构建举报 Web 页地址、打开举报页以及跳转私信等逻辑。
 */
class ReportViewModel : DisposableViewModel() {
    var sourceId: String = ""
    var sourceType: String = ""
    val primaryCountLiveData = MutableLiveData(0)
    val secondaryCountLiveData = MutableLiveData(0)

    fun buildReportUrl(feedInfo: BaseFeedInfo): String {
        val base = WebUrls.getBaseUrl() + "app/report/index.html?"
        val params = HashMap<String, String>()
        params["type"] = "paper"
        // Missing author fields become empty strings, while a null bottleExtInfo or bottleVersion
        // becomes the text "null" through Kotlin's toString on a nullable value.
        params["userId"] = feedInfo.getAuthorInfo()?.getId() ?: ""
        params["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        params["nickName"] = feedInfo.getAuthorInfo()?.getNickname() ?: ""
        params["avatar"] = feedInfo.getAuthorInfo()?.getHeadUrl() ?: ""
        return TextUtils.appendQueryParams(base, params)
    }

    fun openReportPage(
        context: Context,
        feedInfo: BaseFeedInfo,
    ) {
        val url = buildReportUrl(feedInfo)
        ServiceLocator.route("hisense://common/webview")
            .put("web_view_url", url)
            .start(context)
    }

    fun checkReplyBeforeChat(feedInfo: BaseFeedInfo) {
        // Same bottleVersion rule as buildReportUrl: a missing value is sent as "null".
        val params =
            hashMapOf(
                "itemId" to feedInfo.getItemId(),
                "bottleVersion" to feedInfo.bottleExtInfo?.bottleVersion.toString(),
            )
        disposables.add(
            FeedDataClient.rxService
                .replyPreCheck(
                    app.config.version.ServiceConfig.getInstance().version,
                    params,
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { openChatWithAuthor(feedInfo, it) },
                    { logChatError(it) },
                ),
        )
    }

    private fun openChatWithAuthor(
        feedInfo: BaseFeedInfo,
        result: NONE?,
    ) {
        // Uses whatever activity is current when the response arrives, not one passed in, and
        // quits quietly if there is none, if it is finishing, or if no ChatFacade is registered.
        // The pre-check result itself is not read.
        val activity: Activity? = HisenseActivityManager.getCurrentActivity()
        if (activity == null || activity.isFinishing) {
            return
        }
        val chatService = ServiceLocator.instance.get(ChatFacade::class.java) ?: return
        val params =
            ShareParams
                .Builder()
                .targetId(feedInfo.getAuthorInfo().getId() ?: "")
                .from("1")
                .visible(true)
                .build()
        // The author is pushed to the chat service as an IM user before the listener is
        // registered; a null author id targets an empty string.
        chatService.updateUser(feedInfo.getAuthorInfo().toIMUser())
        chatService.registerListener(activity, params)
    }

    private fun logChatError(throwable: Throwable) {
        ServiceLocator.instance.get(AppFeatureApi::class.java).showError(throwable)
    }
}
