package com.kwai.camerasdk.models;

public enum ColorTransferFunction implements com.google.protobuf.Internal.EnumLite {

    /**
     * <code>kColorTransferFunctionUnknown = 0;</code>
     */
    kColorTransferFunctionUnknown(0),

    /**
     * <code>kSMPTE_ST_2084_PQ = 1;</code>
     */
    kSMPTE_ST_2084_PQ(1),

    /**
     * <code>kITU_R_2100_HLG = 2;</code>
     */
    kITU_R_2100_HLG(2),

    /**
     * Stands for wire numbers with no entry here. Its -1 is never a valid wire value.
     */
    UNRECOGNIZED(-1),

    ;

    /**
     * <code>kColorTransferFunctionUnknown = 0;</code>
     */
    public static final int kColorTransferFunctionUnknown_VALUE = 0;

    /**
     * <code>kSMPTE_ST_2084_PQ = 1;</code>
     */
    public static final int kSMPTE_ST_2084_PQ_VALUE = 1;

    /**
     * <code>kITU_R_2100_HLG = 2;</code>
     */
    public static final int kITU_R_2100_HLG_VALUE = 2;

    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so this throws instead of returning -1. Callers holding
        // one must keep the raw int themselves.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ColorTransferFunction valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ColorTransferFunction forNumber(int value) {
        // Anything outside 0, 1 and 2 returns null rather than UNRECOGNIZED, so forNumber(3) is
        // null. Callers decide how to map that.
        switch (value) {
            case 0:
                return kColorTransferFunctionUnknown;
            case 1:
                return kSMPTE_ST_2084_PQ;
            case 2:
                return kITU_R_2100_HLG;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ColorTransferFunction>
    internalGetValueMap() {
        return internalValueMap;
    }

    public static final com.google.protobuf.Internal.EnumLiteMap<
            ColorTransferFunction> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ColorTransferFunction>() {
                @Override
                public ColorTransferFunction findValueByNumber(int number) {
                    return ColorTransferFunction.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return ColorTransferFunctionVerifier.INSTANCE;
    }

    public static final class ColorTransferFunctionVerifier implements
            com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new ColorTransferFunctionVerifier();

        @Override
        public boolean isInRange(int number) {
            // Accepts exactly the numbers forNumber maps, 0 through 2, and rejects everything
            // else, including -1.
            return ColorTransferFunction.forNumber(number) != null;
        }
    }

    public final int value;

    ColorTransferFunction(int value) {
        this.value = value;
    }
}
