/*
 * Wraps a native record that describes a replaceable area: an asset reference id string, a layer
 * id and a rectangle, each read and written through AE2JNI calls on the stored native address.
 * Instances come from native code through the address constructor or from the no-argument
 * constructor, which allocates and owns a new record; delete and finalize free it only when it is
 * owned. Each accessor first lets PatchProxy supply a result and otherwise falls back to the
 * native call.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2ReplaceableArea {
  /**
   * Native record address; delete sets it to 0, after which accessors pass 0 to native code.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2ReplaceableArea(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2ReplaceableArea obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2ReplaceableArea.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2ReplaceableArea.class, "2")) {
      return;
    }
    // The ownership flag is cleared before the native delete and the address zeroed afterwards, so
    // a second delete does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2ReplaceableArea(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAssetRefId(String value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2ReplaceableArea.class, "3")) {
      return;
    }
    AE2JNI.AE2ReplaceableArea_assetRefId_set(swigCPtr, this, value);
  }

  public String getAssetRefId() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2ReplaceableArea.class, "4");
    if (object != PatchProxyResult.class) {
      return (String)object;
    }
    return AE2JNI.AE2ReplaceableArea_assetRefId_get(swigCPtr, this);
  }

  public void setLayerId(long value) {
    if (PatchProxy.isSupport(AE2ReplaceableArea.class) &&
        PatchProxy.applyVoidOneRefs(value, this, AE2ReplaceableArea.class, "5")) {
      return;
    }
    AE2JNI.AE2ReplaceableArea_layerId_set(swigCPtr, this, value);
  }

  public long getLayerId() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2ReplaceableArea.class, "6");
    if (object != PatchProxyResult.class) {
      return ((Number)object).longValue();
    }
    return AE2JNI.AE2ReplaceableArea_layerId_get(swigCPtr, this);
  }

  public void setRect(AE2Rect value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2ReplaceableArea.class, "7")) {
      return;
    }
    AE2JNI.AE2ReplaceableArea_rect_set(swigCPtr, this, AE2Rect.getCPtr(value), value);
  }

  public AE2Rect getRect() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2ReplaceableArea.class, "8");
    if (object != PatchProxyResult.class) {
      return (AE2Rect)object;
    }
    long cPtr = AE2JNI.AE2ReplaceableArea_rect_get(swigCPtr, this);
    // The rectangle wrapper does not own its native object, so deleting it frees nothing; it is
    // null when native code returns 0.
    return (cPtr == 0) ? null : new AE2Rect(cPtr, false);
  }

  public AE2ReplaceableArea() {
    // Owning wrapper around a newly allocated native record.
    this(AE2JNI.new_AE2ReplaceableArea(), true);
  }

}
