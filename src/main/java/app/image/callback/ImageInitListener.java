package app.image.callback;

import com.velbeno.image.common.exception.ImageInitializeThrowable;

/**
 * Listener for image initialize failed.
 */
public interface ImageInitListener {

  /**
   * Called back if initialize failed.
   * @param e ImageInitializeThrowable
   */
  void onInitFailed(ImageInitializeThrowable e);
}
