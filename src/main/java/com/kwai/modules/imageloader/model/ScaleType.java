/*
 * Scale modes with explicit int codes that Image writes to and reads from a Parcel.
 */
package com.kwai.modules.imageloader.model;

public enum ScaleType {
  LONG_ADAPT(0),
  CENTER_CROP(1),
  CENTER_INSIDE(2),
  FIT_CENTER(3),
  MAX_CENTER(4),
  MAX_CROP(5);

  public int value;

  private ScaleType(int value) {
    this.value = value;
  }

  /**
   * Returns null for an unknown code; Image.parseScaleType maps that null to CENTER_CROP.
   */
  public static ScaleType valueOf(int value) {
    ScaleType[] scaleTypes = values();
    int length = scaleTypes.length;
    for (int i = 0; i < length; ++i) {
      ScaleType scaleType = scaleTypes[i];
      if (scaleType.value == value) {
        return scaleType;
      }
    }
    return null;
  }
}
