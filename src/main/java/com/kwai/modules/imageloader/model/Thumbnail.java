/*
 * Holds one thumbnail source; each constructor sets only one of url, resId or file, leaving the
 * others null or zero.
 */
package com.kwai.modules.imageloader.model;

import java.io.File;

public class Thumbnail implements NoProguard {

  public String url;

  public int resId;

  public File file;

  public Thumbnail(String url) {
    this.url = url;
  }

  public Thumbnail(int resId) {
    this.resId = resId;
  }

  public Thumbnail(File file) {
    this.file = file;
  }
}
