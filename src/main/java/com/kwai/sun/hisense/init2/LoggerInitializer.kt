/*
 * During app startup, points the shared Logger facade at AppLog by installing a delegate that
 * forwards each level to the AppLog logger for the given tag.
 */
package com.kwai.sun.hisense.init2

import android.app.Application
import com.kwai.modules.base.log.AppLog
import com.kwai.module.component.logbridge.ILogger
import com.kwai.module.component.logbridge.Logger
import app.init.InitModule

class LoggerInitializer : InitModule() {

  override fun onCreateApp(application: Application?) {
    super.onCreateApp(application)
    // Installs the delegate after the base onCreateApp, so later Logger calls go to AppLog.
    Logger.setDelegateLogger(LoggerDelegate())
  }

  /**
   * Maps each ILogger level one to one onto AppLog (v to verbose, d to debug, i to info, w to
   * warn, e to error) and spreads the format arguments unchanged.
   */
  class LoggerDelegate : ILogger {
    override fun v(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).verbose(msg, *args)
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).debug(msg, *args)
    }

    override fun i(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).info(msg, *args)
    }

    override fun w(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).warn(msg, *args)
    }

    override fun e(tag: String, msg: String, vararg args: Any?) {
      AppLog.forTag(tag).error(msg, *args)
    }

    /**
     * The lazy overloads run the lambda at once and convert its result with toString, so a null
     * result becomes the text "null". They then call the matching overload with no format
     * arguments.
     */
    override fun v(tag: String, lazyMessage: () -> Any?) = v(tag, lazyMessage().toString())

    override fun d(tag: String, lazyMessage: () -> Any?) = d(tag, lazyMessage().toString())

    override fun i(tag: String, lazyMessage: () -> Any?) = i(tag, lazyMessage().toString())

    override fun w(tag: String, lazyMessage: () -> Any?) = w(tag, lazyMessage().toString())

    override fun e(tag: String, lazyMessage: () -> Any?) = e(tag, lazyMessage().toString())
  }
}
