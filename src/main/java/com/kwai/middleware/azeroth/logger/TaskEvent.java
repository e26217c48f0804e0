/*
 * Describes a task event with a required event id, common params, action and ratio, plus optional
 * descriptive strings and a map of entry tags. builder() and builder(eventId) seed defaults for
 * event id, type, ratio, status, operation type and direction, leaving only common params and
 * action unset. buildChecked calls autoBuild, whose missing-property check runs first, then passes
 * the action to Utils.checkAllNotNullOrEmpty. AutoValue_TaskEvent implements the value and its
 * builder, and the nested annotations list the expected strings for type, status, operation type
 * and direction.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

import json.EventTag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 任务事件
 */
@AutoValue
public abstract class TaskEvent {

  /**
   * 事件ID
   *
   * @return {@link String} 该参数必填
   */
  public abstract String eventId();

  /**
   * 通用参数 {@link CommonParams2}
   *
   * @return 通用参数
   */
  public abstract CommonParams2 commonParams();

  /**
   * 动作
   *
   * @return {@link String} 该参数必填
   */
  public abstract String action();

  /**
   * 动作时传入的参数
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String params();

  /**
   * 类型
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String type();

  /**
   * 状态
   *
   * @return {@link Status} 该参数可选
   */
  @Nullable
  public abstract String status();

  /**
   * 操作类型
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String operationType();

  /**
   * 操作方向
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String operationDirection();

  /**
   * 任务事件属于某会话的会话ID
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String sessionId();

  /**
   * 额外信息
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String extraMessage();

  /**
   * 事件发送率
   *
   * @return {@link Float} 数值在[0-1.0]之间。 该参数必填
   */
  @FloatRange(from = 0.0, to = 1.0)
  public abstract float ratio();

  /**
   * 事件详情
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String details();

  /**
   * Nullable and not seeded by builder(), so an event returns null here unless setEntryTag ran on
   * its builder or on the event it was copied from.
   */
  @Nullable
  public abstract Map<String, EventTag> entryTag();

  public static TaskEventBuilder builder() {
    return builder("");
  }

  /**
   * Passes eventId first through the builder's null-rejecting setEventId, so builder(null) throws
   * NullPointerException with "Null eventId" before any default is applied. ratio defaults to 1,
   * the top of the [0, 1] range declared on ratio(). The other defaults are the
   * BACKGROUND_TASK_EVENT type and the UNKNOWN_* constants for status, operation type and
   * direction.
   */
  public static TaskEventBuilder builder(String eventId) {
    return new AutoValue_TaskEvent.AutoValueTaskEventBuilder()
            .setEventId(eventId)
            .setType(Type.BACKGROUND_TASK_EVENT)
            .setRatio(1)
            .setStatus(Status.UNKNOWN_STATUS)
            .setOperationType(OperationType.UNKNOWN_OPERATION)
            .setOperationDirection(OperationDirection.UNKNOWN_OPERATION_DIRECTION);
  }

  /**
   * Returns a builder holding every field of this event, so toBuilder().setAction(x).autoBuild()
   * yields an event equal to this one except for its action.
   */
  public abstract TaskEventBuilder toBuilder();

  @AutoValue.Builder
  @SuppressWarnings("checkstyle:JavadocMethod")
  public abstract static class TaskEventBuilder {
    public abstract TaskEventBuilder setEventId(String eventId);

    public abstract TaskEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract TaskEventBuilder setAction(String action);

    public abstract TaskEventBuilder setParams(@Nullable String params);

    public abstract TaskEventBuilder setType(String type);

    public abstract TaskEventBuilder setStatus(String status);

    public abstract TaskEventBuilder setOperationType(String operationType);

    public abstract TaskEventBuilder setOperationDirection(String operationDirection);

    public abstract TaskEventBuilder setSessionId(@Nullable String sessionId);

    public abstract TaskEventBuilder setExtraMessage(@Nullable String extraMessage);

    public abstract TaskEventBuilder setRatio(float ratio);

