/*
 * Java handles for native effect-template objects reached through the AE2JNI bridge. Each class
 * stores a native address in swigCPtr and an ownership flag in swigCMemOwn, and each accessor
 * passes that address and the wrapper itself to a matching native entry. create turns a filled-in
 * ProjectConfig into an owning AE2EffectTemplate. setCurrentTime, render, replaceTextureWithId,
 * the pitch and score callbacks and updatePCMData then forward to that template. Most methods
 * first offer the call to a PatchProxy hook and return at once when the hook claims it; native
 * memory is released by delete, or by finalize when delete was never called.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Wraps one native template. Whether delete frees that template depends on swigCMemOwn: create and
 * the no-argument constructor set it to true, and the two-argument constructor takes it from its
 * caller.
 */
public class AE2EffectTemplate {
  /**
   * Native address of the wrapped template. It is 0 when none is held or after delete has run its
   * own body. Being transient, Java serialization skips it.
   */
  public transient long swigCPtr;
  /**
   * True while this wrapper must free the native template. delete clears it before freeing, so for
   * one wrapper the free runs at most once.
   */
  public transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without any native call. If two wrappers both receive true
   * for the same address, each delete frees it, so pass true only to the single owner.
   */
  public AE2EffectTemplate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-tolerant address read used when a wrapper is handed to native code: getCPtr(null) yields
   * 0 rather than throwing NullPointerException.
   */
  public static long getCPtr(AE2EffectTemplate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native template at most once. It is synchronized, so an explicit delete and one
   * started from finalize can't both see a non-zero address with ownership set. On a non-owning
   * wrapper only the stored address is cleared, and a second call finds swigCPtr at 0 and does
   * nothing.
   */
  public synchronized void delete() {
    // When the hook reports that it handled the call, the method returns here and neither the flag
    // nor the address changes.
    if (PatchProxy.applyVoid(null, this, AE2EffectTemplate.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so even if that call throws, a later delete
        // won't free the same address again.
        swigCMemOwn = false;
        AE2JNI.delete_AE2EffectTemplate(swigCPtr);
      }
      // Zeroed for owners and non-owners alike. After this, forwarding methods that read swigCPtr
      // send 0 to native code, and only updatePCMData checks for that.
      swigCPtr = 0;
    }
  }

  /**
   * Builds a native template from the given config and returns an owning wrapper, or null when the
   * native side returns address 0. A null audioConfig is sent as address 0 because
   * ProjectConfig.getCPtr maps null to 0.
   */
  public static AE2EffectTemplate create(ProjectConfig audioConfig) {
    // Any hook result other than the PatchProxyResult.class sentinel stands in for the whole
    // method and is cast and returned as it is, which may be null.
    Object result = PatchProxy.applyOneRefs(audioConfig, null, AE2EffectTemplate.class, "3");
    if (result != PatchProxyResult.class) {
      return (AE2EffectTemplate) result;
    }
    // The config is passed both as its address and as the Java object, the same two-part form each
    // native call here uses for its receiver.
    long cPtr = AE2JNI.AE2EffectTemplate_create(ProjectConfig.getCPtr(audioConfig), audioConfig);
    // Passing true makes the new wrapper responsible for freeing the template. Nothing here
    // touches audioConfig's own flag, so the config still frees its native record on its own
    // delete.
    return (cPtr == 0) ? null : new AE2EffectTemplate(cPtr, true);
  }

  /**
   * Allocates a fresh native template and owns it, so delete or finalize later frees it.
   */
  public AE2EffectTemplate() {
    this(AE2JNI.new_AE2EffectTemplate(), true);
  }

  /**
   * Acts as a fallback for wrappers that were never deleted: garbage collection runs delete, which
   * frees only while ownership is still held. After an explicit delete this finds swigCPtr at 0
   * and does nothing.
   */
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2EffectTemplate.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Renders at the given integer size. Each render overload calls its own native entry. The
   * shorter overloads do not choose the external and flip values they leave out.
   */
  public void render(int width, int height, boolean external, boolean flip) {
    // isSupport is tested first, and && stops there when it is false, so the four primitives are
    // boxed for the hook only when it returns true.
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidFourRefs(width, height, external, flip, this, AE2EffectTemplate.class, "4")) {
      return;
    }
    // Sends the current swigCPtr without checking it. After delete that value is 0.
    AE2JNI.AE2EffectTemplate_render__SWIG_0(swigCPtr, this, width, height, external, flip);
  }

  /**
   * Three-argument form that leaves out flip. It reaches a separate native entry rather than
   * calling the four-argument method here.
   */
  public void render(int width, int height, boolean external) {
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidThreeRefs(width, height, external, this, AE2EffectTemplate.class, "5")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_render__SWIG_1(swigCPtr, this, width, height, external);
  }

