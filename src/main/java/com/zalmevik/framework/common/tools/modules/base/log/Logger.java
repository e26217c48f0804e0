/*
 * Base logger in which every level method funnels into the final log(LEVEL, Throwable, String,
 * Object...). That method resolves the tag, asks isLoggable, drops empty input and hands the rest
 * to the abstract println that subclasses implement. Tags are per thread and one-shot: setTag
 * stores a value in a ThreadLocal and consumeTag reads and clears it, so the tag labels only the
 * next message logged on that thread. format and getStackTraceString are helpers for println
 * implementations. Most methods first give a PatchProxy hook the chance to handle the call.
 */
package com.zalmevik.framework.common.tools.modules.base.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 项目统一日志类
 * 可以更换日志输出方式，并且提供一个临时替换TAG方法
 */
public abstract class Logger {

  /**
   * Pending tag per thread; threads never see each other's tag, and an unconsumed tag waits for
   * that thread's next log call.
   */
  public final ThreadLocal<String> threadTag = new ThreadLocal<>();

  public void debug(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, this, Logger.class, "6")) {
      return;
    }
    log(LEVEL.DEBUG, null, msg, args);
  }

  /** A message with no level named is logged at DEBUG, as debug() does. */
  public void log(@NonNull String msg, Object... args) {
    debug(msg, args);
  }

  public void debugWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, this, Logger.class, "7")) {
      return;
    }
    log(LEVEL.DEBUG, t, msg, args);
  }

  public void error(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, this, Logger.class, "15")) {
      return;
    }
    log(LEVEL.ERROR, null, msg, args);
  }

  public void errorWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, this, Logger.class, "16")) {
      return;
    }
    log(LEVEL.ERROR, t, msg, args);
  }

  /**
   * Are the supplied tag and level allowed by this Logger.
   */
  public boolean isLoggable(@Nullable String tag, LEVEL level) {
    // Default accepts every tag and level; subclasses such as LogcatLogger narrow it.
    return true;
  }

  /**
   * Each level pairs the android.util.Log priority, which LogcatLogger passes to Log.println, with
   * a one-letter code.
   */
  public enum LEVEL {
    VERBOSE(Log.VERBOSE, "V"),
    DEBUG(Log.DEBUG, "D"),
    INFO(Log.INFO, "I"),
    WARN(Log.WARN, "W"),
    ERROR(Log.ERROR, "E"),
    ASSERT(Log.ASSERT, "A");

    public final int level;

    public final String levelString;

    LEVEL(int level, String levelString) {
      this.level = level;
      this.levelString = levelString;
    }

    public int getLevel() {
      return level;
    }

    public String getLevelString() {
      return levelString;
    }
  }

  @Nullable
  public String consumeTag() {
    Object result = PatchProxy.apply(null, this, Logger.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Reading clears the slot, so a second call without a new setTag returns null.
    String tag = threadTag.get();
    if (tag != null) {
      threadTag.remove();
    }
    return tag;
  }

  public Logger setTag(String tag) {
    Object result = PatchProxy.applyOneRefs(tag, this, Logger.class, "1");
    if (result != PatchProxyResult.class) {
      return (Logger) result;
    }
    // Overwrites any earlier unconsumed tag on this thread; returns this so a level method can be
    // chained.
    threadTag.set(tag);
    return this;
  }


  public void verbose(@NonNull String msg, Object... args) {

    if (PatchProxy.applyVoidTwoRefs(msg, args, this, Logger.class, "3")) {
      return;
    }
    log(LEVEL.VERBOSE, null, msg, args);
  }


  public void info(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, this, Logger.class, "9")) {
      return;
    }
    log(LEVEL.INFO, null, msg, args);
  }


  public void warn(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, this, Logger.class, "12")) {
      return;
    }
    log(LEVEL.WARN, null, msg, args);
  }


  public void warnWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, this, Logger.class, "13")) {
      return;
    }
    log(LEVEL.WARN, t, msg, args);
  }

  /**
   * Resolves the tag, drops empty messages without a throwable and hands the rest to println.
   */
  public final void log(LEVEL level, Throwable t, String message, Object... args) {
    if (PatchProxy.applyVoidFourRefs(level, t, message, args, this, Logger.class, "24")) {
      return;
    }
    // Consume tag even when message is not loggable so that next message is correctly tagged.
    String tag = consumeTag();

    // The check comes before any formatting, so rejected messages never reach String.format.
    if (!isLoggable(tag, level)) {
      return;
    }

    // Empty strings are treated as "no message".
    if (message != null && message.length() == 0) {
      message = null;
    }
    // With no message but a throwable, the stack trace text becomes the message; the throwable and
    // args are still passed to println.
    if (message == null) {
      if (t == null) {
        return; // Swallow message if it's null and there's no throwable.
      }
      message = getStackTraceString(t);
    }
    println(level, tag, t, message, args);
  }

  /**
   * Receives the resolved tag, the throwable and the still-unformatted message with its args;
   * formatting is up to the implementation.
   */
  public abstract void println(LEVEL level, String tag, Throwable t, String message, Object... args);

  public String format(@NonNull String message, @Nullable Object[] args) {
    Object result = PatchProxy.applyTwoRefs(message, args, this, Logger.class, "25");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // String.format runs only when args exist, so a message with a literal % and no args passes
    // through unchanged; with args, a pattern that does not match them throws from String.format.
    return args == null || args.length == 0 ? message
            : String.format(message, args);
  }

  /**
   * getStackTraceString returns a string which represents the details
   * represented by a Throwable.
   */
  public String getStackTraceString(Throwable t) {
    Object result = PatchProxy.applyOneRefs(t, this, Logger.class, "26");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The trace is printed into an in-memory buffer that starts at 256 characters; the flush is
    // needed because the PrintWriter is created without auto-flush.
    StringWriter sw = new StringWriter(256);
    PrintWriter pw = new PrintWriter(sw, false);
    t.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
