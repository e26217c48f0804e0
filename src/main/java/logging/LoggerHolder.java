/*
 * Holds the shared Logger2, starting as NoOpLogger until setLogger installs another.
 */
package logging;

public class LoggerHolder {

    public static Logger2 logger = NoOpLogger.INSTANCE;

    public static Logger2 getLogger() {
        return logger;
    }

    public static void setLogger(Logger2 newLogger) {
        // Null restores NoOpLogger, so the setter never stores null.
        if (newLogger == null) {
            logger = NoOpLogger.INSTANCE;
        } else {
            logger = newLogger;
        }
    }
}
