package com.kwai.camerasdk.models;

import com.google.protobuf.id;

/**
 * Lookup adapter over forNumber. Unknown numbers yield null.
 */
final class Business$1 implements id<Business> {
    Business$1() {
    }

    public Business findValueByNumber(int number) {
        return Business.forNumber(number);
    }
}
