/*
 * Reports GL sync availability by creating a throwaway EGL context, handing its context to a
 * native test and releasing the EGL context before returning the answer, with the static block
 * loading the native library first.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class OpenGLAvailabilityChecker {
  static {
    CameraSDKSoLoader.loadNative();
  }

  public static boolean checkSyncAvailability() {
    Object thiz = PatchProxy.apply(null, null, OpenGLAvailabilityChecker.class, "1");
    if (thiz != PatchProxyResult.class) {
      return ((Boolean) thiz).booleanValue();
    }
    EglBase dummyEgl = EglBase.create();
    boolean result = nativeTestGlSyncAvailable(dummyEgl.getEglBaseContext());
    dummyEgl.release();
    return result;
  }

  public static native boolean nativeTestGlSyncAvailable(Object eglBaseContext);
}
