/*
 * Carries duet extras as plain public fields. These are the builder's sing-pitch value, path and
 * pitch-info list, the duet arrangement and template user, and the same score strings and styleId
 * that DuetTemplateInfo holds.
 */
package com.kwai.hisense.features.record.module.duet.prepare.model;

import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser;
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class DuetExtraInfo extends BaseItem {
  public int builderSingPitch = 0;
  public String builderSingPitchPath;
  public ArrayList<SingPitchInfo> builderSingPitchInfo;

  public String solmelixItemId;
  public String duetArrangement;
  public SimpleEditUser duetTemplateUser;

  public String avgScore;
  public Long[][] sentenceScores;
  public String pitchScore;
  public String rhythmScore;
  public String emotionScore;
  public String skillScore;
  public String timbreScore;

  public int styleId;
}
