/*
 * Mirrors a native enum of value kinds as Java constants, each carrying the integer swigValue that
 * crosses JNI, with swigToEnum mapping an integer back to its constant.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * No constant passes a value, so the no-argument constructor numbers them in declaration order
 * from 0: AEValueType_No_Value is 0, AEValueType_TwoD is 4, AEValueType_String is 8.
 */
public enum AEValueType {
  AEValueType_No_Value,
  AEValueType_ThreeD_Spatial,
  AEValueType_ThreeD,
  AEValueType_TwoD_Spatial,
  AEValueType_TwoD,
  AEValueType_OneDFloat,
  AEValueType_OneDInt,
  AEValueType_Vertex,
  AEValueType_String;

  public final int swigValue() {
    return swigValue;
  }

  public static AEValueType swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AEValueType.class)) {
      Object dummy = PatchProxy.applyOneRefs(swigValue, null, AEValueType.class, "3");

      if (dummy != PatchProxyResult.class) {

              return (AEValueType)dummy;

      }
    }

    // The index is tried first, so 4 returns AEValueType_TwoD at once; values outside 0 to 8 fall
    // through the scan to IllegalArgumentException.
    AEValueType[] swigValues = AEValueType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AEValueType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AEValueType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AEValueType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AEValueType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AEValueType(AEValueType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not read the enum's own
   * static fields.
   */
  public static class SwigNext {
    public static int next = 0;
  }
}
