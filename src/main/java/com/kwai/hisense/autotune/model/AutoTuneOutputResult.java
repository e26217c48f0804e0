/*
 * Serializable holder for what a tuning run returns: tuned audio bytes, a rhythm-only audio
 * variant, tuned f0 data, a key shift, per-sentence info, melodies before and after tuning, and
 * scores. The list fields start empty rather than null, so readers can iterate them without a null
 * check.
 */
package com.kwai.hisense.autotune.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoTuneOutputResult implements Serializable {

  public     byte[]                       audio_out_rhythm_only;
  public     byte[]                       audio_out;       // 调音后整句结果 chunk
  public     ArrayList<AutotuneSentence> sentence_info = new ArrayList<>();   // 句信息，每句由它的 起始采样点数、终止采样点数、歌词信息列表（词、词开头处声音的绝对时间）构成
  public     ArrayList<AutotuneMelody>   vocal_melody_info = new ArrayList<>();  // 原旋律信息列表，原音符序列信息（频率/音符、状态）
  public     float                        key_shift;       // 音高漂移值
  public     ArrayList<AutotuneMelody>   tune_melody_info = new ArrayList<>();   // 调音旋律信息列表，调音后音符序列信息（频率/音符、状态）

  public byte[]                      f0s_out;     // 调音后的f0信息

  public     ArrayList<TunedScore> tune_score_info = new ArrayList<>(); // 音高、节奏、综合评分，第0个为整句，>=1为某句（按句次序）

}
