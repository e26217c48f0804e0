/*
 * Wraps a native effect-script descriptor behind a long handle and forwards each query to AE2JNI
 * with that handle. Instances come from create, which yields an owning wrapper or null, or from
 * callers that pass in a handle and an ownership flag. delete, called directly or from finalize,
 * frees the native object only while this wrapper owns it. Every method first lets PatchProxy
 * answer before native code runs.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2EffectScriptDesc {
  /**
   * Native handle; 0 means no object, either because none was given or because delete has already
   * run.
   */
  public transient long swigCPtr;
  /**
   * When true, delete must free the native object; swigSetCMemOwn can move that duty elsewhere.
   */
  public transient boolean swigCMemOwn;
  
  public AE2EffectScriptDesc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AE2EffectScriptDesc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2EffectScriptDesc.class, "1")) {
      return;
    }
    delete();
  }
  
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2EffectScriptDesc.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the free, so a second delete (e.g. from finalize after an
        // explicit call) finds the handle at 0 and frees nothing twice.
        swigCMemOwn = false;
        AE2JNI.delete_AE2EffectScriptDesc(swigCPtr);
      }
      // Runs for owned and borrowed handles alike; a borrowed handle is only forgotten, not freed.
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }
  
  public static AE2EffectScriptDesc create(String name, String assetDir) {
    // A hot patch may supply its own result instead of the native call.
    Object result = PatchProxy.applyTwoRefs(name, assetDir, null, AE2EffectScriptDesc.class, "3");
    if (result != PatchProxyResult.class)
      return (AE2EffectScriptDesc) result;
    long cPtr = AE2JNI.AE2EffectScriptDesc_create(name, assetDir);
    // Handle 0 from native code becomes null; any other handle gets a wrapper that owns and must
    // delete the object.
    return (cPtr == 0) ? null : new AE2EffectScriptDesc(cPtr, true);
  }
  
  public boolean match(String path) {
    Object result = PatchProxy.applyOneRefs(path, this, AE2EffectScriptDesc.class, "4");
    if (result != PatchProxyResult.class)
      return (Boolean) result; 
    return AE2JNI.AE2EffectScriptDesc_match(this.swigCPtr, this, path);
  }
  
  public AE2ValueType valueType(String assetName, int type) {
    if (PatchProxy.isSupport(AE2EffectScriptDesc.class)) {
      Object result = PatchProxy.applyTwoRefs(assetName, type, this, AE2EffectScriptDesc.class, "5");
      if (result != PatchProxyResult.class)
        return (AE2ValueType) result; 
    }
    // Native code returns an int, which swigToEnum maps to the matching AE2ValueType.
    return AE2ValueType.swigToEnum(AE2JNI.AE2EffectScriptDesc_valueType(this.swigCPtr, this, assetName, type));
  }
  
  public String assetDir() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDesc.class, "6");
    if (result != PatchProxyResult.class)
      return (String) result;
    return AE2JNI.AE2EffectScriptDesc_assetDir(this.swigCPtr, this);
  }
  
  public String indexFileName() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDesc.class, "7");
    if (result != PatchProxyResult.class)
      return (String) result;
    return AE2JNI.AE2EffectScriptDesc_indexFileName(this.swigCPtr, this);
  }
  
  public String scriptName() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDesc.class, "8");
    if (result != PatchProxyResult.class)
      return (String) result;
    return AE2JNI.AE2EffectScriptDesc_scriptName(this.swigCPtr, this);
  }
  
  public int version() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDesc.class, "9");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    return AE2JNI.AE2EffectScriptDesc_version(this.swigCPtr, this);
  }
}
