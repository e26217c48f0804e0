// Stand-in for the middleware SDK's device-description hook (outside code, not served): what the
// app reports about the device when the middleware asks. a() is the system version; by default
// the API level.
package com.kwai.middleware.azeroth.configs;

import android.os.Build;

public interface DeviceRequestParams {
    int getScreenWidth();

    int getScreenHeight();

    long getMemoryTotalSize();

    long getMemoryAvailableSize();

    int getCpuCoreCount();

    int getCpuMaxFrequency();

    long getRomTotalSize();

    long getRomAvailableSize();

    String getSocName();

    String getBoardPlatform();

    Boolean isHardwareEncodeTestResult();

    Boolean isHardwareEncodeCrashHappened();

    Integer getHardwareEncodeTestSuccessResolution();

    Long getHardwareEncodeTestSuccessAverageCostTime();

    default String a() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
