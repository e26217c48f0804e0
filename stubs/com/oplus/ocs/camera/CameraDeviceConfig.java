/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): an opened
 * camera's session set-up: the mode, its parameters and the preview and picture streams.
 */
package com.oplus.ocs.camera;

import android.util.Size;
import android.view.Surface;

import java.util.List;

public interface CameraDeviceConfig {
    final class PreviewConfig {
        public final String cameraType;
        public final Surface surface;
        public final Size size;
        public final int surfaceType;
        public final int format;

        public PreviewConfig(String cameraType, Surface surface, Size size, int surfaceType, int format) {
            this.cameraType = cameraType;
            this.surface = surface;
            this.size = size;
            this.surfaceType = surfaceType;
            this.format = format;
        }
    }

    final class PictureConfig {
        public final String cameraType;
        public final Size size;
        public final int format;

        public PictureConfig(String cameraType, Size size, int format) {
            this.cameraType = cameraType;
            this.size = size;
            this.format = format;
        }
    }

    interface Builder {
        Builder setMode(String mode);

        <T> Builder setParameter(CameraParameter.ConfigureKey<T> key, T value);

        Builder setPreviewConfig(List<PreviewConfig> configs);

        Builder setPictureConfig(List<PictureConfig> configs);

        CameraDeviceConfig build();
    }
}
