/*
 * Static logging facade in which each level method forwards to one shared logcat-backed logger,
 * held by a singleton created when the class loads. forTag stores a tag for the calling thread and
 * returns that same logger, so the next call made on it uses the tag. A separate public fallback
 * logger is also exposed, and it logs whatever the log switch says.
 */
package com.kwai.modules.base.log;

public class AppLog {

    private static AppLog instance = new AppLog();

    /**
     * This logger keeps its own thread-local tag, so tags set through forTag never reach it.
     */
    public static final Logger logger = new FallbackLogger(); // for Fallback Logger

    private Logger defaultLogger = new LogcatLogger();

    private AppLog() {
    }

    static AppLog getInstance() {
        return instance;
    }

    private AppLog setTag(String tag) {
        getLogger().setTag(tag);
        return this;
    }

    private Logger getLogger() {
        return defaultLogger;
    }

    /**
     * The tag is cleared by the next log call on the same thread, so chain the call directly, as
     * in forTag("Net").debug("...").
     */
    public static Logger forTag(String tag) {
        return getInstance().setTag(tag).getLogger();
    }

    public static void verbose(String msg, Object... objs) {
        getInstance().getLogger().verbose(msg, objs);
    }

    public static void debug(String msg, Object... objs) {
        getInstance().getLogger().debug(msg, objs);
    }

    public static void info(String msg, Object... objs) {
        getInstance().getLogger().info(msg, objs);
    }

    public static void warn(String msg, Object... objs) {
        getInstance().getLogger().warn(msg, objs);
    }

    public static void warn(Throwable throwable, String msg, Object... objs) {
        getInstance().getLogger().warn(throwable, msg, objs);
    }

    public static void error(String msg, Object... objs) {
        getInstance().getLogger().error(msg, objs);
    }

    public static void error(Throwable throwable, String msg, Object... objs) {
        getInstance().getLogger().error(throwable, msg, objs);
    }

}
