/*
 * Read accessors of the compatibility result, implemented by CameraCompatibilityResult and its
 * Builder alike, so a caller can read from either. The preferred version comes both as an enum and
 * as a raw int.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public abstract interface CameraCompatibilityResultOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract CameraApiCheckResult getCameras(int index);
  
  public abstract int getCamerasCount();
  
  public abstract List<CameraApiCheckResult> getCamerasList();
  
  public abstract CameraApiVersion getPreferedCameraApiVersion();
  
  public abstract int getPreferedCameraApiVersionValue();
  
  public abstract boolean getUseHardwareEncoder();
}
