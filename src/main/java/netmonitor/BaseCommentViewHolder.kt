package netmonitor

import android.util.Log
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage

/**
 * Adds what the app knows of a crash to the monitor's message before it is saved: the throwable's
 * stack trace, where the message has no detail yet.
 */
object BaseCommentViewHolder {
    @JvmStatic
    fun attachExtraInfo(e: Throwable?, message: ExceptionMessage) {
        if (e != null && message.mCrashDetail.isEmpty()) {
            message.mCrashDetail = Log.getStackTraceString(e)
        }
    }
}
