package app.switchconfig;

import com.kwai.sdk.switchconfig.SwitchConfig;

/**
 * Called when a config value changes
 */
public interface SwitchConfigListener {

  /**
   * Registered per key through SwitchConfigSource.addListener; key names the entry that changed.
   */
  void onConfigChanged(String key, SwitchConfig newValue);

}
