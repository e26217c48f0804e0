/*
 * Lazily created shared holder mapping a request path to its ThrottlingConfig; put and remove lock
 * the holder, so concurrent callers of these need no extra locking.
 */
package com.velbeno.retrofit.throttling;

import java.util.HashMap;
import java.util.Map;

public class ThrottlingConfigHolder {

  public static ThrottlingConfigHolder sDefault;
  public final Map<String, ThrottlingConfig> mThrottlingConfigs;


  /**
   * Class-level locking makes concurrent first calls create a single instance.
   */
  public static synchronized ThrottlingConfigHolder getDefault() {
    if (sDefault == null) {
      sDefault = new ThrottlingConfigHolder();
    }
    return sDefault;
  }

  public synchronized void put(String path, ThrottlingConfig config) {
    mThrottlingConfigs.put(path, config);
  }

  /**
   * Returns null when the path has no config; otherwise the entry is taken out.
   */
  public synchronized ThrottlingConfig remove(String path) {
    return mThrottlingConfigs.remove(path);
  }

  public ThrottlingConfigHolder() {
    mThrottlingConfigs = new HashMap<>();
  }
}
