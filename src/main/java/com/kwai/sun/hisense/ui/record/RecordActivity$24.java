/*
 * Handles a failed merge. It logs the error, shows a toast, closes the progress dialog and deletes
 * the recorded segment files.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.sun.hisense.util.GeneralUtil;

import io.reactivex.functions.Consumer;

class RecordActivity$24 implements Consumer<Throwable> {
   final RecordActivity activity;

   RecordActivity$24(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(Throwable e) throws Exception {
      Log.w("RecordActivity", "confirm failed =" + e);
      GeneralUtil.showToast("合成视频出错，请重试~");
      this.activity.dismissProgressDialog();
      this.activity.deleteMp4Files();
   }
}
