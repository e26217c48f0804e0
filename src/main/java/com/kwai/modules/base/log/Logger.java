/*
 * Base logger that turns each level call into a single printLog call, which subclasses implement.
 * Each thread may set a tag that applies to exactly one following log call, because log always
 * consumes the tag first. The log path then asks isLoggable and drops calls that have neither a
 * message nor a throwable. When only a throwable is given, its stack trace is used as the message.
 */
package com.kwai.modules.base.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger {

    /**
     * Kept per thread so that concurrent threads tagging their next call do not overwrite each
     * other.
     */
    final ThreadLocal<String> tag = new ThreadLocal<>();

    public Logger setTag(String tag) {
        this.tag.set(tag);
        return this;
    }

    /**
     * Returns this thread's pending tag, or null, and clears it so it does not leak into later
     * calls.
     */
    public String consumeTag() {
        String tag = this.tag.get();
        if (tag != null) {
            this.tag.remove();
        }
        return tag;
    }

    public void verbose(String msg, Object... objs) {
        log(LEVEL.VERBOSE, null, msg, objs);
    }

    public void debug(String msg, Object... objs) {
        log(LEVEL.DEBUG, null, msg, objs);
    }

    public void info(String msg, Object... objs) {
        log(LEVEL.INFO, null, msg, objs);
    }

    public void warn(String msg, Object... objs) {
        log(LEVEL.WARN, null, msg, objs);
    }

    public void warn(Throwable throwable, String msg, Object... objs) {
        log(LEVEL.WARN, throwable, msg, objs);
    }

    public void error(String msg, Object... objs) {
        log(LEVEL.ERROR, null, msg, objs);
    }

    public void error(Throwable throwable, String msg, Object... objs) {
        log(LEVEL.ERROR, throwable, msg, objs);
    }

    public void error(Throwable throwable) {
        log(LEVEL.ERROR, throwable, null);
    }

    private void log(LEVEL level, Throwable throwable, String msg, Object... objs) {
        // The tag is consumed before the loggable check, so a suppressed call still clears it.
        String tag = consumeTag();
        if ((!isLoggable(tag, level))) {
            return;
        }

        // Empty messages count as absent: error(t) and error(t, "") print the stack trace, while
        // debug("") prints nothing.
        if (msg != null && msg.length() == 0) {
            msg = null;
        }
        if (msg == null) {
            if (throwable == null) {
                return;
            }
            msg = getStackTraceString(throwable);
        }
        printLog(level, tag, throwable, msg, objs);
    }

    protected abstract void printLog(LEVEL level, String tag, Throwable throwable, String msg, Object... objs);

    /**
     * String.format runs only when arguments are supplied, so a message with a literal % and no
     * arguments is printed as it is.
     */
    protected String format(String msg, Object[] objs) {
        return (objs == null || objs.length == 0) ? msg : String.format(msg, objs);
    }

    protected boolean isLoggable(String tag, LEVEL level) {
        return true;
    }

    /**
     * Renders the throwable's full printStackTrace output, causes included, into a string.
     */
    protected String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Pairs each level with its android.util.Log priority and a one-letter label.
     */
    public enum LEVEL {

        VERBOSE(Log.VERBOSE, "V"),
        DEBUG(Log.DEBUG, "D"),
        INFO(Log.INFO, "I"),
        WARN(Log.WARN, "W"),
        ERROR(Log.ERROR, "E"),
        ASSERT(Log.ASSERT, "A");

        final int level;
        final String levelString;

        LEVEL(int level, String levelString) {
            this.level = level;
            this.levelString = levelString;
        }

        public String getLevelString() {
            return levelString;
        }

        public int getLevel() {
            return level;
        }
    }

}
