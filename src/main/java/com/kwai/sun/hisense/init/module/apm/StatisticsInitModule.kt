/*
 * On Android R (API 30) and later, starts process-alive tracking when the app is created. The main
 * process uses the delayed initializer, the push process initializes at once, and any other
 * process starts nothing.
 */
package com.kwai.sun.hisense.init.module.apm

import android.app.Application
import android.os.Build
import app.init.InitModule
import app.monitor.ProcessNames
import app.process2.ProcessAliveTracker
import com.kwai.robust.PatchProxy

class StatisticsInitModule: InitModule() {

  override fun onCreateApp(application: Application) {
    if (PatchProxy.applyVoidOneRefs(application, this, StatisticsInitModule::class.java, "1")) {
      return
    }
    super.onCreateApp(application)
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (ProcessNames.isMainProcess()) {
        ProcessAliveTracker.initDelayed(application)
      } else if (isPushProcess()) {
        ProcessAliveTracker.init(application)
      }
    }
  }
}
