/*
 * Holds the client-side camera session settings as public fields with no methods, so callers read
 * and write them directly. Booleans default to false, ints to 0 and statsSessionId to null, while
 * the three enum fields start at the explicit values below. Unlike the other config classes here,
 * it carries no JSON key names and is not Serializable.
 */
package com.kwai.camerasdk.config;

import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.models.Page;

public class CameraClientConfig {
  public boolean useFrontCamera;
  public int softwareEncoderRecordingTargetFps;
  public int hardwareEncoderRecordingTargetFps;
  public int mPictureWidth;
  public int mPictureHeight;
  public int mPagePreviewWidth;
  public int mPagePreviewHeight;
  public int mPagePreviewMaxEdgeSize;
  public boolean disableStabilization;
  public boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone;
  public boolean openSubCamera;
  public boolean useHardwareEncoder;
  public int softwareRecordMaxPixels;
  public int hardwareRecordMaxPixels;
  public int mCameraApiVersion;
  public boolean enableUseNativebuffer;
  public boolean enableBlackImageChecker;
  public int targetFps;
  public String statsSessionId;
  public boolean enableSystemTakePicture;
  public boolean useYuvOutputForCamera2TakePicture;
  public int subBusiness;
  public int mCameraStreamTypeForFrontCamera;
  public int mCameraStreamTypeForBackCamera;
  public int mCaptureStabilizationModeForFrontCamera;
  public int mCaptureStabilizationModeForBackCamera;
  /**
   * Explicit enum defaults keep these three fields non-null on a freshly built instance.
   */
  public Page mPage = Page.kCommonPage;
  public GLSyncTestResult glsyncTestResult = GLSyncTestResult.kGLSyncNotTested;
  public Business business = Business.kBusinessUnknown;
  public boolean enableFreePoolobject;
  public boolean enableFrameMonitor;
}
