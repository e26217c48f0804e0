package com.kwai.camerasdk.debugtools;

/**
 * 提供SDK当前 debug 信息
 */
public interface KwaiCameraSDKDebugInfoProvider {
  /**
   * Called from the Timer thread; returning null makes DebugInfoView reset its views.
   */
  KwaiCameraSDKDebugInfo getDebugInfo();
}
