/*
 * Describes a custom event carrying a binary payload under a type string, with an optional
 * external event id and common params. Callers get a builder from builder() and fill it either
 * with raw bytes or with a Base64 string that setPayloadFromBase64 decodes. They finish with
 * buildChecked, which builds first and then hands the type and the payload to
 * Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

/**
 * 自定义统计事件
 */
@AutoValue
@SuppressWarnings("checkstyle:RegexpMultiline")
public abstract class CustomProtoEvent {

  /**
   * 自定义统计事件标识
   *
   * @return {@link String} 该参数必填
   */
  public abstract String type();

  /**
   * 有效载荷
   *
   * @return byte array 该参数必填
   */
  public abstract byte[] payload();

  /**
   * 外部事件 ID
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String eventId();

  /**
   * 通用参数
   *
   * @return 通用参数 {@link CommonParams2}
   */
  public abstract CommonParams2 commonParams();

  public static CustomProtoEventBuilder builder() {
    return new AutoValue_CustomProtoEvent.AutoValueCustomProtoEventBuilder();
  }

  public abstract CustomProtoEventBuilder toBuilder();

  @AutoValue.Builder
  @SuppressWarnings("checkstyle:JavadocMethod")
  public abstract static class CustomProtoEventBuilder {

    public abstract CustomProtoEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract CustomProtoEventBuilder setType(String type);

    public abstract CustomProtoEventBuilder setEventId(@Nullable String eventId);

    public abstract CustomProtoEventBuilder setPayload(byte[] payload);

    /**
     * convert base64 string to byte array
     */
    public CustomProtoEventBuilder setPayloadFromBase64(String base64String) {
      // Decodes with the standard Base64 alphabet (Base64.DEFAULT). Input that decode rejects
      // throws IllegalArgumentException and leaves any earlier payload in place.
      return setPayload(Base64.decode(base64String, Base64.DEFAULT));
    }

    public abstract CustomProtoEvent autoBuild();

    /**
     * The payload check sees the decoded bytes, so a Base64 string that decodes to zero bytes
     * reaches it as an empty array.
     */
    public CustomProtoEvent buildChecked() {
      final CustomProtoEvent event = autoBuild();
      Utils.checkNotNullOrEmpty(event.type(), "custom proto event type is empty string");
      Utils.checkNotNullOrEmpty(event.payload(), "custom proto event payload is empty string");
      return event;
    }
  }

}
