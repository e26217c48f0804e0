package com.kwai.hisense.live.common.view.swipe;

/**
 * 侧滑的监听器
 */
public interface OnSwipedListener {

  /**
   * 从左侧向右侧滑动了
   */
  void onRightSwiped();

  /**
   * 从左侧边界向右侧滑动了
   */
  void onRightSwipedFromEdge();

  /**
   * 从右侧向左侧滑动了
   */
  void onLeftSwiped();

  /**
   * 从右侧边界向左侧滑动了
   */
  void onLeftSwipedFromEdge();
}
