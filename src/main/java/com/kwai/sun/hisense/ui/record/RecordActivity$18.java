/*
 * Finishes an aspect ratio switch that keeps the current preview resolution and layout. Only
 * clickability, the stored type and its icon and title change.
 */
package com.kwai.sun.hisense.ui.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType;

class RecordActivity$18 extends AnimatorListenerAdapter {
   final RecordActivity activity;
   final RecordAspectRatioType type;

   RecordActivity$18(RecordActivity activity, RecordAspectRatioType type) {
      this.activity = activity;
      this.type = type;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.activity.aspectRatioCl.setClickable(true);
      // Storing the type first makes the icon and title below read the new type.
      this.activity.aspectRatio = this.type;
      this.activity.aspectRatioIv.setImageResource(this.activity.aspectRatio.resourceId);
      this.activity.aspectRatioTv.setText(this.activity.aspectRatio.title);
   }
}
