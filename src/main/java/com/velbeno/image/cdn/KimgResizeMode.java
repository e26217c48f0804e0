package com.velbeno.image.cdn;

/** A resize mode as the image CDN's URL names it; NONE adds nothing to the URL. */
public enum KimgResizeMode {
  NONE(""), LFIT("lfit"), MFIT("mfit"), FILL("fill"), PAD("pad"), FIXED("fixed");

  private final String value;

  KimgResizeMode(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
