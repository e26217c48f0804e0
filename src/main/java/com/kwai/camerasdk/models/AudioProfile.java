/*
 * Protobuf enum with two profile constants numbered 0 and 1 and an UNRECOGNIZED marker that has no
 * number.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum AudioProfile implements EnumLite {
    kAacLow(0),
    kAacHe(1),
    UNRECOGNIZED(-1);
    
    public static final int kAacHe_VALUE = 1;
    public static final int kAacLow_VALUE = 0;
    private static final EnumLiteMap<AudioProfile> internalValueMap = new AudioProfile$1();
    private final int value;

    /**
     * Returns the constructor's number; for UNRECOGNIZED it throws IllegalArgumentException
     * instead.
     */
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static AudioProfile valueOf(int value) {
        return forNumber(value);
    }

    public static AudioProfile forNumber(int value) {
        switch (value) {
            case 0:
                return kAacLow;
            case 1:
                return kAacHe;
            default:
                // Unknown numbers give null, so callers must check before use; forNumber(-1) is
                // null too, not UNRECOGNIZED.
                return null;
        }
    }

    public static EnumLiteMap<AudioProfile> internalGetValueMap() {
        return internalValueMap;
    }

    private AudioProfile(int value) {
        this.value = value;
    }
}
