/*
 * Protobuf enum with four resolution constants numbered 0 to 3 and an UNRECOGNIZED marker;
 * forNumber and getNumber convert between wire numbers and constants.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum AdaptiveResolution implements EnumLite {
    k1080P(0),
    k720P(1),
    k540P(2),
    k360P(3),
    UNRECOGNIZED(-1);
    
    /**
     * Each _VALUE constant equals the number passed to its constant's constructor, usable where a
     * compile-time int is needed, such as a switch case.
     */
    public static final int k1080P_VALUE = 0;
    public static final int k360P_VALUE = 3;
    public static final int k540P_VALUE = 2;
    public static final int k720P_VALUE = 1;
    private static final EnumLiteMap<AdaptiveResolution> internalValueMap = new AdaptiveResolution$1();
    private final int value;

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        // UNRECOGNIZED has no wire number, so asking for one fails.
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static AdaptiveResolution valueOf(int value) {
        return forNumber(value);
    }

    public static AdaptiveResolution forNumber(int value) {
        switch (value) {
            case 0:
                return k1080P;
            case 1:
                return k720P;
            case 2:
                return k540P;
            case 3:
                return k360P;
            default:
                // Example: forNumber(4) returns null.
                return null;
        }
    }

    public static EnumLiteMap<AdaptiveResolution> internalGetValueMap() {
        return internalValueMap;
    }

    private AdaptiveResolution(int value) {
        this.value = value;
    }
}
