/*
 * Describes an image to load as a URL plus type, format and scale settings, and passes it through
 * a Parcel in a fixed order. writeToParcel turns each enum into an int and writes a default in
 * place of null. readFromParcel reads the same four fields back in that order and maps unknown
 * ints to defaults. As a result, a null type, format or scale always comes back non-null.
 */
package com.kwai.modules.imageloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable, NoProguard {

  public static final Creator<Image> CREATOR =
      new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
          return new Image(parcel);
        }

        @Override
        public Image[] newArray(int size) {
          return new Image[size];
        }
      };

  public String url;

  public ImageType type = ImageType.DEFAULT;

  public FormatType formatType = FormatType.PNG;

  public ScaleType scaleType = ScaleType.CENTER_CROP;

  public Image() {}

  protected Image(Parcel parcel) {
    readFromParcel(parcel);
  }

  /**
   * Sets type to null, unlike the field default; writeToParcel writes it as DEFAULT's code.
   */
  public Image(String url) {
    this.url = url;
    this.type = null;
  }

  public Image(String url, ImageType type) {
    this.url = url;
    this.type = type;
  }

  private int getIntType(ImageType imageType) {
    if (imageType == null) {
      return ImageType.DEFAULT.value;
    }
    return imageType.value;
  }

  private ImageType parseIntType(int value) {
    return ImageType.valueOfNoNull(value);
  }

  private int getFormatTypeValue(FormatType formatType) {
    if (formatType == null) {
      return FormatType.PNG.ordinal();
    }
    return formatType.ordinal();
  }

  private FormatType parseFormatType(int value) {
    FormatType[] formatTypes = FormatType.values();
    // Values at or past the number of formats fall back to PNG; with four formats, 7 gives PNG.
    if (value < formatTypes.length) {
      return formatTypes[value];
    }
    return FormatType.PNG;
  }

  private int getScaleTypeValue(ScaleType scaleType) {
    if (scaleType == null) {
      return ScaleType.CENTER_CROP.value;
    }
    return scaleType.value;
  }

  /**
   * ScaleType.valueOf returns null for unknown codes, so this maps e.g. 9 to CENTER_CROP.
   */
  private ScaleType parseScaleType(int value) {
    ScaleType scaleType = ScaleType.valueOf(value);
    if (scaleType == null) {
      return ScaleType.CENTER_CROP;
    }
    return scaleType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.url);
    parcel.writeInt(getIntType(this.type));
    parcel.writeInt(getFormatTypeValue(this.formatType));
    parcel.writeInt(getScaleTypeValue(this.scaleType));
  }

  /**
   * Must read in the order writeToParcel writes: url string, type code, format ordinal, scale
   * code.
   */
  public void readFromParcel(Parcel parcel) {
    this.url = parcel.readString();
    this.type = parseIntType(parcel.readInt());
    this.formatType = parseFormatType(parcel.readInt());
    this.scaleType = parseScaleType(parcel.readInt());
  }
}
