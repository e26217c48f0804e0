package com.kwai.sun.hisense.ui.view;

/**
 * 气泡Option被点击的监听者
 */

public interface OnOptionSelectedListener {

  /**
   * 选择回调
   *
   * @param position 位置
   */
  void onOptionSelected(int position);

}
