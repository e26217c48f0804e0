package com.kwai.sun.hisense.ui.record;


/**
 * Answers the face magic listener's pick-face-image request (the built SDK has one
 * FaceMagicListener, which calls this).
 */
class RecordActivity$11 {
   final RecordActivity activity;

   RecordActivity$11(RecordActivity activity) {
      this.activity = activity;
   }

   public void onRequestPickFaceImage() {
      // Does nothing without a face magic controller; otherwise answers with a fixed image path.
      if(this.activity.westeros.getFaceMagicController() != null) {
         this.activity.westeros.getFaceMagicController().setPickedFaceImage("/sdcard/face_image.jpg");
      }

   }
}