    public abstract TaskEventBuilder setDetails(@Nullable String details);

    public abstract TaskEventBuilder setEntryTag(Map<String, EventTag> entryTag);

    /**
     * Reads the map currently in the builder, for example one copied in by toBuilder, before a new
     * map is set.
     */
    public abstract Map<String, EventTag> getEntryTag();

    public abstract TaskEvent autoBuild();

    /**
     * With builder("") and only setCommonParams called, autoBuild throws IllegalStateException
     * with "Missing required properties: action" before the action check is reached.
     */
    public TaskEvent buildChecked() {
      final TaskEvent taskEvent = autoBuild();
      Utils.checkAllNotNullOrEmpty(taskEvent.action());
      return taskEvent;
    }
  }

  /**
   * SOURCE retention keeps these for compile-time lint only, and setType takes a plain String, so
   * any string is stored as the type.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          Type.BACKGROUND_TASK_EVENT, Type.USER_OPERATION, Type.STAY_LENGTH_STAT_EVENT, Type.UNKNOWN_TYPE
  })
  public @interface Type {
    String BACKGROUND_TASK_EVENT = "BACKGROUND_TASK_EVENT";
    String USER_OPERATION = "USER_OPERATION";
    String STAY_LENGTH_STAT_EVENT = "STAY_LENGTH_STAT_EVENT";
    String UNKNOWN_TYPE = "UNKNOWN_TYPE";
  }

  /**
   * Task status values, with builder() defaulting to UNKNOWN_STATUS. This set is distinct from
   * Page.Status even where the strings match.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          Status.START, Status.FAIL, Status.FINISH, Status.SUCCESS, Status.PENDING,
          Status.PROCESSING, Status.RETRY, Status.CANCEL, Status.PAUSE, Status.RESUME, Status.UNKNOWN_STATUS
  })
  public @interface Status {
    String START = "START";
    String FAIL = "FAIL";
    String FINISH = "FINISH";
    String SUCCESS = "SUCCESS";
    String PENDING = "PENDING";
    String PROCESSING = "PROCESSING";
    String RETRY = "RETRY";
    String CANCEL = "CANCEL";
    String PAUSE = "PAUSE";
    String RESUME = "RESUME";
    String UNKNOWN_STATUS = "UNKNOWN_STATUS";
  }

  /**
   * builder() defaults the operation type to UNKNOWN_OPERATION. CLICK has the same text as
   * Page.ActionType.CLICK, but the two sets are separate annotations.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          OperationType.CLICK, OperationType.DOUBLE_CLICK, OperationType.TRIPLE_CLICK,
          OperationType.LONG_PRESS, OperationType.PULL_DOWN, OperationType.PULL_UP,
          OperationType.DRAG, OperationType.PULL, OperationType.SCALE,
          OperationType.UNKNOWN_OPERATION
  })
  public @interface OperationType {
    String CLICK = "CLICK";
    String DOUBLE_CLICK = "DOUBLE_CLICK";
    String TRIPLE_CLICK = "TRIPLE_CLICK";
    String LONG_PRESS = "LONG_PRESS";
    String PULL_DOWN = "PULL_DOWN";
    String PULL_UP = "PULL_UP";
    String DRAG = "DRAG";
    String PULL = "PULL";
    String SCALE = "SCALE";
    String UNKNOWN_OPERATION = "UNKNOWN_OPERATION";
  }

  /**
   * builder() defaults the direction to UNKNOWN_OPERATION_DIRECTION; setOperationDirection takes a
   * plain String and does not restrict values to this set.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          OperationDirection.UP, OperationDirection.DOWN, OperationDirection.LEFT,
          OperationDirection.RIGHT, OperationDirection.UNKNOWN_OPERATION_DIRECTION
  })
  public @interface OperationDirection {
    String UP = "UP";
    String DOWN = "DOWN";
    String LEFT = "LEFT";
    String RIGHT = "RIGHT";
    String UNKNOWN_OPERATION_DIRECTION = "UNKNOWN_OPERATION_DIRECTION";
  }

}
