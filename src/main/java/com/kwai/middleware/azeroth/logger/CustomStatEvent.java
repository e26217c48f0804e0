/*
 * Describes a custom statistics event with a key, a value, an optional biz and external event id,
 * and common params. builder() returns the AutoValue_CustomStatEvent builder. setValueEnum lets a
 * Gson JsonObject serve as the value by storing its JSON text. buildChecked builds before passing
 * the key to Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

import com.google.gson.JsonObject;

/**
 * 自定义统计事件
 */
@AutoValue
public abstract class CustomStatEvent {

  /**
   * 自定义统计事件标识
   *
   * @return {@link String} 该参数必填
   */
  public abstract String key();

  /**
   * 自定义统计事件值
   *
   * @return {@link String}
   */
  public abstract String value();

  /**
   * 自定义事件业务类型
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String biz();

  /**
   * 调用方传入的外部事件id，可不传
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

  public static CustomStatEventBuilder builder() {
    return new AutoValue_CustomStatEvent.AutoValueCustomStatEventBuilder();
  }

  public abstract CustomStatEventBuilder toBuilder();

  @AutoValue.Builder
  public abstract static class CustomStatEventBuilder {
    public abstract CustomStatEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract CustomStatEventBuilder setKey(String key);

    public abstract CustomStatEventBuilder setValue(String value);

    public abstract CustomStatEventBuilder setBiz(@Nullable String biz);

    public abstract CustomStatEventBuilder setEventId(@Nullable String eventId);

    /**
     * Gson's JsonObject.toString() produces compact JSON, so an object with a single property a=1
     * is stored as the value {"a":1}. A null object throws NullPointerException.
     */
    public CustomStatEventBuilder setValueEnum(JsonObject eventValue) {
      return setValue(eventValue.toString());
    }

    public abstract CustomStatEvent autoBuild();

    /**
     * Only the key is passed to the extra check; value, biz and eventId go through autoBuild
     * alone.
     */
    public CustomStatEvent buildChecked() {
      final CustomStatEvent event = autoBuild();
      Utils.checkNotNullOrEmpty(event.key(), "custom stat event key is empty string");
      return event;
    }
  }

}
