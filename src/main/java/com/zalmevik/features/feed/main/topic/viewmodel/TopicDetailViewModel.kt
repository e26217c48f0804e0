/*
 * Opens a report web page for a feed item, and runs a reply pre-check request before opening the
 * item author's profile. openReport builds a query URL from the author and bottle data and
 * navigates to the webview route. onResponseClick sends itemId and bottleVersion; on success it
 * opens the profile on the top activity, and on error it hands the failure to ErrorManager.
 * topicName, topicDesc and the two count LiveData start empty or at 0 and hold state for
 * observers.
 */
package com.zalmevik.features.feed.main.topic.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.apis.feed.main.exp.PalExpHelper
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import vx.BaseUrlProvider
import java.util.HashMap

class TopicDetailViewModel : BaseViewModel() {

    var topicName = ""
    var topicDesc = ""

    val primaryCountLiveData = MutableLiveData<Int>(0)

    val secondaryCountLiveData = MutableLiveData<Int>(0)

    fun openReport(context: Context, feedInfo: BaseFeedInfo) {
        val reportUrl = buildReportUrl(feedInfo)
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", reportUrl)
            .navigate(context)
    }

    /**
     * The result is the report base URL plus "app/report/index.html?", with the map's entries
     * added as parameters by TextUtils.appendUrlParams.
     */
    private fun buildReportUrl(feedInfo: BaseFeedInfo): String {
        val entryUrl = BaseUrlProvider.reportUrl() + "app/report/index.html?"
        val paramMap = HashMap<String, String>()
        paramMap["type"] = "paper"
        // A missing author sends empty strings for userId, nickName and avatar instead of null.
        paramMap["userId"] = feedInfo.authorInfo?.id ?: ""
        // toString on a nullable chain sends the text "null" when bottleExtInfo or bottleVersion
        // is null.
        paramMap["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        paramMap["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        paramMap["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        return TextUtils.appendUrlParams(entryUrl, paramMap)
    }

    fun onResponseClick(feedInfo: BaseFeedInfo) {
        val requestBodyMap = HashMap<String, String>()
        requestBodyMap["itemId"] = feedInfo.itemId
        // This parameter behaves like the report URL's: a null bottle version is sent as "null".
        requestBodyMap["bottleVersion"] = feedInfo.bottleExtInfo?.bottleVersion.toString()
        // 作答前预校验
        disposables.add(FeedDataClient.rxService.replyPreCheck(
            PalExpHelper.getInstance().version,
            requestBodyMap
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The profile opens on whichever activity is on top when the check succeeds.
                // Nothing happens when there is no such activity or it is finishing.
                HisenseActivityManager.getTopActivity()?.let {
                    if (!it.isFinishing) {
                        ServiceLocator.getService(AppFeatureApi::class.java)?.openProfile(it, feedInfo.authorInfo, "1", true)
                    }
                }
            }, {
                ErrorManager.handleError(it)
            }))
    }
}
