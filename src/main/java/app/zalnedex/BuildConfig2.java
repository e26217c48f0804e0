package app.zalnedex;

public final class BuildConfig2 {

  /**
   * These primitives and strings are compile-time constants.
   */
  public static final boolean isDebug = false;
  /** Other names callers give the debug flag; the tk debug log follows it. */
  public static final boolean DEBUG = isDebug;
  public static final boolean ENABLE_TK_DEBUG_LOG = isDebug;
  /** The TK profiler and its devtools messages run in debug builds only. */
  public static final boolean ENABLE_ZALNEDEX_PROFILE = isDebug;
  public static final String packageName = "com.zalnedex.core";
  @Deprecated
  public static final String legacyPackageName = "com.zalnedex.core";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "0.9.136.1-beta-remove_crash_monitor-8842434fc";
  /**
   * Boxed, so these are not compile-time constants and are read at runtime.
   */
  public static final Boolean falseValue = false;
  public static final Boolean trueValue = true;
}
