/*
 * Maps the wire numbers 0, 1 and 2 to three enum constants and back, as a protobuf lite enum.
 * Lookups by number go through forNumber, whether they come from valueOf(int) or from the map
 * given to the runtime. getNumber returns the number fixed at construction.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code GlProcessorGroup}
 */
public enum GlProcessorGroup
        implements EnumLite {
    /**
     * <code>kMainGroup = 0;</code>
     */
    kMainGroup(0),
    /**
     * <code>kPreviewGroup = 1;</code>
     */
    kPreviewGroup(1),
    /**
     * <code>kRecorderGroup = 2;</code>
     */
    kRecorderGroup(2),
    /**
     * Sentinel with number -1. It can't be reached through forNumber, and getNumber rejects it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kMainGroup = 0;</code>
     */
    public static final int kMainGroup_VALUE = 0;
    /**
     * <code>kPreviewGroup = 1;</code>
     */
    public static final int kPreviewGroup_VALUE = 1;
    /**
     * <code>kRecorderGroup = 2;</code>
     */
    public static final int kRecorderGroup_VALUE = 2;

    @Override
    public final int getNumber() {
        // This check runs before value is read, so the stored -1 is never handed out as a wire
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
    public static GlProcessorGroup valueOf(int value) {
        return forNumber(value);
    }

    public static GlProcessorGroup forNumber(int value) {
        // Numbers outside 0 to 2 fall to default and give null; forNumber(-1) is null, not
        // UNRECOGNIZED.
        switch (value) {
            case 0:
                return kMainGroup;
            case 1:
                return kPreviewGroup;
            case 2:
                return kRecorderGroup;
            default:
                return null;
        }
    }

    public static EnumLiteMap<GlProcessorGroup>
    internalGetValueMap() {
        return internalValueMap;
    }

    ;

    /**
     * Shared by every caller of internalGetValueMap. It only forwards to forNumber, so both always
     * agree.
     */
    private static final EnumLiteMap<GlProcessorGroup> internalValueMap =
            new EnumLiteMap<GlProcessorGroup>() {
                @Override
                public GlProcessorGroup findValueByNumber(int number) {
                    return GlProcessorGroup.forNumber(number);
                }
            };

    private final int value;

    private GlProcessorGroup(int value) {
        this.value = value;
    }
}
