package com.kwai.camerasdk.videoCapture.compatibility.blacklists;

/**
 * Devices ("brand(model)", as BlackListHelper reads them) on which Camera1Session reads the device
 * orientation once instead of for every frame. No device is known to need it, so the list is empty.
 */
public final class NeedUpdateDeviceOrientationEveryTimeBlackList {
    public static final String[] BRAND_MODEL_BLACK_LIST = {};

    private NeedUpdateDeviceOrientationEveryTimeBlackList() {
    }
}
