/*
 * Static helpers that take a ModuleBridge as their first argument. ResourceUtilsModule forwards
 * its putProps, trySetField, isSyncMethod, getField and setField calls here, and answers hasProp
 * through isCacheable. The last four methods unwrap a Number to a primitive.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

import java.util.Map;

public final class BridgeUtils {
  public static void setField(ModuleBridge module, Object component, String field, Object value) {
  }

  public static void putProps(ModuleBridge moduleBridge, Object component, Map propsHost) {
  }

  public static boolean trySetField(
      ModuleBridge moduleBridge, Object component, String field, Object propValue) {
    return false;
  }

  public static String getCacheability(ModuleBridge bridge) {
    return "0";
  }

  public static int getArgCount(ModuleBridge moduleBridge, String method) {
    return 0;
  }

  @Nullable
  public static Object getField(ModuleBridge moduleBridge, Object module, String field) {
    return null;
  }

  public static String getMethodName(ModuleBridge moduleBridge, int methodId) {
    return null;
  }

  public static String getSpec(ModuleBridge moduleBridge) {
    return null;
  }

  public static boolean isSyncMethod(ModuleBridge moduleBridge, String method) {
    return false;
  }

  public static boolean isCacheable(ModuleBridge bridge, String prop) {
    return false;
  }

  public static Object invoke(ModuleBridge moduleBridge, Object component, String methodName,
      Object[] args) {
    return null;
  }

  /**
   * Narrowing follows Java rules: 3.9 becomes 3, and a long of 4294967297 becomes 1. A null
   * argument throws NullPointerException.
   */
  public static int toInt(Number x) {
    return x.intValue();
  }

  public static long toLong(Number x) {
    return x.longValue();
  }

  /**
   * floatValue may round; for example, a long of 16777217 gives 16777216f.
   */
  public static float toFloat(Number x) {
    return x.floatValue();
  }

  public static double toDouble(Number x) {
    return x.doubleValue();
  }
}
