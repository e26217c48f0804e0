/*
 * Stand-in for the clip kit's watermark filter (com.kwai.video.clipkit.WatermarkFilter), part of the
 * native editor SDK that is not in src/main/java and no registry serves: it keeps the watermark
 * image and its scale for the exporter; no frame is drawn (the renderer is not rebuilt).
 */
package com.kwai.video.clipkit;

public class WatermarkFilter {
    private final String watermarkPath;
    private final double scale;

    public WatermarkFilter(String watermarkPath, double scale) {
        this.watermarkPath = watermarkPath;
        this.scale = scale;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public double getScale() {
        return scale;
    }
}
