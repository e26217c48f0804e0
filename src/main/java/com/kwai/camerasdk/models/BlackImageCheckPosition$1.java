package com.kwai.camerasdk.models;

import com.google.protobuf.id;

/**
 * Lookup adapter over forNumber. Unknown numbers yield null.
 */
final class BlackImageCheckPosition$1 implements id<BlackImageCheckPosition> {
    BlackImageCheckPosition$1() {
    }

    public BlackImageCheckPosition findValueByNumber(int number) {
        return BlackImageCheckPosition.forNumber(number);
    }
}
