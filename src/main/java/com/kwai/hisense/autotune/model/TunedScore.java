/*
 * Serializable score entry of a tuning result, holding the raw take's score beside the tuned,
 * pitch and rhythm scores, each 0 to 5.
 */
package com.kwai.hisense.autotune.model;

import java.io.Serializable;

public class TunedScore implements Serializable {

  public int                         sent_id;   // 每句信息  唯一id，置为句次序
  public float                       origin_score;    // 原始抓分 0~5，这个分抓的是原始音频的
  public float                       tuned_score;    // 调音后整句评分 0~5
  public float                       pitch_score;    // 音高 0~5
  public float                       rhythm_score;     // 节奏 0~5
}
