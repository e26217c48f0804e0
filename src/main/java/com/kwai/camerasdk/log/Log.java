/*
 * Sends log lines to a native logger: each level method joins the first string and the message
 * with getMsg, then hands the text and a level code to nativeLog. Other native calls set logger
 * parameters and the memory log level. The static block loads the native library when the class is
 * initialised, before any native method can be reached. Every method first offers the call to
 * PatchProxy, which may supply a result or consume the call instead.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.models.MemoryLogLevel;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class Log {

  static {
    // Without the library loaded, any call to a native method here would throw
    // UnsatisfiedLinkError.
    CameraSDKSoLoader.loadNative();
  }

  public static String getMsg(String msg, String msg1) {
    Object proxyResult =
        PatchProxy.applyTwoRefs(msg, msg1, null, Log.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // For example, "Camera" and "opened" give "Camera| opened".
    String content = msg + "| " + msg1;
    return content;
  }

  public static String getMsg(String msg, String msg1, Throwable t) {
    Object proxyResult =
        PatchProxy.applyThreeRefs(msg, msg1, t, null, Log.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // The throwable's message follows a space, so t must not be null; "Camera", "failed" and a
    // throwable with message "busy" give "Camera| failed busy".
    String content = msg + "| " + msg1 + " " + t.getMessage();
    return content;
  }

  public static void d(String msg, String msg1) {
    if (PatchProxy.applyVoidTwoRefs(msg, msg1, null, Log.class, "3")) {
      return;
    }
    nativeLog(DEBUG, getMsg(msg, msg1));
  }

  public static void d(String msg, String msg1, Throwable t) {
    if (PatchProxy.applyVoidThreeRefs(msg, msg1, t, null, Log.class, "4")) {
      return;
    }
    nativeLog(DEBUG, getMsg(msg, msg1, t));
  }

  public static void i(String msg, String msg1) {
    if (PatchProxy.applyVoidTwoRefs(msg, msg1, null, Log.class, "5")) {
      return;
    }
    nativeLog(INFO, getMsg(msg, msg1));
  }

  public static void i(String msg, String msg1, Throwable t) {
    if (PatchProxy.applyVoidThreeRefs(msg, msg1, t, null, Log.class, "6")) {
      return;
    }
    nativeLog(INFO, getMsg(msg, msg1, t));
  }

  public static void w(String msg, String msg1) {
    if (PatchProxy.applyVoidTwoRefs(msg, msg1, null, Log.class, "7")) {
      return;
    }
    nativeLog(WARN, getMsg(msg, msg1));
  }

  public static void w(String msg, String msg1, Throwable t) {
    if (PatchProxy.applyVoidThreeRefs(msg, msg1, t, null, Log.class, "8")) {
      return;
    }
    nativeLog(WARN, getMsg(msg, msg1, t));
  }

  public static void e(String msg, String msg1) {
    if (PatchProxy.applyVoidTwoRefs(msg, msg1, null, Log.class, "9")) {
      return;
    }
    nativeLog(ERROR, getMsg(msg, msg1));
  }

  public static void e(String msg, String msg1, Throwable t) {
    if (PatchProxy.applyVoidThreeRefs(msg, msg1, t, null, Log.class, "10")) {
      return;
    }
    nativeLog(ERROR, getMsg(msg, msg1, t));
  }

  public static void setLogParam(Daenerys.LogParam logParam) {
    if (PatchProxy.applyVoidOneRefs(logParam, null, Log.class, "11")) {
      return;
    }
    nativeSetLogParam(logParam);
  }

  public static void setMemoryLogLevel(MemoryLogLevel level) {
    if (PatchProxy.applyVoidOneRefs(level, null, Log.class, "12")) {
      return;
    }
    // The native side takes the enum's numeric value, not the enum object.
    nativeSetMemoryLogLevel(level.getNumber());
  }

  /**
   * Level codes passed as nativeLog's first argument, rising with severity from 0 to 3.
   */
  public static final int DEBUG = 0;
  public static final int INFO = 1;
  public static final int WARN = 2;
  public static final int ERROR = 3;

  public static native void nativeLog(int logLevel, String msg);
  public static native void nativeSetLogParam(Daenerys.LogParam logParam);
  public static native void nativeSetMemoryLogLevel(int level);
}
