package com.kuaishou.tachikoma.api.container.api;

/**
 * 监听 TK 引擎启动成功 or 失败
 */
public interface ITKInitListener {

  void onTKInitSuccess();

  /**
   * Reports a failed engine start with an error code and its cause.
   */
  void onTKInitFailed(int errorCode, Throwable throwable);
}
