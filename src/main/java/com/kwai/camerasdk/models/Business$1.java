/*
 * Adapts Business.forNumber to EnumLiteMap; unknown numbers give null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class Business$1 implements EnumLiteMap<Business> {
    Business$1() {
    }

    public Business findValueByNumber(int number) {
        return Business.forNumber(number);
    }
}
