// Stand-in for the ClipKit SDK's constants (outside code, not served): the corner a watermark sits in.
package com.kwai.video.clipkit;

public final class ClipConstant {
    private ClipConstant() {
    }

    public static final class WatermarkPosition {
        public static final int RIGHT_TOP = 1;

        private WatermarkPosition() {
        }
    }
}
