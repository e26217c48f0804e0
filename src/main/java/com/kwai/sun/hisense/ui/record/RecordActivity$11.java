package com.kwai.sun.hisense.ui.record;

import com.kwai.video.westeros.FaceMagicController;

class RecordActivity$11 implements FaceMagicController.FaceMagicPickFaceImageListener {
   final RecordActivity activity;

   RecordActivity$11(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRequestPickFaceImage() {
      // Does nothing without a face magic controller; otherwise answers with a fixed image path.
      if(this.activity.westeros.getFaceMagicController() != null) {
         this.activity.westeros.getFaceMagicController().setPickedFaceImage("/sdcard/face_image.jpg");
      }

   }
}
