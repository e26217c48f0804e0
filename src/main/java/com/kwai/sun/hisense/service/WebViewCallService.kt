/*
 * Offers the same WebViewActivity launch as a two-argument function service that takes a context
 * and a URL and returns Unit.
 */
package com.kwai.sun.hisense.service

import android.content.Context
import com.kwai.component.serviceloader.function.BiFunctionService
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.ui.webView.WebViewActivity

@ComponentService
class WebViewCallService : BiFunctionService<Context, String, Unit> {
    override fun call(context: Context, url: String) {
        WebViewActivity.start(context, url, "")
    }
}
