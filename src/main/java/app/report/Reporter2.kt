/*
 * Implements ReportSink by sending each key and value to KanasReporter.reportCustomStatWithValue
 * with false as the third argument. Debuggable builds also log every report through ModuleLogger
 * first. Sending is skipped only in a debuggable build whose AppEnvironment has the event reporter
 * off; non-debuggable builds always send.
 */
package app.report

import zalnedex.host.ReportSink
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util6.AppContextHolder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import valtevex.AppEnvironment

class Reporter2 : ReportSink {

  companion object {

    /**
     * 调试包且未开启事件上报时，不发送上报
     */
    @JvmStatic
    fun isReportingDisabled(): Boolean {
      val ret = PatchProxy.apply(null, this@Companion, Companion::class.java, "1")
      if (ret != PatchProxyResult::class.java) {
        return ret as Boolean
      }
      val inDevMode = AppContextHolder.isDebuggable()
      if (inDevMode && !AppEnvironment.get().isEventReporterEnabled()) {
        return true
      }
      return false
    }
  }

  override fun report(key: String, value: String) {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, Reporter2::class.java, "1")) return
    if (AppContextHolder.isDebuggable()) {
      ModuleLogger.log(Logger2.ImLogger, "KwaiTKReporter",
          "report $key:$value")
    }

    // A report that is skipped here has still been logged above in a debuggable build.
    if (isReportingDisabled()) {
      return
    }

    KanasReporter.reportCustomStatWithValue(
        key, value,
        false
    )
  }

}
