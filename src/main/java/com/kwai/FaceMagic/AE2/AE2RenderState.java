/*
 * Wraps a native render state object by its address and forwards each operation through AE2JNI
 * native calls. Factory methods create the native object, render and renderWithSize draw an
 * AE2Project into a resizable frame buffer, and the other methods query or change the mask engine,
 * the configuration and the frame buffer cache. The nested Config class wraps a native settings
 * record whose fields are read and written one at a time, and createWithConfig and updateConfig
 * consume it. Both classes share one lifecycle: a native pointer plus an ownership flag, released
 * by delete or finalize. Every public method first offers the call to PatchProxy, and uses any
 * result other than the PatchProxyResult.class sentinel (or true from a void variant) in place of
 * the native path.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2RenderState {
  /**
   * Address of the native render state; 0 means no native object is attached, either because
   * delete has run or because none was supplied.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; every factory in this class passes
   * false, so for those instances delete only detaches the pointer.
   */
  public transient boolean swigCMemOwn;

  public AE2RenderState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2RenderState obj) {
    // Null maps to address 0, so a missing wrapper reaches native code as a null pointer instead
    // of throwing here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Runs when the garbage collector reclaims the wrapper; if PatchProxy handles the call, delete
    // is skipped entirely.
    if (PatchProxy.applyVoid((Object[]) null, this, AE2RenderState.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2RenderState.class, "2")) {
      return;
    }
    // Repeated or concurrent calls are harmless: the method is synchronized, the flag is cleared
    // before the native delete, and the pointer is zeroed even for non-owning wrappers, so a
    // second call finds 0 and does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2RenderState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static AE2RenderState create(boolean enableParallelRendering) {
    if (PatchProxy.isSupport(AE2RenderState.class)) {
      Object object = PatchProxy.applyOneRefs(enableParallelRendering, null, AE2RenderState.class, "3");
      if (object != PatchProxyResult.class) {
        return (AE2RenderState)object;
      }
    }
    long cPtr = AE2JNI.AE2RenderState_create__SWIG_0(enableParallelRendering);
    // A native result of 0 becomes null, so callers must check for null; the wrapper is
    // non-owning, so delete and finalize never free this native object.
    return (cPtr == 0) ? null : new AE2RenderState(cPtr, false);
  }

  public static AE2RenderState create() {
    Object object = PatchProxy.apply((Object[]) null, (Object) null, AE2RenderState.class,
        "4");
    if (object != PatchProxyResult.class) {
      return (AE2RenderState)object;
    }
    long cPtr = AE2JNI.AE2RenderState_create__SWIG_1();
    return (cPtr == 0) ? null : new AE2RenderState(cPtr, false);
  }

  public static AE2RenderState createWithConfig(AE2RenderState.Config config,
                                                boolean enableParallelRendering) {
    // PatchProxy is consulted only when isSupport reports it for this class; otherwise the native
    // factory runs directly.
    if (PatchProxy.isSupport(AE2RenderState.class)) {
      Object object = PatchProxy.applyTwoRefs(config, enableParallelRendering, (Object) null, AE2RenderState.class, "5");
      if (object != PatchProxyResult.class) {
        return (AE2RenderState)object;
      }
    }
    // Both the config address and the Config wrapper are passed, and a null config yields address
    // 0; passing the wrapper keeps it reachable while the native call uses its address.
    long cPtr = AE2JNI.AE2RenderState_createWithConfig__SWIG_0(AE2RenderState.Config.getCPtr(config), config, enableParallelRendering);
    return (cPtr == 0) ? null : new AE2RenderState(cPtr, false);
  }

  public static AE2RenderState createWithConfig(AE2RenderState.Config config) {
    Object object = PatchProxy.applyOneRefs(config, (Object) null, AE2RenderState.class, "6");
    if (object != PatchProxyResult.class) {
      return (AE2RenderState)object;
    }
    long cPtr = AE2JNI.AE2RenderState_createWithConfig__SWIG_1(AE2RenderState.Config.getCPtr(config), config);
    return (cPtr == 0) ? null : new AE2RenderState(cPtr, false);
  }

  public void invalidate() {
    if (PatchProxy.applyVoid((Object[]) null, this, AE2RenderState.class, "7")) {
      return;
    }
    // Uses the stored address as is, so after delete the native call receives 0.
    AE2JNI.AE2RenderState_invalidate(swigCPtr, this);
  }

  public void updateConfig(AE2RenderState.Config config) {
    if (PatchProxy.applyVoidOneRefs(config, this, AE2RenderState.class, "8")) {
      return;
    }
    AE2JNI.AE2RenderState_updateConfig(swigCPtr, this, AE2RenderState.Config.getCPtr(config), config);
  }

  public AE2RenderState.Config config() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "9");
    if (object != PatchProxyResult.class) {
      return (AE2RenderState.Config)object;
    }
    // The Config wrapper does not own its native record, so deleting it frees nothing; unlike the
    // factories, a 0 address is not turned into null here.
    return new AE2RenderState.Config(AE2JNI.AE2RenderState_config(swigCPtr, this), false);
  }

  public AE2MaskEngine maskEngine() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "10");
    if (object != PatchProxyResult.class) {
      return (AE2MaskEngine)object;
    }
    // Native code returns an integer, and swigToEnum maps it back to an AE2MaskEngine constant.
    return AE2MaskEngine.swigToEnum(AE2JNI.AE2RenderState_maskEngine(swigCPtr, this));
  }

  public void setMaskEngine(AE2MaskEngine engine) {
    if (PatchProxy.applyVoidOneRefs(engine, this, AE2RenderState.class, "11")) {
      return;
    }
    // engine.swigValue() dereferences engine, so a null argument throws NullPointerException
    // before any native call.
    AE2JNI.AE2RenderState_setMaskEngine(swigCPtr, this, engine.swigValue());
  }

  public boolean supportFrameBufferFetch() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "12");
    if (object != PatchProxyResult.class) {
      return (Boolean)object;
    }
    return AE2JNI.AE2RenderState_supportFrameBufferFetch(swigCPtr, this);
  }

  public AE2ResizeableFBO fetchFrameBuffer(int width, int height) {
    if (PatchProxy.isSupport(AE2RenderState.class)) {
      Object object = PatchProxy.applyTwoRefs(width, height, this, AE2RenderState.class, "13");
      if (object != PatchProxyResult.class) {
        return (AE2ResizeableFBO)object;
      }
    }
    long cPtr = AE2JNI.AE2RenderState_fetchFrameBuffer(swigCPtr, this, width, height);
    // Unlike the factories, this returns an owning wrapper, so its delete or finalize frees the
    // native buffer; a 0 result becomes null.
    return (cPtr == 0) ? null : new AE2ResizeableFBO(cPtr, true);
  }

  public AE2ResizeableFBOVec cachedFrameBuffers() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "14");
    if (object != PatchProxyResult.class) {
      return (AE2ResizeableFBOVec)object;
    }
    // The vector wrapper is non-owning and is built even when the native address is 0.
    return new AE2ResizeableFBOVec(AE2JNI.AE2RenderState_cachedFrameBuffers(swigCPtr, this), false);
  }

  public long cachedFrameBuffersCount() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "15");
    if (object != PatchProxyResult.class) {
      // A patched result arrives boxed, and Number.longValue accepts whatever numeric type it
      // holds.
      return ((Number)object).longValue();
    }
    return AE2JNI.AE2RenderState_cachedFrameBuffersCount(swigCPtr, this);
  }

  public long cachedFrameBuffersMemCount() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "16");
    if (object != PatchProxyResult.class) {
      return ((Number)object).longValue();
    }
    return AE2JNI.AE2RenderState_cachedFrameBuffersMemCount(swigCPtr, this);
  }

  public AE2AssetRenderer assetRenderer() {
    Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.class, "17");
    if (object != PatchProxyResult.class) {
      return (AE2AssetRenderer)object;
    }
    long cPtr = AE2JNI.AE2RenderState_assetRenderer(swigCPtr, this);
    // Owning wrapper, as with fetchFrameBuffer; null when native code returns 0.
    return (cPtr == 0) ? null : new AE2AssetRenderer(cPtr, true);
  }

  public AE2ResizeableFBO render(AE2Project project) {
    Object object = PatchProxy.applyOneRefs(project, this, AE2RenderState.class, "18");
    if (object != PatchProxyResult.class) {
      return (AE2ResizeableFBO)object;
    }
    // Returns an owning frame buffer wrapper, or null if native code returns 0; a null project is
    // passed as address 0.
    long cPtr = AE2JNI.AE2RenderState_render(swigCPtr, this, AE2Project.getCPtr(project), project);
    return (cPtr == 0) ? null : new AE2ResizeableFBO(cPtr, true);
  }

  public AE2ResizeableFBO renderWithSize(AE2Project project, AE2TwoD size) {
    Object object = PatchProxy.applyTwoRefs(project, size, this, AE2RenderState.class, "19");
    if (object != PatchProxyResult.class) {
      return (AE2ResizeableFBO)object;
    }
    // Same as render but also passes the target size; a null size reaches native code as address
    // 0.
    long cPtr = AE2JNI.AE2RenderState_renderWithSize(swigCPtr, this, AE2Project.getCPtr(project), project, AE2TwoD.getCPtr(size), size);
    return (cPtr == 0) ? null : new AE2ResizeableFBO(cPtr, true);
  }

  /**
   * Settings for a render state: mask engine, maximum FBO size, cached texture memory limit and
   * three boolean flags, each stored in the native record and read or written through AE2JNI on
   * every call, with nothing cached in Java.
   */
  public static class Config {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Config(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(AE2RenderState.Config obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
      if (PatchProxy.applyVoid((Object[]) null, this, AE2RenderState.Config.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * Same release rule as AE2RenderState.delete, but a Config built by the no-argument
     * constructor owns its record, so here delete does free it.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid((Object[]) null, this, AE2RenderState.Config.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2RenderState_Config(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setMaskEngine(AE2MaskEngine value) {
      if (PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "3")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_maskEngine_set(swigCPtr, this, value.swigValue());
    }

    public AE2MaskEngine getMaskEngine() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "4");
      if (object != PatchProxyResult.class) {
        return (AE2MaskEngine)object;
      }
      return AE2MaskEngine.swigToEnum(AE2JNI.AE2RenderState_Config_maskEngine_get(swigCPtr, this));
    }

    public void setMaxFboSize(AE2TwoD value) {
      if (PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "5")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_maxFboSize_set(swigCPtr, this, AE2TwoD.getCPtr(value), value);
    }

    public AE2TwoD getMaxFboSize() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "6");
      if (object != PatchProxyResult.class) {
        return (AE2TwoD)object;
      }
      // The returned AE2TwoD owns its native object, so each call yields a wrapper that delete or
      // finalize frees, unlike the non-owning Config that AE2RenderState.config returns.
      return new AE2TwoD(AE2JNI.AE2RenderState_Config_maxFboSize_get(swigCPtr, this), true);
    }

    public void setMaxCachedTextureMemSize(long value) {
      // The long value goes to native code with no range check in Java.
      if (PatchProxy.isSupport(AE2RenderState.Config.class) &&
          PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "7")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_maxCachedTextureMemSize_set(swigCPtr, this, value);
    }

    public long getMaxCachedTextureMemSize() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "8");
      if (object != PatchProxyResult.class) {
        return ((Number)object).longValue();
      }
      return AE2JNI.AE2RenderState_Config_maxCachedTextureMemSize_get(swigCPtr, this);
    }

    public void setRenderEffectWithGlobalScaling(boolean value) {
      if (PatchProxy.isSupport(AE2RenderState.Config.class) &&
          PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "9")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_renderEffectWithGlobalScaling_set(swigCPtr, this, value);
    }

    public boolean getRenderEffectWithGlobalScaling() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "10");
      if (object != PatchProxyResult.class) {
        return (Boolean)object;
      }
      return AE2JNI.AE2RenderState_Config_renderEffectWithGlobalScaling_get(swigCPtr, this);
    }

    public void setForceEnableCollapseTransform(boolean value) {
      if (PatchProxy.isSupport(AE2RenderState.Config.class) &&
          PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "11")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_forceEnableCollapseTransform_set(swigCPtr, this, value);
    }

    public boolean getForceEnableCollapseTransform() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "12");
      if (object != PatchProxyResult.class) {
        return (Boolean)object;
      }
      return AE2JNI.AE2RenderState_Config_forceEnableCollapseTransform_get(swigCPtr, this);
    }

    public void setUseImageQualityAsPriorty(boolean value) {
      if (PatchProxy.isSupport(AE2RenderState.Config.class) &&
          PatchProxy.applyVoidOneRefs(value, this, AE2RenderState.Config.class, "13")) {
        return;
      }
      AE2JNI.AE2RenderState_Config_useImageQualityAsPriorty_set(swigCPtr, this, value);
    }

    public boolean getUseImageQualityAsPriorty() {
      Object object = PatchProxy.apply((Object[]) null, this, AE2RenderState.Config.class, "14");
      if (object != PatchProxyResult.class) {
        return (Boolean)object;
      }
      return AE2JNI.AE2RenderState_Config_useImageQualityAsPriorty_get(swigCPtr, this);
    }

    public Config() {
      // Allocates a new native record and takes ownership, so delete or finalize frees it.
      this(AE2JNI.new_AE2RenderState_Config(), true);
    }

  }

}
