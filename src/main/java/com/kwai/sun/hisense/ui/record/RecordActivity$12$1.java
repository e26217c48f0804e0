/*
 * Runs on the handler that the camera stats listener posts to. It writes a verbose log of one
 * debug message followed directly, with no separator, by the activity's defaultLabel and
 * lyricPath.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

class RecordActivity$12$1 implements Runnable {
   final RecordActivity$12 outer;
   final String message;

   RecordActivity$12$1(RecordActivity$12 outer, String message) {
      this.outer = outer;
      this.message = message;
   }

   @Override
   public void run() {
      Log.v("RecordActivity", this.message + this.outer.activity.defaultLabel + this.outer.activity.lyricPath);
   }
}
