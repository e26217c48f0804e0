/*
 * Registered as a component service, a no-argument call that returns the SystemUtils system value
 * computed from the application context.
 */
package com.kwai.sun.hisense.context

import com.kwai.common.android.SystemUtils
import com.kwai.component.serviceloader.call.Call0
import com.kwai.serviceloader.annotation.ComponentService
import com.kwai.sun.hisense.HisenseApplication

@ComponentService
class ContextSystemValueCall : Call0<Int> {
  override fun call(): Int {
    return SystemUtils.getSystemValue(HisenseApplication.getAppContext())
  }
}
