/*
 * Wraps one native image-data record, held through a long handle, and exposes its data pointer,
 * line-size pointer, rotation, width, height and pixel format as getter/setter pairs that forward
 * to AE2JNI. Each accessor first asks PatchProxy; a true result from applyVoid, or a returned
 * object other than the PatchProxyResult class sentinel, replaces the native call. Native memory
 * is released by delete(), called directly or from finalize(), and only when this wrapper owns it.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2ImageData {
  /**
   * Address of the native object; zero means there is none, which delete() sets once it has run.
   */
  public transient long swigCPtr;
  /**
   * When true, delete() must free the native object; when false the wrapper only forgets the
   * address.
   */
  public transient boolean swigCMemOwn;

  public AE2ImageData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2ImageData obj) {
    // A null wrapper maps to a zero handle, so callers can pass an absent object to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2ImageData.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Synchronized and idempotent: a second call sees a zero handle and does nothing, so an explicit
   * delete followed by finalize frees the native object at most once.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2ImageData.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so the object is never freed twice through
        // this wrapper.
        swigCMemOwn = false;
        AE2JNI.delete_AE2ImageData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getDataPtr() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "4");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).longValue();
    return AE2JNI.AE2ImageData_dataPtr_get(swigCPtr, this);
  }

  public void setDataPtr(long value) {
    if (PatchProxy.isSupport(AE2ImageData.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "3")) {
      return;
    }
    AE2JNI.AE2ImageData_dataPtr_set(swigCPtr, this, value);
  }

  public long getLineSizePtr() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "6");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).longValue();
    return AE2JNI.AE2ImageData_lineSizePtr_get(swigCPtr, this);
  }

  public void setLineSizePtr(long value) {
    if (PatchProxy.isSupport(AE2ImageData.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "5")) {
      return;
    }
    AE2JNI.AE2ImageData_lineSizePtr_set(swigCPtr, this, value);
  }

  public int getRotation() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "8");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2ImageData_rotation_get(swigCPtr, this);
  }

  public void setRotation(int value) {
    if (PatchProxy.isSupport(AE2ImageData.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "7")) {
      return;
    }
    AE2JNI.AE2ImageData_rotation_set(swigCPtr, this, value);
  }

  public int getWidth() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "10");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2ImageData_width_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    if (PatchProxy.isSupport(AE2ImageData.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "9")) {
      return;
    }
    AE2JNI.AE2ImageData_width_set(swigCPtr, this, value);
  }

  public int getHeight() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "12");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2ImageData_height_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    if (PatchProxy.isSupport(AE2ImageData.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "11")) {
      return;
    }
    AE2JNI.AE2ImageData_height_set(swigCPtr, this, value);
  }

  public AE2ImageDataFormat getFormat() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageData.class, "14");
    if ( __ret != PatchProxyResult.class)        return (AE2ImageDataFormat) __ret;
    // The native int code is turned into a constant; a code with no matching constant makes
    // swigToEnum throw IllegalArgumentException.
    return AE2ImageDataFormat.swigToEnum(AE2JNI.AE2ImageData_format_get(swigCPtr, this));
  }

  public void setFormat(AE2ImageDataFormat value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2ImageData.class, "13")) {
      return;
    }
    // A null value throws NullPointerException at swigValue() unless PatchProxy handled the call
    // first.
    AE2JNI.AE2ImageData_format_set(swigCPtr, this, value.swigValue());
  }

  public AE2ImageData() {
    // Allocates a fresh native record and takes ownership of it, so delete() or finalize will free
    // it.
    this(AE2JNI.new_AE2ImageData(), true);
  }

}
