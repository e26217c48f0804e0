/*
 * Single-method callback handed an Android ExifInterface holding image metadata.
 */
package com.kwai.camerasdk.videoCapture;

import android.media.ExifInterface;

public interface CameraController$OnTakePictureCallback {
  void onReceiveExif(ExifInterface exifInterface);
}
