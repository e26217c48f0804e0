/*
 * Free recording mode, where all segments share one time budget. Progress is the summed duration
 * of the saved segments, and recording is finished once that sum reaches the total given at
 * construction.
 */
package com.kwai.module.camera.components.record.mode;

import com.kwai.camera.service.feature.record.RecordModeEnum;

public class FreeRecordMode extends IRecordMode {

  public FreeRecordMode(float totalTime) {
    super(totalTime);
  }

  @Override
  public boolean checkSegmentTimeOver(float recordTime) {
    // The new segment's time is added to what is already saved: with a total of 15000, 10000 saved
    // and 5000 recorded, 15000 >= 15000 gives true.
    return mCurrentRecordTime + recordTime >= mRecordTotalTime;
  }

  @Override
  public float getMaxSegments() {
    return mRecordTotalTime;
  }

  @Override
  public RecordModeEnum getRecordMode() {
    return RecordModeEnum.FREE;
  }

  @Override
  public float getRecordProgress(float recordTime) {
    // The argument is ignored, and the saved sum is returned as the progress.
    return mCurrentRecordTime;
  }

  @Override
  public boolean isAllSegmentRecordFinish() {
    return mCurrentRecordTime >= mRecordTotalTime;
  }

  @Override
  public boolean canStop(long duration) {
    // Exactly 1000 returns false; the duration must exceed 1000.
    return duration > 1000f;
  }

  @Override
  public float getSegmentProgress(float rate) {
    return rate;
  }

}
