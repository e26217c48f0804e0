/*
 * Dialog button handler that only dismisses the dialog, leaving recording state and the activity
 * unchanged.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

class RecordActivity$27 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$27(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
