/*
 * Wraps a native image-sequence asset as a subclass of AE2Asset and exposes from, to, fps and loop
 * accessors that forward to AE2JNI after the PatchProxy check. The constructor hands the base
 * class an upcast pointer, while this class keeps its own pointer and ownership flag. delete()
 * frees the derived native object if it is owned and then always runs the base delete. castFrom
 * converts a generic asset through native code, and swigSetCMemOwn keeps both ownership flags in
 * step.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2ImageSeqAsset extends AE2Asset {
  public transient long swigCPtr;
  /**
   * Tracks ownership separately from the base class's flag, since the base is always constructed
   * as owner.
   */
  public transient boolean swigCMemOwnDerived;

  public AE2ImageSeqAsset(long cPtr, boolean cMemoryOwn) {
    // The base wrapper gets the upcast pointer and is told it owns it, whatever cMemoryOwn says.
    super(AE2JNI.AE2ImageSeqAsset_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2ImageSeqAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2ImageSeqAsset.class, "2")) {
      return;
    }
    delete();
  }

  @Override
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2ImageSeqAsset.class, "3")) {
      return;
    }
    // The derived native object is released first, then super.delete() runs even when this handle
    // was already zero.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2ImageSeqAsset(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static AE2ImageSeqAsset castFrom(AE2Asset asset) {
    Object __ret = PatchProxy.applyOneRefs(asset, null, AE2ImageSeqAsset.class, "12");
    if ( __ret != PatchProxyResult.class)        return (AE2ImageSeqAsset) __ret;
    // A null asset becomes a zero handle through AE2Asset.getCPtr.
    long cPtr = AE2JNI.AE2ImageSeqAsset_castFrom(AE2Asset.getCPtr(asset), asset);
    // A zero result from native yields null; otherwise the new wrapper owns the returned pointer.
    return (cPtr == 0) ? null : new AE2ImageSeqAsset(cPtr, true);
  }

  public int getFrom() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageSeqAsset.class, "5");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2ImageSeqAsset_from_get(swigCPtr, this);
  }

  public void setFrom(int value) {
    if (PatchProxy.isSupport(AE2ImageSeqAsset.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageSeqAsset.class, "4")) {
      return;
    }
    AE2JNI.AE2ImageSeqAsset_from_set(swigCPtr, this, value);
  }

  public int getTo() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageSeqAsset.class, "7");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2ImageSeqAsset_to_get(swigCPtr, this);
  }

  public void setTo(int value) {
    if (PatchProxy.isSupport(AE2ImageSeqAsset.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageSeqAsset.class, "6")) {
      return;
    }
    AE2JNI.AE2ImageSeqAsset_to_set(swigCPtr, this, value);
  }

  public double getFps() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageSeqAsset.class, "9");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).doubleValue();
    return AE2JNI.AE2ImageSeqAsset_fps_get(swigCPtr, this);
  }

  public void setFps(double value) {
    if (PatchProxy.isSupport(AE2ImageSeqAsset.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageSeqAsset.class, "8")) {
      return;
    }
    AE2JNI.AE2ImageSeqAsset_fps_set(swigCPtr, this, value);
  }

  public boolean getLoop() {
    Object __ret = PatchProxy.apply(null, this, AE2ImageSeqAsset.class, "11");
    if ( __ret != PatchProxyResult.class)        return (Boolean) __ret;
    return AE2JNI.AE2ImageSeqAsset_loop_get(swigCPtr, this);
  }

  public void setLoop(boolean value) {
    if (PatchProxy.isSupport(AE2ImageSeqAsset.class) && PatchProxy.applyVoidOneRefs(value, this, AE2ImageSeqAsset.class, "10")) {
      return;
    }
    AE2JNI.AE2ImageSeqAsset_loop_set(swigCPtr, this, value);
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    if (PatchProxy.isSupport(AE2ImageSeqAsset.class) && PatchProxy.applyVoidOneRefs(own, this, AE2ImageSeqAsset.class, "1")) {
      return;
    }
    // The derived flag is set before the base flag, so both wrappers agree on who frees native
    // memory.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public AE2ImageSeqAsset() {
    this(AE2JNI.new_AE2ImageSeqAsset(), true);
  }

}
