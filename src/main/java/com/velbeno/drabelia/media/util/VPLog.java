package com.velbeno.drabelia.media.util;

import android.util.Log;

/**
 * Logger of the video processor. VideoProcessorSDK.init switches it on or off from the host's
 * context (logable()); while off, nothing is written.
 */
public final class VPLog {
  private static volatile boolean sEnabled;

  private VPLog() {
  }

  public static void setEnabled(boolean enabled) {
    sEnabled = enabled;
  }

  public static boolean isEnabled() {
    return sEnabled;
  }

  public static void v(String tag, String msg) {
    if (sEnabled) {
      Log.v(tag, msg);
    }
  }

  public static void w(String tag, String msg) {
    if (sEnabled) {
      Log.w(tag, msg);
    }
  }

  public static void w(String tag, String msg, Throwable tr) {
    if (sEnabled) {
      Log.w(tag, msg, tr);
    }
  }

  public static void e(String tag, String msg) {
    if (sEnabled) {
      Log.e(tag, msg);
    }
  }

  public static void e(String tag, String msg, Throwable tr) {
    if (sEnabled) {
      Log.e(tag, msg, tr);
    }
  }
}
