/*
 * Wraps a native marker holding a comment string, a time and a duration, each read and written
 * through AE2JNI calls on swigCPtr. Every accessor first offers its arguments to PatchProxy and
 * returns that result unless it is the PatchProxyResult.class sentinel. The no-argument
 * constructor creates a native marker owned by this wrapper. The (cPtr, cMemoryOwn) constructor
 * adopts an existing address with the ownership it is given.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2Marker {
  public AE2Marker() {
    this(AE2JNI.new_AE2Marker(), true);
  }

  // Whether this wrapper owns the native object and must free it.
  public transient boolean swigCMemOwn;
  // Address of the native object.
  public transient long swigCPtr;

  public AE2Marker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;

    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2Marker obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if(PatchProxy.applyVoid(null, this, AE2Marker.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if(PatchProxy.applyVoid(null, this, AE2Marker.class, "2")) {
      return;
    }
    // Ownership is dropped before the native delete and the pointer is zeroed afterwards, so later
    // calls, including finalize after an explicit delete, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2Marker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getComment() {
    Object res = PatchProxy.apply(null, this, AE2Marker.class, "4");
    if (res != PatchProxyResult.class) {
      return (String) res;
    }
    // Each call goes to native code; this wrapper caches no values, so a setter's effect shows on
    // the next getter.
    return AE2JNI.AE2Marker_comment_get(swigCPtr, this);
  }

  public float getDuration() {
    Object res = PatchProxy.apply(null, this, AE2Marker.class, "8");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).floatValue();
    }
    return AE2JNI.AE2Marker_duration_get(swigCPtr, this);
  }

  public float getTime() {
    Object res = PatchProxy.apply(null, this, AE2Marker.class, "6");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).floatValue();
    }
    return AE2JNI.AE2Marker_time_get(swigCPtr, this);
  }

  public void setComment(String comment) {
    if(PatchProxy.applyVoidOneRefs(comment, this, AE2Marker.class, "3")) {
      return;
    }
    // The Java string is handed directly to the native setter, and the stored comment lives in the
    // native object, not in this wrapper.
    AE2JNI.AE2Marker_comment_set(swigCPtr, this, comment);
  }

  public void setDuration(float duration) {
    if(PatchProxy.isSupport(AE2Marker.class)) {
      if(PatchProxy.applyVoidOneRefs(duration, this, AE2Marker.class, "7")) {
        return;
      }
    }
    AE2JNI.AE2Marker_duration_set(swigCPtr, this, duration);
  }

  public void setTime(float time) {
    if(PatchProxy.isSupport(AE2Marker.class)) {
      if(PatchProxy.applyVoidOneRefs(time, this, AE2Marker.class, "5")) {
        return;
      }
    }
    AE2JNI.AE2Marker_time_set(swigCPtr, this, time);
  }
}
