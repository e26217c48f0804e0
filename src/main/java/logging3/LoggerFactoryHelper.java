package logging3;

public final class LoggerFactoryHelper {
  public static Logger2 createLogger(LoggerFactory self, String tag, int level) {
    return self.create(tag);
  }
}
