package com.kwai.sun.hisense.ui.imp.model;

import java.io.Serializable;

/**
 * The song a feed or a ranking page is tagged with: its name and singer.
 */
public class MusicTagInfo implements Serializable {
  private String name;
  private String singer;

  public MusicTagInfo(String name, String singer) {
    this.name = name;
    this.singer = singer;
  }

  public String getName() {
    return name;
  }

  public String getSinger() {
    return singer;
  }
}
