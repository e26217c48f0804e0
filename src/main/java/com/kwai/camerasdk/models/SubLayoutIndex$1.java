/*
 * Maps wire numbers to SubLayoutIndex constants through forNumber; unknown numbers give null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class SubLayoutIndex$1 implements EnumLiteMap<SubLayoutIndex> {
    @Override
    public SubLayoutIndex findValueByNumber(int number) {
        return SubLayoutIndex.forNumber(number);
    }
}
