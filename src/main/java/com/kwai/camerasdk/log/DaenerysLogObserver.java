/*
 * Receives log message strings; kept from code shrinking and marked as called from native code.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public interface DaenerysLogObserver {
  @CalledFromNative
  void onLog(String message);
}
