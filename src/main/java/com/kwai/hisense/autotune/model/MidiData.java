package com.kwai.hisense.autotune.model;

import java.util.ArrayList;

public class MidiData {

  /**
   * <code>{
   * 'bpm': 56.2,
   * 'time_sig' : {'den': 4, 'num':4},
   * 'midi_in': [{"end_ts": "1.49", "pitch": 60, "start_ts": "0.22", "velocity": 100},{"end_ts": "1.49", "pitch": 61, "start_ts": "0.22", "velocity": 100}]
   *  }</code>
   *
   */

  public float                      bpm;
  /**
   * The constructor leaves this null; only midi_notes is initialized.
   */
  public TimeSignature              time_sig;
  public ArrayList<MidiNoteInfo>    midi_notes;


  public MidiData() {
    midi_notes = new ArrayList<>();
  }
}
