/*
 * Wraps a native initializer object and exposes two static native string values: a key that can
 * only be read, and a path with both a getter and a setter. The static accessors need no instance
 * and call AE2JNI directly once PatchProxy declines the call. Instances follow the same
 * owned-handle scheme as the other wrappers, freed once by delete() or finalize.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2Initializer {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2Initializer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2Initializer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2Initializer.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2Initializer.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2Initializer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getS_ae2MetallibKey() {
    Object __ret = PatchProxy.apply(null, null, AE2Initializer.class, "3");
    if ( __ret != PatchProxyResult.class)        return (String) __ret;
    return AE2JNI.AE2Initializer_s_ae2MetallibKey_get();
  }

  public static String getS_ae2MetallibPath() {
    Object __ret = PatchProxy.apply(null, null, AE2Initializer.class, "5");
    if ( __ret != PatchProxyResult.class)        return (String) __ret;
    return AE2JNI.AE2Initializer_s_ae2MetallibPath_get();
  }

  /**
   * Static, so no wrapper instance is involved; the value is passed straight to the native side.
   */
  public static void setS_ae2MetallibPath(String value) {
    if (PatchProxy.applyVoidOneRefs(value, null, AE2Initializer.class, "4")) {
      return;
    }
    AE2JNI.AE2Initializer_s_ae2MetallibPath_set(value);
  }

  public AE2Initializer() {
    // Creates a native initializer and owns it, so delete() or finalize will free it.
    this(AE2JNI.new_AE2Initializer(), true);
  }

}
