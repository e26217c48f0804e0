/*
 * Routes image library log output to Logger2.ImLogger at a matching level: ERROR and ASSERT go to
 * error, WARN to warn, INFO and VERBOSE to info, and any other level to debug.
 */
package app.imagelog;

import com.kwai.robust.PatchProxy;
import com.velbeno.image.common.log.Log;

import app.logging2.Logger2;

public class ImageLogListener implements Log.Listener {
  @Override
  public void onLog(Log.LEVEL level, String TAG, String log, Throwable e) {
    if (PatchProxy.applyVoidFourRefs(level, TAG, log, e, this, ImageLogListener.class, "1")) {
      return;
    }
    // Messages containing this text are dropped before the level is routed.
    if (log.contains("Finalized without closing")) {
      return;
    }
    switch (level) {
      case ERROR:
      case ASSERT:
        Logger2.ImLogger.error(TAG, log + e);
        break;
      case WARN:
        Logger2.ImLogger.warn(TAG, log + e);
        break;
      case INFO:
      case VERBOSE:
        Logger2.ImLogger.info(TAG, log + e);
        break;
      default:
        Logger2.ImLogger.debug(TAG, log, e);
    }
  }
}
