/*
 * Serializable per-sentence score for the input audio, passed in through the tuning parameters,
 * with overall, pitch, timing and mean scores.
 */
package com.kwai.hisense.autotune.model;

import java.io.Serializable;

public class OriginScore implements Serializable {

  public int                         sent_id;   // 每句信息  唯一id，置为句次序
  public float                       total_score;    // 综合评分 0~5
  public float                       pitch_score;    // 音高 0~5
  public float                       time_score;     // 节奏 0~5
  public float                       mean_score;
}
