/*
 * Pairs a VideoInfoDetail with a Point size, and the constructor stores both references as given.
 */
package com.kwai.sun.hisense.ui.detail.model;

import android.graphics.Point;

public class VideoDetailSize {
    public VideoInfoDetail detail;
    public Point size;
    public VideoDetailSize(VideoInfoDetail detail, Point point) {
        this.detail = detail;
        this.size = point;
    }
}
