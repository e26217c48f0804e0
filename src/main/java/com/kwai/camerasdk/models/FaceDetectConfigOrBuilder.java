// The camera SDK's face-detector settings, which Daenerys builds and FaceDetectorContext hands to the
// native detector as bytes: written from those callers (protobuf-lite 3.25.5, as the other models here).

package com.kwai.camerasdk.models;

public interface FaceDetectConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  boolean getOneFaceTracking();
  int getModeValue();
  FaceDetectMode getMode();
  float getInterval();
  float getFaceConfidenceThreshold();
  int getMinFaceSize();
}
