/*
 * Serializable record of one lyric line with its start and end times.
 */
package com.kwai.hisense.autotune.model;

import java.io.Serializable;

public class AutoTuneAsrIn implements Serializable {
  ;
  public String  asr_lyric;   // 每一句的歌词
  public float end_time;    // 每一句的结束时间
  public float start_time;  // 每一句的开始时间


}
