/*
 * Frame adapter backed by a list of Double timestamps: the frame count is the list size, and each
 * frame is looked up by its timestamp in the slider's bitmap cache, falling back to the first
 * timestamp's bitmap when the requested one is missing or recycled.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.List;

class ListFrameAdapter implements FrameAdapter {
    /**
     * Must hold Double values, because getFrame casts every element it reads.
     */
    final List timestamps;

    ListFrameAdapter(VideoRangeSlider videorangeslider, List list) {
        super();
        slider = videorangeslider;
        timestamps = list;
    }

    @Override
    public int getFrameCount() {
        return timestamps.size();
    }

    @Override
    public Bitmap getFrame(int i) {
        Log.w(slider.logTag, (new StringBuilder()).append("getFrame 0 index=").append(i).append(" ts").append(System.currentTimeMillis()).toString());
        // Read before the bounds check, so an empty list throws IndexOutOfBoundsException even for
        // index 0.
        double firstTimestamp = ((Double) timestamps.get(0)).doubleValue();
        Bitmap bitmap = null;
        // An index at or past the size returns null; e.g. with 3 timestamps, index 3 yields null.
        if (i < timestamps.size()) {
            double timestamp = ((Double) timestamps.get(i)).doubleValue();
            bitmap = slider.bitmapCache.getCacheBitmap(timestamp);
            if(bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
            Log.w(slider.logTag, (new StringBuilder()).append("getFrame 1 index=").append(i).append(" ts").append(System.currentTimeMillis()).toString());
            // 当前帧不可用时退回第一帧
            bitmap = slider.bitmapCache.getCacheBitmap(firstTimestamp);
            if(bitmap == null || bitmap.isRecycled()) {
                Log.w(slider.logTag, (new StringBuilder()).append("getFrame 2 index=").append(i).append(" ts").append(System.currentTimeMillis()).toString());
                // Dropping a recycled fallback means this method never hands out a recycled
                // bitmap.
                bitmap = null;
            }
        }
        return bitmap;
    }

    final VideoRangeSlider slider;
}
