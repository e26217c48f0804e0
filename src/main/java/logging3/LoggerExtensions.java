package logging3;

public final class LoggerExtensions {
  public static void error(Logger2 self, Throwable throwable) {
    String tag = "";
    String message = "";
    self.error(tag, message, throwable);
  }

  public static void error(Logger2 self, String tag, String message) {
    self.error(tag, message, null);
  }

  public static void warn(Logger2 self, String tag, String message) {
    self.warn(tag, message, null);
  }

  public static void info(Logger2 self, String tag, String message) {
    self.info(tag, message, null);
  }

  public static void debug(Logger2 self, String tag, String message) {
    self.debug(tag, message, null);
  }

  public static void verbose(Logger2 self, String tag, String message) {
    self.verbose(tag, message, null);
  }

  public static void debug(Logger2 self, String message) {
    debug(self, "", message);
  }

  public static void verbose(Logger2 self, String message) {
    verbose(self, "", message);
  }

  public static void info(Logger2 self, String message) {
    info(self, "", message);
  }

  public static void warn(Logger2 self, String message) {
    warn(self, "", message);
  }

  public static void error(Logger2 self, String message) {
    error(self, "", message);
  }

  public static void error(Logger2 self, String message, Throwable throwable) {
    String tag = "";
    self.error(tag, message, throwable);
  }
}
