/*
 * Implements the logging service interface by forwarding calls to KwaiLogger, and reports the log
 * directory through KwaiLoggerInit, so callers depend only on IBackLogger.
 */
package com.kwai.module.component.common.serviceimpl

import android.content.Context
import com.kwai.module.component.service.interfaces.IBackLogger
import com.kwai.report.log.KwaiLogger
import com.kwai.report.log.KwaiLoggerInit
import com.kwai.serviceloader.annotation.ComponentService

@ComponentService
class BackLoggerImpl : IBackLogger {

    override fun getKwaiLogDir(context: Context): String {
        return KwaiLoggerInit.getKwaiLogDirs(context)
    }

    override fun i(tag: String, msg: String) {
        KwaiLogger.info(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        KwaiLogger.debug(tag, msg)
    }

    /**
     * Verbose messages go to the info level, the same as i.
     */
    override fun v(tag: String, msg: String) {
        KwaiLogger.info(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        KwaiLogger.warn(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        KwaiLogger.error(tag, msg)
    }

    override fun uploadLog() {
        KwaiLogger.upload()
    }
}
