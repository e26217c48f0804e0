package com.kwai.camerasdk.utils;

/** What the face detector's sensor side tells the app: how the device is held. */
public interface SensorController {
    /** The device's rotation from its natural orientation, in degrees: 0, 90, 180 or 270. */
    int getDisplayOrientationAngle();
}
