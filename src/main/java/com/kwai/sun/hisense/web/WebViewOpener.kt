/*
 * Registered as a component service, a two-argument call that opens the URL in WebViewActivity
 * with an empty third argument.
 */
package com.kwai.sun.hisense.web

import android.content.Context
import com.kwai.component.serviceloader.call.Call2
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.ui.webView.WebViewActivity

@ComponentService
class WebViewOpener : Call2<Context, String, Unit> {
  override fun call(context: Context, url: String) {
    WebViewActivity.start(context, url, "")
  }

}
