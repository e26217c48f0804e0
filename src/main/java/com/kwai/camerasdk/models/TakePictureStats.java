// The camera SDK's capture-stats model, written for the fields its picture controllers set and
// read (protoc 3.25.5 lite output for that message, as the other models of this package).
package com.kwai.camerasdk.models;

/**
 * <pre>
 * What a still capture reports: the picture's size, how the system capture went and how long the
 * JPEG took to decode.
 * </pre>
 *
 * Protobuf type {@code TakePictureStats}
 */
public  final class TakePictureStats extends
    com.google.protobuf.GeneratedMessageLite<
        TakePictureStats, TakePictureStats.Builder> implements
    // @@protoc_insertion_point(message_implements:TakePictureStats)
    TakePictureStatsOrBuilder {
  private TakePictureStats() {
  }
  public static final int PICTURE_WIDTH_FIELD_NUMBER = 1;
  private int pictureWidth_;
  /**
   * <code>int32 picture_width = 1;</code>
   * @return The pictureWidth.
   */
  @java.lang.Override
  public int getPictureWidth() {
    return pictureWidth_;
  }
  /**
   * <code>int32 picture_width = 1;</code>
   * @param value The pictureWidth to set.
   */
  private void setPictureWidth(int value) {
    
    pictureWidth_ = value;
  }
  /**
   * <code>int32 picture_width = 1;</code>
   */
  private void clearPictureWidth() {

    pictureWidth_ = 0;
  }

  public static final int PICTURE_HEIGHT_FIELD_NUMBER = 2;
  private int pictureHeight_;
  /**
   * <code>int32 picture_height = 2;</code>
   * @return The pictureHeight.
   */
  @java.lang.Override
  public int getPictureHeight() {
    return pictureHeight_;
  }
  /**
   * <code>int32 picture_height = 2;</code>
   * @param value The pictureHeight to set.
   */
  private void setPictureHeight(int value) {
    
    pictureHeight_ = value;
  }
  /**
   * <code>int32 picture_height = 2;</code>
   */
  private void clearPictureHeight() {

    pictureHeight_ = 0;
  }

  public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 3;
  private boolean takePictureWithoutExif_;
  /**
   * <code>bool take_picture_without_exif = 3;</code>
   * @return The takePictureWithoutExif.
   */
  @java.lang.Override
  public boolean getTakePictureWithoutExif() {
    return takePictureWithoutExif_;
  }
  /**
   * <code>bool take_picture_without_exif = 3;</code>
   * @param value The takePictureWithoutExif to set.
   */
  private void setTakePictureWithoutExif(boolean value) {
    
    takePictureWithoutExif_ = value;
  }
  /**
   * <code>bool take_picture_without_exif = 3;</code>
   */
  private void clearTakePictureWithoutExif() {

    takePictureWithoutExif_ = false;
  }

  public static final int ZERO_SHUTTER_LAG_ENABLED_FIELD_NUMBER = 4;
  private boolean zeroShutterLagEnabled_;
  /**
   * <code>bool zero_shutter_lag_enabled = 4;</code>
   * @return The zeroShutterLagEnabled.
   */
  @java.lang.Override
  public boolean getZeroShutterLagEnabled() {
    return zeroShutterLagEnabled_;
  }
  /**
   * <code>bool zero_shutter_lag_enabled = 4;</code>
   * @param value The zeroShutterLagEnabled to set.
   */
  private void setZeroShutterLagEnabled(boolean value) {
    
    zeroShutterLagEnabled_ = value;
  }
  /**
   * <code>bool zero_shutter_lag_enabled = 4;</code>
   */
  private void clearZeroShutterLagEnabled() {

    zeroShutterLagEnabled_ = false;
  }

  public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 5;
  private boolean useYuvOutputForCamera2TakePicture_;
  /**
   * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
   * @return The useYuvOutputForCamera2TakePicture.
   */
  @java.lang.Override
  public boolean getUseYuvOutputForCamera2TakePicture() {
    return useYuvOutputForCamera2TakePicture_;
  }
  /**
   * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
   * @param value The useYuvOutputForCamera2TakePicture to set.
   */
  private void setUseYuvOutputForCamera2TakePicture(boolean value) {
    
    useYuvOutputForCamera2TakePicture_ = value;
  }
  /**
   * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
   */
  private void clearUseYuvOutputForCamera2TakePicture() {

    useYuvOutputForCamera2TakePicture_ = false;
  }

  public static final int SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 6;
  private long systemTakePictureTimeMs_;
  /**
   * <code>int64 system_take_picture_time_ms = 6;</code>
   * @return The systemTakePictureTimeMs.
   */
  @java.lang.Override
  public long getSystemTakePictureTimeMs() {
    return systemTakePictureTimeMs_;
  }
  /**
   * <code>int64 system_take_picture_time_ms = 6;</code>
   * @param value The systemTakePictureTimeMs to set.
   */
  private void setSystemTakePictureTimeMs(long value) {
    
    systemTakePictureTimeMs_ = value;
  }
  /**
   * <code>int64 system_take_picture_time_ms = 6;</code>
   */
  private void clearSystemTakePictureTimeMs() {

    systemTakePictureTimeMs_ = 0L;
  }

  public static final int SYSTEM_TAKE_PICTURE_SUCCEED_FIELD_NUMBER = 7;
  private boolean systemTakePictureSucceed_;
  /**
   * <code>bool system_take_picture_succeed = 7;</code>
   * @return The systemTakePictureSucceed.
   */
  @java.lang.Override
  public boolean getSystemTakePictureSucceed() {
    return systemTakePictureSucceed_;
  }
  /**
   * <code>bool system_take_picture_succeed = 7;</code>
   * @param value The systemTakePictureSucceed to set.
   */
  private void setSystemTakePictureSucceed(boolean value) {
    
    systemTakePictureSucceed_ = value;
  }
  /**
   * <code>bool system_take_picture_succeed = 7;</code>
   */
  private void clearSystemTakePictureSucceed() {

    systemTakePictureSucceed_ = false;
  }

  public static final int DECODE_JPEG_PICTURE_TIME_MS_FIELD_NUMBER = 8;
  private long decodeJpegPictureTimeMs_;
  /**
   * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
   * @return The decodeJpegPictureTimeMs.
   */
  @java.lang.Override
  public long getDecodeJpegPictureTimeMs() {
    return decodeJpegPictureTimeMs_;
  }
  /**
   * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
   * @param value The decodeJpegPictureTimeMs to set.
   */
  private void setDecodeJpegPictureTimeMs(long value) {
    
    decodeJpegPictureTimeMs_ = value;
  }
  /**
   * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
   */
  private void clearDecodeJpegPictureTimeMs() {

    decodeJpegPictureTimeMs_ = 0L;
  }

  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.kwai.camerasdk.models.TakePictureStats parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static com.kwai.camerasdk.models.TakePictureStats parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.kwai.camerasdk.models.TakePictureStats parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.kwai.camerasdk.models.TakePictureStats prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * What a still capture reports: the picture's size, how the system capture went and how long the
   * JPEG took to decode.
   * </pre>
   *
   * Protobuf type {@code TakePictureStats}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.kwai.camerasdk.models.TakePictureStats, Builder> implements
      // @@protoc_insertion_point(builder_implements:TakePictureStats)
      com.kwai.camerasdk.models.TakePictureStatsOrBuilder {
    // Construct using com.kwai.camerasdk.models.TakePictureStats.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 picture_width = 1;</code>
     * @return The pictureWidth.
     */
    @java.lang.Override
    public int getPictureWidth() {
      return instance.getPictureWidth();
    }
    /**
     * <code>int32 picture_width = 1;</code>
     * @param value The pictureWidth to set.
     * @return This builder for chaining.
     */
    public Builder setPictureWidth(int value) {
      copyOnWrite();
      instance.setPictureWidth(value);
      return this;
    }
    /**
     * <code>int32 picture_width = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPictureWidth() {
      copyOnWrite();
      instance.clearPictureWidth();
      return this;
    }

    /**
     * <code>int32 picture_height = 2;</code>
     * @return The pictureHeight.
     */
    @java.lang.Override
    public int getPictureHeight() {
      return instance.getPictureHeight();
    }
    /**
     * <code>int32 picture_height = 2;</code>
     * @param value The pictureHeight to set.
     * @return This builder for chaining.
     */
    public Builder setPictureHeight(int value) {
      copyOnWrite();
      instance.setPictureHeight(value);
      return this;
    }
    /**
     * <code>int32 picture_height = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPictureHeight() {
      copyOnWrite();
      instance.clearPictureHeight();
      return this;
    }

    /**
     * <code>bool take_picture_without_exif = 3;</code>
     * @return The takePictureWithoutExif.
     */
    @java.lang.Override
    public boolean getTakePictureWithoutExif() {
      return instance.getTakePictureWithoutExif();
    }
    /**
     * <code>bool take_picture_without_exif = 3;</code>
     * @param value The takePictureWithoutExif to set.
     * @return This builder for chaining.
     */
    public Builder setTakePictureWithoutExif(boolean value) {
      copyOnWrite();
      instance.setTakePictureWithoutExif(value);
      return this;
    }
    /**
     * <code>bool take_picture_without_exif = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTakePictureWithoutExif() {
      copyOnWrite();
      instance.clearTakePictureWithoutExif();
      return this;
    }

    /**
     * <code>bool zero_shutter_lag_enabled = 4;</code>
     * @return The zeroShutterLagEnabled.
     */
    @java.lang.Override
    public boolean getZeroShutterLagEnabled() {
      return instance.getZeroShutterLagEnabled();
    }
    /**
     * <code>bool zero_shutter_lag_enabled = 4;</code>
     * @param value The zeroShutterLagEnabled to set.
     * @return This builder for chaining.
     */
    public Builder setZeroShutterLagEnabled(boolean value) {
      copyOnWrite();
      instance.setZeroShutterLagEnabled(value);
      return this;
    }
    /**
     * <code>bool zero_shutter_lag_enabled = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearZeroShutterLagEnabled() {
      copyOnWrite();
      instance.clearZeroShutterLagEnabled();
      return this;
    }

    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
     * @return The useYuvOutputForCamera2TakePicture.
     */
    @java.lang.Override
    public boolean getUseYuvOutputForCamera2TakePicture() {
      return instance.getUseYuvOutputForCamera2TakePicture();
    }
    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
     * @param value The useYuvOutputForCamera2TakePicture to set.
     * @return This builder for chaining.
     */
    public Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
      copyOnWrite();
      instance.setUseYuvOutputForCamera2TakePicture(value);
      return this;
    }
    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseYuvOutputForCamera2TakePicture() {
      copyOnWrite();
      instance.clearUseYuvOutputForCamera2TakePicture();
      return this;
    }

    /**
     * <code>int64 system_take_picture_time_ms = 6;</code>
     * @return The systemTakePictureTimeMs.
     */
    @java.lang.Override
    public long getSystemTakePictureTimeMs() {
      return instance.getSystemTakePictureTimeMs();
    }
    /**
     * <code>int64 system_take_picture_time_ms = 6;</code>
     * @param value The systemTakePictureTimeMs to set.
     * @return This builder for chaining.
     */
    public Builder setSystemTakePictureTimeMs(long value) {
      copyOnWrite();
      instance.setSystemTakePictureTimeMs(value);
      return this;
    }
    /**
     * <code>int64 system_take_picture_time_ms = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSystemTakePictureTimeMs() {
      copyOnWrite();
      instance.clearSystemTakePictureTimeMs();
      return this;
    }

    /**
     * <code>bool system_take_picture_succeed = 7;</code>
     * @return The systemTakePictureSucceed.
     */
    @java.lang.Override
    public boolean getSystemTakePictureSucceed() {
      return instance.getSystemTakePictureSucceed();
    }
    /**
     * <code>bool system_take_picture_succeed = 7;</code>
     * @param value The systemTakePictureSucceed to set.
     * @return This builder for chaining.
     */
    public Builder setSystemTakePictureSucceed(boolean value) {
      copyOnWrite();
      instance.setSystemTakePictureSucceed(value);
      return this;
    }
    /**
     * <code>bool system_take_picture_succeed = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSystemTakePictureSucceed() {
      copyOnWrite();
      instance.clearSystemTakePictureSucceed();
      return this;
    }

    /**
     * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
     * @return The decodeJpegPictureTimeMs.
     */
    @java.lang.Override
    public long getDecodeJpegPictureTimeMs() {
      return instance.getDecodeJpegPictureTimeMs();
    }
    /**
     * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
     * @param value The decodeJpegPictureTimeMs to set.
     * @return This builder for chaining.
     */
    public Builder setDecodeJpegPictureTimeMs(long value) {
      copyOnWrite();
      instance.setDecodeJpegPictureTimeMs(value);
      return this;
    }
    /**
     * <code>int64 decode_jpeg_picture_time_ms = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearDecodeJpegPictureTimeMs() {
      copyOnWrite();
      instance.clearDecodeJpegPictureTimeMs();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:TakePictureStats)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.kwai.camerasdk.models.TakePictureStats();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "pictureWidth_",
            "pictureHeight_",
            "takePictureWithoutExif_",
            "zeroShutterLagEnabled_",
            "useYuvOutputForCamera2TakePicture_",
            "systemTakePictureTimeMs_",
            "systemTakePictureSucceed_",
            "decodeJpegPictureTimeMs_",
          };
          java.lang.String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0007" +
              "\u0004\u0007\u0005\u0007\u0006\u0002\u0007\u0007\b\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.kwai.camerasdk.models.TakePictureStats> parser = PARSER;
        if (parser == null) {
          synchronized (com.kwai.camerasdk.models.TakePictureStats.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.kwai.camerasdk.models.TakePictureStats>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:TakePictureStats)
  private static final com.kwai.camerasdk.models.TakePictureStats DEFAULT_INSTANCE;
  static {
    TakePictureStats defaultInstance = new TakePictureStats();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      TakePictureStats.class, defaultInstance);
  }

  public static com.kwai.camerasdk.models.TakePictureStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TakePictureStats> PARSER;

  public static com.google.protobuf.Parser<TakePictureStats> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

