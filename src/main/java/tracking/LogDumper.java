/*
 * Deletes the external-files dump directory, either directly through dumpLogs or by handing
 * dumpLogs to CoroutinesUtilsKt.launchTask through dumpAsync. Any exception during deletion is
 * swallowed.
 */
package tracking;

import kotlin.Unit;

import com.zalmevik.framework.common.tools.barrage.extension.CoroutinesUtilsKt;

import display.FileUtils2;
import app.progress.FileUtil2;

import org.jetbrains.annotations.NotNull;

public final class LogDumper {
  @NotNull
  public static final LogDumper INSTANCE = new LogDumper();

  public final void dumpAsync() {
    CoroutinesUtilsKt.launchTask(() -> LogDumper.dumpLogs());
  }

  public static Object dumpLogs() {
    Object result;
    try {
      result = FileUtil2.deletePath(FileUtils2.getExternalFilesPath("dump"));
    } catch (Exception ignored) {
      // If deletion throws, Unit.INSTANCE is returned instead, so dumpLogs itself never throws.
      result = Unit.INSTANCE;
    }
    return result;
  }
}
