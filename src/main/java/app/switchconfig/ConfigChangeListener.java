package app.switchconfig;

/**
 *
 * Listener for value changes of the data sources.
 *
 */
public interface ConfigChangeListener {

  /**
   * Registered through SwitchConfigManager.addChangeListener; sourceName names the changed source.
   */
  void onValueChanged(String sourceName, String sourceValue);

}
