/*
 * Turns a wire number into a FaceDetectorName through forNumber; unknown numbers give null.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLiteMap;

final class FaceDetectorNameValueMap implements EnumLiteMap<FaceDetectorName> {
  @Override
  public FaceDetectorName findValueByNumber(int number) {
    return FaceDetectorName.forNumber(number);
  }
}
