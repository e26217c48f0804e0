/*
 * Posted by the Westeros stats listener. It stores the latest debug text as the activity's
 * defaultLabel, replacing the previous value.
 */
package com.kwai.sun.hisense.ui.record;

class RecordActivity$13$1 implements Runnable {
   final RecordActivity$13 outer;
   final String message;

   RecordActivity$13$1(RecordActivity$13 outer, String message) {
      this.outer = outer;
      this.message = message;
   }

   @Override
   public void run() {
      this.outer.activity.defaultLabel = this.message;
   }
}
