/*
 * Maps three force-collapse-transform modes to the fixed integers 0, 1 and 2 exchanged with native
 * code, and turns an integer back into its constant.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum ForceCollapseTransformConfig {
  kForceCollapseTransformConfig_Auto(0),
  kForceCollapseTransformConfig_Enable(1),
  kForceCollapseTransformConfig_Disable(2);

  public final int swigValue() {
    return swigValue;
  }

  public static ForceCollapseTransformConfig swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(ForceCollapseTransformConfig.class)) {
      Object dummy = PatchProxy.applyOneRefs(swigValue, null, ForceCollapseTransformConfig.class, "3");

      if (dummy != PatchProxyResult.class) {

              return (ForceCollapseTransformConfig)dummy;

      }
    }

    // swigToEnum(2) passes the bounds test and finds kForceCollapseTransformConfig_Disable at
    // index 2 with value 2. swigToEnum(3) fails the bounds test, matches nothing in the scan and
    // throws.
    ForceCollapseTransformConfig[] swigValues = ForceCollapseTransformConfig.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ForceCollapseTransformConfig swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ForceCollapseTransformConfig.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ForceCollapseTransformConfig() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ForceCollapseTransformConfig(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ForceCollapseTransformConfig(ForceCollapseTransformConfig swigEnum) {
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
