package com.kwai.sun.hisense.ui.base;

/**
 * 处理back逻辑的接口
 */

public interface BackPressHandler {
  
  /**
   * 拦截back逻辑
   *
   * @return 当需要拦截时, 返回true
   */
  boolean onBackPressed();
}
