/*
 * Owns a native V8 inspector context group and loads the library it needs. create first checks
 * availability, loading the library through the backend's SoLoader or System.loadLibrary and
 * recording success in sAvailable. It then builds a group whose handle comes from nativeCreate.
 * V8Inspector reads that handle through getNative, and destroy releases it and zeroes the field.
 */
package com.kuaishou.kds.devtools.v8;

import androidx.annotation.Keep;

import com.kuaishou.kds.devtools.framework.KdsDevtoolsBackend;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class V8InspectorGroup {
  public long mNative;
  /**
   * Set only after a successful load, so after a failed load the next checkAvailable call tries
   * loading again.
   */
  public static boolean sAvailable = false;

  /**
   * The constructor calls nativeCreate without loading the library. create is the path that
   * ensures the library is loaded.
   */
  public V8InspectorGroup(KdsDevtoolsBackend backend, long contextGroupId, boolean inspectOnly) {
    mNative = nativeCreate(backend.getNative(), contextGroupId, inspectOnly);
  }

  static public void checkAvailable() {
    if (PatchProxy.applyVoid((Object[]) null, (Object) null, V8InspectorGroup.class, "2")) {
      return;
    }
    if (!sAvailable) loadLibrary();
  }
  static public V8InspectorGroup create(KdsDevtoolsBackend backend, long contextGroupId, boolean inspectOnly) {
    if (PatchProxy.isSupport(V8InspectorGroup.class)) {
      Object result = PatchProxy.applyThreeRefs(backend, contextGroupId, inspectOnly, null, V8InspectorGroup.class, "1");
      if (result != PatchProxyResult.class) return (V8InspectorGroup) result;
    }
    checkAvailable();
    // Returns null when the library could not be loaded, so callers must handle null.
    if (!sAvailable) return null;
    return new V8InspectorGroup(backend, contextGroupId, inspectOnly);
  }
  public static synchronized void loadLibrary() {
    if (PatchProxy.applyVoid((Object[]) null, (Object) null, V8InspectorGroup.class, "3")) {
      return;
    }
    KdsDevtoolsBackend.SoLoader soLoader = KdsDevtoolsBackend.getSoLoader();
    try {
      if (soLoader == null) {
        System.loadLibrary("kds-devtools-backend-v8");
      } else {
        soLoader.loadLibrary("kds-devtools-backend-v8");
      }
      sAvailable = true;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void destroy() {
    if (PatchProxy.applyVoid((Object[]) null, this, V8InspectorGroup.class, "4")) {
      return;
    }
    nativeDestroy(mNative);
    // Zeroing the handle makes getNative return 0 after destruction.
    mNative = 0;
  }

  public long getNative() {
    return mNative;
  }

  static public native long nativeCreate(long backend, long id, boolean inspectOnly);

  static public native void nativeDestroy(long group);
}
