package com.kwai.hisense.autotune.model;

public class ChordInfo {

  /**
   * 和弦信息列表，这样构成 <code>'chord_in': [{"end_ts": "1.5", "chordName": "C", "start_ts": "0.2", "pitchKey": "C"}]</code>
   */

  public float end_ts;      // end timestamp

  /**
   * The JSON form quotes the timestamps as strings; here they are floats.
   */
  public float start_ts;     // start timestamp

  public String chordName;

  public String pitchKey;

}
