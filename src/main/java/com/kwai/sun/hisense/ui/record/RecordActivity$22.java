/*
 * Handles recorder callbacks for each segment. onFinished logs fps and bitrate and acts only while
 * isRecording is set. An error clears the flag and shows a toast. Success stores the segment,
 * clears the flag, and then, on the app handler, refreshes the time display and remakes or
 * confirms. onProgress shows the running total and pauses near the length limit.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.sun.hisense.ui.record.mp4.RecordFileModel;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;

class RecordActivity$22 extends MediaRecorderListener {
   final RecordActivity activity;

   RecordActivity$22(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinished(int errorCode, String errorMessage, RecordingStats stats) {
      StringBuilder message = new StringBuilder();
      message.append("onFinished Avg Fps: ");
      message.append(stats.getAvgFps());
      message.append(" err=");
      message.append(errorCode);
      Log.d("RecordActivity", message.toString());
      message = new StringBuilder();
      message.append("onFinished Avg Bitrate: ");
      message.append(stats.getAvgBitrate());
      Log.d("RecordActivity", message.toString());
      // A finish that arrives while isRecording is false is logged and otherwise ignored.
      if(this.activity.isRecording) {
         if(errorCode != 0) {
            message = new StringBuilder();
            message.append("onFinished Got Error: ");
            message.append(errorMessage);
            Log.e("RecordActivity", message.toString());
            this.activity.isRecording = false;
            this.activity.dismissProgressDialog();
            GeneralUtil.showToast("录制出现错误，请重新录制~");
         } else {
            // The segment is added before the post, so getTotalDuration() inside the posted task
            // already counts it.
            this.activity.recordedMp4s.add(new RecordFileModel(stats.getDurationMs(), stats.getPath()));
            this.activity.isRecording = false;
            AppGlobals.getHandler().post(() -> {
               long totalDuration = this.activity.getTotalDuration();
               this.activity.recordShootV.setTimeTs(totalDuration);
               StringBuilder state = new StringBuilder();
               state.append("onFinished isRemake ");
               state.append(this.activity.isRemaking);
               state.append("isConfirm=");
               state.append(this.activity.isConfirmed);
               Log.e("RecordActivity", state.toString());
               // Remake takes precedence over confirm when both flags are set. With neither flag
               // set, only the time display changes.
               if(this.activity.isRemaking) {
                  this.activity.remake();
               } else if(this.activity.isConfirmed) {
                  this.activity.confirmRecord();
               }
            });
         }
      }

   }

   @Override
   public void onProgress(long timestamp, long extra, boolean flag, VideoFrame frame) {
      StringBuilder message = new StringBuilder();
      message.append("record onProgress timestamp: ");
      message.append(timestamp);
      Log.d("RecordActivity", message.toString());
      AppGlobals.getHandler().post(() -> {
         long totalTimestamp = this.activity.getTotalDuration() + timestamp;
         this.activity.recordShootV.setTimeTs(totalTimestamp);
         // stop shortly before the 15-minute limit
         if(totalTimestamp + 1000L >= 900000L) {
            this.activity.pauseRecording();
            GeneralUtil.showToast("最长可以录制15分钟的视频~");
         }
      });
   }
}
