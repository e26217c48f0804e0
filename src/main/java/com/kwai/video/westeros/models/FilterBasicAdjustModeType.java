/*
 * Maps the filter adjustment mode numbers 0 to 3 to enum constants and back, in the protobuf lite
 * enum form. forNumber is the one lookup that valueOf, internalValueMap and the verifier all call,
 * so a new constant needs a matching case there as well as its own _VALUE field. UNRECOGNIZED
 * carries -1 but has no case, so any number outside 0..3 yields null rather than a constant.
 */
package com.kwai.video.westeros.models;

/**
 * <pre>
 * 滤镜调节类型
 * </pre>
 */
public enum FilterBasicAdjustModeType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>kModeTypeNone = 0;</code>
     */
    kModeTypeNone(0),
    /**
     * <code>kModeTypeHSL = 1;</code>
     */
    kModeTypeHSL(1),
    /**
     * <code>kModeTypeSplitToneShadow = 2;</code>
     */
    kModeTypeSplitToneShadow(2),
    /**
     * <code>kModeTypeSplitToneHighLight = 3;</code>
     */
    kModeTypeSplitToneHighLight(3),
    /**
     * Holds -1 only as a placeholder; forNumber never returns it, and getNumber refuses it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kModeTypeNone = 0;</code>
     */
    public static final int kModeTypeNone_VALUE = 0;
    /**
     * <code>kModeTypeHSL = 1;</code>
     */
    public static final int kModeTypeHSL_VALUE = 1;
    /**
     * <code>kModeTypeSplitToneShadow = 2;</code>
     */
    public static final int kModeTypeSplitToneShadow_VALUE = 2;
    /**
     * <code>kModeTypeSplitToneHighLight = 3;</code>
     */
    public static final int kModeTypeSplitToneHighLight_VALUE = 3;


    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so returning -1 here could be mistaken for a valid
        // code; throwing makes the misuse visible.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static FilterBasicAdjustModeType valueOf(int value) {
        return forNumber(value);
    }

    public static FilterBasicAdjustModeType forNumber(int value) {
        switch (value) {
            case 0: return kModeTypeNone;
            case 1: return kModeTypeHSL;
            case 2: return kModeTypeSplitToneShadow;
            case 3: return kModeTypeSplitToneHighLight;
            // Negative or unlisted numbers, including -1, give null; callers must check for it
            // instead of expecting UNRECOGNIZED.
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FilterBasicAdjustModeType>
    internalGetValueMap() {
        return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
            FilterBasicAdjustModeType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<FilterBasicAdjustModeType>() {
                @Override
                public FilterBasicAdjustModeType findValueByNumber(int number) {
                    return FilterBasicAdjustModeType.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return FilterBasicAdjustModeTypeVerifier.INSTANCE;
    }

    public static final class FilterBasicAdjustModeTypeVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE =
                new FilterBasicAdjustModeTypeVerifier();
        @Override
        public boolean isInRange(int number) {
            // For example, 2 maps to kModeTypeSplitToneShadow and passes, while 4 maps to null and
            // fails.
            return FilterBasicAdjustModeType.forNumber(number) != null;
        }
    };

    /**
     * The number each constant was built with; for UNRECOGNIZED it is -1.
     */
    public final int value;

    private FilterBasicAdjustModeType(int value) {
        this.value = value;
    }
}
