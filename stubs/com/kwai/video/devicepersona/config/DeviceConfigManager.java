// Stand-in for the maker's device-persona SDK (com.kwai.video.devicepersona.config), which no
// registry serves. The SDK scores the device by benchmarks it runs; a device and its benchmarks are
// not rebuilt here, so no score is ever known (-1) and a listener waiting for one is kept but never
// told.
package com.kwai.video.devicepersona.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceConfigManager {

    public interface OnDeviceLevelReadyListener {
        void onDeviceLevelReady(int level);
    }

    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    private final Map<String, OnDeviceLevelReadyListener> listeners = new ConcurrentHashMap<>();

    private DeviceConfigManager() {
    }

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    /** The score of that kind: none is known. */
    public int getDeviceLevel(String scoreKey) {
        return -1;
    }

    public void setDeviceLevelListener(OnDeviceLevelReadyListener listener, String scoreKey) {
        if (listener == null) {
            listeners.remove(scoreKey);
        } else {
            listeners.put(scoreKey, listener);
        }
    }
}
