package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read accessors shared by FaceLandmark and its Builder, so callers can read either one the same
 * way.
 */
public interface FaceLandmarkOrBuilder extends
    MessageLiteOrBuilder {

  List<Point>
      getPointsList();
  Point getPoints(int index);
  int getPointsCount();

  /**
   * <code>bytes pointBytes = 2;</code>
   * @return The pointBytes.
   */
  ByteString getPointBytes();

  /**
   * <code>bytes flippedPointBytes = 3;</code>
   * @return The flippedPointBytes.
   */
  ByteString getFlippedPointBytes();
}
