/*
 * Callback receiving a Bitmap together with the time, in seconds, it belongs to.
 */
package com.kwai.editor.utils;

import android.graphics.Bitmap;

public interface OnRefreshListener {
    void onThumbnailRefresh(double atTimeSec, Bitmap bitmap);
}
