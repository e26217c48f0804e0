/*
 * Opens the editor with the recorded video once merging succeeds. The presenter is reset,
 * isConfirmed is cleared, and the file path is sent as a one-item video list, with music details
 * added when present.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

class RecordActivity$23 implements Consumer<String> {
   final RecordActivity activity;

   RecordActivity$23(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(String filePath) throws Exception {
      if(this.activity.recordPresenter != null) {
         this.activity.recordPresenter.reset();
      }

      // Clearing isConfirmed keeps a later recorder finish from calling confirmRecord again.
      this.activity.isConfirmed = false;
      ArrayList videos = new ArrayList();
      VideoInfo videoInfo = new VideoInfo(filePath, 0.0F);
      videos.add(videoInfo);
      Intent intent = new Intent(this.activity, EditorSDK2Activity.class);
      StringBuilder message = new StringBuilder();
      message.append("confirm filePath =");
      message.append(filePath);
      Log.w("RecordActivity@jdoe@test", message.toString());
      intent.putExtra("testCaseType", 1);
      intent.putExtra("copyResources", true);
      intent.putExtra("videos", (Serializable)videos);
      if(this.activity.musicInfo != null) {
         // headsetOn is passed as 1 or 0 from the wired headset state, and only together with
         // musicInfo. Without music info, neither extra is set.
         int headsetOn;
         if(((AudioManager)this.activity.getSystemService("audio")).isWiredHeadsetOn()) {
            headsetOn = 1;
         } else {
            headsetOn = 0;
         }

         intent.putExtra("headsetOn", headsetOn);
         intent.putExtra("musicInfo", this.activity.musicInfo);
      }

      this.activity.startActivity(intent);
   }
}
