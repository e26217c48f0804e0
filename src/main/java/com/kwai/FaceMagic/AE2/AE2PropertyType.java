/*
 * Converts between the native integers for property kinds and these enum constants, in both
 * directions.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2PropertyType {
  kPropertyType_Property,
  kPropertyType_IndexedGroup,
  kPropertyType_NamedGroup;

  public final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first and falls back to a linear scan; the scan covers
   * explicit numbering that doesn't match declaration order. With values 0, 1, 2, the call
   * swigToEnum(1) returns kPropertyType_IndexedGroup and swigToEnum(5) throws.
   */
  public static AE2PropertyType swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2PropertyType.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(swigValue, null, AE2PropertyType.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (AE2PropertyType) proxyResult;
      }
    }
    AE2PropertyType[] swigValues = AE2PropertyType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2PropertyType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2PropertyType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2PropertyType() {
    // Each constant without an explicit value takes the running counter, so the three constants
    // get 0, 1 and 2. The counter sits in a nested class because an enum constructor cannot read
    // the enum's own non-constant static fields.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2PropertyType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2PropertyType(AE2PropertyType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public static class SwigNext {
    public static int next = 0;
  }
}
