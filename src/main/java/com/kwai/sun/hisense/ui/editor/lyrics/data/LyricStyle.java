package com.kwai.sun.hisense.ui.editor.lyrics.data;

import com.google.gson.annotations.SerializedName;

import org.wysaid.nativePort.CGESubTitleEffect;

import java.io.Serializable;

/**
 * One lyric font style offered to the editor: its id, the zip to download, the preview image, the
 * font file once it is on disk, and the row type the lists draw (0: "none" row, 2: not downloaded,
 * 3: downloaded, 4: downloading).
 */
public class LyricStyle implements Serializable {

  @SerializedName("id")
  private long id;
  @SerializedName("type")
  private int type;
  @SerializedName("downloadUrl")
  private String downloadUrl;
  @SerializedName("showImgUrl")
  private String showImgUrl;
  private transient String fontPath;
  /** The subtitle animation this style was built for (set by the font-animation list). */
  public transient CGESubTitleEffect.EffectType animType;

  public LyricStyle() {
  }

  public LyricStyle(long id, int type) {
    this.id = id;
    this.type = type;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getShowImgUrl() {
    return showImgUrl;
  }

  public void setShowImgUrl(String showImgUrl) {
    this.showImgUrl = showImgUrl;
  }

  public String getFontPath() {
    return fontPath;
  }

  public void setFontPath(String fontPath) {
    this.fontPath = fontPath;
  }
}
