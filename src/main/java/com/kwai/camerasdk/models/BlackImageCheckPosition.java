/*
 * Protobuf enum with two position constants, 0 and 1, plus UNRECOGNIZED; numbers map to constants
 * through forNumber and back through getNumber.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum BlackImageCheckPosition implements EnumLite {
    kBeforeGlProcessors(0),
    kAfterGlProcessors(1),
    UNRECOGNIZED(-1);
    
    public static final int kAfterGlProcessors_VALUE = 1;
    public static final int kBeforeGlProcessors_VALUE = 0;
    /**
     * Built once when the class loads and returned by internalGetValueMap.
     */
    private static final EnumLiteMap<BlackImageCheckPosition> internalValueMap = new BlackImageCheckPosition$1();
    private final int value;

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        // UNRECOGNIZED is the only constant without a wire number.
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static BlackImageCheckPosition valueOf(int value) {
        return forNumber(value);
    }

    public static BlackImageCheckPosition forNumber(int value) {
        switch (value) {
            case 0:
                return kBeforeGlProcessors;
            case 1:
                return kAfterGlProcessors;
            default:
                // Example: forNumber(1) gives kAfterGlProcessors, while forNumber(5) gives null.
                return null;
        }
    }

    public static EnumLiteMap<BlackImageCheckPosition> internalGetValueMap() {
        return internalValueMap;
    }

    private BlackImageCheckPosition(int value) {
        this.value = value;
    }
}
