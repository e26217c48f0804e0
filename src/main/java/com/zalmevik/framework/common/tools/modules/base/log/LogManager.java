/*
 * Static facade over one shared Logger. Each static level method forwards its message and
 * arguments to the logger held by the singleton INSTANCE, which starts as a LogcatLogger.
 * getTaggedLogger sets a one-shot tag for the calling thread on that shared logger and returns it,
 * so the next message logged on that thread carries the tag. Every method first lets a PatchProxy
 * hook take over, and a hook result other than PatchProxyResult.class is returned directly.
 */
package com.zalmevik.framework.common.tools.modules.base.log;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 日志管理类
 */
public class LogManager {

  public static final String LOG_DIR_NAME = "log";

  public static final String LOG_FILE_NAME = "log.txt";

  /**
   * Public and non-final, so assigning another LogManager redirects every static call, because
   * getInstance returns whatever this field holds.
   */
  public static LogManager INSTANCE = new LogManager();

  /**
   * Logger shared by all static methods; its thread-local pending tag is the only per-thread
   * state.
   */
  public Logger logger = new LogcatLogger();

  public static void debug(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, null, LogManager.class, "8")) {
      return;
    }
    getInstance().getLogger().debug(msg, args);
  }

  public static void debugWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, null, LogManager.class, "9")) {
      return;
    }
    getInstance().getLogger().debugWithThrowable(t, msg, args);
  }

  public static void error(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, null, LogManager.class, "17")) {
      return;
    }
    getInstance().getLogger().error(msg, args);
  }

  public static void errorWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, null, LogManager.class, "18")) {
      return;
    }
    getInstance().getLogger().errorWithThrowable(t, msg, args);
  }

  public static LogManager getInstance() {
      return INSTANCE;
  }

  public static void info(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, null, LogManager.class, "11")) {
      return;
    }
    getInstance().getLogger().info(msg, args);
  }

  public static Logger getTaggedLogger(String tag) {
    Object result = PatchProxy.applyOneRefs(tag, null, LogManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (Logger) result;
    }
    // Returns the shared logger, not a new one; the tag covers only the next message logged on
    // this thread, after which consumeTag clears it.
    return getInstance().setTag(tag).getLogger();
  }

  public static void verbose(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, null, LogManager.class, "5")) {
      return;
    }
    getInstance().getLogger().verbose(msg, args);
  }


  public static void warn(@NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidTwoRefs(msg, args, null, LogManager.class, "14")) {
      return;
    }
    getInstance().getLogger().warn(msg, args);
  }

  public static void warnWithThrowable(Throwable t, @NonNull String msg, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(t, msg, args, null, LogManager.class, "15")) {
      return;
    }
    getInstance().getLogger().warnWithThrowable(t, msg, args);
  }

  @NonNull
  public final Logger getLogger() {
    return logger;
  }

  /**
   * Sets the logger's thread-local tag, so only the calling thread is affected; returns this so
   * getLogger can follow.
   */
  public final LogManager setTag(String tag) {
    Object result = PatchProxy.applyOneRefs(tag, this, LogManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (LogManager) result;
    }
    getLogger().setTag(tag);
    return this;
  }

}
