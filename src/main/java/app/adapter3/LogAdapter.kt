/*
 * Routes framework log calls into ImLogger and appends a fixed suffix to every tag. Debug, info,
 * verbose and warning calls all go to verboseWithThrowable with the throwable passed along; only
 * errors use ImLogger.error.
 */
package app.adapter3

import android.util.Log
import app.kop.service.KopLogger
import app.logging2.ImLogger

class LogAdapter : KopLogger {
    override fun d(tag: String, msg: String, t: Throwable?) {
        ImLogger.verboseWithThrowable("$tag---hisense---", msg, t)
    }

    override fun e(tag: String, msg: String, t: Throwable?) {
        // The stack trace is appended directly to the message with no separator.
        ImLogger.error("$tag---hisense---", msg + Log.getStackTraceString(t))
    }

    override fun i(tag: String, msg: String, t: Throwable?) {
        ImLogger.verboseWithThrowable("$tag---hisense---", msg, t)
    }

    override fun v(tag: String, msg: String, t: Throwable?) {
        ImLogger.verboseWithThrowable("$tag---hisense---", msg, t)
    }

    override fun w(tag: String, msg: String, t: Throwable?) {
        ImLogger.verboseWithThrowable("$tag---hisense---", msg, t)
    }
}
