/*
 * Dialog button handler for remaking. It sets the shoot button idle, stops recording and raises
 * isRemaking. The recorder finish listener reads that flag and calls remake after storing the
 * segment.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

import com.kwai.sun.hisense.ui.record.view.RecordShootState;

class RecordActivity$20 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$20(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.recordShootV.setState(RecordShootState.SHOOT_IDLE);
      this.activity.stopRecording2();
      this.activity.isRemaking = true;
      this.activity.remake();
   }
}
