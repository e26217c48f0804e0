/*
 * Acts as an uncaught-exception handler that reports a crash through CrashMonitor and then passes
 * the thread and exception on to whatever default handler was installed when this object was
 * created.
 */
package app.crashreport

import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.internal.ExceptionHandler
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage

class CrashHandler : Thread.UncaughtExceptionHandler {

    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @Volatile
    private var handling = false
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // The handling flag is set and never cleared, so any later uncaught exception on any
        // thread returns here and never reaches defaultHandler.
        if (handling) {
            return
        }
        try {
            handling = true
            CrashMonitor.handleException(ex, JavaExceptionMessage(), ExceptionHandler.ExceptionType.CRASH)
        } catch (ee: Throwable) {
            if (MonitorBuildConfig.b()) {
                throw ee
            }
        } finally {
            // The finally block still runs when the report step throws or rethrows, so the
            // previous handler is called in every case that gets past the guard.
            defaultHandler?.uncaughtException(thread, ex)
        }
    }
}
