package ui.scroll;

/**
 * Scroll supporting controller.
 */
public interface ScrollController {

  /**
   * Scroll to a specified item position.
   *
   * @param position the target item position
   */
  void scrollToPosition(int position);

  /**
   * Scroll to a specified item in a specific offset.
   *
   * @param position the target item position
   * @param offset the offset applied to the target item
   */
  void scrollToPositionWithOffset(int position, int offset);

  /**
   * Smooth scroll to specified item position.
   *
   * @param position the target item position
   */
  void smoothScrollToPosition2(int position);

  /**
   * Force stopping any ongoing scroll.
   */
  void stopScroll();

}
