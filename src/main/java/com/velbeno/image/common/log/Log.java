package com.velbeno.image.common.log;

import androidx.annotation.Nullable;

/**
 * The image library's log: each line goes to the listener that the app sets (ImageManager takes it
 * from the config), and nowhere while none is set.
 */
public final class Log {

  public enum LEVEL {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
  }

  /** Receives each log line of the image library. */
  public interface Listener {
    void onLog(LEVEL level, String tag, String log, @Nullable Throwable e);
  }

  @Nullable
  private static volatile Listener sListener;

  private Log() {
  }

  public static void setLogger(@Nullable Listener listener) {
    sListener = listener;
  }

  public static void debug(String tag, String log) {
    log(LEVEL.DEBUG, tag, log, null);
  }

  public static void info(String tag, String log) {
    log(LEVEL.INFO, tag, log, null);
  }

  public static void warn(String tag, String log) {
    log(LEVEL.WARN, tag, log, null);
  }

  public static void error(String tag, String log, @Nullable Throwable e) {
    log(LEVEL.ERROR, tag, log, e);
  }

  private static void log(LEVEL level, String tag, String log, @Nullable Throwable e) {
    Listener listener = sListener;
    if (listener != null) {
      listener.onLog(level, tag, log, e);
    }
  }
}
