package com.kwai.hisense.autotune.model;

import java.io.Serializable;

public class AutotuneMelody implements Serializable {


  public float note;             // 音符值
  /**
   * Times here are int milliseconds, while AutoTuneAsrIn uses float times.
   */
  public int start_time_millis;   // 起始时间 millis
  public int end_time_millis;    // 终止时间 millis
  public int state;   /* 状态 ：
      0=clear，
      1=强制唱法(对应网页旋律实线)，
      2=非强制唱法（对应网页旋律虚线）*/
}
