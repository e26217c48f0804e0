// Stand-in for the ClipKit SDK's watermark (outside code, not served): the image to stamp, its text
// and the animations that place it over time.
package com.kwai.video.clipkit.watermark;

import java.util.ArrayList;
import java.util.List;

public class ClipWatermark {
    public final String imagePath;
    public final String text;
    public final List<WatermarkAnimation> animations = new ArrayList<>();

    public ClipWatermark(String imagePath, String text) {
        this.imagePath = imagePath;
        this.text = text;
    }

    public void addAnimation(WatermarkAnimation animation) {
        animations.add(animation);
    }
}
