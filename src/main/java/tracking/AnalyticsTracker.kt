package tracking

import android.os.Build
import android.os.Process
import android.os.SystemClock

/**
 * When this process started, on the elapsed-realtime clock that the startup marks use.
 */
object AnalyticsTracker {

  @JvmStatic
  fun getPremainTime(): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Process.getStartElapsedRealtime()
    else SystemClock.elapsedRealtime()
}
