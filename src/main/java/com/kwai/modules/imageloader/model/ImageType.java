/*
 * Image source kinds with fixed int codes that Image writes to and reads from a Parcel.
 */
package com.kwai.modules.imageloader.model;

public enum ImageType {
  DEFAULT(0),
  QINIU(1);

  public int value;

  private ImageType(int value) {
    this.value = value;
  }

  /**
   * Overloads the built-in valueOf(String) by searching on the int code; an unknown code such as 5
   * gives null.
   */
  public static ImageType valueOf(int value) {
    ImageType[] imageTypes = values();
    int length = imageTypes.length;
    for (int i = 0; i < length; ++i) {
      ImageType imageType = imageTypes[i];
      if (imageType.value == value) {
        return imageType;
      }
    }
    return null;
  }

  /**
   * Same linear search, but an unknown code falls back to DEFAULT, which Image uses when reading a
   * parcel.
   */
  public static ImageType valueOfNoNull(int value) {
    ImageType[] imageTypes = values();
    int length = imageTypes.length;
    for (int i = 0; i < length; ++i) {
      ImageType imageType = imageTypes[i];
      if (imageType.value == value) {
        return imageType;
      }
    }
    return DEFAULT;
  }
}
