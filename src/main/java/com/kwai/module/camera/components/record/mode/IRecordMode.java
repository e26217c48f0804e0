/*
 * Tracks the segments of one recording as a list of RecordVideo entries plus a running sum of
 * their durations. saveRecordInfo appends an entry and adds to the sum, deleteLastSegment removes
 * the newest and subtracts, and reset clears both, which keeps the two in step while callers
 * change them only through these methods. Subclasses decide how that sum compares to the total
 * budget. Most methods first call PatchProxy; a result other than the PatchProxyResult.class
 * sentinel is returned in place of running the body. RecordModeFactory builds the concrete mode.
 */
package com.kwai.module.camera.components.record.mode;

import android.text.TextUtils;

import com.kwai.camera.model.nano.RecordVideo;
import com.kwai.camera.service.feature.record.RecordModeEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.sun.hisense.util.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 描述最近一次录制的状态
public abstract class IRecordMode {
  /**
   * Budget fixed at construction, which subclasses compare the running sum against.
   */
  public float mRecordTotalTime;
  /**
   * Sum of the durations of the saved segments; it goes back to 0 on reset.
   */
  public float mCurrentRecordTime;
  /**
   * Ordered oldest to newest, so the last entry is the most recently saved segment.
   */
  public List<RecordVideo> mRecordVideoLists;

  public IRecordMode(float totalTime) {
    mRecordTotalTime = totalTime;
    mRecordVideoLists = new ArrayList<>();
  }

  public List<RecordVideo> getRecordExistVideoList() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "1");
    if (result != PatchProxyResult.class) {
      return (List<RecordVideo>) result;
    }
    List<RecordVideo> lists = new ArrayList<>();
    // Keeps only entries whose path is non-empty and names an existing file of non-zero length.
    // The result is a new list, so the stored list is not changed.
    for (RecordVideo video : mRecordVideoLists) {
      if (!TextUtils.isEmpty(video.path) &&
          new File(video.path).exists() && new File(video.path).length() > 0) {
        lists.add(video);
      }
    }
    return lists;
  }

  public void deleteLastSegment() {
    if (PatchProxy.applyVoid(null, this, IRecordMode.class, "2")) {
      return;
    }
    // An empty list makes this a no-op, so the sum is left untouched.
    if (mRecordVideoLists.size() <= 0) {
      return;
    }
    RecordVideo recordVideo = mRecordVideoLists.remove(mRecordVideoLists.size() - 1);
    // Example: segments of 3000 and 2000 give a sum of 5000; removing the last one leaves 3000.
    mCurrentRecordTime -= recordVideo.duration;
  }

  public abstract RecordModeEnum getRecordMode();

  public abstract float getRecordProgress(float currentTime);

  public abstract float getSegmentProgress(float currentTime);

  public abstract boolean isAllSegmentRecordFinish();

  public abstract boolean checkSegmentTimeOver(float segmentTime);

  public abstract boolean canStop(long duration);

  public abstract float getMaxSegments();

  public int getSegmentRecordIndex() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The index of the next segment equals the count already saved: 0 before the first save, 2
    // after two.
    return mRecordVideoLists.size();
  }

  public String getSegmentRecordVideoPath() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // An empty list returns "" instead of reaching get(-1).
    if (ListUtils.isEmpty(mRecordVideoLists)) {
      return "";
    }
    return mRecordVideoLists.get(mRecordVideoLists.size() - 1).path;
  }

  public int getRecordTotalSize() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return mRecordVideoLists.size();
  }

  public long getCurrentSegmentDuration() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // An empty list returns 0 instead of reaching get(-1).
    if (ListUtils.isEmpty(mRecordVideoLists)) {
      return 0;
    }
    return mRecordVideoLists.get(mRecordVideoLists.size() - 1).duration;
  }

  public boolean isEmpty() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return ListUtils.isEmpty(mRecordVideoLists);
  }

  public boolean isRecordFirst() {
    Object result = PatchProxy.apply(null, this, IRecordMode.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Same test as isEmpty: true until the first segment is saved and again after reset.
    return ListUtils.isEmpty(mRecordVideoLists);
  }

  public void saveRecordInfo(String path, long duration) {
    // The hook is consulted only when PatchProxy.isSupport reports support for this class.
    if (PatchProxy.isSupport(IRecordMode.class)
        && PatchProxy.applyVoidTwoRefs(path, duration, this, IRecordMode.class, "9")) {
      return;
    }
    RecordVideo recordVideo = new RecordVideo();
    // The entry stores the duration narrowed to int, while the sum below adds the full long.
    recordVideo.duration = (int) duration;
    recordVideo.path = path;
    mRecordVideoLists.add(recordVideo);
    mCurrentRecordTime += duration;
  }

  public void reset() {
    if (PatchProxy.applyVoid(null, this, IRecordMode.class, "10")) {
      return;
    }
    mRecordVideoLists.clear();
    mCurrentRecordTime = 0;
  }

  public float getTotalTime() {
    return mRecordTotalTime;
  }

  public List<RecordVideo> getRecordVideoLists() {
    // Returns the field itself, so changes the caller makes to it change this mode's state.
    return mRecordVideoLists;
  }

  public static class RecordModeFactory {

    public static IRecordMode newRecordMode(RecordModeEnum recordModeEnum, float totalTime) {
      if (PatchProxy.isSupport(RecordModeFactory.class)) {
        Object result = PatchProxy.applyTwoRefs(recordModeEnum, totalTime, null, RecordModeFactory.class, "1");
        if (result != PatchProxyResult.class) {
          return (IRecordMode) result;
        }
      }
      // Only FREE is handled; any other value, including null, yields null, so callers must check
      // the result.
      if (recordModeEnum == RecordModeEnum.FREE) {
        return new FreeRecordMode(totalTime);
      }
      return null;
    }
  }
}
