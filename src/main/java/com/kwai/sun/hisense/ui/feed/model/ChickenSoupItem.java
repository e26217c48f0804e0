/*
 * Holds one image reference, heartenInfoImage, which is the empty string instead of null until it
 * is set.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class ChickenSoupItem extends BaseItem {
  private String heartenInfoImage = "";

  public String getHeartenInfoImage() {
    return heartenInfoImage;
  }

  public void setHeartenInfoImage(String heartenInfoImage) {
    this.heartenInfoImage = heartenInfoImage;
  }
}
