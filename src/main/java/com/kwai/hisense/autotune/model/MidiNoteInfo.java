package com.kwai.hisense.autotune.model;

public class MidiNoteInfo {

  /**
   * {"end_ts": "1.49", "pitch": 60, "start_ts": "0.22", "velocity": 100}
   */

  public float end_ts;      // end timestamp

  /**
   * This is a MIDI note number, so 61 is one semitone above C4.
   */
  public int pitch;// 60 表示 C4

  public float start_ts;    //start timestamp

  public int velocity;      // 音量速度，最高127，推荐100
}
