/*
 * Serializable description of one sung sentence: its sample range in the original audio plus a
 * list of word and start-time pairs.
 */
package com.kwai.hisense.autotune.model;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;

public class AutotuneSentence implements Serializable {

  public int                              start_sample_num; // 起始采样点数（在原音频数据里的位置）
  public int                              end_sample_num;   // 终止采样点数（在原音频数据里的位置）
  public ArrayList<Pair<String, Integer>> lyric_info = new ArrayList<>();       // 歌词信息列表（词、词开头处声音的绝对时间）
}
