package logging3;

import logging.AndroidLogger;

public class AndroidLoggerFactory implements LoggerFactory {
  public static final int DEFAULT_LEVEL = android.util.Log.ERROR;

  @Override
  public Logger2 create() {
    return new AndroidLogger(DEFAULT_LEVEL);
  }

  @Override
  public Logger2 create(String tag) {
    return create();
  }

  @Override
  public Logger2 createWithLevel(String tag, int level) {
    return new AndroidLogger(level);
  }
}
