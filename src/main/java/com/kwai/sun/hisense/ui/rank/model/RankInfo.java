/*
 * One ranking entry: its rank number, the feed items listed under it and the music it refers to,
 * kept as a plain BaseItem with getters and setters.
 */
package com.kwai.sun.hisense.ui.rank.model;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class RankInfo extends BaseItem {
  private int rank;
  /**
   * Returned exactly as stored, so it is null until setFeedInfos is called.
   */
  private List<FeedInfo> feedInfos;
  private MusicInfo musicInfo;

  public int getRank() {
    return rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
  }

  public List<FeedInfo> getFeedInfos() {
    return feedInfos;
  }

  public void setFeedInfos(List<FeedInfo> feedInfos) {
    this.feedInfos = feedInfos;
  }

  public MusicInfo getMusicInfo() {
    return musicInfo;
  }

  public void setMusicInfo(MusicInfo musicInfo) {
    this.musicInfo = musicInfo;
  }

}
