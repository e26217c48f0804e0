/*
 * Defines a static bindConfig that takes a SwitchDelegate, key, type, default value and
 * ChangeListener.
 */
package app.braveto;

import java.lang.reflect.Type;

public final class RemoteConfigHelper {
  public static void bindConfig(SwitchDelegate delegate, String key, Type type, Object defaultValue, ChangeListener listener) {
  }
}
