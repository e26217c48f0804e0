package com.kwai.camerasdk.debugtools;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.SessionStats;

/**
 * Mutable holder for one snapshot of SDK debug data: record path and stop flag, message strings,
 * raw report JSON and model objects. KwaiCameraSDKDebugInfoProviderImpl fills it through setters,
 * and DebugInfoView passes it to view holders.
 */
public class KwaiCameraSDKDebugInfo {
  // 视频路径
  public String videoPath;

  // 结束录制
  public boolean recordStop;

  // 调试消息
  public String message;

  // pipeline内部数据信息
  public String pipelineinfo;

  // reportStats消息
  public String reportJsonStats;

  // type 为 customEvent 的 reportStats 消息
  public String customEventJsonStats;

  public SessionStats sessionStats;

  public DaenerysConfig daenerysConfig;

  public DaenerysCaptureConfig daenerysCaptureConfig;
}
