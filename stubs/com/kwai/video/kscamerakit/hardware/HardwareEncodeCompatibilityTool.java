/*
 * Stand-in for the camera SDK's hardware-encoder check
 * (com.kwai.video.kscamerakit.hardware.HardwareEncodeCompatibilityTool). The SDK's encode test is not
 * rebuilt, so no test has run: each result is null ("not tested") and no encoder crash is recorded.
 */
package com.kwai.video.kscamerakit.hardware;

public final class HardwareEncodeCompatibilityTool {
    private static final HardwareEncodeCompatibilityTool INSTANCE = new HardwareEncodeCompatibilityTool();

    private HardwareEncodeCompatibilityTool() {
    }

    public static HardwareEncodeCompatibilityTool getInstance() {
        return INSTANCE;
    }

    public Boolean getEncodeCompatibilityTestResult() {
        return null;
    }

    public Boolean isHardwareEncodeCrashHappened() {
        return false;
    }

    public Integer getHardwareEncodeResolution() {
        return null;
    }

    public Long getHardwareEncodeResolutionTestAverageCostTime() {
        return null;
    }
}
