/*
 * Stand-in for the clip kit's encode settings keeper (com.kwai.video.clipkit.config.EditorEncodeConfigManager),
 * part of the native editor SDK that is not in src/main/java and no registry serves. It gathers the
 * preview quality figures it is fed (frames per second); the engine that would pick an encode
 * setting from them is not rebuilt.
 */
package com.kwai.video.clipkit.config;

import com.kwai.video.editorsdk2.PreviewPlayerQosInfo;

public final class EditorEncodeConfigManager {
    private static final EditorEncodeConfigManager INSTANCE = new EditorEncodeConfigManager();

    private double fpsSum;
    private int samples;

    private EditorEncodeConfigManager() {
    }

    public static EditorEncodeConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearQos() {
        fpsSum = 0;
        samples = 0;
    }

    /** Figures from intervals shorter than minIntervalMs are left out. */
    public synchronized void updateQos(PreviewPlayerQosInfo info, int minIntervalMs) {
        if (info == null || info.intervalMs < minIntervalMs) {
            return;
        }
        fpsSum += info.renderFps;
        samples++;
    }
}
