package com.kwai.sun.hisense.ui.feed.model;

import java.io.Serializable;

/**
 * The part of a video's frame that holds the picture, in pixels of the video.
 */
public class PlayArea implements Serializable {
  public int x;
  public int y;
  public int width;
  public int height;
}
