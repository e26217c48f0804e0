// Stand-in for the ClipKit SDK's constants (outside code, not served): the corner a watermark sits in, and the
// marker of a long-edge size (960, 1280, 1920 or 3840) that the benchmark results are keyed by.
package com.kwai.video.clipkit;

public final class ClipConstant {
    private ClipConstant() {
    }

    public static final class WatermarkPosition {
        public static final int RIGHT_TOP = 1;

        private WatermarkPosition() {
        }
    }

    public @interface LONG_EDGE_TYPE {
    }
}
