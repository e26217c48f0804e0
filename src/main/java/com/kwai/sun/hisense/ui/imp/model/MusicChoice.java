/*
 * One list entry: either a music (type 0) or a complaint entry (type 1). getTargetId returns the
 * music id, or the literal "complaint" for type 1 and for type 0 with no music set.
 */
package com.kwai.sun.hisense.ui.imp.model;

public class MusicChoice {
  public MusicInfo music;
  public int type;

  public static MusicChoice ofMusic(MusicInfo musicInfo) {
    MusicChoice musicChoice = new MusicChoice();
    musicChoice.music = musicInfo;
    musicChoice.type = 0;
    return musicChoice;
  }

  public static MusicChoice ofComplaint() {
    MusicChoice musicChoice = new MusicChoice();
    musicChoice.type = 1;
    return musicChoice;
  }

  public String getTargetId() {
    if (type == 0 && music != null) {
      return music.getId();
    } else {
      return "complaint";
    }
  }
}
