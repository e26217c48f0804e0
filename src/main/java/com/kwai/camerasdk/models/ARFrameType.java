/*
 * Protobuf enum with wire numbers 0 and 1; forNumber turns a number into its constant, and
 * getNumber goes the other way.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum ARFrameType implements EnumLite {
    kARFrameTypeSpace(0),
    kARFrameTypePlanar(1),
    /**
     * Stands for a number outside the known set; its -1 is never returned, since getNumber throws
     * for it.
     */
    UNRECOGNIZED(-1);
    
    public static final int kARFrameTypePlanar_VALUE = 1;
    public static final int kARFrameTypeSpace_VALUE = 0;
    /**
     * Single shared lookup, returned by internalGetValueMap.
     */
    private static final EnumLiteMap<ARFrameType> internalValueMap = new ARFrameType$1();
    private final int value;

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Same result as forNumber.
     */
    @Deprecated
    public static ARFrameType valueOf(int value) {
        return forNumber(value);
    }

    public static ARFrameType forNumber(int value) {
        switch (value) {
            case 0:
                return kARFrameTypeSpace;
            case 1:
                return kARFrameTypePlanar;
            default:
                // Unknown numbers give null, not UNRECOGNIZED: forNumber(2) returns null.
                return null;
        }
    }

    public static EnumLiteMap<ARFrameType> internalGetValueMap() {
        return internalValueMap;
    }

    private ARFrameType(int value) {
        this.value = value;
    }
}
