/*
 * Receives crash-monitor callbacks. On an exception it records the crash with CrashSafeModelHelper
 * and logs the type and message. On upload it logs only the type. Both log whether
 * GlobalConfigInitModule.appContext is null.
 */
package com.kwai.sun.hisense.init.module

import com.kwai.performance.stability.crash.monitor.ExceptionListener
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import safemode.CrashSafeModelHelper
import app.logging2.Logger2
import java.io.File

class ExceptionReporter2 : ExceptionListener {
    override fun onExceptionHappened(exceptionType: Int, message: ExceptionMessage?) {
        try {
            // Recording comes before logging, so the crash is still recorded if logging throws;
            // any Exception from either step is caught and dropped.
            CrashSafeModelHelper.INSTANCE.recordCrash()
            Logger2.ImLogger.error(
                "KwaiApmInitModule",
                "onExceptionHappened  ${GlobalConfigInitModule.appContext == null}" +
                    "  exceptionType:$exceptionType \n ${message?.toString()}"
            )
        } catch (e: Exception) {
        }
    }

    override fun onExceptionUpload(exceptionType: Int, message: ExceptionMessage?, file: File?) {
        try {
            Logger2.ImLogger.error("KwaiApmInitModule", "onExceptionUpload  ${GlobalConfigInitModule.appContext == null}  exceptionType:${exceptionType}")
        } catch (e: Exception) {
        }
    }
}
