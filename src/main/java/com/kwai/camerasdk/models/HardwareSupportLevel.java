/*
 * Converts between the wire numbers 0 to 3 and four enum constants for protobuf lite. forNumber
 * holds the only number-to-constant table, and valueOf(int) and the runtime's value map both call
 * it. getNumber returns each constant's stored number and throws for the extra sentinel.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Camera2 Hardware Level
 * <p>
 * Protobuf enum {@code HardwareSupportLevel}
 */
public enum HardwareSupportLevel
        implements EnumLite {
    /**
     * <code>LIMITED = 0;</code>
     */
    LIMITED(0),
    /**
     * <code>FULL = 1;</code>
     */
    FULL(1),
    /**
     * <code>LEGACY = 2;</code>
     */
    LEGACY(2),
    /**
     * <code>THREE = 3;</code>
     */
    THREE(3),
    /**
     * Fifth constant with number -1. It stands outside the 0 to 3 table and is never produced by
     * forNumber.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>LIMITED = 0;</code>
     */
    public static final int LIMITED_VALUE = 0;
    /**
     * <code>FULL = 1;</code>
     */
    public static final int FULL_VALUE = 1;
    /**
     * <code>LEGACY = 2;</code>
     */
    public static final int LEGACY_VALUE = 2;
    /**
     * <code>THREE = 3;</code>
     */
    public static final int THREE_VALUE = 3;

    @Override
    public final int getNumber() {
        // The sentinel's stored -1 is never returned, because this branch throws first.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static HardwareSupportLevel valueOf(int value) {
        return forNumber(value);
    }

    public static HardwareSupportLevel forNumber(int value) {
        // Only 0 to 3 match a case; forNumber(4) returns null, and so does forNumber(-1), rather
        // than UNRECOGNIZED.
        switch (value) {
            case 0:
                return LIMITED;
            case 1:
                return FULL;
            case 2:
                return LEGACY;
            case 3:
                return THREE;
            default:
                return null;
        }
    }

    public static EnumLiteMap<HardwareSupportLevel>
    internalGetValueMap() {
        return internalValueMap;
    }

    ;

    /**
     * Given out by internalGetValueMap so the protobuf runtime can turn numbers into constants; it
     * forwards to forNumber, null results included.
     */
    private static final EnumLiteMap<HardwareSupportLevel> internalValueMap =
            new EnumLiteMap<HardwareSupportLevel>() {
                @Override
                public HardwareSupportLevel findValueByNumber(int number) {
                    return HardwareSupportLevel.forNumber(number);
                }
            };

    private final int value;

    private HardwareSupportLevel(int value) {
        this.value = value;
    }
}
