// Stand-in for the wayne vod player SDK's event log channel (outside code, not served): it keeps the
// logger the app hands in; the player that would report through it is not part of this build.
package com.kwai.video.wayne.player.logreport;

public final class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    private volatile Logger logger;

    private LogReport() {
    }

    public interface Logger {
        void log(String uri, String action, String detail, boolean realtime);
    }

    public static LogReport get() {
        return INSTANCE;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }
}
