/*
 * Exposes ARFrameType.forNumber as an EnumLiteMap, so unknown numbers give null here too.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class ARFrameType$1 implements EnumLiteMap<ARFrameType> {
    ARFrameType$1() {
    }

    public ARFrameType findValueByNumber(int number) {
        return ARFrameType.forNumber(number);
    }
}
