/*
 * Converts between the wire numbers 0, 1 and 2 and three enum constants for protobuf lite.
 * Number-to-constant lookups from valueOf(int), from the runtime's value map and from direct calls
 * all end in forNumber. getNumber reads the number each constant was built with and refuses the
 * sentinel.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code GlProcessorSlot}
 */
public enum GlProcessorSlot
        implements EnumLite {
    /**
     * <code>kAfterCpuGroup = 0;</code>
     */
    kAfterCpuGroup(0),
    /**
     * <code>kAfterMainGroup = 1;</code>
     */
    kAfterMainGroup(1),
    /**
     * <code>kAfterPreviewGroup = 2;</code>
     */
    kAfterPreviewGroup(2),
    /**
     * Placeholder carrying -1. It has no case in forNumber, so it never comes out of a lookup.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kAfterCpuGroup = 0;</code>
     */
    public static final int kAfterCpuGroup_VALUE = 0;
    /**
     * <code>kAfterMainGroup = 1;</code>
     */
    public static final int kAfterMainGroup_VALUE = 1;
    /**
     * <code>kAfterPreviewGroup = 2;</code>
     */
    public static final int kAfterPreviewGroup_VALUE = 2;

    @Override
    public final int getNumber() {
        // Throws instead of exposing -1, so the sentinel can't be written out as if it were a real
        // number.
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
    public static GlProcessorSlot valueOf(int value) {
        return forNumber(value);
    }

    public static GlProcessorSlot forNumber(int value) {
        // Falls to null for any unlisted number; forNumber(5) and forNumber(-1) both return null.
        switch (value) {
            case 0:
                return kAfterCpuGroup;
            case 1:
                return kAfterMainGroup;
            case 2:
                return kAfterPreviewGroup;
            default:
                return null;
        }
    }

    public static EnumLiteMap<GlProcessorSlot>
    internalGetValueMap() {
        return internalValueMap;
    }

    ;

    /**
     * Lookup object returned by internalGetValueMap. It delegates to forNumber, so unknown numbers
     * map to null here too.
     */
    private static final EnumLiteMap<GlProcessorSlot> internalValueMap =
            new EnumLiteMap<GlProcessorSlot>() {
                @Override
                public GlProcessorSlot findValueByNumber(int number) {
                    return GlProcessorSlot.forNumber(number);
                }
            };

    private final int value;

    private GlProcessorSlot(int value) {
        this.value = value;
    }
}
