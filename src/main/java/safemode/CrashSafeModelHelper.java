/*
 * Counts app crashes in stored preferences and decides whether the static inSafeMode flag is
 * raised. recordCrash adds to the stored count when a crash comes within two minutes of the
 * previous one, saves the crash time, and raises the flag at three. checkSafeModel raises the flag
 * from the stored count, then schedules resetRunnable on the main looper to clear the count and
 * flag after five minutes. recordCrash cancels that pending reset.
 */
package safemode;

import android.os.Handler;
import android.os.Looper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.prefs2.AppPreferences;

import org.jetbrains.annotations.NotNull;

public final class CrashSafeModelHelper {

  @NotNull
  public static final String CRASH_COUNT_KEY = "imv_safe_model_crash_count";
  @NotNull
  public static final String LAST_CRASH_TIME_KEY = "imv_safe_model_last_crash_time";
  @NotNull
  public static final String LAST_NORMAL_TIME_KEY = "imv_safe_model_last_normal_time";

  public static final int crashThreshold = 3; // 连续3次崩溃触发安全模式

  /**
   * 1000 * 60 * 2 = 120000 ms, the largest gap between crashes that still counts as consecutive.
   */
  public static final long crashWindowMs = 1000 * 60 * 2; // 2分钟崩溃间隔

  /**
   * 1000 * 60 * 5 = 300000 ms delay before the scheduled reset runs.
   */
  public static final long safeModeTimeoutMs = 1000 * 60 * 5; // 5分钟无崩溃后退出安全模式

  /**
   * Held only in memory, so after a restart it is rebuilt from the stored count by checkSafeModel.
   */
  public static boolean inSafeMode = false;

  @NotNull
  public static final CrashSafeModelHelper INSTANCE = new CrashSafeModelHelper();

  @NotNull
  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  @NotNull
  public static Runnable resetRunnable = () -> {
    cleanSafeModelTask();
  };

  private CrashSafeModelHelper() {

  }

  /**
   * Static entry used by resetRunnable; it runs the instance cleanup unless PatchProxy reports the
   * call as handled.
   */
  public static final void cleanSafeModelTask() {
    if (PatchProxy.applyVoidWithListener(null, null, CrashSafeModelHelper.class, "5")) {
      return;
    }
    INSTANCE.cleanSafeModel();
    PatchProxy.onMethodExit(CrashSafeModelHelper.class, "5");
  }

  public final void cleanSafeModel() {
    if (PatchProxy.applyVoid(null, this, CrashSafeModelHelper.class, "4")) {
      return;
    }
    ModuleLogger.log(Logger2.ImLogger, "CrashSafeModelHelper",
        "cleanSafeModel",
        null, 4, null);
    AppPreferences.Companion.getInstance().putInt(CRASH_COUNT_KEY, 0);
    // With the last crash time at 0, the next crash's gap far exceeds the window, so its count
    // restarts at 1.
    AppPreferences.Companion.getInstance().putLong(LAST_CRASH_TIME_KEY, 0);
    inSafeMode = false;
  }

  public final void checkSafeModel() {
    if (PatchProxy.applyVoid(null, this, CrashSafeModelHelper.class, "1")) {
      return;
    }
    int crashCount = AppPreferences.Companion.getInstance().getInt(CRASH_COUNT_KEY, 0);
    if (crashCount >= crashThreshold) {
      inSafeMode = true;
    }
    ModuleLogger.log(Logger2.ImLogger, "CrashSafeModelHelper",
        "crashCount:" + crashCount,
        null, 4, null);
    mainHandler.postDelayed(resetRunnable, safeModeTimeoutMs);
  }

  public final boolean isInSafeModel() {
    Object result = PatchProxy.apply(null, this, CrashSafeModelHelper.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    ModuleLogger.log(Logger2.ImLogger, "CrashSafeModelHelper",
        "isInSafeModel:" + inSafeMode,
        null, 4, null);
    return inSafeMode;
  }

  public final void recordCrash() {
    if (PatchProxy.applyVoid(null, this, CrashSafeModelHelper.class, "2")) {
      return;
    }
    // Stops a pending reset from wiping the count that this crash is about to raise.
    mainHandler.removeCallbacks(resetRunnable);
    long now = System.currentTimeMillis();
    long lastTime = AppPreferences.Companion.getInstance().getLong(LAST_CRASH_TIME_KEY, 0);
    int crashCount = AppPreferences.Companion.getInstance().getInt(CRASH_COUNT_KEY, 0);
    int newCount;
    // Example: last crash at 100000 and now 190000 gives a gap of 90000, within 120000, so a count
    // of 2 becomes 3.
    if (now - lastTime <= crashWindowMs) {
      newCount = crashCount + 1;
    } else {
      newCount = 1;
    }
    ModuleLogger.log(Logger2.ImLogger, "CrashSafeModelHelper", "newCount:" + newCount,
        null, 4, null);
    AppPreferences.Companion.getInstance().putInt(CRASH_COUNT_KEY, newCount);
    AppPreferences.Companion.getInstance().putLong(LAST_CRASH_TIME_KEY, now);
    // The flag is only raised here, never cleared.
    if (newCount >= crashThreshold) {
      inSafeMode = true;
    }
  }
}
