/*
 * Native mask kinds 0 to 5 as Java constants carrying their integer, with swigToEnum for the
 * reverse lookup.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum MaskV2Type {
  kMaskV2Type_None(0),
  kMaskV2Type_Line(1),
  kMaskV2Type_Parallel(2),
  kMaskV2Type_Circle(3),
  kMaskV2Type_RoundRect(4),
  kMaskV2Type_SDF(5);

  public final int swigValue() {
    return swigValue;
  }

  public static MaskV2Type swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(MaskV2Type.class)) {
      Object dummy = PatchProxy.applyOneRefs(swigValue, null, MaskV2Type.class, "3");

      if (dummy != PatchProxyResult.class) {

              return (MaskV2Type)dummy;

      }
    }

    // For 5, the index check returns kMaskV2Type_SDF directly. For -1, the swigValue >= 0 test
    // fails before indexing, so no array exception arises; the scan then finds nothing and the
    // thrown IllegalArgumentException names the value.
    MaskV2Type[] swigValues = MaskV2Type.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MaskV2Type swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MaskV2Type.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MaskV2Type() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MaskV2Type(int swigValue) {
    // Sets the counter to value+1, so after kMaskV2Type_SDF it is 6.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MaskV2Type(MaskV2Type swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * Kept outside the enum because enum constructors may not read the enum's own static fields.
   */
  public static class SwigNext {
    public static int next = 0;
  }
}
