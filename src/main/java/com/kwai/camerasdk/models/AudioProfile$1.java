package com.kwai.camerasdk.models;

import com.google.protobuf.id;

/**
 * Lookup adapter over forNumber. Unknown numbers yield null.
 */
final class AudioProfile$1 implements id<AudioProfile> {
    AudioProfile$1() {
    }

    public AudioProfile findValueByNumber(int number) {
        return AudioProfile.forNumber(number);
    }
}
