/*
 * Pairs each asset type constant with a fixed int code, which swigValue() returns, and swigToEnum
 * maps a code back to its constant, throwing for codes that have none.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum AE2AssetType {
  kAssetType_Unknown(0),
  kAssetType_Image(1),
  kAssetType_ImageSeq(2),
  kAssetType_Video(3),
  kAssetType_Comp(4),
  kAssetType_PlaceHolder(5),
  kAssetType_Lut(6),
  kAssetType_CompAnim(7),
  kAssetType_Font(8),
  kAssetType_Color(9),
  kAssetType_Text(10),
  kAssetType_ColorGrad(11),
  kAssetType_TextAnimComp(12),
  kAssetType_LyricAnimComp(13),
  kAssetType_Audio(14),
  kAssetType_Sprite(15);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2AssetType swigToEnum(int swigValue) {
    if (PatchProxy.isSupport(AE2AssetType.class)) {
      Object result = PatchProxy.applyOneRefs(swigValue, (Object) null, AE2AssetType.class, "3");
      if (result != PatchProxyResult.class) {
         return (AE2AssetType) result;
      }
    }
    // The constants carry codes 0 to 15 in declaration order, so the index equals the code; for
    // example, swigToEnum(3) returns element 3, kAssetType_Video. A code of -1 or 16 fails this
    // test and the scan, and ends in the exception.
    AE2AssetType[] swigValues = AE2AssetType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2AssetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2AssetType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2AssetType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2AssetType(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter to one past this code, so a later constant declared with the no-argument
    // constructor would take the next number.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2AssetType(AE2AssetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  public final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