  /**
   * Size-only form that leaves out both external and flip. It uses its own native entry as well.
   */
  public void render(int width, int height) {
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidTwoRefs(width, height, this, AE2EffectTemplate.class, "6")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_render__SWIG_2(swigCPtr, this, width, height);
  }

  /**
   * The value is passed to native code unchanged, with no range check.
   */
  public void setCurrentTime(float currentTimeMs) {
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidOneRefs(currentTimeMs, this, AE2EffectTemplate.class, "7")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_setCurrentTime(swigCPtr, this, currentTimeMs);
  }

  /**
   * Replaces the content of the named composition with the given texture id, size and flags,
   * forwarding all six values unchanged.
   */
  public void replaceTextureWithId(String compName, int frame_id, int width, int height, boolean isExternal, boolean flip) {
    // The six arguments are packed into an Object array for the generic applyVoid hook, after the
    // same isSupport guard the other primitive-taking methods use.
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoid(new Object[]{compName, frame_id, width, height, isExternal, flip}, this, AE2EffectTemplate.class, "8")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_replaceTextureWithId(swigCPtr, this, compName, frame_id, width, height, isExternal, flip);
  }

  /**
   * A hooked result is unboxed through Number.floatValue, so any numeric box is accepted.
   * Otherwise the native time scale is returned.
   */
  public float getTimeScale() {
    Object result = PatchProxy.apply(null, this, AE2EffectTemplate.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).floatValue();
    }
    return AE2JNI.AE2EffectTemplate_getTimeScale(swigCPtr, this);
  }

  /**
   * Takes no arguments, so there is nothing to box and no isSupport check comes before the hook.
   */
  public void enableTextCompatible() {
    if (PatchProxy.applyVoid(null, this, AE2EffectTemplate.class, "10")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_enableTextCompatible(swigCPtr, this);
  }

  /**
   * Forwards one pitch value for the given frame index, with both values passed unchanged.
   */
  public void onPitchChange(int frameIndex, double pitch) {
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidTwoRefs(frameIndex, pitch, this, AE2EffectTemplate.class, "11")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_onPitchChange(swigCPtr, this, frameIndex, pitch);
  }

  /**
   * Forwards three int counts and a double average in the same order the parameters are declared.
   * No check is made on sign or range.
   */
  public void onScoreChange(int superb, int exellent, int great, double avgScore) {
    if (PatchProxy.isSupport(AE2EffectTemplate.class) && PatchProxy.applyVoidFourRefs(superb, exellent, great, avgScore, this, AE2EffectTemplate.class, "12")) {
      return;
    }
    AE2JNI.AE2EffectTemplate_onScoreChange(swigCPtr, this, superb, exellent, great, avgScore);
  }

  /**
   * Reports whether the native template wants audio samples, which lets a caller skip building
   * buffers for updatePCMData. A hooked result must be a Boolean or the cast throws
   * ClassCastException.
   */
  public boolean needPCMData() {
    Object result = PatchProxy.apply(null, this, AE2EffectTemplate.class, "13");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }
    return AE2JNI.AE2EffectTemplate_needPCMData(swigCPtr, this);
  }

  /**
   * Declared on this class rather than on AE2JNI. Under JNI rules, the native library must
   * therefore bind it to this class, either by registering it or by exporting a symbol derived
   * from this class's name.
   */
  public final native void nativeUpdatePCMData(long jarg1, short[] jarg2);

  /**
   * Sends one buffer of 16-bit samples to the native template. A null array is passed on as it is.
   */
  public void updatePCMData(short[] audioFrame) {
    // This hook call has no isSupport guard because the argument is already an object.
    if (PatchProxy.applyVoidOneRefs(audioFrame, this, AE2EffectTemplate.class, "14")) {
      return;
    }
    // This is the only forwarding method that checks the address. Once delete has zeroed it, later
    // audio frames are dropped here instead of reaching native code with 0.
    if (swigCPtr == 0) {
      return;
    }
    nativeUpdatePCMData(swigCPtr, audioFrame);
  }


  /**
   * Template kinds, each carrying an explicit integer exchanged with native code.
   * ProjectConfig.setType sends swigValue, and getType maps the stored integer back through
   * swigToEnum.
   */
  public enum EffectTemplateType {
    EffectTemplateType_MemorandumBlack(0),
    EffectTemplateType_MemorandumYellow(1),
    EffectTemplateType_MemorandumPurple(2),
    EffectTemplateType_MusicCard(3),
    EffectTemplateType_MusicCardBlack(4),
    EffectTemplateType_DialogBox(5);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Maps a native integer back to a constant. swigToEnum(3) takes the fast path: swigValues[3]
     * is MusicCard, whose value is 3, so it is returned at once. A value that no constant carries,
     * such as 9 or -1, falls through the scan and ends in IllegalArgumentException.
     */
    public static EffectTemplateType swigToEnum(int swigValue) {
      // The hook is consulted only when isSupport allows it, so the int argument is boxed only in
      // that case.
      if (PatchProxy.isSupport(EffectTemplateType.class)) {
        Object result = PatchProxy.applyOneRefs(swigValue, null, EffectTemplateType.class, "3");
        if (result != PatchProxyResult.class) {
          return (EffectTemplateType) result;
        }
      }
      // getEnumConstants lists constants in declaration order. Because the values here run 0 to 5
      // with no gaps, each index equals its constant's value and the fast path always hits for
      // valid input.
      EffectTemplateType[] swigValues = EffectTemplateType.class.getEnumConstants();
      // The bounds test precedes the array read, so a negative value or one of 6 or more never
      // indexes the array.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The linear scan covers enums whose values don't match their positions, and returns the
      // first constant with a matching value.
      for (EffectTemplateType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EffectTemplateType.class + " with value " + swigValue);
    }

    /**
     * Gives a constant the value after the previous one by reading SwigNext.next and then
     * advancing it.
     */
    @SuppressWarnings("unused")
    private EffectTemplateType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Records an explicit value and sets the counter one past it. After MusicCard(3) the counter
     * is 4, so a following constant built without an argument would get 4.
     */
    @SuppressWarnings("unused")
    private EffectTemplateType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Reuses another constant's value and advances the counter past it. Two constants would then
     * share one integer, and swigToEnum returns whichever it reaches first.
     */
    @SuppressWarnings("unused")
    private EffectTemplateType(EffectTemplateType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    /**
     * The integer exchanged with native code. It is separate from ordinal(), although the two
     * coincide for the constants declared here.
     */
    public final int swigValue;

    /**
     * The counter lives in a nested class because Java forbids enum constructors from reading the
     * enum's own static fields, which are not yet initialised while the constants are being built.
     */
    public static class SwigNext {
      public static int next = 0;
    }
  }

  /**
   * Native settings record for one template: size, frame rate, time range, text and image paths,
   * the template kind, and nested lyric, pitch, chord, duet and volume data. Each getter reads the
   * native field on every call and each setter writes it at once, with nothing cached in Java.
   */
  public static class ProjectConfig {
    /**
     * Native address of the config record, 0 after delete. It is what create receives through
     * getCPtr.
     */
    public transient long swigCPtr;
    /**
     * True while this wrapper must free the native record. It is cleared before freeing, as in the
     * template's delete.
     */
    public transient boolean swigCMemOwn;

    /**
     * Adopts an existing address without a native call. Passing true to two wrappers for one
     * address would free it twice.
     */
    public ProjectConfig(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Used by AE2EffectTemplate.create; a null config becomes 0 there instead of throwing.
     */
    public static long getCPtr(ProjectConfig obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Follows the same at-most-once release as the template's delete, but for the native config
     * record. A non-owning wrapper only clears its address.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, ProjectConfig.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_ProjectConfig(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates a fresh native record and owns it.
     */
    public ProjectConfig() {
      this(AE2JNI.new_AE2EffectTemplate_ProjectConfig(), true);
    }

    /**
     * Garbage-collection fallback that frees the record only if no explicit delete ran first.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, ProjectConfig.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * Width and height are stored as floats here, while render takes int sizes.
     */
    public void setWidth(float value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_width_set(swigCPtr, this, value);
    }

    /**
     * A hook result is converted through Number.floatValue; otherwise the current native value is
     * read.
     */
    public float getWidth() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_width_get(swigCPtr, this);
    }

    public void setHeight(float value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_height_set(swigCPtr, this, value);
    }

    public float getHeight() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_height_get(swigCPtr, this);
    }

    /**
     * The frame rate is forwarded unchanged. Zero or negative values are not rejected on this
     * side.
     */
    public void setFrameRate(float value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_frameRate_set(swigCPtr, this, value);
    }

    public float getFrameRate() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_frameRate_get(swigCPtr, this);
    }

    /**
     * Start and end are separate floats, and neither setter compares them with the other.
     */
    public void setStartTime(float value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "9")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_startTime_set(swigCPtr, this, value);
    }

    public float getStartTime() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "10");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_startTime_get(swigCPtr, this);
    }

    /**
     * Accepts any float, including one smaller than the start time.
     */
    public void setEndTime(float value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "11")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_endTime_set(swigCPtr, this, value);
    }

    public float getEndTime() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "12");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_endTime_get(swigCPtr, this);
    }

    /**
     * A String needs no boxing, so String setters call the hook without an isSupport check. The
     * value, null included, is passed on unchanged.
     */
    public void setTitle(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "13")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_title_set(swigCPtr, this, value);
    }

    /**
     * A hooked result is cast to String; otherwise the string comes from the native field.
     */
    public String getTitle() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "14");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_title_get(swigCPtr, this);
    }

    /**
     * Follows the same String forwarding pattern as setTitle, for the music name field.
     */
    public void setMusicName(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "15")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_musicName_set(swigCPtr, this, value);
    }

    public String getMusicName() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "16");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_musicName_get(swigCPtr, this);
    }

    /**
     * Forwards the font value as a plain String with no format check.
     */
    public void setFont(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "17")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_font_set(swigCPtr, this, value);
    }

    public String getFont() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "18");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_font_get(swigCPtr, this);
    }

    /**
     * customImage, customImage1 and customImage2 are three independent fields, each with its own
     * native setter and getter.
     */
    public void setCustomImage(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "19")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_customImage_set(swigCPtr, this, value);
    }

    public String getCustomImage() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "20");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_customImage_get(swigCPtr, this);
    }

    /**
     * Writes only the customImage1 field, leaving the other two image fields unchanged.
     */
    public void setCustomImage1(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "21")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_customImage1_set(swigCPtr, this, value);
    }

    public String getCustomImage1() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "22");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_customImage1_get(swigCPtr, this);
    }

    /**
     * Writes only the customImage2 field.
     */
    public void setCustomImage2(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "23")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_customImage2_set(swigCPtr, this, value);
    }

    public String getCustomImage2() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "24");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_customImage2_get(swigCPtr, this);
    }

    /**
     * Forwards the icon image value unchanged. DuetConfig holds a separate iconImage2 field.
     */
    public void setIconImage(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "25")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_iconImage_set(swigCPtr, this, value);
    }

    public String getIconImage() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "26");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_iconImage_get(swigCPtr, this);
    }

    /**
     * Forwards the singer name unchanged. DuetConfig holds a separate singerName2 field.
     */
    public void setSingerName(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "27")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_singerName_set(swigCPtr, this, value);
    }

    public String getSingerName() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "28");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_singerName_get(swigCPtr, this);
    }

    /**
     * Like the other path setters, it forwards the string without checking that it names anything.
     */
    public void setCoverPath(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "29")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_coverPath_set(swigCPtr, this, value);
    }

    public String getCoverPath() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "30");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_coverPath_get(swigCPtr, this);
    }

    /**
     * progressPathBg and progressPathShow are separate fields, set and read independently.
     */
    public void setProgressPathBg(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "31")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_progressPathBg_set(swigCPtr, this, value);
    }

    public String getProgressPathBg() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "32");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_progressPathBg_get(swigCPtr, this);
    }

    public void setProgressPathShow(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "33")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_progressPathShow_set(swigCPtr, this, value);
    }

    public String getProgressPathShow() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "34");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_progressPathShow_get(swigCPtr, this);
    }

    /**
     * The field name is used exactly as the native accessor spells it.
     */
    public void setSilderPath(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "35")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_silderPath_set(swigCPtr, this, value);
    }

    public String getSilderPath() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "36");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_silderPath_get(swigCPtr, this);
    }

    /**
     * The date is stored as a String, so no parsing or validation happens here.
     */
    public void setDate(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "37")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_date_set(swigCPtr, this, value);
    }

    public String getDate() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "38");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_date_get(swigCPtr, this);
    }

    /**
     * Sends the constant's integer. A null value throws NullPointerException at value.swigValue(),
     * before any native call, unless the hook handled it.
     */
    public void setType(EffectTemplateType value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "39")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_type_set(swigCPtr, this, value.swigValue());
    }

    /**
     * Converts the stored integer through swigToEnum. A native value outside 0 to 5 therefore
     * surfaces here as IllegalArgumentException.
     */
    public EffectTemplateType getType() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "40");
      if (result != PatchProxyResult.class) {
        return (EffectTemplateType) result;
      }
      return EffectTemplateType.swigToEnum(AE2JNI.AE2EffectTemplate_ProjectConfig_type_get(swigCPtr, this));
    }

    /**
     * The field name is used exactly as the native accessor spells it.
     */
    public void setResourcePtah(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "41")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_resourcePtah_set(swigCPtr, this, value);
    }

    public String getResourcePtah() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "42");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_resourcePtah_get(swigCPtr, this);
    }

    /**
     * The value's address, read with AE2LyricConfig.getCPtr, is sent together with the wrapper
     * object, following the same two-part form as the receiver.
     */
    public void setLyricConfigs(AE2LyricConfig value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "43")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_lyricConfigs_set(swigCPtr, this, AE2LyricConfig.getCPtr(value), value);
    }

    /**
     * Returns null when native code gives address 0. Otherwise each call builds a new
     * AE2LyricConfig with ownership false, unlike create's true, so two calls yield distinct Java
     * objects.
     */
    public AE2LyricConfig getLyricConfigs() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "44");
      if (result != PatchProxyResult.class) {
        return (AE2LyricConfig) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_ProjectConfig_lyricConfigs_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2LyricConfig(cPtr, false);
    }

    /**
     * Sends the pitch-line value's address from AE2PitchLine.getCPtr along with the wrapper.
     */
    public void setPitchLines(AE2PitchLine value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "45")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_pitchLines_set(swigCPtr, this, AE2PitchLine.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2PitchLine with
     * ownership false.
     */
    public AE2PitchLine getPitchLines() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "46");
      if (result != PatchProxyResult.class) {
        return (AE2PitchLine) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_ProjectConfig_pitchLines_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2PitchLine(cPtr, false);
    }

    /**
     * Sends the chords value's address from AE2Chord.getCPtr along with the wrapper.
     */
    public void setChords(AE2Chord value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "47")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_chords_set(swigCPtr, this, AE2Chord.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2Chord with ownership
     * false.
     */
    public AE2Chord getChords() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "48");
      if (result != PatchProxyResult.class) {
        return (AE2Chord) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_ProjectConfig_chords_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2Chord(cPtr, false);
    }

    /**
     * int fields keep the isSupport guard because the value would be boxed for the hook.
     */
    public void setSampling(int value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "49")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_sampling_set(swigCPtr, this, value);
    }

    /**
     * A hook result is converted through Number.intValue, so a non-int numeric box is narrowed.
     */
    public int getSampling() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "50");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_sampling_get(swigCPtr, this);
    }

    /**
     * Forwards the audio track value as an int, unchanged.
     */
    public void setAudioTrack(int value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "51")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_audioTrack_set(swigCPtr, this, value);
    }

    public int getAudioTrack() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "52");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_audioTrack_get(swigCPtr, this);
    }

    /**
     * Takes the nested DuetConfig class defined in this file, whose getCPtr returns 0 for null.
     */
    public void setDuetConfig(DuetConfig value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "53")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_duetConfig_set(swigCPtr, this, DuetConfig.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address. Otherwise a new DuetConfig is built with ownership false,
     * so its delete only clears its own address and never frees the field.
     */
    public DuetConfig getDuetConfig() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "54");
      if (result != PatchProxyResult.class) {
        return (DuetConfig) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_ProjectConfig_duetConfig_get(swigCPtr, this);
      return (cPtr == 0) ? null : new DuetConfig(cPtr, false);
    }

    /**
     * Sends the float vector's address from AE2FloatVec.getCPtr along with the wrapper.
     */
    public void setSoundFlowerVolume(AE2FloatVec value) {
      if (PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "55")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_soundFlowerVolume_set(swigCPtr, this, AE2FloatVec.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2FloatVec with
     * ownership false.
     */
    public AE2FloatVec getSoundFlowerVolume() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "56");
      if (result != PatchProxyResult.class) {
        return (AE2FloatVec) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_ProjectConfig_soundFlowerVolume_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2FloatVec(cPtr, false);
    }

    /**
     * The boolean is boxed for the hook only when isSupport returns true.
     */
    public void setUseKalaok(boolean value) {
      if (PatchProxy.isSupport(ProjectConfig.class) && PatchProxy.applyVoidOneRefs(value, this, ProjectConfig.class, "57")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_ProjectConfig_useKalaok_set(swigCPtr, this, value);
    }

    /**
     * A hooked result must be a Boolean or the cast throws ClassCastException.
     */
    public boolean getUseKalaok() {
      Object result = PatchProxy.apply(null, this, ProjectConfig.class, "58");
      if (result != PatchProxyResult.class) {
        return ((Boolean) result).booleanValue();
      }
      return AE2JNI.AE2EffectTemplate_ProjectConfig_useKalaok_get(swigCPtr, this);
    }

  }

  /**
   * Native record with an icon path, a name and duet groups, reachable through
   * ProjectConfig.getDuetConfig or allocated on its own by the no-argument constructor.
   */
  public static class DuetConfig {
    /**
     * Native address, 0 after delete.
     */
    public transient long swigCPtr;
    /**
     * True while this wrapper must free the record. Wrappers from ProjectConfig.getDuetConfig
     * start with false.
     */
    public transient boolean swigCMemOwn;

    public DuetConfig(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Maps null to 0 so that ProjectConfig.setDuetConfig(null) sends a zero address.
     */
    public static long getCPtr(DuetConfig obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the record only for an owner, and at most once; later calls find the address at 0.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, DuetConfig.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_DuetConfig(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh record, unlike the borrowed wrappers getDuetConfig returns.
     */
    public DuetConfig() {
      this(AE2JNI.new_AE2EffectTemplate_DuetConfig(), true);
    }

    /**
     * Garbage-collection fallback; for a borrowed wrapper it only clears the address.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, DuetConfig.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * Forwards the string unchanged, with no isSupport check because no boxing is needed.
     */
    public void setIconImage2(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, DuetConfig.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetConfig_iconImage2_set(swigCPtr, this, value);
    }

    public String getIconImage2() {
      Object result = PatchProxy.apply(null, this, DuetConfig.class, "4");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_DuetConfig_iconImage2_get(swigCPtr, this);
    }

    public void setSingerName2(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, DuetConfig.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetConfig_singerName2_set(swigCPtr, this, value);
    }

    public String getSingerName2() {
      Object result = PatchProxy.apply(null, this, DuetConfig.class, "6");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_DuetConfig_singerName2_get(swigCPtr, this);
    }

    /**
     * Sends the groups value's address from AE2DuetGroup.getCPtr along with the wrapper.
     */
    public void setDuetGroups(AE2DuetGroup value) {
      if (PatchProxy.applyVoidOneRefs(value, this, DuetConfig.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetConfig_duetGroups_set(swigCPtr, this, AE2DuetGroup.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2DuetGroup with
     * ownership false.
     */
    public AE2DuetGroup getDuetGroups() {
      Object result = PatchProxy.apply(null, this, DuetConfig.class, "8");
      if (result != PatchProxyResult.class) {
        return (AE2DuetGroup) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_DuetConfig_duetGroups_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2DuetGroup(cPtr, false);
    }

  }

  /**
   * Native record with a group number, a start time and a duration, each read from or written to
   * native memory on every call.
   */
  public static class DuetGroup {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address; ownership decides whether delete frees it.
     */
    public DuetGroup(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(DuetGroup obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the record at most once, and only while ownership is held.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, DuetGroup.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_DuetGroup(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public DuetGroup() {
      this(AE2JNI.new_AE2EffectTemplate_DuetGroup(), true);
    }

    /**
     * Frees the record on garbage collection if it is still owned.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, DuetGroup.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The int is forwarded unchanged, with no range check.
     */
    public void setGroup(int value) {
      if (PatchProxy.isSupport(DuetGroup.class) && PatchProxy.applyVoidOneRefs(value, this, DuetGroup.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetGroup_group_set(swigCPtr, this, value);
    }

    /**
     * A hook result is narrowed through Number.intValue.
     */
    public int getGroup() {
      Object result = PatchProxy.apply(null, this, DuetGroup.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return AE2JNI.AE2EffectTemplate_DuetGroup_group_get(swigCPtr, this);
    }

    /**
     * Start time and duration are independent floats. A negative duration is not rejected here.
     */
    public void setStartTime(float value) {
      if (PatchProxy.isSupport(DuetGroup.class) && PatchProxy.applyVoidOneRefs(value, this, DuetGroup.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetGroup_startTime_set(swigCPtr, this, value);
    }

    public float getStartTime() {
      Object result = PatchProxy.apply(null, this, DuetGroup.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_DuetGroup_startTime_get(swigCPtr, this);
    }

    public void setDuration(float value) {
      if (PatchProxy.isSupport(DuetGroup.class) && PatchProxy.applyVoidOneRefs(value, this, DuetGroup.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_DuetGroup_duration_set(swigCPtr, this, value);
    }

    public float getDuration() {
      Object result = PatchProxy.apply(null, this, DuetGroup.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_DuetGroup_duration_get(swigCPtr, this);
    }

  }

  /**
   * Native record with a height, a start time and a duration, in the same owned-or-borrowed
   * wrapper form as the other nested classes.
   */
  public static class PitchLine {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address; passing true for an address another owner frees leads to a double free.
     */
    public PitchLine(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(PitchLine obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Releases the record at most once and zeroes the address in every case.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, PitchLine.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_PitchLine(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public PitchLine() {
      this(AE2JNI.new_AE2EffectTemplate_PitchLine(), true);
    }

    /**
     * Garbage-collection fallback for a PitchLine never deleted explicitly.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, PitchLine.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * Height is a float forwarded unchanged.
     */
    public void setHeight(float value) {
      if (PatchProxy.isSupport(PitchLine.class) && PatchProxy.applyVoidOneRefs(value, this, PitchLine.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_PitchLine_height_set(swigCPtr, this, value);
    }

    public float getHeight() {
      Object result = PatchProxy.apply(null, this, PitchLine.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_PitchLine_height_get(swigCPtr, this);
    }

    /**
     * Forwards the start time unchanged.
     */
    public void setStartTime(float value) {
      if (PatchProxy.isSupport(PitchLine.class) && PatchProxy.applyVoidOneRefs(value, this, PitchLine.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_PitchLine_startTime_set(swigCPtr, this, value);
    }

    public float getStartTime() {
      Object result = PatchProxy.apply(null, this, PitchLine.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_PitchLine_startTime_get(swigCPtr, this);
    }

    /**
     * Forwards the duration unchanged, with no sign check.
     */
    public void setDuration(float value) {
      if (PatchProxy.isSupport(PitchLine.class) && PatchProxy.applyVoidOneRefs(value, this, PitchLine.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_PitchLine_duration_set(swigCPtr, this, value);
    }

    public float getDuration() {
      Object result = PatchProxy.apply(null, this, PitchLine.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_PitchLine_duration_get(swigCPtr, this);
    }

  }

  /**
   * Native record with a name and a triggered time.
   */
  public static class Chord {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address; ownership decides whether delete frees it.
     */
    public Chord(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Chord obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the record at most once, and only while owned.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, Chord.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_Chord(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public Chord() {
      this(AE2JNI.new_AE2EffectTemplate_Chord(), true);
    }

    /**
     * Frees the record on garbage collection if no delete ran first.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, Chord.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The String goes to the hook with no isSupport check, then to native code unchanged.
     */
    public void setName(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, Chord.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_Chord_name_set(swigCPtr, this, value);
    }

    public String getName() {
      Object result = PatchProxy.apply(null, this, Chord.class, "4");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_Chord_name_get(swigCPtr, this);
    }

    /**
     * The float is boxed for the hook only when isSupport returns true.
     */
    public void setTriggeredTime(float value) {
      if (PatchProxy.isSupport(Chord.class) && PatchProxy.applyVoidOneRefs(value, this, Chord.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_Chord_triggeredTime_set(swigCPtr, this, value);
    }

    public float getTriggeredTime() {
      Object result = PatchProxy.apply(null, this, Chord.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_Chord_triggeredTime_get(swigCPtr, this);
    }

  }

  /**
   * Native record with a colour string, a character limit and two roll values.
   */
  public static class TextAnimatorDesc {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address without any native call.
     */
    public TextAnimatorDesc(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(TextAnimatorDesc obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Follows the same at-most-once release as the other wrappers.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, TextAnimatorDesc.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_TextAnimatorDesc(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public TextAnimatorDesc() {
      this(AE2JNI.new_AE2EffectTemplate_TextAnimatorDesc(), true);
    }

    /**
     * Frees the record on garbage collection if it is still owned.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, TextAnimatorDesc.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The colour is stored as a String, so no parsing happens here.
     */
    public void setAnimaColor(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, TextAnimatorDesc.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_TextAnimatorDesc_animaColor_set(swigCPtr, this, value);
    }

    public String getAnimaColor() {
      Object result = PatchProxy.apply(null, this, TextAnimatorDesc.class, "4");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_TextAnimatorDesc_animaColor_get(swigCPtr, this);
    }

    /**
     * The int limit is forwarded unchanged; zero or negative values are not rejected on this side.
     */
    public void setMaxCharacter(int value) {
      if (PatchProxy.isSupport(TextAnimatorDesc.class) && PatchProxy.applyVoidOneRefs(value, this, TextAnimatorDesc.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_TextAnimatorDesc_maxCharacter_set(swigCPtr, this, value);
    }

    public int getMaxCharacter() {
      Object result = PatchProxy.apply(null, this, TextAnimatorDesc.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return AE2JNI.AE2EffectTemplate_TextAnimatorDesc_maxCharacter_get(swigCPtr, this);
    }

    /**
     * Forwards the float position unchanged.
     */
    public void setRollAnimPosY(float value) {
      if (PatchProxy.isSupport(TextAnimatorDesc.class) && PatchProxy.applyVoidOneRefs(value, this, TextAnimatorDesc.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY_set(swigCPtr, this, value);
    }

    public float getRollAnimPosY() {
      Object result = PatchProxy.apply(null, this, TextAnimatorDesc.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_TextAnimatorDesc_rollAnimPosY_get(swigCPtr, this);
    }

    /**
     * Forwards the float roll time unchanged.
     */
    public void setRollTime(float value) {
      if (PatchProxy.isSupport(TextAnimatorDesc.class) && PatchProxy.applyVoidOneRefs(value, this, TextAnimatorDesc.class, "9")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_TextAnimatorDesc_rollTime_set(swigCPtr, this, value);
    }

    public float getRollTime() {
      Object result = PatchProxy.apply(null, this, TextAnimatorDesc.class, "10");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_TextAnimatorDesc_rollTime_get(swigCPtr, this);
    }

  }

  /**
   * Native record with a start time, a duration, a text, an integer segmentation vector and words.
   * The vector and the words are handed over as wrappers of other native types.
   */
  public static class LyricConfig {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address; ownership decides whether delete frees it.
     */
    public LyricConfig(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(LyricConfig obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the record at most once, and only while owned.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, LyricConfig.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_LyricConfig(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public LyricConfig() {
      this(AE2JNI.new_AE2EffectTemplate_LyricConfig(), true);
    }

    /**
     * Garbage-collection fallback for a LyricConfig that was never deleted.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, LyricConfig.class, "1")) {
        return;
      }
      delete();
    }

    public void setStartTime(float value) {
      if (PatchProxy.isSupport(LyricConfig.class) && PatchProxy.applyVoidOneRefs(value, this, LyricConfig.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_LyricConfig_startTime_set(swigCPtr, this, value);
    }

    public float getStartTime() {
      Object result = PatchProxy.apply(null, this, LyricConfig.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_LyricConfig_startTime_get(swigCPtr, this);
    }

    public void setDuration(float value) {
      if (PatchProxy.isSupport(LyricConfig.class) && PatchProxy.applyVoidOneRefs(value, this, LyricConfig.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_LyricConfig_duration_set(swigCPtr, this, value);
    }

    public float getDuration() {
      Object result = PatchProxy.apply(null, this, LyricConfig.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_LyricConfig_duration_get(swigCPtr, this);
    }

    /**
     * The text is forwarded as it is, with no length check on this side.
     */
    public void setText(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, LyricConfig.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_LyricConfig_text_set(swigCPtr, this, value);
    }

    public String getText() {
      Object result = PatchProxy.apply(null, this, LyricConfig.class, "8");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return AE2JNI.AE2EffectTemplate_LyricConfig_text_get(swigCPtr, this);
    }

    /**
     * Sends the vector's address from AE2IntVec.getCPtr along with the wrapper object.
     */
    public void setSegmentation(AE2IntVec value) {
      if (PatchProxy.applyVoidOneRefs(value, this, LyricConfig.class, "9")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_LyricConfig_segmentation_set(swigCPtr, this, AE2IntVec.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2IntVec with ownership
     * false.
     */
    public AE2IntVec getSegmentation() {
      Object result = PatchProxy.apply(null, this, LyricConfig.class, "10");
      if (result != PatchProxyResult.class) {
        return (AE2IntVec) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_LyricConfig_segmentation_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2IntVec(cPtr, false);
    }

    /**
     * Sends the words value's address from AE2Word.getCPtr along with the wrapper object.
     */
    public void setWords(AE2Word value) {
      if (PatchProxy.applyVoidOneRefs(value, this, LyricConfig.class, "11")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_LyricConfig_words_set(swigCPtr, this, AE2Word.getCPtr(value), value);
    }

    /**
     * Returns null for a zero address; otherwise each call builds a fresh AE2Word with ownership
     * false.
     */
    public AE2Word getWords() {
      Object result = PatchProxy.apply(null, this, LyricConfig.class, "12");
      if (result != PatchProxyResult.class) {
        return (AE2Word) result;
      }
      long cPtr = AE2JNI.AE2EffectTemplate_LyricConfig_words_get(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2Word(cPtr, false);
    }

  }

  /**
   * Native record with an integer index, a start time and a duration.
   */
  public static class Word {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    /**
     * Adopts an address; passing true to two wrappers for one address frees it twice.
     */
    public Word(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Word obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Releases the record at most once and then zeroes the address.
     */
    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, Word.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2EffectTemplate_Word(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates and owns a fresh native record.
     */
    public Word() {
      this(AE2JNI.new_AE2EffectTemplate_Word(), true);
    }

    /**
     * Frees the record on garbage collection if no explicit delete ran.
     */
    @Override
    public void finalize() {
      if (PatchProxy.applyVoid(null, this, Word.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * The index is forwarded unchanged, with no bounds check here.
     */
    public void setIndex(int value) {
      if (PatchProxy.isSupport(Word.class) && PatchProxy.applyVoidOneRefs(value, this, Word.class, "3")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_Word_index_set(swigCPtr, this, value);
    }

    public int getIndex() {
      Object result = PatchProxy.apply(null, this, Word.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return AE2JNI.AE2EffectTemplate_Word_index_get(swigCPtr, this);
    }

    /**
     * Start time and duration are independent floats, and neither setter checks the other.
     */
    public void setStartTime(float value) {
      if (PatchProxy.isSupport(Word.class) && PatchProxy.applyVoidOneRefs(value, this, Word.class, "5")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_Word_startTime_set(swigCPtr, this, value);
    }

    public float getStartTime() {
      Object result = PatchProxy.apply(null, this, Word.class, "6");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_Word_startTime_get(swigCPtr, this);
    }

    public void setDuration(float value) {
      if (PatchProxy.isSupport(Word.class) && PatchProxy.applyVoidOneRefs(value, this, Word.class, "7")) {
        return;
      }
      AE2JNI.AE2EffectTemplate_Word_duration_set(swigCPtr, this, value);
    }

    /**
     * A hook result is converted through Number.floatValue; otherwise the native field is read.
     */
    public float getDuration() {
      Object result = PatchProxy.apply(null, this, Word.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).floatValue();
      }
      return AE2JNI.AE2EffectTemplate_Word_duration_get(swigCPtr, this);
    }

  }

}
