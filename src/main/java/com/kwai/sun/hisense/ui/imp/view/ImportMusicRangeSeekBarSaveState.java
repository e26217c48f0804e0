package com.kwai.sun.hisense.ui.imp.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * What ImportMusicRangeSeekBar keeps across a re-creation: the song length, the play position,
 * the progress fraction and the two handle positions.
 */
public class ImportMusicRangeSeekBarSaveState extends View.BaseSavedState {
  public long duration;
  public long currentTime;
  public float progressFraction;
  public float lowProgress;
  public float highProgress;

  public ImportMusicRangeSeekBarSaveState(Parcelable superState) {
    super(superState);
  }

  private ImportMusicRangeSeekBarSaveState(Parcel in) {
    super(in);
    duration = in.readLong();
    currentTime = in.readLong();
    progressFraction = in.readFloat();
    lowProgress = in.readFloat();
    highProgress = in.readFloat();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeLong(duration);
    out.writeLong(currentTime);
    out.writeFloat(progressFraction);
    out.writeFloat(lowProgress);
    out.writeFloat(highProgress);
  }

  public static final Parcelable.Creator<ImportMusicRangeSeekBarSaveState> CREATOR =
      new Parcelable.Creator<ImportMusicRangeSeekBarSaveState>() {
        @Override
        public ImportMusicRangeSeekBarSaveState createFromParcel(Parcel in) {
          return new ImportMusicRangeSeekBarSaveState(in);
        }

        @Override
        public ImportMusicRangeSeekBarSaveState[] newArray(int size) {
          return new ImportMusicRangeSeekBarSaveState[size];
        }
      };
}
