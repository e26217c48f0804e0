/*
 * Listens to the activity's seek bars and passes music bar moves to the record presenter. Sound
 * bar moves have no effect, and touch start and stop are ignored.
 */
package com.kwai.sun.hisense.ui.record;

import android.widget.SeekBar;

class RecordActivity$1 implements SeekBar.OnSeekBarChangeListener {
   final RecordActivity activity;

   RecordActivity$1(RecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      float progressValue = (float)progress;
      if(seekBar == this.activity.soundSeekBar) {
         // The camera SDK takes no volume for the captured voice, so this bar changes nothing.
      } else if(seekBar == this.activity.musicSeekBar) {
         // The presenter can be null, and then a move changes nothing. Otherwise the raw progress
         // value goes to both the left and right channel, so the two always stay equal.
         if(this.activity.recordPresenter != null) {
            this.activity.recordPresenter.setLeftVolume(progress);
            this.activity.recordPresenter.setRightVolume(progress);
         }
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
