/*
 * Wraps a renderer object reached through the handle swigCPtr and forwards cache invalidation,
 * per-layer texture replacement, per-layer extra data and a load flag to matching AE2JNI calls.
 * Every method first asks PatchProxy for a substitute result. The void methods return early when
 * applyVoid reports true, and the value-returning ones use the patch result unless it is the
 * PatchProxyResult.class sentinel. Both public constructors create a new object through AE2JNI and
 * take ownership of it. delete(), or finalize() at collection, then releases that object once and
 * zeroes the handle.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2AssetRenderer {
  /**
   * Handle passed to every AE2JNI call; it is 0 after delete() has run.
   */
  public transient long swigCPtr;
  /**
   * When true, delete() releases the object behind swigCPtr; when false, delete() only drops the
   * handle.
   */
  public transient boolean swigCMemOwn;

  public AE2AssetRenderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2AssetRenderer obj) {
    // Yields handle 0 for a null wrapper instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "1")) {
      return;
    }
    // Lets the collector release an owned object that was never explicitly deleted.
    delete();
  }

  /**
   * Synchronized so concurrent calls cannot both release the object. Ownership is cleared before
   * delete_AE2AssetRenderer is called and the handle is zeroed afterwards, so a second call, or
   * finalize() after an explicit call, releases nothing.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2AssetRenderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void invalidate() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "3")) {
      return;
    }
    // Passes the handle and the wrapper to AE2JNI; the five invalidate methods differ only in
    // which AE2JNI entry they call.
    AE2JNI.AE2AssetRenderer_invalidate(swigCPtr, this);
  }

  public void invalidateReplacedCache() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "4")) {
      return;
    }
    AE2JNI.AE2AssetRenderer_invalidateReplacedCache(swigCPtr, this);
  }

  public void invalidatePreComp() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "5")) {
      return;
    }
    AE2JNI.AE2AssetRenderer_invalidatePreComp(swigCPtr, this);
  }

  public void invalidateFrameCache() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "6")) {
      return;
    }
    AE2JNI.AE2AssetRenderer_invalidateFrameCache(swigCPtr, this);
  }

  public void invalidateDisplayModeCache() {
    if (PatchProxy.applyVoid((Object) null, this, AE2AssetRenderer.class, "7")) {
      return;
    }
    AE2JNI.AE2AssetRenderer_invalidateDisplayModeCache(swigCPtr, this);
  }

  public boolean replaceTextureWithId(String layerName, int textureId) {
    if (PatchProxy.isSupport(AE2AssetRenderer.class)) {
      // The int argument is boxed for PatchProxy, and a non-sentinel result must be a Boolean or
      // the cast throws.
      Object result = PatchProxy.applyTwoRefs(layerName, textureId, this, AE2AssetRenderer.class, "8");
      if (result != PatchProxyResult.class) {
         return ((Boolean) result).booleanValue();
      }
    }
    return AE2JNI.AE2AssetRenderer_replaceTextureWithId__SWIG_0(swigCPtr, this, layerName, textureId);
  }

  public boolean replaceTextureWithId(String layerName, int textureId, int width, int height) {
    if (PatchProxy.isSupport(AE2AssetRenderer.class)) {
      Object result = PatchProxy.applyFourRefs(layerName, textureId, width, height, this, AE2AssetRenderer.class, "9");
      if (result != PatchProxyResult.class) {
         return ((Boolean) result).booleanValue();
      }
    }
    return AE2JNI.AE2AssetRenderer_replaceTextureWithId__SWIG_1(swigCPtr, this, layerName, textureId, width, height);
  }

  public boolean replaceTextureWithId(String layerName, int textureId, boolean yflip, boolean forceApply) {
    if (PatchProxy.isSupport(AE2AssetRenderer.class)) {
      Object result = PatchProxy.applyFourRefs(layerName, textureId, yflip, forceApply, this, AE2AssetRenderer.class, "10");
      if (result != PatchProxyResult.class) {
         return ((Boolean) result).booleanValue();
      }
    }
    return AE2JNI.AE2AssetRenderer_replaceTextureWithId__SWIG_2(swigCPtr, this, layerName, textureId, yflip, forceApply);
  }

  public boolean replaceTextureWithId(String layerName, int textureId, int width, int height, boolean yflip, boolean forceApply) {
    if (PatchProxy.isSupport(AE2AssetRenderer.class)) {
      Object result = PatchProxy.apply(new Object[]{layerName, textureId, width, height, yflip, forceApply}, this, AE2AssetRenderer.class, "11");
      if (result != PatchProxyResult.class) {
         return ((Boolean) result).booleanValue();
      }
    }
    return AE2JNI.AE2AssetRenderer_replaceTextureWithId__SWIG_3(swigCPtr, this, layerName, textureId, width, height, yflip, forceApply);
  }

  public boolean replaceTextureWithId(String layerName, AE2TextureInfo texInfo) {
    // Unlike the int-based overloads, this one calls PatchProxy without checking isSupport first.
    Object result = PatchProxy.applyTwoRefs(layerName, texInfo, this, AE2AssetRenderer.class, "12");
    if (result != PatchProxyResult.class) {
       return ((Boolean) result).booleanValue();
    }
    // A null texInfo reaches AE2JNI as handle 0 through getCPtr.
    return AE2JNI.AE2AssetRenderer_replaceTextureWithId__SWIG_4(swigCPtr, this, layerName, AE2TextureInfo.getCPtr(texInfo), texInfo);
  }

  public boolean setAssetExtraData(String layerName, AE2AssetExtraData assetData) {
    Object result = PatchProxy.applyTwoRefs(layerName, assetData, this, AE2AssetRenderer.class, "13");
    if (result != PatchProxyResult.class) {
       return ((Boolean) result).booleanValue();
    }
    return AE2JNI.AE2AssetRenderer_setAssetExtraData(swigCPtr, this, layerName, AE2AssetExtraData.getCPtr(assetData), assetData);
  }

  public AE2AssetExtraData getAssetExtraData(String layerName) {
    Object result = PatchProxy.applyOneRefs(layerName, this, AE2AssetRenderer.class, "14");
    if (result != PatchProxyResult.class) {
       return (AE2AssetExtraData) result;
    }
    // The result is wrapped with the ownership flag false, so the caller does not take ownership
    // of it.
    return new AE2AssetExtraData(AE2JNI.AE2AssetRenderer_getAssetExtraData(swigCPtr, this, layerName), false);
  }

  public void setShouldLoadReplaceableAssets(boolean shouldLoadReplaceableAssets) {
    if (PatchProxy.isSupport(AE2AssetRenderer.class)) {
      if (PatchProxy.applyVoidOneRefs(shouldLoadReplaceableAssets, this, AE2AssetRenderer.class, "15")) {
        return;
      }
    }
    AE2JNI.AE2AssetRenderer_setShouldLoadReplaceableAssets(swigCPtr, this, shouldLoadReplaceableAssets);
  }

  public void swigSetCMemOwn(boolean own) {
    // Setting this to false stops delete() and finalize() from calling delete_AE2AssetRenderer.
    swigCMemOwn = own;
  }

  public AE2AssetRenderer() {
    // Creates a new object and owns it.
    this(AE2JNI.new_AE2AssetRenderer__SWIG_0(), true);
  }

  public AE2AssetRenderer(AE2RenderState renderState) {
    // A null renderState is passed as handle 0.
    this(AE2JNI.new_AE2AssetRenderer__SWIG_1(AE2RenderState.getCPtr(renderState), renderState), true);
  }

}
