/*
 * Logger that writes to Android logcat. consumeTag picks the tag in this order: a pending
 * per-thread tag, then a fixed tag while logging is off, then the caller's simple class name taken
 * from a synthetic stack trace. println formats the message, appends any stack trace and writes
 * it, splitting long text so each logcat call stays within MAX_LOG_LENGTH. isLoggable follows
 * ContentApplication.isLogEnabled.
 */
package com.zalmevik.framework.common.tools.modules.base.log;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.modules.base.ContentApplication;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android logcat封装的logger实现
 */
public class LogcatLogger extends Logger {


  /**
   * Logcat tag can be max 23 characters.
   */
  public static final int MAX_TAG_LENGTH = 23;
  /**
   * Text shorter than this goes out in one call; anything this long or longer is written in pieces
   * of at most this many characters.
   */
  public static final int MAX_LOG_LENGTH = 4000;

  /**
   * Frames in the trace built in consumeTag: 0 is consumeTag, 1 Logger.log, 2 the Logger level
   * method and 3 the LogManager static method, so 4 is the class that called LogManager. Calling
   * Logger methods directly shifts the caller to a different index.
   */
  public final static int STACK_TRACE_INDEX = 4;

  public final static String TAG = "LogcatLogger";

  /**
   * Matches the name of an anonymous class. For example, the anonymous class {@code new Foo(){} }
   * has getClass().getName() = "com.android.Foo$1".
   */
  public final static Pattern ANONYMOUS_CLASS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

  @Override
  public String consumeTag() {
    Object result = PatchProxy.apply(null, this, LogcatLogger.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The super call reads and clears the thread's pending tag, so a tag from setTag labels one
    // message only.
    String tag = super.consumeTag();
    if (tag != null) {
      return tag;
    }
    if (!ContentApplication.isLogEnabled()) {
      return TAG;
    }

    // Use the caller's class name as the tag.
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    // A trace too short to reach the caller frame throws here rather than picking a wrong frame.
    if (stackTrace.length <= STACK_TRACE_INDEX) {
      throw new IllegalStateException(
              "Synthetic stacktrace didn't have enough elements: are you using proguard?");
    }
    return getSimpleClassName(stackTrace[STACK_TRACE_INDEX]);
  }

  @Override
  public boolean isLoggable(@Nullable String tag, LEVEL level) {
    Object result = PatchProxy.applyTwoRefs(tag, level, this, LogcatLogger.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    return ContentApplication.isLogEnabled();
  }

  @SuppressLint("LogNotTimber")
  @Override
  public void println(LEVEL level, String tag, Throwable t, String message, Object... args) {
    if (PatchProxy.isSupport(LogcatLogger.class) && PatchProxy.applyVoid(new Object[]{level, tag, t, message, args}, this, LogcatLogger.class, "5")) {
      return;
    }

    // Formatting and the appended trace come before the length check, so the limit applies to the
    // final text.
    message = format(message, args);
    if (t != null) {
      message += "\n" + getStackTraceString(t);
    }

    if (message.length() < MAX_LOG_LENGTH) {
      // ASSERT goes through Log.wtf; other levels go through Log.println with their
      // android.util.Log priority.
      if (level == LEVEL.ASSERT) {
        Log.wtf(tag, message);
      } else {
        Log.println(level.getLevel(), tag, message);
      }
      return;
    }

    // Split by line, then ensure each line can fit into Log's maximum length.
    for (int i = 0, length = message.length(); i < length; i++) {
      int newLine = message.indexOf('\n', i);
      newLine = newLine != -1 ? newLine : length;
      do {
        int end = Math.min(newLine, i + MAX_LOG_LENGTH);
        String part = message.substring(i, end);
        if (level == LEVEL.ASSERT) {
          Log.wtf(tag, part);
        } else {
          Log.println(level.getLevel(), tag, part);
        }
        i = end;
      } while (i < newLine);
    }
  }

  /**
   * Extract the class name without any anonymous class suffixes (e.g., {@code Foo$1} becomes
   * {@code Foo}).
   */
  @Nullable
  public String getSimpleClassName(@NonNull StackTraceElement element) {
    Object result = PatchProxy.applyOneRefs(element, this, LogcatLogger.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    String tag = element.getClassName();
    Matcher m = ANONYMOUS_CLASS_SUFFIX_PATTERN.matcher(tag);
    // Strips trailing $digits groups, so com.a.Foo$1$2 becomes com.a.Foo; a named inner class such
    // as Foo$Bar keeps its suffix.
    if (m.find()) {
      tag = m.replaceAll("");
    }

    // Keeps the text after the last dot, or the whole name when there is none, since lastIndexOf
    // gives -1. Names over 23 characters are cut only below API 24 (N), where logcat enforces that
    // tag limit.
    tag = tag.substring(tag.lastIndexOf('.') + 1);
    if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      tag = tag.substring(0, MAX_TAG_LENGTH);
    }
    return tag;
  }
}
