/*
 * Adapts the KRN log interface to the host's Logger2.ImLogger, appending each throwable's stack
 * trace to the message. Verbose and info both log at info level, and debug, warn and error map to
 * their counterparts. Errors tagged as ReactNative crashes that carry a throwable are also sent to
 * KanasReporter. The companion wraps one shared instance, so static callers go through the same
 * level mapping and crash reporting.
 */
package app.krn2

import android.util.Log
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy
import app.logging2.Logger2
import app.kds.LogService

class KrnLogger : LogService {
    override fun v(tag: String, msg: String, throwable: Throwable?) {
        // Every method first lets PatchProxy take the call; a true result means it was handled and
        // nothing is logged.
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, KrnLogger::class.java, "1")) {
            return
        }
        // The trace is appended with no separator, and nothing is appended for a null throwable.
        Logger2.ImLogger.info(tag, msg + Log.getStackTraceString(throwable))
    }

    override fun d(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, KrnLogger::class.java, "2")) {
            return
        }
        Logger2.ImLogger.debug(tag, msg + Log.getStackTraceString(throwable))
    }

    override fun i(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, KrnLogger::class.java, "3")) {
            return
        }
        Logger2.ImLogger.info(tag, msg + Log.getStackTraceString(throwable))
    }

    override fun w(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, KrnLogger::class.java, "4")) {
            return
        }
        Logger2.ImLogger.warn(tag, msg + Log.getStackTraceString(throwable))
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, KrnLogger::class.java, "5")) {
            return
        }
        Logger2.ImLogger.error(tag, msg + Log.getStackTraceString(throwable))
        // The tag must match exactly, so the static error(msg, throwable) uses the KRN tag and
        // never reaches this report.
        if (throwable != null && tag == "ReactNative-Crash") {
            // Crashes are also reported as a custom statistic
            val jsError = hashMapOf(
                    "errorDetail" to Log.getStackTraceString(throwable)
            )
            KanasReporter.reportCustomStatWithMap("krn_log_cat_error", jsError, false)
        }
    }

    /** The KRN code's static log calls, under one tag, through the same sink as the host's logger. */
    companion object {
        private const val TAG = "KRN"
        private val sink = KrnLogger()

        @JvmStatic fun i(msg: String) = sink.i(TAG, msg, null)

        /**
         * i, info and log all log at info level; only the overloads that take a tag let callers
         * choose one.
         */
        @JvmStatic fun info(msg: String) = sink.i(TAG, msg, null)

        @JvmStatic fun info(tag: String, msg: String, throwable: Throwable?) = sink.i(tag, msg, throwable)

        @JvmStatic fun log(tag: String, msg: String, throwable: Throwable?) = sink.i(tag, msg, throwable)

        @JvmStatic fun warn(msg: String) = sink.w(TAG, msg, null)

        @JvmStatic fun e(msg: String) = sink.e(TAG, msg, null)

        @JvmStatic fun error(msg: String, throwable: Throwable?) = sink.e(TAG, msg, throwable)

        @JvmStatic fun error(tag: String, msg: String, throwable: Throwable?) = sink.e(tag, msg, throwable)
    }
}
