/*
 * Static logger that formats a caller tag and message as "[tag] msg" and forwards it to a
 * CgLogSink under the fixed TAG. Lines are dropped when logging is disabled or no sink has been
 * set; the ready flag is only stored and returned, never checked before logging.
 */
package app.cloud;

import androidx.annotation.NonNull;

import app.cloud.log.CgLogSink;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Logger utility class which forwards log lines to a sink.
 */
public class CgLogger {

  public static final String TAG = "kwai_cg";

  /**
   * Volatile so a sink set by init on one thread is seen by loggers on others; null until init.
   */
  public static volatile CgLogSink sink;
  public static volatile boolean ready;

  public static volatile boolean enabled = true;


  public static String getTag() {
    return TAG;
  }

  public static boolean isReady() {
    return ready;
  }

  public static void init(boolean ready, @NonNull CgLogSink sink) {
    CgLogger.ready = ready;
    CgLogger.sink = sink;
  }

  public static void setEnabled(boolean enable) {
    CgLogger.enabled = enable;
  }

  public static void debug(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, (Object) null, CgLogger.class, "1")) {
      return;
    }
    // Sink is read twice here, so a sink replaced between the check and the call may receive the
    // line.
    if (enabled && sink != null) {
      sink.logD(CgLogger.getTag(), formatMessage(tag, msg));
    }
  }

  public static void error(String tag, String msg) {
    if (PatchProxy.applyVoidTwoRefs(tag, msg, (Object) null, CgLogger.class, "2")) {
      return;
    }
    if (enabled && sink != null) {
      sink.logE(CgLogger.getTag(), formatMessage(tag, msg), null);
    }
  }

  public static void error(String tag, String msg, Throwable tr) {
    if (PatchProxy.applyVoidThreeRefs(tag, msg, tr, (Object) null, CgLogger.class, "3")) {
      return;
    }
    if (enabled && sink != null) {
      sink.logE(CgLogger.getTag(), formatMessage(tag, msg), tr);
    }
  }

  /**
   * For tag A and message b this returns "[A] b", unless PatchProxy supplies a result.
   */
  public static String formatMessage(String tag, String msg) {
    Object t = PatchProxy.applyTwoRefs(tag, msg, (Object) null, CgLogger.class, "4");
    if (t != PatchProxyResult.class) {
      return (String) t;
    }
    return "[" + tag + "] " + msg;
  }


}
