/*
 * Maps camera API choices to the integers used on the protobuf wire, in both directions: getNumber
 * turns a constant into its number and forNumber turns a number back into a constant. The value
 * map exposes forNumber through the EnumLiteMap interface that protobuf-lite uses.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum CameraApiVersion
  implements EnumLite
{
  /**
   * Numbers 3 to 5 are the vendor camera APIs (camera unit, camera kit, vivo), 6 to 9 are unassigned and kiOS is 10. UNRECOGNIZED stands for any number without a
   * constant.
   */
  kAndroidCameraAuto(0),  kAndroidCamera1(1),  kAndroidCamera2(2),  kAndroidCameraUnit(3),  kAndroidCameraKit(4),  kAndroidCameraVivo(5),  kiOS(10),  UNRECOGNIZED(-1);
  
  /**
   * The _VALUE constants repeat each number as a compile-time int, so they can serve as switch
   * cases over raw values.
   */
  public static final int kAndroidCameraAuto_VALUE = 0;
  public static final int kAndroidCamera1_VALUE = 1;
  public static final int kAndroidCamera2_VALUE = 2;
  public static final int kAndroidCameraUnit_VALUE = 3;
  public static final int kAndroidCameraKit_VALUE = 4;
  public static final int kAndroidCameraVivo_VALUE = 5;
  public static final int kiOS_VALUE = 10;
  private static final EnumLiteMap<CameraApiVersion> internalValueMap = new EnumLiteMap<CameraApiVersion>()
  {
    public CameraApiVersion findValueByNumber(int number)
    {
      return CameraApiVersion.forNumber(number);
    }
  };
  private final int value;
  
  private CameraApiVersion(int value)
  {
    this.value = value;
  }
  
  @Deprecated
  public static CameraApiVersion valueOf(int value)
  {
    return forNumber(value);
  }
  
  public static CameraApiVersion forNumber(int value)
  {
    switch (value)
    {
    // A number with no constant, such as 6 or -1, gives null rather than UNRECOGNIZED. Callers
    // such as getPreferedCameraApiVersion turn that null into UNRECOGNIZED.
    default: 
      return null;
    case 10: 
      return kiOS;
    case 5: 
      return kAndroidCameraVivo;
    case 4: 
      return kAndroidCameraKit;
    case 3: 
      return kAndroidCameraUnit;
    case 2: 
      return kAndroidCamera2;
    case 1: 
      return kAndroidCamera1;
    case 0: 
      return kAndroidCameraAuto;
    }
  }
  
  public static EnumLiteMap<CameraApiVersion> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  public final int getNumber()
  {
    // UNRECOGNIZED holds -1, but this method never returns it, so that value cannot be stored or
    // written through getNumber.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }
}
