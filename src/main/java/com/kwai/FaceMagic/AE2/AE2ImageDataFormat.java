/*
 * Lists image pixel layouts, each paired with an explicit integer code that is exchanged with
 * native code, and maps codes back to constants. swigToEnum first treats the code as an array
 * index, which hits directly here because the six codes 0 to 5 equal the ordinals. It falls back
 * to a linear scan and throws if nothing matches.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2ImageDataFormat {
  kImageDataFormat_Unknown(0),
  kImageDataFormat_NV21(1),
  kImageDataFormat_NV12(2),
  kImageDataFormat_I420(3),
  kImageDataFormat_RGBA(4),
  kImageDataFormat_VIDEOTOOLBOX(5);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2ImageDataFormat swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2ImageDataFormat.class)) {
      Object ret = PatchProxy.applyOneRefs(swigValue, null, AE2ImageDataFormat.class, "3");
      if (ret != PatchProxyResult.class) {
        return (AE2ImageDataFormat) ret;
      }
    }
    AE2ImageDataFormat[] swigValues = AE2ImageDataFormat.class.getEnumConstants();
    // Fast path: for code 4, swigValues[4] is kImageDataFormat_RGBA, whose code is 4, so it is
    // returned without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2ImageDataFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // For a code such as 6 or -1, both lookups miss and this exception is thrown.
    throw new IllegalArgumentException("No enum " + AE2ImageDataFormat.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2ImageDataFormat() {
    // SwigNext.next holds the code that the next constant declared without one would receive.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2ImageDataFormat(int swigValue) {
    this.swigValue = swigValue;
    // Each explicit code resets the counter to code+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2ImageDataFormat(AE2ImageDataFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
