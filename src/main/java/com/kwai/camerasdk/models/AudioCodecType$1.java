/*
 * Adapts AudioCodecType.forNumber to EnumLiteMap; numbers other than 0 and 1 give null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class AudioCodecType$1 implements EnumLiteMap<AudioCodecType> {
    AudioCodecType$1() {
    }

    public AudioCodecType findValueByNumber(int number) {
        return AudioCodecType.forNumber(number);
    }
}
