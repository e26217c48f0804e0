package app.switchconfig;

/**
 * Receive callback when load succeed and fail.
 *
 */
public interface ConfigCallback {

  /**
   * Called when loading succeeds
   *
   */
  void onSuccess();

  /**
   * Called when loading fails
   *
   */
  void onFailure();
}
