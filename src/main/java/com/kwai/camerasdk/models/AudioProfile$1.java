/*
 * Adapts AudioProfile.forNumber to EnumLiteMap; unknown numbers give null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class AudioProfile$1 implements EnumLiteMap<AudioProfile> {
    AudioProfile$1() {
    }

    public AudioProfile findValueByNumber(int number) {
        return AudioProfile.forNumber(number);
    }
}
