/*
 * Stand-in for the Stannis audio engine's switch for Huawei's vendor audio kit (outside code, not
 * served): it keeps the choice; with no native engine, no vendor kit is used.
 */
package com.kwai.video.stannis.audio.support;

public final class HuaweiAudioKitHelper {
    private static volatile boolean useAudioKit;

    private HuaweiAudioKitHelper() {
    }

    public static void setUseAudioKit(boolean use) {
        useAudioKit = use;
    }
}
