/*
 * Reports device hardware facts for the DeviceRequestParams interface: screen size, memory and
 * storage, CPU, chip names and the outcome of a hardware encoder test. Each getter queries
 * DeviceInfo or the HardwareEncodeCompatibilityTool singleton on every call. Nothing is cached, so
 * toString takes a fresh reading of all of them.
 */
package com.kwai.video.kscamerakit;

import android.content.Context;

import com.kwai.middleware.azeroth.configs.DeviceRequestParams;
import com.kwai.video.kscamerakit.hardware.HardwareEncodeCompatibilityTool;
import com.kwai.video.kscamerakit.utils.DeviceInfo;

public class CameraRequestParams implements DeviceRequestParams {

  /**
   * Holds the application context, so an Activity passed in is not kept alive by this object.
   */
  private final Context context;

  /**
   * Protected, so instances can only be created from this package or from subclasses.
   */
  protected CameraRequestParams(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public int getScreenWidth() {
    return DeviceInfo.getScreenWidth(context);
  }

  @Override
  public int getScreenHeight() {
    return DeviceInfo.getScreenHeight(context);
  }

  @Override
  public long getMemoryTotalSize() {
    // Shifting right by 20 divides by 1,048,576 and drops the remainder, so 3,221,225,472 becomes
    // 3072. The RAM and ROM getters below do the same.
    return DeviceInfo.getRamTotalSize() >> 20;
  }

  @Override
  public long getMemoryAvailableSize() {
    return DeviceInfo.getRamAvailableSize(context) >> 20;
  }

  @Override
  public int getCpuCoreCount() {
    return DeviceInfo.getCpuCoreCount();
  }

  @Override
  public int getCpuMaxFrequency() {
    // The cast narrows the value to an int, dropping any fractional part or high bits.
    return (int) DeviceInfo.getCpuMaxFreq();
  }

  @Override
  public long getRomTotalSize() {
    return DeviceInfo.getRomTotalSpace() >> 20;
  }

  @Override
  public long getRomAvailableSize() {
    return DeviceInfo.getRomAvailableSpace() >> 20;
  }

  @Override
  public String getSocName() {
    return DeviceInfo.getSocName(context);
  }

  @Override
  public String getBoardPlatform() {
    return DeviceInfo.getBoardPlatform();
  }

  @Override
  public Boolean isHardwareEncodeTestResult() {
    return HardwareEncodeCompatibilityTool.getInstance().getEncodeCompatibilityTestResult();
  }

  @Override
  public Boolean isHardwareEncodeCrashHappened() {
    return HardwareEncodeCompatibilityTool.getInstance().isHardwareEncodeCrashHappened();
  }

  @Override
  public Integer getHardwareEncodeTestSuccessResolution() {
    return HardwareEncodeCompatibilityTool.getInstance().getHardwareEncodeResolution();
  }

  @Override
  public Long getHardwareEncodeTestSuccessAverageCostTime() {
    return HardwareEncodeCompatibilityTool.getInstance().getHardwareEncodeResolutionTestAverageCostTime();
  }

  @Override
  public String toString() {
    // Builds a comma-separated list of name:value pairs. It calls each getter again, so it repeats
    // all of their device queries.
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("screenWidth:").append(getScreenWidth()).append(",").append("screenHeight:")
        .append(getScreenHeight())
        .append(",").append("memoryTotalSize:").append(getMemoryTotalSize()).append(",")
        .append("memoryAvailableSize:").append(getMemoryAvailableSize())
        .append(",").append("cpuCoreCount:").append(getCpuCoreCount()).append(",")
        .append("cpuMaxFrequency:").append(getCpuMaxFrequency())
        .append(",").append("romTotalSize:").append(getRomTotalSize()).append(",")
        .append("romAvailableSize:").append(getRomAvailableSize())
        .append(",").append("socName:").append(getSocName()).append(",").append("getBoardPlatform")
        .append(getBoardPlatform())
        .append(",").append("isHardwareEncodeTestResult:").append(isHardwareEncodeTestResult())
        .append(",")
        .append("isHardwareEncodeCrashHappened:").append(isHardwareEncodeCrashHappened())
        .append(",")
        .append("hardwareEncodeTestSuccessResolution:")
        .append(getHardwareEncodeTestSuccessResolution())
        .append(",").append("hardwareEncodeTestSuccessAverageCostTime:")
        .append(getHardwareEncodeTestSuccessAverageCostTime());

    return stringBuffer.toString();
  }
}
