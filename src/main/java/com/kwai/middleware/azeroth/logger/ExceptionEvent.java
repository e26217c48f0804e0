/*
 * Describes an exception report as a type string, a message, an optional external event id and
 * common params. convertFrom turns integer exception codes into type strings; setTypeCode applies
 * it, and builder() uses it to pre-set a type. A caller may therefore pass either a code or a type
 * string. buildChecked builds and then passes the message to Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

/**
 * 异常事件
 */
@AutoValue
@SuppressWarnings("checkstyle:RegexpMultiline")
public abstract class ExceptionEvent {

  /**
   * 外部事件 id, 可不传
   *
   * @return {@link String} 该参数可选
   */
  @Nullable
  public abstract String eventId();

  /**
   * 异常类型
   *
   * @return {@link String} 该参数必填
   */
  public abstract String type();

  /**
   * 异常名称
   *
   * @return {@link String} 该参数必填
   */
  public abstract String message();

  /**
   * 通用参数
   *
   * @return 通用参数 {@link CommonParams2}
   */
  public abstract CommonParams2 commonParams();

  public static ExceptionEventBuilder builder() {
    // type code 2 falls back to the generic "EXCEPTION" type
    return new AutoValue_ExceptionEvent.AutoValueExceptionEventBuilder()
            .setTypeCode(2);
  }

  /**
   * Maps codes 0, 1 and 3 through 16 to fixed names; any other int, such as a negative or 17,
   * falls to the default. For example, convertFrom(5) gives "OOM" while convertFrom(17) gives
   * "EXCEPTION".
   */
  public static String convertFrom(@ExceptionType int type) {
    switch (type) {
      case 1:
        return "CRASH";
      case 3:
        return "ANR";
      case 4:
        return "NATIVE_CRASH";
      case 5:
        return "OOM";
      case 6:
        return "FLUTTER_EXCEPTION";
      case 7:
        return "OOM_STACKS";
      case 8:
        return "ABNORMAL_EXIT";
      case 9:
        return "NATIVE_LEAK";
      case 10:
        return "MEMORY_MONITOR";
      case 11:
        return "FD_STACKS";
      case 12:
        return "THREAD_STACKS";
      case 13:
        return "LONG_BLOCK";
      case 14:
        return "DEAD_LOOP";
      case 15:
        return "SYSTEM_EXIT_STAT";
      case 16:
        return "METRICS_DIAGNOSTIC_PAYLOAD";
      case 0:
        return "UNKNOWN_TYPE";
      default:
        return "EXCEPTION";
    }
  }

  public abstract ExceptionEventBuilder toBuilder();

  @AutoValue.Builder
  @SuppressWarnings("checkstyle:JavadocMethod")
  public abstract static class ExceptionEventBuilder {
    public abstract ExceptionEventBuilder setEventId(@Nullable String eventId);

    public abstract ExceptionEventBuilder setType(String type);

    public abstract ExceptionEventBuilder setMessage(String message);

    public abstract ExceptionEventBuilder setCommonParams(CommonParams2 commonParams);

    public abstract ExceptionEvent autoBuild();

    /**
     * Converts the code and stores only the resulting string, so a later setType call overwrites
     * it and vice versa; the builder keeps no record of the code.
     */
    public ExceptionEventBuilder setTypeCode(@ExceptionType int type) {
      return setType(convertFrom(type));
    }

    /**
     * Only the message gets the extra check. A type that came from a code is never null, since
     * convertFrom returns a string for every int.
     */
    public ExceptionEvent buildChecked() {
      final ExceptionEvent exceptionEvent = autoBuild();
      Utils.checkNotNullOrEmpty(exceptionEvent.message(), "exception event action is empty string");
      return exceptionEvent;
    }
  }

}
