/*
 * Describes a frame choice built from a remote src, a drawable resId or a local filePath, with seq
 * as its number. newNoneItem and newAlbumSelectedItem build resource-backed entries tagged with
 * the two sequence constants, which sets them apart from ordinary templates.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.velbeno.utility.TextUtils;

public class FrameTemplate extends BaseItem {

  public static int ALBUM_SELECTED_SEQ = 100002;

  public static int NONE_ITEM_SEQ = 1000001;

  public String src;
  public int resId;
  public int seq;
  public String filePath;

  public FrameTemplate(String src, int seq) {
    this.src = src;
    this.seq = seq;
  }

  public FrameTemplate(int resId, int seq) {
    this.resId = resId;
    this.seq = seq;
  }

  public FrameTemplate(String path) {
    filePath = path;
  }

  public String getPath() {
    // A non-empty filePath wins over src; resource-backed items have neither field set, so they
    // return null.
    if (!TextUtils.isEmpty((CharSequence) filePath)) {
      return filePath;
    }
    return src;
  }

  public static FrameTemplate newNoneItem() {
    return new FrameTemplate(
        R.drawable.edit_pop_style_null,
        FrameTemplate.NONE_ITEM_SEQ);
  }

  public static FrameTemplate newAlbumSelectedItem() {
    return new FrameTemplate(
        R.drawable.edit_canvas_style_img,
        FrameTemplate.ALBUM_SELECTED_SEQ);
  }
}
