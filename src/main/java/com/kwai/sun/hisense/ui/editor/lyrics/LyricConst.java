/*
 * Five consecutive lyric state codes, 0 to 4, each one above the last.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LyricConst {

  public static final int TYPE_LYRIC_CLEAR = 0;
  public static final int TYPE_LYRIC_FIRST = TYPE_LYRIC_CLEAR+1;
  public static final int TYPE_LYRIC_DOWNLOAD_NO = TYPE_LYRIC_FIRST +1;
  public static final int TYPE_LYRIC_DOWNLOAD_COMPLETE = TYPE_LYRIC_DOWNLOAD_NO +1;
  public static final int TYPE_LYRIC_DOWNLOADING = TYPE_LYRIC_DOWNLOAD_COMPLETE +1;

  /**
   * Source retention keeps LVC out of compiled classes, so the 0 to 4 range is checked only by
   * tools such as lint.
   */
  @IntRange(from = TYPE_LYRIC_CLEAR, to = TYPE_LYRIC_DOWNLOADING)
  @Retention(RetentionPolicy.SOURCE)
  public @interface LVC {

  }
}
