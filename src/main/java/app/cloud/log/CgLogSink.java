package app.cloud.log;

/**
 * Where CgLogger sends the cloud game's log lines once it is set up (CgLogger.init).
 */
public interface CgLogSink {
    void logD(String tag, String msg);

    void logE(String tag, String msg, Throwable tr);
}
