/*
 * Declares extra camera session controls: front/back switching, opening and closing a sub-camera
 * with a query for its state, a begin/commit configuration pair, and low-light boost support and
 * toggling.
 */
package com.kwai.camerasdk.videoCapture;

public interface CameraSessionExtend {

  void switchCamera(boolean useFrontCamera);

  void openSubCamera();

  void closeSubCamera();

  void beginConfiguration();

  void commitConfiguration();

  boolean canSwitchCamera();

  boolean supportLowLightBoost();

  boolean getLowLightBoostEnabled();

  void setEnableLowLightBoost(boolean isEnableLowLightBoost);

  boolean getSubCameraOpened();

}
