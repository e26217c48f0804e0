/*
 * Mirrors a native display-mode enumeration as a Java enum whose constants carry explicit integer
 * codes. swigValue gives the code sent to native calls, and swigToEnum maps a code back by trying
 * a direct index first and a linear scan second.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2DisplayMode {
  kDisplayMode_Fill(0),
  kDisplayMode_AspectFill(1),
  kDisplayMode_AspectFit(2),
  kDisplayMode_AlignCenter(3),
  kDisplayMode_AlignRight(4),
  kDisplayMode_AlignLeft(5),
  kDisplayMode_AlignBottom(6),
  kDisplayMode_AlignTop(7),
  kDisplayMode_AlignRB(8),
  kDisplayMode_AlignRT(9),
  kDisplayMode_AlignLB(10),
  kDisplayMode_AlignLT(11),
  /**
   * Its code 12 equals the number of modes listed before it.
   */
  kDisplayMode_Num(12);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2DisplayMode swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2DisplayMode.class)) {
      Object applyResult = PatchProxy.applyOneRefs(swigValue, null, AE2DisplayMode.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (AE2DisplayMode) applyResult;
      }
    }
    AE2DisplayMode[] swigValues = AE2DisplayMode.class.getEnumConstants();
    // Codes 0 to 12 equal each constant's position, so 2 is found at once as swigValues[2],
    // kDisplayMode_AspectFit; a code such as -1 or 13 gets no match in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2DisplayMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2DisplayMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2DisplayMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2DisplayMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2DisplayMode(AE2DisplayMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    /**
     * The counter lives in a nested class because Java forbids enum constructors from reading the
     * enum's own non-constant static fields.
     */
    public static int next = 0;
  }
}
