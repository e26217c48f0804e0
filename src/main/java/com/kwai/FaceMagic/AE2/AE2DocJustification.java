/*
 * Mirrors a native text justification enumeration, with horizontal modes and three vertical ones,
 * using codes 0 to 9 that match each constant's position.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2DocJustification {
  kDocJustification_Left(0),
  kDocJustification_Right(1),
  kDocJustification_Center(2),
  kDocJustification_FullLastLineLeft(3),
  kDocJustification_FullLastLineRight(4),
  kDocJustification_FullLastLineCenter(5),
  kDocJustification_FullLastLineFull(6),
  kDocJustification_VerticalTop(7),
  kDocJustification_VerticalCenter(8),
  kDocJustification_VerticalBottom(9);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2DocJustification swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2DocJustification.class)) {
      Object applyResult = PatchProxy.applyOneRefs(swigValue, null, AE2DocJustification.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (AE2DocJustification) applyResult;
      }
    }
    AE2DocJustification[] swigValues = AE2DocJustification.class.getEnumConstants();
    // Because codes equal positions, 5 returns kDocJustification_FullLastLineCenter directly; the
    // scan below only runs for codes outside 0 to 9, finds nothing for them, and the method
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2DocJustification swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2DocJustification.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2DocJustification() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2DocJustification(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code also resets SwigNext.next to code + 1, so a constant declared without a
    // code would continue from there; after the last constant the counter stands at 10.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2DocJustification(AE2DocJustification swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
