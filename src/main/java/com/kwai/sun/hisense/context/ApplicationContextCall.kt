/*
 * Registered as a component service, a no-argument call that returns the application context held
 * by HisenseApplication.
 */
package com.kwai.sun.hisense.context

import android.content.Context
import com.kwai.component.serviceloader.call.Call0
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.HisenseApplication

@ComponentService
class ApplicationContextCall : Call0<Context> {
  override fun call(): Context {
    return HisenseApplication.getAppContext()
  }
}
