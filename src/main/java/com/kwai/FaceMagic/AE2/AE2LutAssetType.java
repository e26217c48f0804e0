/*
 * Lists the LUT asset kinds; each carries an int swigValue that is passed to and from native code,
 * and swigToEnum maps an int back to its constant. No constant declares an explicit value, so they
 * get 0 through 4 in declaration order.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2LutAssetType {
  kLutAssetType_Default,
  kLutAssetType_NX1,
  kLutAssetType_1XN,
  kLutAssetType_NXN,
  kLutAssetType_Lut;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2LutAssetType swigToEnum(int swigValue) {
    if(PatchProxy.isSupport(AE2LutAssetType.class)) {
      Object res = PatchProxy.applyOneRefs(swigValue, null, AE2LutAssetType.class, "3");
      if(res != PatchProxyResult.class) {
        return (AE2LutAssetType)res;
      }
    }

    AE2LutAssetType[] swigValues = AE2LutAssetType.class.getEnumConstants();

    // Fast path: the constant at that ordinal usually carries that value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];

    // The fast path is skipped for a negative or out-of-range value, and this linear scan runs
    // instead; for example, 7 matches nothing and throws.
    for (AE2LutAssetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2LutAssetType.class + " with value " + swigValue);
  }

  private AE2LutAssetType() {
    // A constant without its own value takes the running counter, so kLutAssetType_NXN, declared
    // fourth, gets 3.
    this.swigValue = SwigNext.next++;
  }

  private AE2LutAssetType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so later implicit constants continue from it plus one.
    SwigNext.next = swigValue+1;
  }

  private AE2LutAssetType(AE2LutAssetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  // Next value handed to a constant declared without an explicit one.
  public static class SwigNext {

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    public static int next = 0;
  }
}
