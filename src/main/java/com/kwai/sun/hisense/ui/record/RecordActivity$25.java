/*
 * Produces the single video path used for confirming. The segment list is reduced to one file,
 * music info is read from the presenter, and the path is emitted once, followed by completion.
 */
package com.kwai.sun.hisense.ui.record;

import android.util.Log;

import com.kwai.sun.hisense.util.VideoUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class RecordActivity$25 implements ObservableOnSubscribe<String> {
   final RecordActivity activity;

   RecordActivity$25(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void subscribe(ObservableEmitter<String> emitter) throws Exception {
      String defaultPath = "";
      String filePath = defaultPath;
      // Two or more segments are joined into a new file named by the current time to the second.
      if(this.activity.recordedMp4s.size() > 1) {
         // After merging, the segment files are deleted and the list is cleared, because only the
         // merged file is passed on.
         filePath = VideoUtil.concatMp4File(this.activity, this.activity.recordedMp4s);
         StringBuilder builder = new StringBuilder();
         builder.append("video merge path = ");
         builder.append(filePath);
         Log.v("RecordActivity", builder.toString());
         this.activity.deleteMp4Files();
         this.activity.clearRecords();
      } else {
         filePath = defaultPath;
         // With exactly one segment, its file is used as it is: the list is cleared but the file
         // is kept. With no segments, the path keeps its initial value.
         if(this.activity.recordedMp4s.size() > 0) {
            filePath = this.activity.recordedMp4s.get(0).getFilePath();
            this.activity.clearRecords();
         }
      }

      if(this.activity.recordPresenter != null) {
         // musicInfo is set before emitting, so the editor launch in the success consumer sees it.
         this.activity.musicInfo = this.activity.recordPresenter.getRecordAudioInfo();
      }

      // Nothing is emitted once the subscriber has disposed.
      if(emitter != null && !emitter.isDisposed()) {
         emitter.onNext(filePath);
         emitter.onComplete();
      }

   }
}
