/*
 * Protobuf enum with two codec constants, 0 and 1, plus UNRECOGNIZED; forNumber maps numbers to
 * constants, and getNumber maps back.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum AudioCodecType implements EnumLite {
    kFdkAac(0),
    kAudioToolboxAac(1),
    /**
     * getNumber throws for this constant, so its -1 is never handed out through getNumber.
     */
    UNRECOGNIZED(-1);
    
    public static final int kAudioToolboxAac_VALUE = 1;
    public static final int kFdkAac_VALUE = 0;
    private static final EnumLiteMap<AudioCodecType> internalValueMap = new AudioCodecType$1();
    private final int value;

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * A deprecated alias of forNumber with the same null result for unknown numbers.
     */
    @Deprecated
    public static AudioCodecType valueOf(int value) {
        return forNumber(value);
    }

    public static AudioCodecType forNumber(int value) {
        switch (value) {
            case 0:
                return kFdkAac;
            case 1:
                return kAudioToolboxAac;
            default:
                // Any other number, negative ones included, gives null.
                return null;
        }
    }

    public static EnumLiteMap<AudioCodecType> internalGetValueMap() {
        return internalValueMap;
    }

    private AudioCodecType(int value) {
        this.value = value;
    }
}
