/*
 * Declares the read accessors of a camera check result, which a protobuf-lite message and its
 * builder can both implement. Each enum field has two getters: one returns the enum constant and
 * its Value twin returns the raw wire number. The camera id comes both as a String and as
 * ByteString. Each of the four repeated fields has a list getter, a count getter and an indexed
 * getter.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CameraApiCheckResultOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract CameraApiVersion getApiVersion();
  
  /**
   * Raw number behind getApiVersion; CameraApiVersion.forNumber maps it back and gives null for a
   * number with no constant.
   */
  public abstract int getApiVersionValue();
  
  public abstract CameraFacing getCameraFacing();
  
  public abstract int getCameraFacingValue();
  
  public abstract String getCameraId();
  
  public abstract ByteString getCameraIdBytes();
  
  public abstract float getExposureCompensationStep();
  
  public abstract HardwareSupportLevel getHardwareSupportLevel();
  
  public abstract int getHardwareSupportLevelValue();
  
  public abstract boolean getIsAutoExposureLockSupported();
  
  public abstract boolean getIsAutoWhiteBalanceLockSupported();
  
  public abstract boolean getIsVideoStabilizationSupported();
  
  public abstract int getMaxNumFocusAreas();
  
  public abstract int getMaxNumMeteringAreas();
  
  /**
   * The index runs from 0 to getSupportedPictureResolutionCount() - 1.
   */
  public abstract Resolution getSupportedPictureResolution(int index);
  
  public abstract int getSupportedPictureResolutionCount();
  
  public abstract List<Resolution> getSupportedPictureResolutionList();
  
  public abstract FpsRange getSupportedPreviewFpsRange(int index);
  
  public abstract int getSupportedPreviewFpsRangeCount();
  
  public abstract List<FpsRange> getSupportedPreviewFpsRangeList();
  
  public abstract Resolution getSupportedPreviewResolution(int index);
  
  public abstract int getSupportedPreviewResolutionCount();
  
  public abstract List<Resolution> getSupportedPreviewResolutionList();
  
  public abstract Resolution getSupportedVideoResolution(int index);
  
  public abstract int getSupportedVideoResolutionCount();
  
  public abstract List<Resolution> getSupportedVideoResolutionList();
}
