package logging;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

/**
 * The KDS (React Native) engine's log: its static calls are handed on to the app's module logger.
 */
public final class KdsLogger {
  private static final ModuleLogger LOGGER = Logger2.ImLogger;

  public static void log(String tag, String message) {
    LOGGER.log(tag, message);
  }

  public static void logWithThrowable(String tag, String message, Throwable throwable) {
    LOGGER.logWithThrowable(tag, message, throwable);
  }

  public static void info(String tag, String message) {
    LOGGER.info(tag, message);
  }

  public static void warn(String tag, String message) {
    LOGGER.warn(tag, message);
  }
}
