// The camera SDK's capture-stats model, written for the fields its picture controllers set and
// read (protoc 3.25.5 lite output for that message, as the other models of this package).
package com.kwai.camerasdk.models;

public interface TakePictureStatsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:TakePictureStats)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 picture_width = 1;</code>
   * @return The pictureWidth.
   */
  int getPictureWidth();

  /**
   * <code>int32 picture_height = 2;</code>
   * @return The pictureHeight.
   */
  int getPictureHeight();

  /**
   * <code>bool take_picture_without_exif = 3;</code>
   * @return The takePictureWithoutExif.
   */
  boolean getTakePictureWithoutExif();

  /**
   * <code>bool zero_shutter_lag_enabled = 4;</code>
   * @return The zeroShutterLagEnabled.
   */
  boolean getZeroShutterLagEnabled();

  /**
   * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
   * @return The useYuvOutputForCamera2TakePicture.
   */
  boolean getUseYuvOutputForCamera2TakePicture();

  /**
   * <code>int64 system_take_picture_time_ms = 6;</code>
   * @return The systemTakePictureTimeMs.
   */
  long getSystemTakePictureTimeMs();

  /**
   * <code>bool system_take_picture_succeed = 7;</code>
   * @return The systemTakePictureSucceed.
   */
  boolean getSystemTakePictureSucceed();

  /**
   * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
   * @return The decodeJpegPictureTimeMs.
   */
  long getDecodeJpegPictureTimeMs();
}
