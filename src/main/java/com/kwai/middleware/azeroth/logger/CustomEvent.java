/*
 * Describes a custom statistics event as a key, a value, an optional biz and common params, built
 * through CustomEventBuilder. builder() returns the AutoValue_CustomEvent builder and the setters
 * fill it. buildChecked calls autoBuild and then passes the built key to
 * Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

import json.EventValue;

/**
 * 自定义统计事件
 */
@AutoValue
@SuppressWarnings("checkstyle:RegexpMultiline")
public abstract class CustomEvent {

  /**
   * 自定义统计事件标识
   *
   * @return {@link String} 该参数必填
   */
  public abstract String key();

  /**
   * 自定义统计事件值
   *
   * @return {@link String} 该参数必填
   */
  public abstract String value();

  /**
   * 自定义统计事件业务类型
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String biz();

  /**
   * 通用参数
   *
   * @return 通用参数 {@link CommonParams2}
   */
  public abstract CommonParams2 commonParams();

  public static CustomEventBuilder builder() {
    return new AutoValue_CustomEvent.AutoValueCustomEventBuilder();
  }

  public abstract CustomEventBuilder toBuilder();

  @AutoValue.Builder
  @SuppressWarnings("checkstyle:JavadocMethod")
  public abstract static class CustomEventBuilder {
    public abstract CustomEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract CustomEventBuilder setKey(String key);

    public abstract CustomEventBuilder setValue(String value);

    /**
     * Stores eventValue.toString() as the value; a null argument throws NullPointerException
     * before setValue runs.
     */
    public CustomEventBuilder setValueEnum(EventValue eventValue) {
      return setValue(eventValue.toString());
    }

    public abstract CustomEventBuilder setBiz(@Nullable String biz);

    public abstract CustomEvent autoBuild();

    /**
     * autoBuild runs first, so its required-property checks come before the key check, which sees
     * the built event's key.
     */
    public CustomEvent buildChecked() {
      final CustomEvent customEvent = autoBuild();
      Utils.checkNotNullOrEmpty(customEvent.key(), "custom event key is empty string");
      return customEvent;
    }
  }

}
