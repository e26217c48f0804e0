/*
 * Adapts BlackImageCheckPosition.forNumber to the EnumLiteMap interface; numbers other than 0 and
 * 1 return null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class BlackImageCheckPosition$1 implements EnumLiteMap<BlackImageCheckPosition> {
    BlackImageCheckPosition$1() {
    }

    public BlackImageCheckPosition findValueByNumber(int number) {
        return BlackImageCheckPosition.forNumber(number);
    }
}
