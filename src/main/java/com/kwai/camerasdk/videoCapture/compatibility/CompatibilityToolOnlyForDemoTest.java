/*
 * Restricts CompatibilityTool to one caller: construction fails unless the context is one fixed
 * activity class.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

import android.content.Context;
import android.util.AndroidRuntimeException;

import com.kwai.camerasdk.log.Log;

public class CompatibilityToolOnlyForDemoTest extends CompatibilityTool {

  public CompatibilityToolOnlyForDemoTest(Context context) {
    super(context);
    Log.d(TAG, "context : " + context.getClass().getName());
    // Compares exact runtime class names, so subclasses also fail; super(context) and the log line
    // have already run.
    if (!context.getClass().getName().equals("com.kwai.camerademo.KwaiCompatibilityActivity")) {
      throw new AndroidRuntimeException(
          "CompatibilityToolOnlyForDemoTest only be used by camerasdk demo");
    }
  }
}
