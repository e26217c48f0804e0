package com.kwai.camerasdk.models;

/**
 * Read-only view shared by CaptureImageStats and its Builder. Nested message getters return the
 * default instance when unset, so use the has-methods to tell unset from empty. getErrorCode maps
 * unknown numbers to UNRECOGNIZED, while getErrorCodeValue keeps the raw number.
 */
public interface CaptureImageStatsOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * int32 width = 1;
     *
     * @return The width.
     */
    int getWidth();

    /**
     * int32 height = 2;
     *
     * @return The height.
     */
    int getHeight();

    /**
     * bool take_picture_enabled = 3;
     *
     * @return The takePictureEnabled.
     */
    boolean getTakePictureEnabled();

    /**
     * int64 total_time_ms = 4;
     *
     * @return The totalTimeMs.
     */
    long getTotalTimeMs();

    /**
     * bool is_bracket_captured = 5;
     *
     * @return The isBracketCaptured.
     */
    boolean getIsBracketCaptured();

    /**
     * .ErrorCode error_code = 100;
     *
     * @return The enum numeric value on the wire for errorCode.
     */
    int getErrorCodeValue();

    /**
     * .ErrorCode error_code = 100;
     *
     * @return The errorCode.
     */
    com.kwai.camerasdk.models.ErrorCode getErrorCode();

    /**
     * .TakePictureStats take_picture_stats = 200;
     *
     * @return Whether the takePictureStats field is set.
     */
    boolean hasTakePictureStats();

    /**
     * .TakePictureStats take_picture_stats = 200;
     *
     * @return The takePictureStats.
     */
    com.kwai.camerasdk.models.TakePictureStats getTakePictureStats();

    /**
     * .CaptureImageProcessStats capture_image_process_stats = 300;
     *
     * @return Whether the captureImageProcessStats field is set.
     */
    boolean hasCaptureImageProcessStats();

    /**
     * .CaptureImageProcessStats capture_image_process_stats = 300;
     *
     * @return The captureImageProcessStats.
     */
    com.kwai.camerasdk.models.CaptureImageProcessStats getCaptureImageProcessStats();
}
