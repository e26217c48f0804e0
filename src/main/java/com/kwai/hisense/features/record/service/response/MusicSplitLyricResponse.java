/*
 * Lyric split response: lines, each with a duration, an offset and its lyric strings.
 */
package com.kwai.hisense.features.record.service.response;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class MusicSplitLyricResponse extends BaseItem {

  public List<LyricGroupWordsInfo> lyricLines;

  public static class LyricGroupWordsInfo extends BaseItem {

    public long duration;
    public long offset;
    public List<String> lyrics;
  }
}
