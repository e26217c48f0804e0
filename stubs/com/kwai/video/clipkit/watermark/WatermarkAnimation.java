// Stand-in for the ClipKit SDK's watermark animation (outside code, not served): where the mark sits
// (a ClipConstant.WatermarkPosition corner), for how many seconds, its scale, opacity and margins in
// pixels.
package com.kwai.video.clipkit.watermark;

public class WatermarkAnimation {
    public final int position;
    public final double duration;
    public double scaleX = 1;
    public double scaleY = 1;
    public int startOpacity;
    public int endOpacity;
    public int marginX;
    public int marginY;

    public WatermarkAnimation(int position, double duration) {
        this.position = position;
        this.duration = duration;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setOpacity(int start, int end) {
        startOpacity = start;
        endOpacity = end;
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public void setMarginY(int marginY) {
        this.marginY = marginY;
    }
}
