package com.kwai.sun.hisense.ui.feed.model;

import com.zalmevik.components.feed.common.model.FeedInfo;

import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultResp extends BaseItem {

  //视频
  public List<FeedInfo> feedInfos;

  //用户
  public List<AuthorInfo> userInfos;

  //音乐
  public List<MusicInfo> musicInfos;

  // Whether the music section ends with the "more music" tip row (same field as the newer
  // search model's).
  public boolean showMusicTip;
}
