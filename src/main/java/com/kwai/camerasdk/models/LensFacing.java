/*
 * Converts between wire numbers 0 and 1 and two enum constants for protobuf lite. forNumber does
 * the lookup by number, and valueOf(int) and the runtime value map call it. getNumber returns the
 * stored number except for the sentinel.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * <pre>
 * lens facing
 * </pre>
 * <p>
 * Protobuf enum {@code LensFacing}
 */
public enum LensFacing
        implements EnumLite {
    /**
     * <code>kBack = 0;</code>
     */
    kBack(0),
    /**
     * <code>kFront = 1;</code>
     */
    kFront(1),
    /**
     * Sentinel numbered -1. No input to forNumber returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kBack = 0;</code>
     */
    public static final int kBack_VALUE = 0;
    /**
     * <code>kFront = 1;</code>
     */
    public static final int kFront_VALUE = 1;

    @Override
    public final int getNumber() {
        // Refuses the sentinel so -1 never appears as a wire number.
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
    public static LensFacing valueOf(int value) {
        return forNumber(value);
    }

    public static LensFacing forNumber(int value) {
        // Only 0 and 1 map to constants; forNumber(2) or forNumber(-1) gives null.
        switch (value) {
            case 0:
                return kBack;
            case 1:
                return kFront;
            default:
                return null;
        }
    }

    public static EnumLiteMap<LensFacing>
    internalGetValueMap() {
        return internalValueMap;
    }

    ;

    /**
     * Returned by internalGetValueMap. It just calls forNumber, so it agrees with it for every
     * input.
     */
    private static final EnumLiteMap<LensFacing> internalValueMap =
            new EnumLiteMap<LensFacing>() {
                @Override
                public LensFacing findValueByNumber(int number) {
                    return LensFacing.forNumber(number);
                }
            };

    private final int value;

    private LensFacing(int value) {
        this.value = value;
    }
}
