/*
 * Answers the devtool command "Yoda.getPageBasicInfo". handle takes the webview id from the
 * request target and looks the view up in YodaWebViewManager. A missing id, or a view that is
 * absent or inactive, is rejected with a YodaException. Otherwise the page URL, that URL's
 * cookies, the user-agent string and the launch params are read, packed into a PageBasicInfo and
 * sent with sendInfo. The reply goes out under the event name "Yoda.sendPageBasicInfo".
 */
package com.kwai.yoda.kernel.dev.method

import devtool.BaseDevMethod
import devtool.DevRequest

import devsession.DevSession

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.kernel.cookie.YodaCookie
import com.kwai.yoda.kernel.dev.inspector.WebPageInspector

import kotlin.jvm.JvmField

import commonutil.ThreadHelper

import webviewmanager.YodaWebViewManager

class GetPageBasicInfoMethod : BaseDevMethod() {
    /**
     * Gson payload for the reply. The SerializedName keys, not the property names, set the JSON
     * fields, so userAgent is sent as "ua".
     */
    class PageBasicInfo {
        @SerializedName("cookies")
        @JvmField
        var cookies: List<String>? = null

        @SerializedName("url")
        @JvmField
        var url: String = ""

        @SerializedName("ua")
        @JvmField
        var userAgent: String = ""

        @SerializedName("launchOption")
        @JvmField
        var launchOption: String = ""
    }

    @Throws(YodaException::class)
    override fun handle(
        context: DevSession?,
        inspector: WebPageInspector?,
        request: DevRequest
    ) {
        val container = request.target?.webViewId
        // isNullOrEmpty rejects both a missing target or id and an empty id string.
        if (container.isNullOrEmpty()) {
            throw YodaException(125007, "The webview id is invalid")
        }
        val view = YodaWebViewManager.getWebView(container)
        if (view == null || !view.isActive) {
            throw YodaException(125002, "The webview is invalid")
        }
        // Page state is read and sent from the thread helper's thread
        ThreadHelper.runOnUiThread {
            val url = view.url
            val cookies = YodaCookie.getCookieByUrl(url)
            val userAgent = view.settings.userAgentString
            val launchOptionStr = view.getLaunchParams()
            val basicInfo = PageBasicInfo().apply {
                this.cookies = cookies
                this.url = url
                this.userAgent = userAgent
                this.launchOption = launchOptionStr
            }
            sendInfo(request, basicInfo, "yodaDevtool")
        }
    }

    override fun getCommandName(): String {
        return "Yoda.getPageBasicInfo"
    }

    override fun getEventName(): String {
        return "Yoda.sendPageBasicInfo"
    }
}
