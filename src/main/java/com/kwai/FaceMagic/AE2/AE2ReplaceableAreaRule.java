/*
 * Wraps a native rule record that holds two string-to-int maps, skip and skipped, each set or
 * fetched by native address through AE2JNI. Getters return non-owning AE2StringIntMap wrappers, or
 * null when native code reports address 0, and setters pass the map's address, with null becoming
 * 0. Ownership follows the flag set at construction: the no-argument constructor allocates and
 * owns a record, which delete or finalize then frees once.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2ReplaceableAreaRule {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public AE2ReplaceableAreaRule(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2ReplaceableAreaRule obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2ReplaceableAreaRule.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2ReplaceableAreaRule.class, "2")) {
      return;
    }
    // Clearing the flag before the native delete and zeroing the address make repeated calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2ReplaceableAreaRule(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSkip(AE2StringIntMap value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2ReplaceableAreaRule.class, "3")) {
      return;
    }
    AE2JNI.AE2ReplaceableAreaRule_skip_set(swigCPtr, this, AE2StringIntMap.getCPtr(value), value);
  }

  public AE2StringIntMap getSkip() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2ReplaceableAreaRule.class, "4");
    if (object != PatchProxyResult.class) {
      return (AE2StringIntMap)object;
    }
    long cPtr = AE2JNI.AE2ReplaceableAreaRule_skip_get(swigCPtr, this);
    // Non-owning wrapper, so deleting the returned map does not free the native map.
    return (cPtr == 0) ? null : new AE2StringIntMap(cPtr, false);
  }

  public void setSkipped(AE2StringIntMap value) {
    if (PatchProxy.applyVoidOneRefs(value, this, AE2ReplaceableAreaRule.class, "5")) {
      return;
    }
    AE2JNI.AE2ReplaceableAreaRule_skipped_set(swigCPtr, this, AE2StringIntMap.getCPtr(value), value);
  }

  public AE2StringIntMap getSkipped() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2ReplaceableAreaRule.class, "6");
    if (object != PatchProxyResult.class) {
      return (AE2StringIntMap)object;
    }
    long cPtr = AE2JNI.AE2ReplaceableAreaRule_skipped_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AE2StringIntMap(cPtr, false);
  }

  public AE2ReplaceableAreaRule() {
    this(AE2JNI.new_AE2ReplaceableAreaRule(), true);
  }

}
