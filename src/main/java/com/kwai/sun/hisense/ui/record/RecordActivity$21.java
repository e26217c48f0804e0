/*
 * Dialog button handler that resumes recording and then dismisses the dialog.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

class RecordActivity$21 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$21(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.resumeRecording();
      dialog.dismiss();
   }
}
