package com.kwai.camerasdk.videoCapture;

import android.graphics.Bitmap;

/** Receives the picture of a preview capture; the bitmap is null when the capture failed. */
public interface CapturePreviewListener {
  void onPreviewCaptured(Bitmap bitmap);
}
