/*
 * Wraps AdaptiveResolution.forNumber as an EnumLiteMap, so numbers other than 0 to 3 map to null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class AdaptiveResolution$1 implements EnumLiteMap<AdaptiveResolution> {
    AdaptiveResolution$1() {
    }

    public AdaptiveResolution findValueByNumber(int number) {
        return AdaptiveResolution.forNumber(number);
    }
}
