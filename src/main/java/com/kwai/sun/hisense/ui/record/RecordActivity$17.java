/*
 * Finishes an aspect ratio switch that also changes the camera preview size. When the animation
 * ends, the control becomes clickable again and the preview resolution and fixed-size layout are
 * applied. The new type's icon and title are then shown.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType;

class RecordActivity$17 extends AnimatorListenerAdapter {
   final RecordActivity activity;
   final Size size;
   final RecordAspectRatioType type;

   RecordActivity$17(RecordActivity activity, Size size, RecordAspectRatioType type) {
      this.activity = activity;
      this.size = size;
      this.type = type;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.activity.aspectRatioCl.setClickable(true);
      this.activity.cameraController.updatePreviewResolution(this.size);
      this.activity.recordVsv.setDisplayLayout(DisplayLayout.FIX_WIDTH_HEIGHT);
      // The type is stored before the icon and title are read from aspectRatio, so they show the
      // new type and not the old one.
      this.activity.aspectRatio = this.type;
      this.activity.aspectRatioIv.setImageResource(this.activity.aspectRatio.resourceId);
      this.activity.aspectRatioTv.setText(this.activity.aspectRatio.title);
   }
}
