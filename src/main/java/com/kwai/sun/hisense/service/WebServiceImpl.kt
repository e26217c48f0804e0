/*
 * Opens a URL in WebViewActivity for callers that reach it through the web service interface,
 * always passing an empty string as the third start argument.
 */
package com.kwai.sun.hisense.service

import android.content.Context
import com.kwai.module.component.service.interfaces.IWebService
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.serviceloader.annotation.ServiceProvider
import com.kwai.sun.hisense.ui.webView.WebViewActivity

@ComponentService
class WebServiceImpl : IWebService {

    override fun openInWebview(context: Context, url: String) {
        WebViewActivity.start(context, url, "")
    }

    companion object {
        /**
         * Builds a new WebServiceImpl on every call, so callers share no instance.
         */
        @JvmStatic
        @ServiceProvider
        fun getInstance(): WebServiceImpl {
            return WebServiceImpl()
        }
    }
}
