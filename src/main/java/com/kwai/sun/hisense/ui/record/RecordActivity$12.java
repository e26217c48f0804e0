/*
 * Receives camera SDK statistics. Debug text is handed to the app handler and logged there with
 * the activity's label and lyric path. JSON stats are logged at once, and segment stats are
 * dropped.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.sun.hisense.util.AppGlobals;

class RecordActivity$12 implements StatsListener {
   final RecordActivity activity;

   RecordActivity$12(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDebugInfo(String info) {
      AppGlobals.getHandler().post(new RecordActivity$12$1(this, info));
   }

   @Override
   public void onReportJsonStats(String stats) {
      Log.d("RecordActivity", "json stats: " + stats);
   }

   @Override
   public void onSessionSegmentStats(SessionStats stats) {
   }
}
