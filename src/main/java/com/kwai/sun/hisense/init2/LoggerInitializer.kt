package com.kwai.sun.hisense.init2

import android.app.Application
import com.kwai.modules.base.log.AppLog
import com.kwai.module.component.logbridge.ILogger
import com.kwai.module.component.logbridge.Logger
import com.kwai.sun.hisense.init.AppModule

class LoggerInitializer : AppModule() {

  override fun onAppCreate(application: Application?) {
    super.onAppCreate(application)
    // Installs the delegate after the base onAppCreate, so later Logger calls go to AppLog.
    Logger.setDelegateLogger(LoggerDelegate())
  }

  /**
   * Each level passes tag, message and arguments to the matching AppLog level.
   */
  class LoggerDelegate : ILogger {
    override fun v(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).v(msg, args)
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).d(msg, args)
    }

    override fun i(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).i(msg, args)
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).w(msg, args)
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).e(msg, args)
    }
  }
}
