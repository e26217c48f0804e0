/*
 * Opens a web report page for a feed item and submits a user's audit score for a topic.
 * buildReportUrl builds the address that openReportPage sends to the web view route.
 * submitUserScore changes the item's stored score before the request, passes the returned daily
 * count to postAuditCount on success, and restores the earlier score on failure. The request is
 * added to the inherited disposables.
 */
package app.feed.audit

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui.constants.WebUrls
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.velbeno.utility.TextUtils
import app.bridge6.AppFeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel
import service.ServiceLocator

class TopicAuditViewModel : DisposableViewModel() {

    /**
     * Sent as topicId with each score; a null value is sent as an empty string.
     */
    var topicId: String? = ""

    val auditCountLiveData = MutableLiveData<Int>()
    val scoreLiveData = MutableLiveData<Int>()

    fun openReportPage(context: Context, feedInfo: BaseFeedInfo) {
        ServiceLocator.route("hisense://common/webview")
                .put("web_view_url", buildReportUrl(feedInfo))
                .start(context)
    }

    /**
     * Appends type=moment, the item id, and the author's nickname and avatar as query parameters;
     * a missing author gives empty nickName and avatar values.
     */
    fun buildReportUrl(feedInfo: BaseFeedInfo): String {
        val initUrl = WebUrls.getBaseUrl() + "app/report/index.html?"
        val map = HashMap<String, String>()
        map["type"] = "moment"
        map["itemId"] = feedInfo.itemId
        map["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        map["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        return TextUtils.appendQueryParams(initUrl, map)
    }


    fun submitUserScore(feedInfo: FeedInfo, lastScore: Int, toBeScore: Int) {
        // kept to roll the score back if the request fails
        val previousScore = feedInfo.userScore
        // Nothing is sent when the item already holds lastScore, for example when userScore is 3
        // and lastScore is 3.
        if (previousScore == lastScore) {
            return
        }
        val map = HashMap<String, String>()
        map["topicId"] = topicId ?: ""
        map["momentId"] = feedInfo.itemId
        map["auditResult"] = lastScore.toString()

        // Set before the request so the item carries the new score at once; the error branch puts
        // previousScore back.
        feedInfo.userScore = lastScore
        scoreLiveData.postValue(toBeScore)
        disposables.add(FeedDataClient.rxService.submitAudit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postAuditCount(it.auditTodayCount)
                    scoreLiveData.postValue(toBeScore)
                }, {
                    ServiceLocator.get(AppFeatureApi::class.java).showError(it)
                    feedInfo.userScore = previousScore
                    scoreLiveData.postValue(toBeScore)
                }))
    }

    fun postAuditCount(count: Int) {
        auditCountLiveData.postValue(count)
    }
}
