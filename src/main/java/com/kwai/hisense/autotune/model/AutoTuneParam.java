package com.kwai.hisense.autotune.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AutoTuneParam implements Serializable {

  /**
   * 请注意，本组参数无需用户设置，由算法添加：
   */
  public float                       global_time = 0.0F;   // 用户原始音频（录音，data_in）的开始时间，算法置0

  /**
   * data_in 确定后，才能给到 AutoTune 算法 <br>
   * 直接从 用户original音频中剪切出 data_in <br>
   * 算法除已生成的 asr_in（歌词、歌词分句等信息）外，需要 data_in（待调音的人声） ；<br>
   * data_type 会影响算法效果，所以不建议用户自定义 data_type 低于 Audio<br>
   * midi_in f对于tune效果来说不是必须的，但又对于服务完备性来说又是必须的<br>
   * 总之，这些都不建议用户搞动;-)<br>
   */
  public String                      data_type;     // 输入的数据的类型，“Audio”为data_in
  public int                         key_change = 0;    // 调音旋律的漂移值，算法置0
  /**
   * Must describe data_in; at 44100, one second of audio is 44100 samples per channel.
   */
  public int               sample_rate = 44100;   // 音频数据的采样率，根据实际情况填
  public int               track_num_in = 2;   //输入音频数据的通道数，根据实际填，2为双通道
  public int               track_num_out = 2;     // 输出音频数据的通道数，根据实际填，2为双通道

  /**
   * ASR信息列表，这样构成 <code>{"asr_lyric":"sySbx3t5", "end_time":"1.49", "start_time":"0.22"}</code>
   * 歌词信息
   */
  public ArrayList<AutoTuneAsrIn> asr_in = new ArrayList<>();

  /**
   * Raw PCM whose layout has to agree with sample_rate and track_num_in.
   */
  public byte[]                      data_in;  // 音频数据的二进制buffer - 原始 pcm

  public byte[]                      midi_in;       // 一般是txt构成的音高轨迹线

  /**
   * 请注意，本组参数是_action_by_demand_
   */
  public byte[]                      f0s_in;      // 可以为空，如果有，验证数据格式，如果无，算法自动生成
  public String                      given_lyrics;    // 外挂的正确歌词文本，调音算法将依照正确歌词的唱法顺序来增强调音摆分准确度
  public int                       auto_key = 0;     //是否生成音高轨迹线
  public int                       process_f0 = 1;      //传给底层的默认值
  /**
   * Unlike asr_in, this list has no default, so it stays null until assigned.
   */
  public ArrayList<OriginScore> origin_score;      // 原始数据的分数

}
