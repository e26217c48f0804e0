/*
 * Enumerates thirteen layout slots numbered 0 through 12, plus UNRECOGNIZED. Each constant stores
 * its number in value. getNumber returns that number and forNumber maps a number back, giving null
 * for any number not in 0..12. internalGetValueMap exposes the same lookup to the protobuf runtime
 * through SubLayoutIndex$1.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code com.kwai.camerasdk.models.SubLayoutIndex}
 */
public enum SubLayoutIndex implements EnumLite {
  /**
   * <code>kLayoutIndexCamera = 0;</code>
   */
  kLayoutIndexCamera(0),
  /**
   * <code>kLayoutIndex1 = 1;</code>
   */
  kLayoutIndex1(1),
  /**
   * <code>kLayoutIndex2 = 2;</code>
   */
  kLayoutIndex2(2),
  /**
   * <code>kLayoutIndex3 = 3;</code>
   */
  kLayoutIndex3(3),
  /**
   * <code>kLayoutIndex4 = 4;</code>
   */
  kLayoutIndex4(4),
  /**
   * <code>kLayoutIndex5 = 5;</code>
   */
  kLayoutIndex5(5),
  /**
   * <code>kLayoutIndex6 = 6;</code>
   */
  kLayoutIndex6(6),
  /**
   * <code>kLayoutIndex7 = 7;</code>
   */
  kLayoutIndex7(7),
  /**
   * <code>kLayoutIndex8 = 8;</code>
   */
  kLayoutIndex8(8),
  /**
   * <code>kLayoutIndex9 = 9;</code>
   */
  kLayoutIndex9(9),
  /**
   * <code>kLayoutIndex10 = 10;</code>
   */
  kLayoutIndex10(10),
  /**
   * <code>kLayoutIndex11 = 11;</code>
   */
  kLayoutIndex11(11),
  /**
   * <code>kLayoutIndex12 = 12;</code>
   */
  kLayoutIndex12(12),
  /**
   * forNumber never returns this constant, and its -1 is never handed out, because getNumber
   * throws for it instead.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kLayoutIndexCamera = 0;</code>
   */
  public static final int kLayoutIndexCamera_VALUE = 0;
  /**
   * <code>kLayoutIndex1 = 1;</code>
   */
  public static final int kLayoutIndex1_VALUE = 1;
  /**
   * <code>kLayoutIndex2 = 2;</code>
   */
  public static final int kLayoutIndex2_VALUE = 2;
  /**
   * <code>kLayoutIndex3 = 3;</code>
   */
  public static final int kLayoutIndex3_VALUE = 3;
  /**
   * <code>kLayoutIndex4 = 4;</code>
   */
  public static final int kLayoutIndex4_VALUE = 4;
  /**
   * <code>kLayoutIndex5 = 5;</code>
   */
  public static final int kLayoutIndex5_VALUE = 5;
  /**
   * <code>kLayoutIndex6 = 6;</code>
   */
  public static final int kLayoutIndex6_VALUE = 6;
  /**
   * <code>kLayoutIndex7 = 7;</code>
   */
  public static final int kLayoutIndex7_VALUE = 7;
  /**
   * <code>kLayoutIndex8 = 8;</code>
   */
  public static final int kLayoutIndex8_VALUE = 8;
  /**
   * <code>kLayoutIndex9 = 9;</code>
   */
  public static final int kLayoutIndex9_VALUE = 9;
  /**
   * <code>kLayoutIndex10 = 10;</code>
   */
  public static final int kLayoutIndex10_VALUE = 10;
  /**
   * <code>kLayoutIndex11 = 11;</code>
   */
  public static final int kLayoutIndex11_VALUE = 11;
  /**
   * <code>kLayoutIndex12 = 12;</code>
   */
  public static final int kLayoutIndex12_VALUE = 12;


  @Override
  public final int getNumber() {
    // Refusing here keeps -1 from ever being treated as a real layout number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    // For every other constant this is the number it was declared with; for example, kLayoutIndex5
    // gives 5.
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static SubLayoutIndex valueOf(int value) {
    // Gives the same result as forNumber for every input, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * Any number outside 0..12, such as 13 or -1, falls through to default and gives null, not
   * UNRECOGNIZED, so callers must check for null.
   */
  public static SubLayoutIndex forNumber(int value) {
    switch (value) {
      case 0: return kLayoutIndexCamera;
      case 1: return kLayoutIndex1;
      case 2: return kLayoutIndex2;
      case 3: return kLayoutIndex3;
      case 4: return kLayoutIndex4;
      case 5: return kLayoutIndex5;
      case 6: return kLayoutIndex6;
      case 7: return kLayoutIndex7;
      case 8: return kLayoutIndex8;
      case 9: return kLayoutIndex9;
      case 10: return kLayoutIndex10;
      case 11: return kLayoutIndex11;
      case 12: return kLayoutIndex12;
      default: return null;
    }
  }

  /**
   * Returns one shared lookup object rather than creating a new map on each call.
   */
  public static EnumLiteMap<SubLayoutIndex>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * SubLayoutIndex$1 holds no state, so this single instance serves every lookup.
   */
  private static final EnumLiteMap<SubLayoutIndex>
      internalValueMap =
        new SubLayoutIndex$1();


  /**
   * Set once per constant in the constructor and never changed afterwards.
   */
  private final int value;

  private SubLayoutIndex(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.kwai.camerasdk.models.SubLayoutIndex)
}
