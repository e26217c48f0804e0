/*
 * Dialog button handler that pauses recording and then dismisses the dialog.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

class RecordActivity$29 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$29(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.pauseRecording();
      dialog.dismiss();
   }
}
