// Stand-in for the device-persona SDK's log switch (outside code, not served). It keeps the logger
// it is given; with no benchmarks running, nothing logs through it.
package com.kwai.video.devicepersona;

public final class DevicePersonaLog {
    private static DevicePersonaLogger sLogger;

    private DevicePersonaLog() {
    }

    public static synchronized void setKSDeviceLogger(DevicePersonaLogger logger) {
        sLogger = logger;
    }
}
