/*
 * Writes log lines to Android logcat, gated by the application's global log switch. When no
 * explicit tag was set, the tag comes from the calling class on a synthetic stack trace, with
 * anonymous-class suffixes removed and the name trimmed on older platforms. Messages are formatted
 * and have any throwable's stack trace appended. They are then split so that no single logcat
 * write reaches 4000 characters.
 */
package com.kwai.modules.base.log;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.zalmevik.framework.common.tools.modules.base.ContentApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogcatLogger extends Logger {

    /**
     * Matches trailing anonymous-class markers, so "a.b.Foo$1$2" becomes "a.b.Foo".
     */
    private static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");

    @Override
    public boolean isLoggable(String tag, LEVEL level) {
        return ContentApplication.isLogEnabled();
    }

    @Override
    public String consumeTag() {
        String tag = super.consumeTag();
        if (tag != null) {
            return tag;
        }

        // With logging off, the stack lookup is skipped, because the same switch in isLoggable
        // will suppress the message anyway.
        if (!ContentApplication.isLogEnabled()) {
            return "LogcatLogger";
        }
        // Without an explicit tag, use the calling class name
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // For AppLog.debug the frames are consumeTag, Logger.log, Logger.debug and AppLog.debug,
        // so index 4 is the code that called AppLog.
        if (stackTraceElements.length > 4) {
            return simplifyClassName(stackTraceElements[4]);
        } else {
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
    }

    /**
     * Gives access to the base tag lookup without the stack fallback, for use within this package.
     */
    String takeTag() {
        return super.consumeTag();
    }

    protected String simplifyClassName(StackTraceElement element) {
        String tag = element.getClassName();
        final Matcher m = ANONYMOUS_SUFFIX.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }
        String simpleName = tag.substring(tag.lastIndexOf('.') + 1);
        // Before Android N, logcat tags are limited to 23 characters, so longer names are
        // truncated only on those versions.
        return ((simpleName.length() > 23) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N))
                ? simpleName.substring(0, 23) : simpleName;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public void printLog(LEVEL level, String tag, Throwable throwable, String msg, Object... objs) {
        msg = format(msg, objs);

        if (throwable != null) {
            msg += "\n" + getStackTraceString(throwable);
        }

        final int MAX_LOG_LENGTH = 4000;
        // Messages of exactly 4000 characters or more take the chunking path.
        if (msg.length() < MAX_LOG_LENGTH) {
            if (level == LEVEL.ASSERT) {
                Log.wtf(tag, msg);
            } else {
                Log.println(level.getLevel(), tag, msg);
            }
            return;
        }

        // Split long messages by line, then into chunks that fit the logcat limit
        int i = 0;
        int length = msg.length();
        // Each pass prints one line, up to the next newline, in pieces of at most 4000 characters,
        // and the final i++ skips the newline itself. For example, 9000 characters with no newline
        // print as 0-4000, 4000-8000 and 8000-9000; i then becomes 9001 and the loop ends.
        while (i < length) {
            int newline = msg.indexOf('\n', i);
            newline = (newline != -1) ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = msg.substring(i, end);
                if (level == LEVEL.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(level.getLevel(), tag, part);
                }

                i = end;
            } while (i < newline);
            i++;
        }
    }

}
