/*
 * Holds fixed build settings: a debug switch, boxed true and false flags with aliases, and
 * package, build type and flavor strings.
 */
package config.constants;

public final class AppConstants {

  public static final boolean debugEnabled = false;

  public static final Boolean trueFlag = true;

  public static final Boolean falseFlag = false;

  /**
   * offFlag and offFlagAlias both carry falseFlag's value, and onFlag carries trueFlag's.
   */
  public static final Boolean offFlag = falseFlag;

  public static final Boolean offFlagAlias = offFlag;

  public static final Boolean onFlag = trueFlag;

  public static final String packageName = "com.kwai.ytechplugin";

  public static final String buildType = "release";

  public static final String flavor = "yitian";
}
