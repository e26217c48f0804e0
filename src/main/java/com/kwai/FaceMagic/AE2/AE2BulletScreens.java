/*
 * Wraps a native bullet-screen renderer and its settings records so Java code can drive them. Each
 * wrapper class holds a native address in swigCPtr and forwards its accessors and actions to
 * matching static AE2JNI methods, passing both the address and the wrapper itself. A caller fills
 * a Config (duration, frame rate, size, an AE2BulletScreen list), passes it to create, then
 * advances the returned renderer with setCurrentFrame and draws with render. Accessors, actions
 * and create first ask PatchProxy whether another implementation handles the call and, if so,
 * return its result without touching native code. Native memory is released only through delete or
 * finalize, and only by wrappers whose swigCMemOwn flag is set.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Java handle for one native renderer; all state lives on the native side and is reached through
 * swigCPtr.
 */
public class AE2BulletScreens {
  /**
   * Native address of the wrapped object; 0 means no object, either because none was given or
   * because delete has already run.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete reads it to decide whether to
   * call the native destructor.
   */
  public transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn decides whether delete or finalize will later
   * free it.
   */
  public AE2BulletScreens(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so a null wrapper can be turned into a 0 address before it crosses into native code.
   */
  public static long getCPtr(AE2BulletScreens obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both pass the checks below
   * and free the same native object twice.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2BulletScreens.class, "2")) {
      return;
    }
    // A second call finds the address already 0 and does nothing, so repeated delete calls are
    // harmless.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so even a re-entrant call cannot free the
        // object again.
        swigCMemOwn = false;
        AE2JNI.delete_AE2BulletScreens(swigCPtr);
      }
      // The address is zeroed whether or not this wrapper owned it, so a non-owning wrapper is
      // detached without freeing anything.
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection release owned native memory when delete was never called; non-owning
   * wrappers only drop their address.
   */
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2BulletScreens.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Draws the given integer frame; justDrawDebugAreas is passed straight to the native render
   * overload that takes two arguments.
   */
  public void render(int frame, boolean justDrawDebugAreas) {
    // The isSupport check comes first, so the PatchProxy lookup runs only when this class is
    // registered with it; a true result from the lookup means the call was handled and native code
    // is skipped.
    if (PatchProxy.isSupport(AE2BulletScreens.class) && PatchProxy.applyVoidTwoRefs(frame, justDrawDebugAreas, this, AE2BulletScreens.class, "4")) {
      return;
    }
    AE2JNI.AE2BulletScreens_render__SWIG_0(swigCPtr, this, frame, justDrawDebugAreas);
  }

  /**
   * Takes a float frame position, unlike render, which takes an int; any use of the value happens
   * in native code.
   */
  public void setCurrentFrame(float currentFrame) {
    if (PatchProxy.isSupport(AE2BulletScreens.class) && PatchProxy.applyVoidOneRefs(currentFrame, this, AE2BulletScreens.class, "6")) {
      return;
    }
    AE2JNI.AE2BulletScreens_setCurrentFrame(swigCPtr, this, currentFrame);
  }

  /**
   * Single-argument render; it calls a separate native overload rather than the two-argument one
   * with a default flag.
   */
  public void render(int frame) {
    if (PatchProxy.isSupport(AE2BulletScreens.class) && PatchProxy.applyVoidOneRefs(frame, this, AE2BulletScreens.class, "5")) {
      return;
    }
    AE2JNI.AE2BulletScreens_render__SWIG_1(swigCPtr, this, frame);
  }

  /**
   * Builds a native renderer from config and wraps it; returns null when the native side returns
   * address 0.
   */
  public static AE2BulletScreens create(AE2BulletScreens.Config config) {
    AE2BulletScreens out = null;
    // PatchProxyResult.class acts as a sentinel meaning no replacement result exists; any other
    // value, including null, is returned as the answer.
    Object applyResult = PatchProxy.applyOneRefs(config, null, AE2BulletScreens.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return (AE2BulletScreens) applyResult;
    }
    // A null config becomes address 0 through Config.getCPtr; the Java config is passed too,
    // alongside its address.
    long cPtr = AE2JNI.AE2BulletScreens_create(AE2BulletScreens.Config.getCPtr(config), config);
    if (cPtr != 0) {
      // The wrapper is created with cMemoryOwn false, so delete or finalize on the result zeroes
      // its address but never calls delete_AE2BulletScreens.
      out = new AE2BulletScreens(cPtr, false);
    }
    return out;

  }

  /**
   * Allocates a fresh native object and owns it, so this instance frees it on delete or finalize,
   * unlike one returned by create.
   */
  public AE2BulletScreens() {
    this(AE2JNI.new_AE2BulletScreens(), true);
  }

  /**
   * Settings record for one bullet entry: timing floats, integer position and fly width, scale
   * values and a components object, each kept in native memory and read or written through AE2JNI.
   */
  public static class BulletScreen {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BulletScreen(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(BulletScreen obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, BulletScreen.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2BulletScreens_BulletScreen(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, BulletScreen.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * Each setter writes one native field immediately; nothing is cached on the Java side, so a
     * later getter reads back whatever native code holds.
     */
    public void setStartTime(float startTime) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(startTime, this, BulletScreen.class, "3")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_startTime_set(swigCPtr, this, startTime);
    }

    /**
     * Getters receive a replacement result as an Object and unbox it through Number, so any
     * numeric box is accepted; otherwise the native field is read.
     */
    public float getStartTime() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_startTime_get(swigCPtr, this);
    }

    public void setFlyInTime(float flyInTime) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(flyInTime, this, BulletScreen.class, "5")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_flyInTime_set(swigCPtr, this, flyInTime);
    }

    public float getFlyInTime() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_flyInTime_get(swigCPtr, this);
    }

    public void setFlyOutTime(float flyOutTime) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(flyOutTime, this, BulletScreen.class, "7")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_flyOutTime_set(swigCPtr, this, flyOutTime);
    }

    public float getFlyOutTime() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "8");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_flyOutTime_get(swigCPtr, this);
    }

    public void setEndTime(float endTime) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(endTime, this, BulletScreen.class, "9")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_endTime_set(swigCPtr, this, endTime);
    }

    public float getEndTime() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "10");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_endTime_get(swigCPtr, this);
    }

    /**
     * Position and width fields are ints while time and scale fields are floats; the native field
     * types follow these signatures.
     */
    public void setPosX(int posX) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(posX, this, BulletScreen.class, "11")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_posX_set(swigCPtr, this, posX);
    }

    public int getPosX() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "12");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_posX_get(swigCPtr, this);
    }

    public void setPosY(int posY) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(posY, this, BulletScreen.class, "13")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_posY_set(swigCPtr, this, posY);
    }

    public int getPosY() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "14");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_posY_get(swigCPtr, this);
    }

    public void setFlyWidth(int flyWidth) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(flyWidth, this, BulletScreen.class, "15")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_flyWidth_set(swigCPtr, this, flyWidth);
    }

    public int getFlyWidth() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "16");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_flyWidth_get(swigCPtr, this);
    }

    public void setFlyWidthOffset(int flyWidthOffset) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(flyWidthOffset, this, BulletScreen.class, "17")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_flyWidthOffset_set(swigCPtr, this, flyWidthOffset);
    }

    public int getFlyWidthOffset() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "18");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_flyWidthOffset_get(swigCPtr, this);
    }

    public void setScale(float scale) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(scale, this, BulletScreen.class, "19")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_scale_set(swigCPtr, this, scale);
    }

    public float getScale() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "20");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_scale_get(swigCPtr, this);
    }

    public void setScaleOffset(float scaleOffset) {
      if (PatchProxy.isSupport(BulletScreen.class) && PatchProxy.applyVoidOneRefs(scaleOffset, this, BulletScreen.class, "21")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_scaleOffset_set(swigCPtr, this, scaleOffset);
    }

    public float getScaleOffset() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "22");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreen_scaleOffset_get(swigCPtr, this);
    }

    /**
     * Takes the top-level AE2BulletScreenComp type, not the nested BulletScreenComp below; a null
     * argument is sent as address 0.
     */
    public void setComponents(AE2BulletScreenComp components) {
      // Methods taking object arguments call applyVoidOneRefs without the isSupport guard that the
      // primitive-argument setters use.
      if (PatchProxy.applyVoidOneRefs(components, this, BulletScreen.class, "23")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreen_components_set(swigCPtr, this, AE2BulletScreenComp.getCPtr(components), components);
    }

    /**
     * Returns a new wrapper around the native components address on each call, or null when that
     * address is 0.
     */
    public AE2BulletScreenComp getComponents() {
      AE2BulletScreenComp out = null;
      Object applyResult = PatchProxy.apply(null, this, BulletScreen.class, "24");
      if (applyResult != PatchProxyResult.class) {
        return (AE2BulletScreenComp) applyResult;
      }
      long cPtr = AE2JNI.AE2BulletScreens_BulletScreen_components_get(swigCPtr, this);
      if (cPtr != 0) {
        // The wrapper does not own the address, so deleting it leaves the components object in
        // place for this record.
        out = new AE2BulletScreenComp(cPtr, false);
      }
      return out;

    }

    /**
     * Allocates and owns a fresh native record; its fields start with whatever values the native
     * constructor gives them.
     */
    public BulletScreen() {
      this(AE2JNI.new_AE2BulletScreens_BulletScreen(), true);
    }

  }

  /**
   * Settings for one visual part of a bullet entry: a ComponentType, text and colour strings, a
   * resource path, sequence length and image count, a rectangle, and opacity values.
   */
  public static class BulletScreenComp {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public BulletScreenComp(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(BulletScreenComp obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, BulletScreenComp.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2BulletScreens_BulletScreenComp(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, BulletScreenComp.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The enum is sent as its swigValue int, so a null type throws NullPointerException once the
     * PatchProxy lookup declines the call.
     */
    public void setType(AE2BulletScreens.ComponentType type) {
      if (PatchProxy.applyVoidOneRefs(type, this, BulletScreenComp.class, "3")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_type_set(swigCPtr, this, type.swigValue());
    }

    /**
     * Turns the stored native int back into an enum constant through swigToEnum.
     */
    public com.kwai.FaceMagic.AE2.AE2BulletScreens.ComponentType getType() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (com.kwai.FaceMagic.AE2.AE2BulletScreens.ComponentType) applyResult;
      }
      // A native value that matches no constant makes swigToEnum throw IllegalArgumentException,
      // so this getter can fail when the native field holds an unexpected number.
      return com.kwai.FaceMagic.AE2.AE2BulletScreens.ComponentType.swigToEnum(AE2JNI.AE2BulletScreens_BulletScreenComp_type_get(swigCPtr, this));
    }

    /**
     * Strings cross the JNI boundary on every call; the getter returns a string read from native
     * memory, not this argument object.
     */
    public void setText(String text) {
      if (PatchProxy.applyVoidOneRefs(text, this, BulletScreenComp.class, "5")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_text_set(swigCPtr, this, text);
    }

    public String getText() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return (String) applyResult;
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_text_get(swigCPtr, this);
    }

    public void setTextColor(String textColor) {
      if (PatchProxy.applyVoidOneRefs(textColor, this, BulletScreenComp.class, "7")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_textColor_set(swigCPtr, this, textColor);
    }

    public String getTextColor() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "8");
      if (applyResult != PatchProxyResult.class) {
        return (String) applyResult;
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_textColor_get(swigCPtr, this);
    }

    public void setResPath(String resPath) {
      if (PatchProxy.applyVoidOneRefs(resPath, this, BulletScreenComp.class, "9")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_resPath_set(swigCPtr, this, resPath);
    }

    public String getResPath() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "10");
      if (applyResult != PatchProxyResult.class) {
        return (String) applyResult;
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_resPath_get(swigCPtr, this);
    }

    /**
     * seqDuration and seqImageNum are plain ints stored natively; this class applies no range or
     * sign check to them.
     */
    public void setSeqDuration(int seqDuration) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(seqDuration, this, BulletScreenComp.class, "11")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_seqDuration_set(swigCPtr, this, seqDuration);
    }

    public int getSeqDuration() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "12");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_seqDuration_get(swigCPtr, this);
    }

    public void setSeqImageNum(int seqImageNum) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(seqImageNum, this, BulletScreenComp.class, "13")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_seqImageNum_set(swigCPtr, this, seqImageNum);
    }

    public int getSeqImageNum() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "14");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_seqImageNum_get(swigCPtr, this);
    }

    public void setPosX(int posX) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(posX, this, BulletScreenComp.class, "15")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_posX_set(swigCPtr, this, posX);
    }

    public int getPosX() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "16");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_posX_get(swigCPtr, this);
    }

    public void setPosY(int posY) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(posY, this, BulletScreenComp.class, "17")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_posY_set(swigCPtr, this, posY);
    }

    public int getPosY() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "18");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_posY_get(swigCPtr, this);
    }

    public void setWidth(int width) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(width, this, BulletScreenComp.class, "19")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_width_set(swigCPtr, this, width);
    }

    public int getWidth() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "20");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_width_get(swigCPtr, this);
    }

    public void setHeight(int height) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(height, this, BulletScreenComp.class, "21")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_height_set(swigCPtr, this, height);
    }

    public int getHeight() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "22");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_height_get(swigCPtr, this);
    }

    public void setOpacity(float opacity) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(opacity, this, BulletScreenComp.class, "23")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_opacity_set(swigCPtr, this, opacity);
    }

    public float getOpacity() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "24");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_opacity_get(swigCPtr, this);
    }

    public void setOpacityOffset(float opacityOffset) {
      if (PatchProxy.isSupport(BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(opacityOffset, this, BulletScreenComp.class, "25")) {
        return;
      }
      AE2JNI.AE2BulletScreens_BulletScreenComp_opacityOffset_set(swigCPtr, this, opacityOffset);
    }

    public float getOpacityOffset() {
      Object applyResult = PatchProxy.apply(null, this, BulletScreenComp.class, "26");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_BulletScreenComp_opacityOffset_get(swigCPtr, this);
    }

    /**
     * Allocates and owns a fresh native component record.
     */
    public BulletScreenComp() {
      this(AE2JNI.new_AE2BulletScreens_BulletScreenComp(), true);
    }

  }

  /**
   * Input for create: timing, frame rate, output size and the bullet list, all held in native
   * fields.
   */
  public static class Config {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Config(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Config obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, Config.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2BulletScreens_Config(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, Config.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The parameter is named pDuration, but it sets the native proDuration field that
     * getProDuration reads back.
     */
    public void setProDuration(float pDuration) {
      if (PatchProxy.isSupport(Config.class) && PatchProxy.applyVoidOneRefs(pDuration, this, Config.class, "3")) {
        return;
      }
      AE2JNI.AE2BulletScreens_Config_proDuration_set(swigCPtr, this, pDuration);
    }

    public float getProDuration() {
      Object applyResult = PatchProxy.apply(null, this, Config.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_Config_proDuration_get(swigCPtr, this);
    }

    public void setFrameRate(float frameRate) {
      if (PatchProxy.isSupport(Config.class) && PatchProxy.applyVoidOneRefs(frameRate, this, Config.class, "5")) {
        return;
      }
      AE2JNI.AE2BulletScreens_Config_frameRate_set(swigCPtr, this, frameRate);
    }

    public float getFrameRate() {
      Object applyResult = PatchProxy.apply(null, this, Config.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).floatValue();
      }
      return AE2JNI.AE2BulletScreens_Config_frameRate_get(swigCPtr, this);
    }

    public void setWidth(int width) {
      if (PatchProxy.isSupport(Config.class) && PatchProxy.applyVoidOneRefs(width, this, Config.class, "7")) {
        return;
      }
      AE2JNI.AE2BulletScreens_Config_width_set(swigCPtr, this, width);
    }

    public int getWidth() {
      Object applyResult = PatchProxy.apply(null, this, Config.class, "8");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_Config_width_get(swigCPtr, this);
    }

    public void setHeight(int height) {
      if (PatchProxy.isSupport(Config.class) && PatchProxy.applyVoidOneRefs(height, this, Config.class, "9")) {
        return;
      }
      AE2JNI.AE2BulletScreens_Config_height_set(swigCPtr, this, height);
    }

    public int getHeight() {
      Object applyResult = PatchProxy.apply(null, this, Config.class, "10");
      if (applyResult != PatchProxyResult.class) {
        return ((Number) applyResult).intValue();
      }
      return AE2JNI.AE2BulletScreens_Config_height_get(swigCPtr, this);
    }

    /**
     * Stores the address of an AE2BulletScreen object; a null argument is sent as 0.
     */
    public void setBulletScreens(AE2BulletScreen bulletScreens) {
      if (PatchProxy.applyVoidOneRefs(bulletScreens, this, Config.class, "11")) {
        return;
      }
      AE2JNI.AE2BulletScreens_Config_bulletScreens_set(swigCPtr, this, AE2BulletScreen.getCPtr(bulletScreens), bulletScreens);
    }

    /**
     * Wraps the stored address in a new non-owning AE2BulletScreen on each call, or returns null
     * when the address is 0.
     */
    public com.kwai.FaceMagic.AE2.AE2BulletScreen getBulletScreens() {
      com.kwai.FaceMagic.AE2.AE2BulletScreen out = null;
      Object applyResult = PatchProxy.apply(null, this, Config.class, "12");
      if (applyResult != PatchProxyResult.class) {
        return (com.kwai.FaceMagic.AE2.AE2BulletScreen) applyResult;
      }
      long cPtr = AE2JNI.AE2BulletScreens_Config_bulletScreens_get(swigCPtr, this);
      if (cPtr != 0) {
        // Passing false keeps delete on the returned wrapper from freeing the list that this
        // Config still refers to.
        out = new com.kwai.FaceMagic.AE2.AE2BulletScreen(cPtr, false);
      }
      return out;

    }

    /**
     * Allocates and owns a fresh native Config; it has to stay undeleted until create has read it.
     */
    public Config() {
      this(AE2JNI.new_AE2BulletScreens_Config(), true);
    }

  }

  /**
   * Maps component kinds to the ints stored natively; each constant keeps its own value in
   * swigValue, not in ordinal().
   */
  public enum ComponentType {
    /**
     * The explicit 0 also sets SwigNext.next to 1, so ComponentType_SEQ receives 1 and
     * ComponentType_TEXT receives 2.
     */
    ComponentType_IMAGE(0),
    ComponentType_SEQ,
    ComponentType_TEXT;

    /**
     * This is the number written to native fields; here it equals the ordinal, but only because of
     * the counting done by the constructors.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Converts a native int back to a constant, with an index fast path and a full scan as
     * fallback.
     */
    public static com.kwai.FaceMagic.AE2.AE2BulletScreens.ComponentType swigToEnum(int swigValue) {
      if (PatchProxy.isSupport(ComponentType.class)) {
        Object applyResult = PatchProxy.applyOneRefs(swigValue, null, ComponentType.class, "3");
        if (applyResult != PatchProxyResult.class) {
          return (com.kwai.FaceMagic.AE2.AE2BulletScreens.ComponentType) applyResult;
        }
      }
      // getEnumConstants returns a fresh copy of the constants in declaration order, so indexing
      // it does not change the enum.
      ComponentType[] swigValues = ComponentType.class.getEnumConstants();
      // Fast path: if the value is in range and the constant at that index carries the same value,
      // return it at once; for example, 2 gives ComponentType_TEXT with no scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback for values that do not line up with an index; with the current values 0, 1 and 2
      // this loop never finds a match the fast path missed.
      for (ComponentType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Reached for any unmatched value, such as 5 or -1; callers like getType pass this exception
      // on.
      throw new IllegalArgumentException("No enum " + ComponentType.class + " with value " + swigValue);
    }

    /**
     * Used by constants with no explicit value: each takes the running counter and then moves it
     * up by one.
     */
    private ComponentType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Sets this constant's value and restarts counting right after it, so a later constant with no
     * explicit value continues from here.
     */
    private ComponentType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's value, so two constants can share one native number; counting
     * resumes after that value.
     */
    private ComponentType(ComponentType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    /**
     * Set once in a constructor; this, not the ordinal, is the value swigToEnum compares against.
     */
    public final int swigValue;

    /**
     * The counter sits in a nested class because Java forbids enum constructors from reading the
     * enum's own non-constant static fields while the constants are being built.
     */
    public static class SwigNext {
      public static int next;
    }
  }

}
