/*
 * Wraps a native LUT asset and exposes its dimension, intensity and type as Java getters and
 * setters that forward to AE2JNI calls on swigCPtr. Every method first passes its arguments to
 * PatchProxy. When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
 * that value is used and the body below is skipped. The wrapper keeps its own pointer and
 * ownership flag alongside the base AE2Asset's, and delete() releases this level before handing
 * off to the base.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2LutAsset extends AE2Asset {
  // Whether this wrapper owns the native object and must free it.
  public transient boolean swigCMemOwnDerived;
  // Address of the native object.
  public transient long swigCPtr;

  public AE2LutAsset(long cPtr, boolean cMemoryOwn) {
    // The base class gets an upcast of the same address and is always told it owns it; whether
    // this level frees the object is tracked separately in swigCMemOwnDerived.
    super(AE2JNI.AE2LutAsset_SWIGSmartPtrUpcast(cPtr), true);

    swigCMemOwnDerived = cMemoryOwn;

    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2LutAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  static public AE2LutAsset castFrom(AE2Asset arg) {
    Object res = PatchProxy.applyOneRefs(arg, null, AE2LutAsset.class, "10");
    if(res != PatchProxyResult.class) {
      return (AE2LutAsset)res;
    }

    // A zero result from the native cast means arg is not a LUT asset, so null is returned; any
    // other address is wrapped with ownership true.
    long cPtr = AE2JNI.AE2LutAsset_castFrom(AE2Asset.getCPtr(arg), arg);
    return (cPtr == 0) ? null : new AE2LutAsset(cPtr, true);
  }

  @Override
  public void finalize() {
    if(PatchProxy.applyVoid(null, this, AE2LutAsset.class, "2")) {
      return;
    }

    delete();
  }

  @Override
  public synchronized void delete() {
    if(PatchProxy.applyVoid(null, this, AE2LutAsset.class, "3")) {
      return;
    }

    // The flag is cleared before the native delete and the pointer is zeroed afterwards, so
    // repeated calls, including finalize after an explicit delete, free the object at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2LutAsset(swigCPtr);
      }

      swigCPtr = 0;
    }

    // The base wrapper is released last, whether or not this level owned the object.
    super.delete();
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    if(PatchProxy.isSupport(AE2LutAsset.class)) {
      if(PatchProxy.applyVoidOneRefs(own, this, AE2LutAsset.class, "1")) {
        return;
      }
    }
    // Both levels' flags are set so the derived and base wrappers agree on who frees the native
    // object.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public AE2LutAsset() {
    this(AE2JNI.new_AE2LutAsset(), true);
  }

  public int getLutDimension() {
    Object res = PatchProxy.apply(null, this, AE2LutAsset.class, "7");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).intValue();
    }

    return AE2JNI.AE2LutAsset_lutDimension_get(swigCPtr, this);
  }

  public float getLutIntensity() {
    Object res = PatchProxy.apply(null, this, AE2LutAsset.class, "9");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).floatValue();
    }

    return AE2JNI.AE2LutAsset_lutIntensity_get(swigCPtr, this);
  }

  public AE2LutAssetType getLutType() {
    Object res = PatchProxy.apply(null, this, AE2LutAsset.class, "5");
    if (res != PatchProxyResult.class) {
      return (AE2LutAssetType) res;
    }

    // The stored int is mapped back through swigToEnum, which throws IllegalArgumentException for
    // a value that no constant carries.
    return AE2LutAssetType.swigToEnum(AE2JNI.AE2LutAsset_lutType_get(swigCPtr, this));
  }

  public void setLutDimension(int lutDimension) {
    if(PatchProxy.isSupport(AE2LutAsset.class)) {
      if(PatchProxy.applyVoidOneRefs(lutDimension, this, AE2LutAsset.class, "6")) {
        return;
      }
    }

    AE2JNI.AE2LutAsset_lutDimension_set(swigCPtr, this, lutDimension);
  }

  public void setLutIntensity(float lutIntensity) {
    if(PatchProxy.isSupport(AE2LutAsset.class)) {
      if(PatchProxy.applyVoidOneRefs(lutIntensity, this, AE2LutAsset.class, "8")) {
        return;
      }
    }

    AE2JNI.AE2LutAsset_lutIntensity_set(swigCPtr, this, lutIntensity);
  }

  public void setLutType(AE2LutAssetType lutType) {
    if(PatchProxy.applyVoidOneRefs(lutType, this, AE2LutAsset.class, "4")) {
      return;
    }

    // A null lutType throws NullPointerException here, before any native call.
    AE2JNI.AE2LutAsset_lutType_set(swigCPtr, this, lutType.swigValue());
  }

}
