/*
 * Dialog button handler that runs the activity's shoot click action. The dialog is not dismissed
 * here.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.DialogInterface;

class RecordActivity$28 implements DialogInterface.OnClickListener {
   final RecordActivity activity;

   RecordActivity$28(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.activity.clickShoot();
   }
}
