/*
 * Dialog button handler that finishes the activity. It ignores which button was pressed, so it
 * closes the record screen for any button it is attached to.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

class RecordActivity$26 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$26(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
