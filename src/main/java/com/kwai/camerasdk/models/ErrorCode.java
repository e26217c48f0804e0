/*
 * Defines the signed integer status codes reported for recording, camera, microphone and audio
 * encoding, as an enum in the shape used by the protobuf lite runtime. Codes sit in bands: 0 is
 * OK, -1000xx recorder, -2000xx camera, -2100xx microphone, -3000xx audio encoder. Conversion runs
 * both ways: getNumber turns a constant into its int, and forNumber turns an int back into a
 * constant. The value map passes lookups to forNumber, so the runtime and direct callers resolve
 * numbers the same way. UNRECOGNIZED holds -1 but is excluded from both directions of conversion.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Implementing EnumLite lets the protobuf lite runtime read each constant's wire number through
 * getNumber.
 */
public enum ErrorCode
    implements EnumLite {
  /**
   * <code>OK = 0;</code>
   */
  OK(0),
  /**
   * <code>RECORDER_STATE_ERROR = -100001;</code>
   */
  RECORDER_STATE_ERROR(-100001),
  /**
   * <code>ALLOCATE_OUTPUT_CONTEXT_FAILED = -100002;</code>
   */
  ALLOCATE_OUTPUT_CONTEXT_FAILED(-100002),
  /**
   * <code>ALLOCATE_STREAM_FAILED = -100003;</code>
   */
  ALLOCATE_STREAM_FAILED(-100003),
  /**
   * <code>FIND_ENCODER_FAILED = -100004;</code>
   */
  FIND_ENCODER_FAILED(-100004),
  /**
   * <code>RECORDER_NOT_INITIALIZED = -100005;</code>
   */
  RECORDER_NOT_INITIALIZED(-100005),
  /**
   * <code>CAMERA_OPEN_FAILED = -200001;</code>
   */
  CAMERA_OPEN_FAILED(-200001),
  /**
   * <code>CAMERA_START_PREVIEW_FAILED = -200002;</code>
   */
  CAMERA_START_PREVIEW_FAILED(-200002),
  /**
   * <code>CAMERA_GET_CHARACTERISTICS_FAILED = -200003;</code>
   */
  CAMERA_GET_CHARACTERISTICS_FAILED(-200003),
  /**
   * <code>CAMERA_DISCONNECTED = -200004;</code>
   */
  CAMERA_DISCONNECTED(-200004),
  /**
   * <code>CAMREA_2_ONERROR = -200005;</code>
   */
  CAMREA_2_ONERROR(-200005),
  /**
   * <code>CAMERA_2_SET_CAPTURE_REQUEST_FAILED = -200006;</code>
   */
  CAMERA_2_SET_CAPTURE_REQUEST_FAILED(-200006),
  /**
   * <code>CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED = -200007;</code>
   */
  CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED(-200007),
  /**
   * <code>CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED = -200008;</code>
   */
  CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED(-200008),
  /**
   * <code>CAMERA_2_CREATE_CAPTURE_SESSION_FAILED = -200009;</code>
   */
  CAMERA_2_CREATE_CAPTURE_SESSION_FAILED(-200009),
  /**
   * <code>CAMERA_THREAD_EGLCONTEXT_INITIALIZE_FAILED = -200010;</code>
   */
  CAMERA_THREAD_EGLCONTEXT_INITIALIZE_FAILED(-200010),
  /**
   * Codes -200011 through -200023 extend the camera band; none has a matching _VALUE int constant
   * below, so code comparing raw ints for these must use the literal numbers.
   */
  CAMERA_2_PREVIEW_EXCEPTION_FAILED(-200011),
  CAMERA_2_PTS_ERROR(-200012),
  CAMERA_2_SENSOR_TIME_STAMP_ERROR(-200013),
  CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED(-200014),
  CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED(-200015),
  CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR(-200016),
  CAMERA_VIVO_ERROR(-200017),
  CAMERA_VIVO_CAMERA_USE_ERROR(-200018),
  CAMERA_VIVO_CONFIGURE_FAILED(-200019),
  CAMERA_KIT_ERROR(-200020),
  CAMERA_KIT_ACTION_STATE_ERROR(-200021),
  CAMERA_UNIT_ERROR(-200022),
  CAMERA_UNIT_AUTHENTICATION_FAILED(-200023),
  /**
   * <code>AUDIO_MICROPHONE_OPEN_FAILED = -210000;</code>
   */
  AUDIO_MICROPHONE_OPEN_FAILED(-210000),
  /**
   * <code>AUDIO_DEVICE_READ_ERROR = -210001;</code>
   */
  AUDIO_DEVICE_READ_ERROR(-210001),
  /**
   * <code>AUDIO_ENCODER_ENCODE_OK = -300000;</code>
   */
  AUDIO_ENCODER_ENCODE_OK(-300000),
  /**
   * <code>AUDIO_ENCODER_OPEN_FAILED = -300001;</code>
   */
  AUDIO_ENCODER_OPEN_FAILED(-300001),
  /**
   * <code>AUDIO_ENCODER_ENCODE_ERROR = -300002;</code>
   */
  AUDIO_ENCODER_ENCODE_ERROR(-300002),
  /**
   * The -1 passed here is only a placeholder: getNumber throws for this constant and forNumber has
   * no case for -1, so this constant never round-trips through an int.
   */
  UNRECOGNIZED(-1),
  /**
   * The lone semicolon closes the constant list so that fields and methods can follow inside the
   * enum body.
   */
  ;

  /**
   * <code>OK = 0;</code>
   */
  public static final int OK_VALUE = 0;
  /**
   * <code>RECORDER_STATE_ERROR = -100001;</code>
   */
  public static final int RECORDER_STATE_ERROR_VALUE = -100001;
  /**
   * <code>ALLOCATE_OUTPUT_CONTEXT_FAILED = -100002;</code>
   */
  public static final int ALLOCATE_OUTPUT_CONTEXT_FAILED_VALUE = -100002;
  /**
   * <code>ALLOCATE_STREAM_FAILED = -100003;</code>
   */
  public static final int ALLOCATE_STREAM_FAILED_VALUE = -100003;
  /**
   * <code>FIND_ENCODER_FAILED = -100004;</code>
   */
  public static final int FIND_ENCODER_FAILED_VALUE = -100004;
  /**
   * <code>RECORDER_NOT_INITIALIZED = -100005;</code>
   */
  public static final int RECORDER_NOT_INITIALIZED_VALUE = -100005;
  /**
   * <code>CAMERA_OPEN_FAILED = -200001;</code>
   */
  public static final int CAMERA_OPEN_FAILED_VALUE = -200001;
  /**
   * <code>CAMERA_START_PREVIEW_FAILED = -200002;</code>
   */
  public static final int CAMERA_START_PREVIEW_FAILED_VALUE = -200002;
  /**
   * <code>CAMERA_GET_CHARACTERISTICS_FAILED = -200003;</code>
   */
  public static final int CAMERA_GET_CHARACTERISTICS_FAILED_VALUE = -200003;
  /**
   * <code>CAMERA_DISCONNECTED = -200004;</code>
   */
  public static final int CAMERA_DISCONNECTED_VALUE = -200004;
  /**
   * <code>CAMREA_2_ONERROR = -200005;</code>
   */
  public static final int CAMREA_2_ONERROR_VALUE = -200005;
  /**
   * <code>CAMERA_2_SET_CAPTURE_REQUEST_FAILED = -200006;</code>
   */
  public static final int CAMERA_2_SET_CAPTURE_REQUEST_FAILED_VALUE = -200006;
  /**
   * <code>CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED = -200007;</code>
   */
  public static final int CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED_VALUE = -200007;
  /**
   * <code>CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED = -200008;</code>
   */
  public static final int CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED_VALUE = -200008;
  /**
   * <code>CAMERA_2_CREATE_CAPTURE_SESSION_FAILED = -200009;</code>
   */
  public static final int CAMERA_2_CREATE_CAPTURE_SESSION_FAILED_VALUE = -200009;
  /**
   * <code>CAMERA_THREAD_EGLCONTEXT_INITIALIZE_FAILED = -200010;</code>
   */
  public static final int CAMERA_THREAD_EGLCONTEXT_INITIALIZE_FAILED_VALUE = -200010;
  /**
   * <code>AUDIO_MICROPHONE_OPEN_FAILED = -210000;</code>
   */
  public static final int AUDIO_MICROPHONE_OPEN_FAILED_VALUE = -210000;
  /**
   * <code>AUDIO_DEVICE_READ_ERROR = -210001;</code>
   */
  public static final int AUDIO_DEVICE_READ_ERROR_VALUE = -210001;
  /**
   * <code>AUDIO_ENCODER_ENCODE_OK = -300000;</code>
   */
  public static final int AUDIO_ENCODER_ENCODE_OK_VALUE = -300000;
  /**
   * <code>AUDIO_ENCODER_OPEN_FAILED = -300001;</code>
   */
  public static final int AUDIO_ENCODER_OPEN_FAILED_VALUE = -300001;
  /**
   * <code>AUDIO_ENCODER_ENCODE_ERROR = -300002;</code>
   */
  public static final int AUDIO_ENCODER_ENCODE_ERROR_VALUE = -300002;


  /**
   * Overrides the EnumLite contract method; the result is the number given to the constructor, for
   * example -200004 for CAMERA_DISCONNECTED.
   */
  @java.lang.Override
  public final int getNumber() {
    // Checked before reading value so the placeholder -1 is never handed out as if it were a real
    // code; callers holding UNRECOGNIZED must test for it before asking for a number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static ErrorCode valueOf(int value) {
    // Kept as an alias with the same null-on-unknown result as forNumber.
    return forNumber(value);
  }

  /**
   * The codes are sparse negative numbers, so each one is listed explicitly. A number inside a
   * band but not listed, such as -100006 or -200017, gives null.
   */
  public static ErrorCode forNumber(int value) {
    // Lookup is by exact match only, with no range test on the bands: -100005 gives
    // RECORDER_NOT_INITIALIZED, while -100006, -200024 and -1 all fall through to null, so every
    // caller must check for null.
    switch (value) {
      case 0: return OK;
      case -100001: return RECORDER_STATE_ERROR;
      case -100002: return ALLOCATE_OUTPUT_CONTEXT_FAILED;
      case -100003: return ALLOCATE_STREAM_FAILED;
      case -100004: return FIND_ENCODER_FAILED;
      case -100005: return RECORDER_NOT_INITIALIZED;
      case -200001: return CAMERA_OPEN_FAILED;
      case -200002: return CAMERA_START_PREVIEW_FAILED;
      case -200003: return CAMERA_GET_CHARACTERISTICS_FAILED;
      case -200004: return CAMERA_DISCONNECTED;
      case -200005: return CAMREA_2_ONERROR;
      case -200006: return CAMERA_2_SET_CAPTURE_REQUEST_FAILED;
      case -200007: return CAMERA_2_CREATE_CAPTURE_REQUEST_FAILED;
      case -200008: return CAMERA_2_CONFIGURE_CAPTURE_SESSION_FAILED;
      case -200009: return CAMERA_2_CREATE_CAPTURE_SESSION_FAILED;
      case -200010: return CAMERA_THREAD_EGLCONTEXT_INITIALIZE_FAILED;
      case -200011: return CAMERA_2_PREVIEW_EXCEPTION_FAILED;
      case -200012: return CAMERA_2_PTS_ERROR;
      case -200013: return CAMERA_2_SENSOR_TIME_STAMP_ERROR;
      case -200014: return CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED;
      case -200015: return CAMERA_CAPTURE_IMAGE_BITMAP_OOM_FAILED;
      case -200016: return CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR;
      case -200017: return CAMERA_VIVO_ERROR;
      case -200018: return CAMERA_VIVO_CAMERA_USE_ERROR;
      case -200019: return CAMERA_VIVO_CONFIGURE_FAILED;
      case -200020: return CAMERA_KIT_ERROR;
      case -200021: return CAMERA_KIT_ACTION_STATE_ERROR;
      case -200022: return CAMERA_UNIT_ERROR;
      case -200023: return CAMERA_UNIT_AUTHENTICATION_FAILED;
      case -210000: return AUDIO_MICROPHONE_OPEN_FAILED;
      case -210001: return AUDIO_DEVICE_READ_ERROR;
      case -300000: return AUDIO_ENCODER_ENCODE_OK;
      case -300001: return AUDIO_ENCODER_OPEN_FAILED;
      case -300002: return AUDIO_ENCODER_ENCODE_ERROR;
      // Unknown numbers return null rather than UNRECOGNIZED, so callers cannot tell an unknown
      // input from -1 by the result alone.
      default: return null;
    }
  }

  /**
   * Hands the shared lookup map to the protobuf runtime, which uses it to turn parsed numbers into
   * constants.
   */
  public static EnumLiteMap<ErrorCode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Built once during class initialisation and never replaced. Because it only delegates to
   * forNumber, the map and the switch always agree, and a number missing from the switch also
   * yields null here.
   */
  private static final EnumLiteMap<
      ErrorCode> internalValueMap =
        new EnumLiteMap<ErrorCode>() {
          public ErrorCode findValueByNumber(int number) {
            return ErrorCode.forNumber(number);
          }
        };


  /**
   * Each constant's code is fixed at construction and never changes. All listed codes are
   * distinct, so each number in the switch picks exactly one constant.
   */
  private final int value;

  /**
   * Enum constructors are implicitly private, so the constants declared above are the only
   * instances.
   */
  ErrorCode(int value) {
    this.value = value;
  }
}
