/*
 * Wraps a native settings record with four float fields (size scale, height, speed, minimum alpha)
 * and two int fields (count, interval in frames), each read and written through an AE2JNI accessor
 * on swigCPtr. Each accessor first offers the call to PatchProxy, and returns that answer in place
 * of the native call when it is not the PatchProxyResult.class sentinel. The no-argument
 * constructor allocates the record and owns it, and delete frees it at most once.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class HopDecoConfig {
  /**
   * True when this wrapper must free the native record; delete clears it before freeing.
   */
  public transient boolean swigCMemOwn;
  /**
   * Native address of the record; zero after delete, and the value getCPtr returns for null.
   */
  public transient long swigCPtr;

  public HopDecoConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HopDecoConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and finalize cannot both free the record; the address is
   * zeroed even when it was not owned.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[])null,this, HopDecoConfig.class, "2")) {
              return;
    }

    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_HopDecoConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the collector free an owned record that was never deleted explicitly.
   */
  public void finalize() {
    if (PatchProxy.applyVoid((Object[])null,this, HopDecoConfig.class, "1")) {
              return;
    }

    delete();
  }

  public void setHopDecoSizeScale(float value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "3")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoSizeScale_set(swigCPtr, this, value);
  }

  public float getHopDecoSizeScale() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "4");

    if (dummy != PatchProxyResult.class) {
              // A patched answer may be any Number; floatValue converts it, so a Double 0.5 yields
              // 0.5f.
              return ((Number)dummy).floatValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoSizeScale_get(swigCPtr, this);
  }

  public void setHopDecoHeight(float value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "5")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoHeight_set(swigCPtr, this, value);
  }

  public float getHopDecoHeight() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "6");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).floatValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoHeight_get(swigCPtr, this);
  }

  public void setHopDecoSpeed(float value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "7")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoSpeed_set(swigCPtr, this, value);
  }

  public float getHopDecoSpeed() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "8");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).floatValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoSpeed_get(swigCPtr, this);
  }

  public void setHopDecoMinAlpha(float value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "9")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoMinAlpha_set(swigCPtr, this, value);
  }

  public float getHopDecoMinAlpha() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "10");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).floatValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoMinAlpha_get(swigCPtr, this);
  }

  public void setHopDecoNum(int value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "11")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoNum_set(swigCPtr, this, value);
  }

  public int getHopDecoNum() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "12");

    if (dummy != PatchProxyResult.class) {
              // intValue truncates a patched non-integer Number, so 2.9 becomes 2.
              return ((Number)dummy).intValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoNum_get(swigCPtr, this);
  }

  public void setHopDecoIntervalFrames(int value) {
    if (PatchProxy.isSupport(HopDecoConfig.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, HopDecoConfig.class, "13")) {
        return;
      }
    }

    AE2JNI.HopDecoConfig_hopDecoIntervalFrames_set(swigCPtr, this, value);
  }

  public int getHopDecoIntervalFrames() {
    Object dummy = PatchProxy.apply((Object[])null,this, HopDecoConfig.class, "14");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).intValue();
    }

    return AE2JNI.HopDecoConfig_hopDecoIntervalFrames_get(swigCPtr, this);
  }

  /**
   * The new native record is owned by this wrapper, so delete or finalize frees it.
   */
  public HopDecoConfig() {
    this(AE2JNI.new_HopDecoConfig(), true);
  }

}
