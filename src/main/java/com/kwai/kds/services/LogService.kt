package com.kwai.kds.services

import android.util.Log
import app.logging2.ModuleLogger

/**
 * KDS logs go to the app's module logger "kds"; a throwable is written with its stack trace.
 */
class LogService : app.kds.LogService {

    private val logger = ModuleLogger("kds")
    override fun d(tag: String, msg: String, throwable: Throwable?) =
        logger.debug(tag, withTrace(msg, throwable))

    override fun e(tag: String, msg: String, throwable: Throwable?) =
        logger.error(tag, withTrace(msg, throwable))

    override fun i(tag: String, msg: String, throwable: Throwable?) =
        logger.info(tag, withTrace(msg, throwable))

    override fun v(tag: String, msg: String, throwable: Throwable?) =
        logger.verbose(tag, withTrace(msg, throwable))

    override fun w(tag: String, msg: String, throwable: Throwable?) =
        logger.warn(tag, withTrace(msg, throwable))

    private fun withTrace(msg: String, throwable: Throwable?): String =
        if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable)
}
