/*
 * Callback receiving a frame bitmap with its time and rotation, or a failure notice.
 */
package com.zalmevik.feed.main.barrage.module.screenrecorder.videoframeloader;

import android.graphics.Bitmap;

public interface FrameLoader$VideoFrameListener {
  void onFail();

  void onFrame(final Bitmap bitmap, final long time, final int rotation);
}
