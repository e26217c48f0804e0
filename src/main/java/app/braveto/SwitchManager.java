/*
 * Singleton front for a pluggable SwitchDelegate. Typed getters funnel into getValue, which logs
 * and returns the caller's default while no delegate is set, and observe drops the listener then.
 * setDelegate should run before reads that need real values, and it immediately runs
 * FlagInitializer.initAll.
 */
package app.braveto;

import logging.KdsLogger;

import java.lang.reflect.Type;

public class SwitchManager {
  public SwitchDelegate delegate;

  public static SwitchManager getInstance() {
    return Holder.getInstance();
  }

  public <T> void observe(String key, Type type, T defaultValue, ChangeListener<T> listener) {
    // Copied to a local so that the null check and the call use the same delegate, even if
    // setDelegate runs in between.
    SwitchDelegate delegate = this.delegate;
    if (delegate != null)
      delegate.subscribe(key, type, defaultValue, listener);
  }

  public boolean getSwitchBoolean(int index, String key, boolean defaultValue) {
    SwitchDelegate delegate = this.delegate;
    if (delegate == null) {
      KdsLogger.log("ReactNative", "ReactSwitchManager has no delegate when fetching " + key);
      return defaultValue;
    }
    return delegate.getBoolean(index, key, defaultValue);
  }

  public boolean getBooleanInGroup(String group, String key, boolean defaultValue) {
    // For example, getBoolean("k", true) calls getValue(null, "k", boolean.class, Boolean.TRUE).
    // The cast needs the delegate to return a Boolean, and a null would throw on unboxing.
    Object object = getValue(group, key, boolean.class, Boolean.valueOf(defaultValue));
    return ((Boolean)object).booleanValue();
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return getBooleanInGroup(null, key, defaultValue);
  }

  public long getLong(String key, long defaultValue) {
    return getLongInGroup(null, key, defaultValue);
  }

  public long getLongInGroup(String group, String key, long defaultValue) {
    Object object = getValue(group, key, long.class, Long.valueOf(defaultValue));
    return ((Long)object).longValue();
  }

  public <T> T getValue(String group, String key, Type type, T defaultValue) {
    SwitchDelegate delegate = this.delegate;
    if (delegate == null) {
      KdsLogger.log("ReactNative", "ReactSwitchManager has no delegate when fetching " + key);
      return defaultValue;
    }
    return delegate.getValue(group, key, type, defaultValue);
  }

  public <T> T getValueByKey(String key, Type type, T defaultValue) {
    return getValue(null, key, type, defaultValue);
  }

  public void setDelegate(SwitchDelegate delegate) {
    // The field is set before initAll, so the init reads and subscriptions go to this delegate.
    this.delegate = delegate;
    FlagInitializer.getInstance().initAll();
  }

  public static final class Holder {
    public static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
      return INSTANCE;
    }
  }
}
