/*
 * Wraps a native record for a repost asset made of a reference id, a path string and a vector of
 * visible time ranges, with each field read or written through AE2JNI on the stored address.
 * Strings pass to native code as Java String values, while the time range vector goes by address
 * and comes back as a non-owning AE2TimeRangeVec, or null for address 0. The no-argument
 * constructor allocates and owns a record, which delete or finalize frees once.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2RepostAsset {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2RepostAsset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2RepostAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2RepostAsset.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2RepostAsset.class, "2")) {
      return;
    }
    // The flag is cleared before the native delete and the address zeroed afterwards, so later
    // calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2RepostAsset(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRefId(String value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2RepostAsset.class, "3")) {
      return;
    }
    AE2JNI.AE2RepostAsset_refId_set(swigCPtr, this, value);
  }

  public String getRefId() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RepostAsset.class, "4");
    if (object != PatchProxyResult.class) {
      return (String)object;
    }
    return AE2JNI.AE2RepostAsset_refId_get(swigCPtr, this);
  }

  public void setPath(String value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2RepostAsset.class, "5")) {
      return;
    }
    AE2JNI.AE2RepostAsset_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RepostAsset.class, "6");
    if (object != PatchProxyResult.class) {
      return (String)object;
    }
    return AE2JNI.AE2RepostAsset_path_get(swigCPtr, this);
  }

  public void setVisibleTime(AE2TimeRangeVec value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2RepostAsset.class, "7")) {
      return;
    }
    AE2JNI.AE2RepostAsset_visibleTime_set(swigCPtr, this, AE2TimeRangeVec.getCPtr(value), value);
  }

  public AE2TimeRangeVec getVisibleTime() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RepostAsset.class, "8");
    if (object != PatchProxyResult.class) {
      return (AE2TimeRangeVec)object;
    }
    long cPtr = AE2JNI.AE2RepostAsset_visibleTime_get(swigCPtr, this);
    // Non-owning wrapper; a null value passed to setVisibleTime reaches native code as address 0.
    return (cPtr == 0) ? null : new AE2TimeRangeVec(cPtr, false);
  }

  public AE2RepostAsset() {
    this(AE2JNI.new_AE2RepostAsset(), true);
  }

}
