/*
 * Sets up Westeros effects. Face model loading gets its own thread, beauty and lookup filter
 * handlers are created, and beauty, lookup and deform effects are enabled. UI work is handed to
 * the UI thread before assets are copied and the model and bokeh directories are set.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.sun.hisense.ui.record.beauty.KSBeautyHandler;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHandler;
import com.kwai.video.westeros.models.EffectControl;

class RecordActivity$15 implements Runnable {
   final RecordActivity activity;

   RecordActivity$15(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      String modelPath = FaceDetectInitializer.getModelPath(this.activity);
      (new Thread(new RecordActivity$15$1(this, modelPath))).start();
      this.activity.lookupFilterHandler = new KSLookupFilterHandler(this.activity.westeros, this.activity.getApplicationContext(), null);
      this.activity.beautyHandler = new KSBeautyHandler(this.activity.westeros, this.activity.getApplicationContext(), null);
      EffectControl effectControl = EffectControl.newBuilder().setEnableBeautifyEffect(true).setEnableLookupEffect(true).setEnableDeformEffect(true).build();
      if(this.activity.westeros.getFaceMagicController() != null) {
         this.activity.westeros.getFaceMagicController().updateEffectControl(effectControl);
      }

      // Both handlers must be assigned above before this is queued, because the UI task reads
      // them. The task is handed off before the asset copy, so the filter list does not wait for
      // the copy.
      this.activity.runOnUiThread(new RecordActivity$15$2(this));
      String modelDir = AssetFileInitailizer.copyAssetToSDCard(this.activity);
      if(this.activity.westeros.getResourceManager() != null) {
         this.activity.westeros.getResourceManager().setYlabModelDir(modelDir + "/");
      }

      // A failure here is only logged and leaves bokehAssetDir unchanged.
      try {
         this.activity.bokehAssetDir = AssetFileInitailizer.getBokenBuiltinPath(this.activity);
      } catch (Throwable e) {
         Log.w("RecordActivity", "" + e);
      }

   }
}
