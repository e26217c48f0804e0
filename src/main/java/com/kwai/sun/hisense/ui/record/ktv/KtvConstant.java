/*
 * Holds the KTV recording limits in milliseconds (10 s is 10000, 15 min is 900000) and the string
 * values naming how a song segment is picked.
 */
package com.kwai.sun.hisense.ui.record.ktv;

/**
 * KTV操作常量
 */
public final class KtvConstant {
  /**
   * Private so no other class can create an instance of this holder of constants.
   */
  private KtvConstant() {
  }

  /**
   * 最短录音时长
   */
  public static final int RECORDING_MIN_10_SECONDS = 10 * 1000;

  /**
   * 最长录音时长
   */
  public static final int RECORDING_MAX_15_MINUTES = 15 * 60 * 1000;

  /**
   * 选择片段模式：自由截取
   */
  public static final String VALUE_KTV_FREE_CUT = "freeCut";

  /**
   * 选择片段模式：整首
   */
  public static final String VALUE_KTV_COMPLETE = "complete";

  /**
   * 选择片段模式：最热片段
   */
  public static final String VALUE_KTV_HOT = "hot";

}
