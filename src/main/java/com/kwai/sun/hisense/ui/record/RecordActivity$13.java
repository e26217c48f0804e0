/*
 * Forwards Westeros debug text to the handler from AppGlobals.getHandler(), where it becomes
 * defaultLabel. The camera stats log reads that field from a task posted through the same call.
 */
package com.kwai.sun.hisense.ui.record;

import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.video.westeros.WesterosStatsListener;

class RecordActivity$13 implements WesterosStatsListener {
   final RecordActivity activity;

   RecordActivity$13(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDebugInfo(String info) {
      AppGlobals.getHandler().post(new RecordActivity$13$1(this, info));
   }
}
