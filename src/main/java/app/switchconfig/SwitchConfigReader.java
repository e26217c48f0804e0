/*
 * Typed reads over a SwitchConfigSource. The four typed helpers pass a primitive or String class
 * token and the default to the source's getValue. getObject looks up the key's SwitchConfig,
 * returns the default when none exists, and otherwise lets that config produce a value of the
 * requested type with the same default.
 */
package app.switchconfig;

import com.kwai.sdk.switchconfig.SwitchConfig;

import java.lang.reflect.Type;

/**
 * Helpers for reading typed config values
 *
 */
public final class SwitchConfigReader {

  public static boolean getBoolean(SwitchConfigSource switchConfigSource, String key,
      boolean defaultValue) {
    // boolean.class, not Boolean.class, is passed as the Type; the default is autoboxed for
    // getValue and the result unboxed on return.
    return switchConfigSource.getValue(key, boolean.class, defaultValue);
  }

  public static int getInt(SwitchConfigSource switchConfigSource, String key, int defaultValue) {
    return switchConfigSource.getValue(key, int.class, defaultValue);
  }

  public static long getLong(SwitchConfigSource switchConfigSource, String key, long defaultValue) {
    return switchConfigSource.getValue(key, long.class, defaultValue);
  }

  public static String getString(SwitchConfigSource switchConfigSource, String key,
      String defaultValue) {
    return switchConfigSource.getValue(key, String.class, defaultValue);
  }

  public static Object getObject(SwitchConfigSource switchConfigSource, String key, Type type,
      Object defaultValue) {
    SwitchConfig switchConfig = switchConfigSource.getConfig(key);
    if (switchConfig == null) {
      return defaultValue;
    }
    return switchConfig.getValue(type, defaultValue);
  }
}
