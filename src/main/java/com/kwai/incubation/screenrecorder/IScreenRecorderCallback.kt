package com.kwai.incubation.screenrecorder

import com.kwai.incubation.screenrecorder.encoder.video.VideoEncodeConfig
import java.io.File

/**
 * screen recorder callback
 */
interface IScreenRecorderCallback {
  /**
   * 接口callback,定制Video编码的配置
   */
  open fun createVideoConfig(): VideoEncodeConfig?

  /**
   * 接口callback,定制recorder文件存放目录
   */
  open fun createScreenRecorderSaveFile(config: VideoEncodeConfig): File?

  /**
   * 录屏开始记录的时候会触发
   */
  open fun onStart()

  /**
   * 录屏结束的时候回触发
   */
  open fun onStop(path: String?)

  /**
   * 获取媒体权限被用户拒绝的时候会触发
   */
  open fun onRequestMediaProjectionPermissionFailed()

  /**
   * 录屏过程中的错误回调
   */
  open fun onError(error: Throwable)
}
