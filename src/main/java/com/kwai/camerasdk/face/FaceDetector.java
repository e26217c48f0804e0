package com.kwai.camerasdk.face;

import com.kwai.camerasdk.models.FaceDetectConfig;

/**
 * The implementation from FaceDetectorContext ignores calls, and getFaceDetectConfig returns null,
 * once that context is disposed.
 */
public interface FaceDetector {

  /**
   * getter of FaceDetectConfig
   *
   * @return FaceDetectConfig
   */
  FaceDetectConfig getFaceDetectConfig();

  /**
   * enable or disable facedetector
   *
   * @param enabled boolean
   */
  void setEnabled(boolean enabled);

  /**
   * setter of FaceDetectConfig
   */
  void setFaceDetectConfig(FaceDetectConfig faceDetectConfig);

  void setEnableAdaptiveMinFaceSize(boolean enable);
}
