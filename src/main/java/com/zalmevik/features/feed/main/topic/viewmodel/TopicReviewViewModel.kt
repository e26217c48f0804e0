/*
 * Lets a reviewer score topic moments and open a report page for a moment. submitUserScore sets
 * the item's score before the request and posts its position so the row redraws, then sends the
 * audit. On success it publishes the server's count of today's audits; on error it restores the
 * old score and posts the position again. openReport builds the report URL from the item and
 * author fields and opens it through the webview route.
 */
package com.zalmevik.features.feed.main.topic.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager
import app.ui.constants.WebUrls
import java.util.HashMap

class TopicReviewViewModel : BaseViewModel() {

    /**
     * Sent as "topicId"; a null value is sent as an empty string.
     */
    var topicId: String? = ""

    val todayAuditCountLiveData = MutableLiveData<Int>()

    /**
     * Carries the adapter position to redraw; one score change posts it twice, before and after
     * the request.
     */
    val positionLiveData = MutableLiveData<Int>()

    fun openReport(context: Context, feedInfo: BaseFeedInfo) {
        val reportUrl = buildReportUrl(feedInfo)
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", reportUrl)
            .navigate(context)
    }

    private fun buildReportUrl(feedInfo: BaseFeedInfo): String {
        val entryUrl = WebUrls.getBaseUrl() + "app/report/index.html?"
        val paramMap = HashMap<String, String>()
        paramMap["type"] = "moment"
        paramMap["itemId"] = feedInfo.itemId
        paramMap["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        paramMap["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        // Missing author fields become empty strings, and appendQueryParams adds the map's entries
        // to the entry URL.
        return TextUtils.appendQueryParams(entryUrl, paramMap)
    }

    fun postTodayAuditCount(count: Int) {
        // postValue lets this run off the main thread. Values posted in quick succession may reach
        // observers only as the latest one.
        todayAuditCountLiveData.postValue(count)
    }

    fun submitUserScore(feedInfo: FeedInfo, score: Int, position: Int) {
        val oldScore = feedInfo.userScore
        // Choosing the current score again, e.g. 2 when userScore is already 2, sends no request
        // and posts no position.
        if (oldScore == score) {
            return
        }
        val body = HashMap<String, String>()
        body["topicId"] = topicId ?: ""
        body["momentId"] = feedInfo.itemId
        body["auditResult"] = score.toString()
        // The new score shows at once. oldScore, captured above, is what the error branch
        // restores.
        feedInfo.userScore = score
        positionLiveData.postValue(position)
        disposables.add(FeedDataClient.rxService.submitAudit(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                postTodayAuditCount(it.auditTodayCount)
                positionLiveData.postValue(position)
            }, {
                ErrorManager.handleError(it)
                // A failed request from 1 to 3 puts userScore back to 1, and the position post
                // redraws the row.
                feedInfo.userScore = oldScore
                positionLiveData.postValue(position)
            }))
    }
}
