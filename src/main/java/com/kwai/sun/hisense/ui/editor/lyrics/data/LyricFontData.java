/*
 * Holds one lyric font choice as a mutable type code, drawable resource id and font path. Equality
 * looks only at the type, so entries with different paths or drawables still count as equal.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.data;

public class LyricFontData {

  private int type;
  private int drawableResId;
  private String fontPath = "";

  public LyricFontData(int type, int drawableResId, String fontPath) {
    this.type = type;
    this.drawableResId = drawableResId;
    this.fontPath = fontPath;
  }

  /**
   * This constructor leaves drawableResId at its int default of 0.
   */
  public LyricFontData(int type, String fontPath) {
    this.type = type;
    this.fontPath = fontPath;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getDrawableResId() {
    return drawableResId;
  }

  public void setDrawableResId(int drawableResId) {
    this.drawableResId = drawableResId;
  }

  public String getFontPath() {
    return fontPath;
  }

  public void setFontPath(String fontPath) {
    this.fontPath = fontPath;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    LyricFontData that = (LyricFontData) o;

    // Type is the only field compared; drawableResId and fontPath never affect the result.
    if (type != that.type) {
      return false;
    }

    return true;
  }
}
