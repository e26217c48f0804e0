package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This interface has only getters and no has-methods, so a number or flag left at zero cannot be
 * distinguished from one never set.
 */
public interface DaenerysConfigOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 记录业务类型
   * </pre>
   */
  int getBusinessValue();
  /**
   * <pre>
   * 记录业务类型
   * </pre>
   */
  Business getBusiness();

  /**
   * <pre>
   * 自适应分辨率
   * </pre>
   */
  boolean getEnableAdaptiveResolution();

  float getDropResolutionLimitRatio();

  int getHardwareRecordMaxPixels();

  int getSoftwareRecordMaxPixels();

  /**
   * <pre>
   * 启动录制期间禁制自适应分辨率
   * </pre>
   */
  boolean getLockResolutionWhileRecording();

  /**
   * <pre>
   * 最低可调分辨率
   * </pre>
   */
  int getMinAdaptiveResolutionValue();
  /**
   * <pre>
   * 最低可调分辨率
   * </pre>
   */
  AdaptiveResolution getMinAdaptiveResolution();

  /**
   * DaenerysCaptureConfigOrBuilder has its own getTargetFps. The two are declared separately.
   */
  int getTargetFps();

  /**
   * <pre>
   * hard encoding record fps
   * </pre>
   */
  int getHardwareEncoderRecordingTargetFps();

  /**
   * <pre>
   * software encoding record fps
   * </pre>
   */
  int getSoftwareEncoderRecordingTargetFps();

  /**
   * <pre>
   * if enable group frame-controller automatically decide recording frame rate
   * if enabled it will change pre-defined value above
   * </pre>
   */
  boolean getEnableFrameAdapter();

  /**
   * The value is in kilobits per second, as named. For example, 2000 means 2,000,000 bits per
   * second.
   */
  int getVideoBitrateKbps();

  /**
   * <pre>
   * whether use Hardware encoder to save mp4 file.
   * </pre>
   */
  boolean getUseHardwareEncoder();

  int getHardwareEncoderAlignSize();

  /**
   * <pre>
   * Record raw video with hardware-encoder.
   * </pre>
   */
  boolean getEnableRecordRawVideo();

  /**
   * <pre>
   * control whether to use ARKit plugin if support
   * </pre>
   */
  boolean getUseArkit();

  /**
   * <pre>
   * Whether prepare MediaRecorder after VideoEditSession is initialize.
   * </pre>
   */
  boolean getPrepareMediaRecorder();

  /**
   * <pre>
   * 音频编码采样率
   * </pre>
   */
  int getAudioSampleRate();

  /**
   * <pre>
   * OpenGL 同步测试结果
   * </pre>
   */
  int getGlsyncTestResultValue();
  /**
   * <pre>
   * OpenGL 同步测试结果
   * </pre>
   */
  GLSyncTestResult getGlsyncTestResult();

  /**
   * <pre>
   * 采样通道数，单声道 1
   * </pre>
   */
  int getAudioChannelCount();

  /**
   * <pre>
   * Whether or not enable multi-thread processing. If set to true, all pixels buffer will be processed in a separated thread.
   * </pre>
   */
  boolean getMultiThreadProcess();

  boolean getEnableBlackImageChecker();

  /**
   * <pre>
   * 音频压缩编码类型
   * </pre>
   */
  int getAudioCodecValue();
  /**
   * <pre>
   * 音频压缩编码类型
   * </pre>
   */
  AudioCodecType getAudioCodec();

  /**
   * The value is in kilobits per second, as named. For example, 128 means 128,000 bits per second.
   */
  int getAudioBitrateKbps();

  /**
   * This form is a plain int, so it can hold numbers that have no AudioProfile constant.
   */
  int getAudioProfileValue();
  AudioProfile getAudioProfile();

  /**
   * Both getters read the same field. The ByteString form gives its bytes without building a
   * String.
   */
  String getVideoCodecConfig();
  ByteString
      getVideoCodecConfigBytes();

  int getFaceDetectorMinFaceSize();

  /**
   * <pre>
   * 音频相关设置
   * </pre>
   */
  int getAudioBytesPerSample();

  int getAudioCutoff();

  /**
   * <pre>
   * 统计数据的的session_id
   * </pre>
   */
  String getStatsSessionId();
  /**
   * <pre>
   * 统计数据的的session_id
   * </pre>
   */
  ByteString
      getStatsSessionIdBytes();

  /**
   * <pre>
   * 是否开启渲染线程
   * </pre>
   */
  boolean getSyncRenderThread();

  boolean getConfigIsDefault();
  boolean getEnableKgpu();
  boolean getEnableSingleThreadRenderThread();
  boolean getEnableHardwareEncoderColorSpaceSetting();
  boolean getEnableMediaCodecBitrateModeCbr();
  boolean getEnableFrameMonitor();
  boolean getEnableRenderThread2();
  boolean getEnableDelayEncodeFrame();
  boolean getEnableFallbackSoftwareEncoderWhenHardwareEncoderInitFail();
  int getSubPipelineCount();
}
