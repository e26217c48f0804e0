package com.kwai.middleware.kqrcodescanner;

/**
 * Holds the listener that the scan screen reports to.
 */
public class ScanManager {

    private static final ScanManager INSTANCE = new ScanManager();

    private ScanCallbacks.ScanListener listener;

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public ScanCallbacks.ScanListener getListener() {
        return listener;
    }
}
