/*
 * Describes an element-show event with an event id, common params, an action, and optional type,
 * params and details. Both static builder methods seed the event id before returning, either with
 * the supplied string or with an empty one. buildChecked builds before handing the action to
 * Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

/**
 * 元素展示事件
 */
@AutoValue
@SuppressWarnings("checkstyle:RegexpMultiline")
public abstract class ElementShowEvent {

  /**
   * Delegates with "" as the event id, so the id property is already set on the returned builder.
   */
  public static ElementShowEventBuilder builder() {
    return builder("");
  }

  /**
   * The id is set through setEventId on a fresh AutoValue_ElementShowEvent builder, and that same
   * builder is returned for chaining.
   */
  public static ElementShowEventBuilder builder(String eventId) {
    return new AutoValue_ElementShowEvent.AutoValueElementShowEventBuilder().setEventId(eventId);
  }

  /**
   * 事件ID
   *
   * @return {@link String} 该参数必填
   */
  public abstract String eventId();

  /**
   * 通用参数
   *
   * @return 通用参数 {@link CommonParams2}
   */
  public abstract CommonParams2 commonParams();

  /**
   * 元素展示类型
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String type();

  /**
   * 元素展示行为
   *
   * @return {@link String} 该参数必填
   */
  public abstract String action();

  /**
   * 元素展示参数
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String params();

  /**
   * 元素展示详情
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String details();

  public abstract ElementShowEventBuilder toBuilder();

  @AutoValue.Builder
  @SuppressWarnings("checkstyle:JavadocMethod")
  public abstract static class ElementShowEventBuilder {
    public abstract ElementShowEventBuilder setEventId(String taskId);

    public abstract ElementShowEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract ElementShowEventBuilder setType(@Nullable String Type);

    public abstract ElementShowEventBuilder setAction(String action);

    public abstract ElementShowEventBuilder setParams(@Nullable String params);

    public abstract ElementShowEventBuilder setDetails(@Nullable String details);

    public abstract ElementShowEvent autoBuild();

    /**
     * The action check runs on the built event, after autoBuild has enforced the required
     * properties.
     */
    public ElementShowEvent buildChecked() {
      final ElementShowEvent elementShowEvent = autoBuild();
      Utils.checkNotNullOrEmpty(elementShowEvent.action(), "element show event action is empty string");
      return elementShowEvent;
    }
  }

}
