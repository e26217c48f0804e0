/*
 * Orders camera sizes by closeness to a target width and height, so sorting puts the nearest size
 * first.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.hardware.Camera;

import com.kwai.camerasdk.utils.Size;

import java.util.Comparator;

class Camera1Session$ClosestSizeComparator implements Comparator<Camera.Size> {
   final Camera1Session session;
   private int width;
   private int height;

   public Camera1Session$ClosestSizeComparator(Camera1Session session, Size size) {
      this.session = session;
      this.width = size.getWidth();
      this.height = size.getHeight();
   }

   public int compare(Camera.Size first, Camera.Size second) {
      return this.diff(first) - this.diff(second);
   }

   /**
    * Sum of absolute width and height gaps: for a 1280x720 target, 1920x1080 scores 640+360=1000.
    */
   int diff(Camera.Size size) {
      return Math.abs(this.width - size.width) + Math.abs(this.height - size.height);
   }
}
