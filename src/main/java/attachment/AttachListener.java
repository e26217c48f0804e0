package attachment;

/**
 * A listener interface to listen attach/detach event of some view
 */
public interface AttachListener {
  /**
   * Both callbacks carry no arguments, so each listener must already know its view.
   */
  void onAttachedToWindow();

  void onDetachedFromWindow();
}
