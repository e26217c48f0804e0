/*
 * Loads the face detection model into the activity's face detector context, on the worker thread
 * that the setup task starts.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.camerasdk.models.FaceDetectType;

import java.io.File;

class RecordActivity$15$1 implements Runnable {
   final RecordActivity$15 outer;
   final String modelPath;

   RecordActivity$15$1(RecordActivity$15 outer, String modelPath) {
      this.outer = outer;
      this.modelPath = modelPath;
   }

   @Override
   public void run() {
      // A missing model file skips loading without any log. Any Throwable from the check or the
      // load is caught and logged, so a failed load leaves face detection unset and the thread
      // still ends normally.
      try {
         if((new File(this.modelPath)).exists()) {
            this.outer.activity.faceDetectorContext.setData(FaceDetectType.kFaceppFaceDetect, this.modelPath);
         }
      } catch (Throwable e) {
         Log.e("RecordActivity", "initWesterosResource msg=" + e.getMessage());
      }

   }
}
