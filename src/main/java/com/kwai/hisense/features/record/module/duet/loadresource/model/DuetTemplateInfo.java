/*
 * Plain data model for a duet template. It holds note and pitch data, sing slices, pure audio
 * URLs, the template's feed and author, and a ready flag. It also holds the average and
 * per-category scores, which are kept as strings. Gson fills styleId from the JSON key
 * styleTemplateId, and every other field from its own name. The class has no behaviour.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DuetTemplateInfo extends BaseItem {

  public String noteFile;
  public String pitch;
  public List<MusicInfo.DuetGroup> singSlices;
  public List<AudioUrl> pureAudios;
  public boolean templateReady;
  public FeedInfo feedInfo;

  //styleTemplateId
  @SerializedName("styleTemplateId")
  public int styleId;

  public String avgScore;

  public int solmelixChoice;

  public String pitchScore;
  public String rhythmScore;
  public String emotionScore;
  public String skillScore;

  /**
   * 音色
   */
  public String timbreScore;
  public String musicId;

  public SimpleEditUser templateAuthorInfo;

  public Long[][] sentenceScores; // 每一句各项得分.
  public String itemId;

  public long startOffsetMs;
}
