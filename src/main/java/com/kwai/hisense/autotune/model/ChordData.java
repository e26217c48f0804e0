package com.kwai.hisense.autotune.model;

import java.util.ArrayList;

public class ChordData {


  /**
   * <code>
   * {
   *    "bpm":56.2,
   *    "chord_in": [{"end_ts": "1.5", "chordName": "C", "start_ts": "0.2", "pitchKey": "C"}]
   *  }
   * </code>
   */

  public float                  bpm;
  public ArrayList<ChordInfo>   chords;



  /**
   * Starts with an empty chord list, so callers can add to it without a null check.
   */
  public ChordData() {
    chords = new ArrayList<>();

  }
}
