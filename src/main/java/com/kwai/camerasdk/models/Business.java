/*
 * Protobuf enum with five constants numbered 0 to 4 and an UNRECOGNIZED marker; forNumber and
 * getNumber convert between numbers and constants.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum Business implements EnumLite {
    /**
     * A real constant with number 0, unlike UNRECOGNIZED: forNumber(0) returns it and getNumber
     * gives 0 without throwing.
     */
    kBusinessUnknown(0),
    kVideoRecord(1),
    kLiveStream(2),
    kLivePlayback(3),
    kVideoEdit(4),
    UNRECOGNIZED(-1);
    
    /**
     * These ints equal the constructor numbers, so kVideoEdit_VALUE is 4.
     */
    public static final int kBusinessUnknown_VALUE = 0;
    public static final int kLivePlayback_VALUE = 3;
    public static final int kLiveStream_VALUE = 2;
    public static final int kVideoEdit_VALUE = 4;
    public static final int kVideoRecord_VALUE = 1;
    private static final EnumLiteMap<Business> internalValueMap = new Business$1();
    private final int value;

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static Business valueOf(int value) {
        return forNumber(value);
    }

    public static Business forNumber(int value) {
        switch (value) {
            case 0:
                return kBusinessUnknown;
            case 1:
                return kVideoRecord;
            case 2:
                return kLiveStream;
            case 3:
                return kLivePlayback;
            case 4:
                return kVideoEdit;
            default:
                // Numbers outside 0 to 4, such as 5, give null rather than kBusinessUnknown or
                // UNRECOGNIZED.
                return null;
        }
    }

    public static EnumLiteMap<Business> internalGetValueMap() {
        return internalValueMap;
    }

    private Business(int value) {
        this.value = value;
    }
}
