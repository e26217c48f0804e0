/*
 * Turns each logging call into a log record and hands it to the logger that LoggerFactory returns
 * for the module name. Each method first passes its arguments to PatchProxy with its own string id
 * ("1" to "5") and stops if that returns true. It also stops when KwaiLog.a is null or the module
 * has no logger. Otherwise it builds the record with KwaiLog.getLogInfo, using one fixed level
 * number per method, sets the message on it and gives it to the logger's setCallback.
 * verboseWithException differs from verbose only in also passing the throwable into the record.
 */
package app.logging2

import android.util.Log
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import logging2.LogFileManager as LogCallback
import logging2.LoggerFactory

internal object KwaiLogWriter {
    fun verbose(moduleName: String, tagName: String, message: String) {
        // A true result from PatchProxy means the call was handled there, so no record is built.
        if (PatchProxy.applyVoidThreeRefs(moduleName, tagName, message, this, KwaiLogWriter::class.java, "1")) {
            return
        }
        if (KwaiLog.a == null) {
            return
        }
        // When LoggerFactory returns null for this module, the message is dropped with no error.
        val logger: LogCallback = LoggerFactory.getLogger(moduleName) ?: return
        // getLogInfo gets an empty text, so the real message is assigned on the returned record
        // before the record reaches the logger.
        KwaiLog.getLogInfo(moduleName, 2, tagName, "").apply {
            this.message = message
        }.also {
            logger.setCallback(it)
        }
        if (Logger2.isDebugMode()) {
            StringBuilder().append(moduleName).append('-').append(tagName)
        }
    }

    fun verboseWithException(
        moduleName: String,
        tagName: String,
        message: String,
        throwable: Throwable,
    ) {
        if (PatchProxy.applyVoidFourRefs(
                moduleName,
                tagName,
                message,
                throwable,
                this,
                KwaiLogWriter::class.java,
                "2",
            )
        ) {
            return
        }
        if (KwaiLog.a == null) {
            return
        }
        val logger: LogCallback = LoggerFactory.getLogger(moduleName) ?: return
        // Level 2, as in verbose, but the throwable goes into the record as well.
        KwaiLog.getLogInfo(moduleName, 2, tagName, "", throwable).apply {
            this.message = message
        }.also {
            logger.setCallback(it)
        }
        if (Logger2.isDebugMode()) {
            StringBuilder().append(moduleName).append('-').append(tagName)
            StringBuilder().append(message).append(" exception:").append(Log.getStackTraceString(throwable))
        }
    }

    fun error(moduleName: String, tagName: String, message: String) {
        if (PatchProxy.applyVoidThreeRefs(moduleName, tagName, message, this, KwaiLogWriter::class.java, "5")) {
            return
        }
        if (KwaiLog.a == null) {
            return
        }
        val logger: LogCallback = LoggerFactory.getLogger(moduleName) ?: return
        // Only the level number 16 and the patch id "5" set this method apart from info (4), warn
        // (8) and verbose (2).
        KwaiLog.getLogInfo(moduleName, 16, tagName, "").apply {
            this.message = message
        }.also {
            logger.setCallback(it)
        }
        if (Logger2.isDebugMode()) {
            StringBuilder().append(moduleName).append('-').append(tagName)
        }
    }

    fun info(moduleName: String, tagName: String, message: String) {
        if (PatchProxy.applyVoidThreeRefs(moduleName, tagName, message, this, KwaiLogWriter::class.java, "3")) {
            return
        }
        if (KwaiLog.a == null) {
            return
        }
        val logger: LogCallback = LoggerFactory.getLogger(moduleName) ?: return
        KwaiLog.getLogInfo(moduleName, 4, tagName, "").apply {
            this.message = message
        }.also {
            logger.setCallback(it)
        }
        if (Logger2.isDebugMode()) {
            StringBuilder().append(moduleName).append('-').append(tagName)
        }
    }

    fun warn(moduleName: String, tagName: String, message: String) {
        if (PatchProxy.applyVoidThreeRefs(moduleName, tagName, message, this, KwaiLogWriter::class.java, "4")) {
            return
        }
        if (KwaiLog.a == null) {
            return
        }
        val logger: LogCallback = LoggerFactory.getLogger(moduleName) ?: return
        KwaiLog.getLogInfo(moduleName, 8, tagName, "").apply {
            this.message = message
        }.also {
            logger.setCallback(it)
        }
        if (Logger2.isDebugMode()) {
            StringBuilder().append(moduleName).append('-').append(tagName)
        }
    }
}
