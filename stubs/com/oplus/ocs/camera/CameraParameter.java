/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): the vendor's
 * parameter keys: preview keys are set while previewing, configure keys when the session is set up. Each key is known
 * by its name.
 */
package com.oplus.ocs.camera;

import android.graphics.RectF;

public final class CameraParameter {
    public static class Key<T> {
        private final String keyName;

        Key(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

    public static final class PreviewKey<T> extends Key<T> {
        PreviewKey(String keyName) {
            super(keyName);
        }
    }

    public static final class ConfigureKey<T> extends Key<T> {
        ConfigureKey(String keyName) {
            super(keyName);
        }
    }

    public static final PreviewKey<Integer> FOCUS_MODE = new PreviewKey<>("focus_mode");
    public static final PreviewKey<RectF> AF_REGIONS = new PreviewKey<>("af_regions");
    public static final PreviewKey<RectF> AE_REGIONS = new PreviewKey<>("ae_regions");
    public static final PreviewKey<String> FLASH_MODE = new PreviewKey<>("flash_mode");
    public static final PreviewKey<Float> ZOOM_RATIO = new PreviewKey<>("zoom_ratio");
    public static final ConfigureKey<String> VIDEO_FPS = new ConfigureKey<>("video_fps");
    public static final ConfigureKey<String> VIDEO_STABILIZATION_MODE = new ConfigureKey<>("video_stabilization_mode");
    public static final ConfigureKey<Integer> AI_NIGHT_VIDEO_MODE = new ConfigureKey<>("ai_night_video_mode");
}
