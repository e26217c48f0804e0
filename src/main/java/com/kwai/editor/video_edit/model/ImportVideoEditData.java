/*
 * Parcelable project data for an imported-video edit. It holds the clip list, thumbnail, music and
 * follow-video references, a backup path and the project size. Its total duration is taken from
 * the longest clip, not from the sum of the clips.
 */
package com.kwai.editor.video_edit.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ImportVideoEditData extends EditDataBase{
  public List<ImportVideoEntity> videoEntities = new ArrayList<>();
  public boolean mNeedSpeed;
  public SelectedImageInfo thumbnail;
  public String musicId;
  public String backupPath;
  public int mProjectHeight;
  public int mProjectWidth;
  public String followVideoId;
  public String singerName;
  public String musicName;

  /**
   * Scales each durationTime by 1000 and truncates it to an int, keeping the largest. For example,
   * clips of 2.5 and 1.2 give 2500, and an empty list gives 0.
   */
  @Override
  public int getTotalDuration() {
    int duration = 0;
    for (ImportVideoEntity importVideoEntity : videoEntities) {
      duration = Math.max(duration, (int) (importVideoEntity.durationTime * 1000));
    }
    return duration;
  }
}
