/*
 * Registered as a component service, it opens a URL by launching WebViewActivity with an empty
 * third argument.
 */
package com.kwai.sun.hisense.web

import android.content.Context
import com.kwai.module.component.service.interfaces.IWebService
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.serviceloader.annotation.InstanceFactory
import com.kwai.sun.hisense.ui.webView.WebViewActivity

@ComponentService
class WebServiceImpl : IWebService {
  override fun openInWebview(context: Context, url: String) {
    WebViewActivity.start(context, url, "")
  }

  companion object {
    /**
     * Marked as the instance factory; it returns a new WebServiceImpl on each call.
     */
    @JvmStatic
    @InstanceFactory
    fun getInstance(): WebServiceImpl? {
      return WebServiceImpl()
    }
  }
}
