/*
 * Builds a camera compatibility result from three parts: a list of per-camera API check results, a
 * preferred camera API version, and a hardware-encoder flag. Getters read straight from the held
 * instance. Every mutator first calls copyOnWrite, then passes the change to the same-named method
 * on instance, and returns this so calls can be chained. A fresh builder starts from
 * CameraCompatibilityResult.DEFAULT_INSTANCE, which is handed to the superclass.
 */
package com.kwai.camerasdk.models;

import java.util.Collections;
import java.util.List;

public final class CameraCompatibilityResult$Builder extends
    com.google.protobuf.gr<CameraCompatibilityResult, CameraCompatibilityResult$Builder> implements
    CameraCompatibilityResultOrBuilder {
  CameraCompatibilityResult$Builder() {
    // The superclass is given the default instance as its starting message, so an untouched
    // builder holds the default result.
    super(CameraCompatibilityResult.DEFAULT_INSTANCE);
  }


  public List<CameraApiCheckResult> getCamerasList() {
    // The list is wrapped in an unmodifiable view, so callers cannot change the cameras through it
    // and must use the add, set, remove and clear methods below.
    return Collections.unmodifiableList(
        ((CameraCompatibilityResult) instance).getCamerasList());
  }
  public int getCamerasCount() {
    return ((CameraCompatibilityResult) instance).getCamerasCount();
  }
  public CameraApiCheckResult getCameras(int index) {
    return instance.getCameras(index);
  }
  public CameraCompatibilityResult$Builder setCameras(
      int index, CameraApiCheckResult value) {
    // copyOnWrite comes before the change to instance in this and every other mutator, and later
    // edits depend on that order being kept.
    copyOnWrite();
    instance.setCameras(index, value);
    return this;
  }
  public CameraCompatibilityResult$Builder setCameras(
      int index, CameraApiCheckResult$Builder builderForValue) {
    copyOnWrite();
    instance.setCameras(index, builderForValue);
    return this;
  }
  public CameraCompatibilityResult$Builder addCameras(CameraApiCheckResult value) {
    copyOnWrite();
    instance.addCameras(value);
    return this;
  }
  public CameraCompatibilityResult$Builder addCameras(
      int index, CameraApiCheckResult value) {
    copyOnWrite();
    instance.addCameras(index, value);
    return this;
  }
  public CameraCompatibilityResult$Builder addCameras(
      CameraApiCheckResult$Builder builderForValue) {
    copyOnWrite();
    instance.addCameras(builderForValue);
    return this;
  }
  public CameraCompatibilityResult$Builder addCameras(
      int index, CameraApiCheckResult$Builder builderForValue) {
    copyOnWrite();
    instance.addCameras(index, builderForValue);
    return this;
  }
  /**
   * Hands the whole iterable to instance in one call, after a single copyOnWrite, rather than
   * adding the items one at a time.
   */
  public CameraCompatibilityResult$Builder addAllCameras(
      Iterable<? extends CameraApiCheckResult> values) {
    copyOnWrite();
    instance.addAllCameras(values);
    return this;
  }
  public CameraCompatibilityResult$Builder clearCameras() {
    copyOnWrite();
    instance.clearCameras();
    return this;
  }
  public CameraCompatibilityResult$Builder removeCameras(int index) {
    copyOnWrite();
    instance.removeCameras(index);
    return this;
  }

  /**
   * This getter and setPreferedCameraApiVersionValue work on the numeric form of the preferred
   * version, while the getter and setter without the Value suffix use the CameraApiVersion enum.
   */
  public int getPreferedCameraApiVersionValue() {
    return instance.getPreferedCameraApiVersionValue();
  }
  public com.kwai.camerasdk.models.CameraCompatibilityResult$Builder setPreferedCameraApiVersionValue(
      int value) {
    copyOnWrite();
    instance.setPreferedCameraApiVersionValue(value);
    return this;
  }
  public CameraApiVersion getPreferedCameraApiVersion() {
    return instance.getPreferedCameraApiVersion();
  }
  public com.kwai.camerasdk.models.CameraCompatibilityResult$Builder setPreferedCameraApiVersion(com.kwai.camerasdk.models.CameraApiVersion value) {
    copyOnWrite();
    instance.setPreferedCameraApiVersion(value);
    return this;
  }
  public com.kwai.camerasdk.models.CameraCompatibilityResult$Builder clearPreferedCameraApiVersion() {
    copyOnWrite();
    instance.clearPreferedCameraApiVersion();
    return this;
  }

  /**
   * <pre>
   * 是否使用硬件编码
   * </pre>
   *
   * <code>bool useHardwareEncoder = 113;</code>
   */
  public boolean getUseHardwareEncoder() {
    return instance.getUseHardwareEncoder();
  }
  /**
   * <pre>
   * 是否使用硬件编码
   * </pre>
   *
   * <code>bool useHardwareEncoder = 113;</code>
   */
  public com.kwai.camerasdk.models.CameraCompatibilityResult$Builder setUseHardwareEncoder(boolean value) {
    // The flag follows the same pattern: copyOnWrite runs first, then the value is stored on
    // instance.
    copyOnWrite();
    instance.setUseHardwareEncoder(value);
    return this;
  }
  /**
   * <pre>
   * 是否使用硬件编码
   * </pre>
   *
   * <code>bool useHardwareEncoder = 113;</code>
   */
  public com.kwai.camerasdk.models.CameraCompatibilityResult$Builder clearUseHardwareEncoder() {
    copyOnWrite();
    instance.clearUseHardwareEncoder();
    return this;
  }
}
