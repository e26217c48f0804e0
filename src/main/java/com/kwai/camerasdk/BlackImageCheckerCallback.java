package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

@Keep
public interface BlackImageCheckerCallback {

  /**
   * 判断画面为大黑图时回调
   * @param blackImageCheckerTimes 当前为第 blackImageCheckerTimes 次检测
   * @param event 事件名称
   */
  @CalledFromNative
  void onBlackImageDetected(int blackImageCheckerTimes, String event);
}
