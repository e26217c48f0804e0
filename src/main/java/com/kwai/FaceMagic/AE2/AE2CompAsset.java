/*
 * Wraps a native composition asset through JNI, keeping its own native address and ownership flag
 * beside the ones held by AE2Asset. Most methods first offer the call to PatchProxy; when the hook
 * returns something other than the PatchProxyResult.class marker, or true for a void method, that
 * answer is used and the native call is skipped. Lookups that yield native address 0 come back as
 * null, and other results come back as new wrappers. Release runs through delete, called directly
 * or from finalize, which frees this class's native object before the superclass releases its own
 * handle.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2CompAsset extends AE2Asset {
  public transient long swigCPtr;
  public transient boolean swigCMemOwnDerived;

  public AE2CompAsset(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by the upcast call and is always told it owns
    // it, while cMemoryOwn only sets the derived flag; swigSetCMemOwn later changes both flags
    // together.
    super(AE2JNI.AE2CompAsset_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null argument reaches the native side as address 0.
   */
  public static long getCPtr(AE2CompAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2CompAsset.class, "2")) {
      return;
    }
    delete();
  }

  @Override
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2CompAsset.class, "3")) {
      return;
    }
    // The flag is cleared before the native delete and the address zeroed after it, so a second
    // call, such as finalize after an explicit delete, does not free the object twice; the derived
    // object goes first, then super.delete releases the base handle.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2CompAsset(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    if (PatchProxy.isSupport(AE2CompAsset.class) && PatchProxy.applyVoidOneRefs(own, this, AE2CompAsset.class, "1")) {
      return;
    }
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public static AE2CompAsset castFrom(AE2Asset sup) {
    AE2CompAsset result = null;
    Object applyResult = PatchProxy.applyOneRefs(sup, null, AE2CompAsset.class, "21");
    if (applyResult != PatchProxyResult.class) {
      return (AE2CompAsset) applyResult;
    }
    // A null sup is passed as address 0; a 0 from the native cast gives null, and any other
    // address is wrapped as owned.
    long cPtr = AE2JNI.AE2CompAsset_castFrom(AE2Asset.getCPtr(sup), sup);
    return (cPtr == 0) ? result : new AE2CompAsset(cPtr, true);
  }

  public AE2AVLayerPtrVec layers() {
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return (AE2AVLayerPtrVec) applyResult;
    }
    // The vector wrapper is created with ownership false, unlike the layer and camera wrappers
    // below, which are created as owned.
    return new AE2AVLayerPtrVec(AE2JNI.AE2CompAsset_layers(swigCPtr, this), false);
  }

  public AE2AVLayerPtrVec mutableLayers() {
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "5");
    if (applyResult != PatchProxyResult.class) {
      return (AE2AVLayerPtrVec) applyResult;
    }
    // Differs from layers only in the native entry point it calls.
    return new AE2AVLayerPtrVec(AE2JNI.AE2CompAsset_mutableLayers(swigCPtr, this), false);
  }

  public void setCurrentFrame(double ms) {
    if (PatchProxy.isSupport(AE2CompAsset.class) && PatchProxy.applyVoidOneRefs(ms, this, AE2CompAsset.class, "9")) {
      return;
    }
    // This overload passes only the time in milliseconds; the two-argument form also passes a
    // frame duration to a separate native entry.
    AE2JNI.AE2CompAsset_setCurrentFrame__SWIG_0(swigCPtr, this, ms);
  }

  public AE2AVLayer findLayer(long id) {
    if (PatchProxy.isSupport(AE2CompAsset.class)) {
      Object applyResult = PatchProxy.applyOneRefs(id, this, AE2CompAsset.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return (AE2AVLayer) applyResult;
      }
    }
    long cPtr = AE2JNI.AE2CompAsset_findLayer(swigCPtr, this, id);
    // Returns null when the native lookup for this id gives address 0; a found layer is wrapped as
    // owned.
    return (cPtr == 0) ? null : new AE2AVLayer(cPtr, true);
  }

  public void setCurrentFrame(double ms, double frameDuration) {
    if (PatchProxy.isSupport(AE2CompAsset.class) && PatchProxy.applyVoidTwoRefs(ms, frameDuration, this, AE2CompAsset.class, "10")) {
      return;
    }
    AE2JNI.AE2CompAsset_setCurrentFrame__SWIG_1(swigCPtr, this, ms, frameDuration);
  }

  public AE2AVLayer findLayerByMarkerComment(String markerComment) {
    Object applyResult = PatchProxy.applyOneRefs(markerComment, this, AE2CompAsset.class, "8");
    if (applyResult != PatchProxyResult.class) {
      return (AE2AVLayer) applyResult;
    }
    // Calls a separate native overload that takes no deepFind flag, so the search depth is
    // whatever that overload uses.
    long cPtr = AE2JNI.AE2CompAsset_findLayerByMarkerComment__SWIG_1(swigCPtr, this, markerComment);
    return (cPtr == 0) ? null : new AE2AVLayer(cPtr, true);
  }

  public AE2AVLayer findLayerByMarkerComment(String markerComment, boolean deepFind) {
    if (PatchProxy.isSupport(AE2CompAsset.class)) {
      Object applyResult = PatchProxy.applyTwoRefs(markerComment, deepFind, this, AE2CompAsset.class, "7");
      if (applyResult != PatchProxyResult.class) {
        return (AE2AVLayer) applyResult;
      }
    }
    long cPtr = AE2JNI.AE2CompAsset_findLayerByMarkerComment__SWIG_0(swigCPtr, this, markerComment, deepFind);
    return (cPtr == 0) ? null : new AE2AVLayer(cPtr, true);
  }

  public int getLayerIndex(AE2AVLayer layer) {
    Object applyResult = PatchProxy.applyOneRefs(layer, this, AE2CompAsset.class, "11");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Both the layer's native address and the Java object are passed; a null layer arrives as
    // address 0.
    return AE2JNI.AE2CompAsset_getLayerIndex(swigCPtr, this, AE2AVLayer.getCPtr(layer), layer);
  }

  public void setGravityData(AE2ThreeD data) {
    if (PatchProxy.applyVoidOneRefs(data, this, AE2CompAsset.class, "12")) {
      return;
    }
    AE2JNI.AE2CompAsset_setGravityData(swigCPtr, this, AE2ThreeD.getCPtr(data), data);
  }

  public AE2Camera getCamera() {
    AE2Camera result = null;
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "13");
    if (applyResult != PatchProxyResult.class) {
      return (AE2Camera) applyResult;
    }
    // The three camera getters share this shape: null when the native side reports address 0,
    // otherwise an owned wrapper.
    long cPtr = AE2JNI.AE2CompAsset_getCamera(swigCPtr, this);
    return (cPtr == 0) ? result : new AE2Camera(cPtr, true);
  }

  public AE2Camera getCamera2D() {
    AE2Camera result = null;
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "14");
    if (applyResult != PatchProxyResult.class) {
      return (AE2Camera) applyResult;
    }
    long cPtr = AE2JNI.AE2CompAsset_getCamera2D(swigCPtr, this);
    return (cPtr == 0) ? result : new AE2Camera(cPtr, true);
  }

  public void setCamera(AE2Camera camera) {
    if (PatchProxy.applyVoidOneRefs(camera, this, AE2CompAsset.class, "15")) {
      return;
    }
    // A null camera is passed as address 0; the setters for the 2D and default 3D cameras work the
    // same way.
    AE2JNI.AE2CompAsset_setCamera(swigCPtr, this, AE2Camera.getCPtr(camera), camera);
  }

  public void setCamera2D(AE2Camera camera) {
    if (PatchProxy.applyVoidOneRefs(camera, this, AE2CompAsset.class, "16")) {
      return;
    }
    AE2JNI.AE2CompAsset_setCamera2D(swigCPtr, this, AE2Camera.getCPtr(camera), camera);
  }

  public AE2Camera getDefaultCamera3D() {
    AE2Camera result = null;
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "18");
    if (applyResult != PatchProxyResult.class) {
      return (AE2Camera) applyResult;
    }
    long cPtr = AE2JNI.AE2CompAsset_getDefaultCamera3D(swigCPtr, this);
    return (cPtr == 0) ? result : new AE2Camera(cPtr, true);
  }

  public void setDefaultCamera3D(AE2Camera camera) {
    if (PatchProxy.applyVoidOneRefs(camera, this, AE2CompAsset.class, "17")) {
      return;
    }
    AE2JNI.AE2CompAsset_setDefaultCamera3D(swigCPtr, this, AE2Camera.getCPtr(camera), camera);
  }

  public void setForceCollapseTransformConfig(ForceCollapseTransformConfig v) {
    if (PatchProxy.applyVoidOneRefs(v, this, AE2CompAsset.class, "19")) {
      return;
    }
    // v.swigValue() is read before the native call, so a null v throws NullPointerException here.
    AE2JNI.AE2CompAsset_setForceCollapseTransformConfig(swigCPtr, this, v.swigValue());
  }

  public ForceCollapseTransformConfig getForceCollapseTransformConfig() {
    Object applyResult = PatchProxy.apply(null, this, AE2CompAsset.class, "20");
    if (applyResult != PatchProxyResult.class) {
      return (ForceCollapseTransformConfig) applyResult;
    }
    // swigToEnum throws IllegalArgumentException if the native side returns a code with no
    // matching constant.
    return ForceCollapseTransformConfig.swigToEnum(AE2JNI.AE2CompAsset_getForceCollapseTransformConfig(swigCPtr, this));
  }

  public AE2CompAsset() {
    // Allocates a new native composition and owns it, so delete frees it.
    this(AE2JNI.new_AE2CompAsset(), true);
  }

}
