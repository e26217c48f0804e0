/*
 * Callback that receives a video frame as a Bitmap with its time in milliseconds and a duration,
 * or a failure signal.
 */
package com.zalmevik.features.feed.main.barrage.module.screenrecorder.videoframeloader;

import android.graphics.Bitmap;

public interface FrameLoader$VideoFrameListener {
    void onFrame(Bitmap frame, long timeMs, int durationMs);

    void onFail();
}
