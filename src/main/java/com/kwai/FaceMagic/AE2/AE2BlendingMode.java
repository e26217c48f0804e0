/*
 * Pairs each blending mode constant with an int code from 0 to 38 in declaration order, and
 * converts a code back to its constant, throwing IllegalArgumentException for unknown codes.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2BlendingMode {
  kBlendingMode_Normal(0),
  kBlendingMode_Multiply(1),
  kBlendingMode_Screen(2),
  kBlendingMode_Overlay(3),
  kBlendingMode_Darken(4),
  kBlendingMode_Lighten(5),
  kBlendingMode_ColorDodge(6),
  kBlendingMode_ColorBurn(7),
  kBlendingMode_HardLight(8),
  kBlendingMode_SoftLight(9),
  kBlendingMode_Difference(10),
  kBlendingMode_Exclusion(11),
  kBlendingMode_Hue(12),
  kBlendingMode_Saturation(13),
  kBlendingMode_Color(14),
  kBlendingMode_Luminosity(15),
  kBlendingMode_Dissolve(16),
  kBlendingMode_DancingDissolve(17),
  kBlendingMode_ClassicColorBurn(18),
  kBlendingMode_LinearBurn(19),
  kBlendingMode_DarkerColor(20),
  kBlendingMode_Add(21),
  kBlendingMode_ClassicColorDodge(22),
  kBlendingMode_LinearDodge(23),
  kBlendingMode_LighterColor(24),
  kBlendingMode_LinearLight(25),
  kBlendingMode_VividLight(26),
  kBlendingMode_PinLight(27),
  kBlendingMode_HardMix(28),
  kBlendingMode_ClassicDifference(29),
  kBlendingMode_Subtract(30),
  kBlendingMode_Divide(31),
  kBlendingMode_StencilAlpha(32),
  kBlendingMode_StencilLuma(33),
  kBlendingMode_SilhouetteAlpha(34),
  kBlendingMode_SilhouetteLuma(35),
  kBlendingMode_AlphaAdd(36),
  kBlendingMode_LuminescentPremul(37),
  /**
   * kBlendingMode_Unsupported is an ordinary constant with code 38, so swigToEnum(38) returns it
   * rather than throwing.
   */
  kBlendingMode_Unsupported(38);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2BlendingMode swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2BlendingMode.class)) {
      Object result = PatchProxy.applyOneRefs(swigValue, (Object) null, AE2BlendingMode.class, "3");
      if (result != PatchProxyResult.class) {
         return (AE2BlendingMode) result;
      }
    }
    AE2BlendingMode[] swigValues = AE2BlendingMode.class.getEnumConstants();
    // Each code equals its index, so swigToEnum(21) reads element 21, kBlendingMode_Add, in
    // constant time. Negative or too-large codes fail the bounds test before the array is indexed.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Linear fallback for a constant whose code differs from its index; none do here, so any code
    // that reaches this loop ends at the exception.
    for (AE2BlendingMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2BlendingMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2BlendingMode() {
    // Takes the counter's current value and advances it; every constant here uses the int
    // constructor instead.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2BlendingMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2BlendingMode(AE2BlendingMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
