/*
 * Stand-in for the Stannis engine's local headphone monitor (outside code, not served). Only
 * configKey: the key under which the server's headphone-monitor (ear-back) config is asked for, and
 * isLocalHeadphoneSupport: with no native engine, no device has the engine's local monitor.
 */
package com.kwai.video.stannis.audio.support;

public final class LocalHeadphoneMonitor {

    private static final String CONFIG_KEY = "localHeadphoneMonitor";

    private LocalHeadphoneMonitor() {
    }

    public static String configKey() {
        return CONFIG_KEY;
    }

    public static boolean isLocalHeadphoneSupport() {
        return false;
    }
}
