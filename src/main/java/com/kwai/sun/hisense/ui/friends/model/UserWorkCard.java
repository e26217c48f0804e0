/*
 * Gson-mapped card in a user deck, holding the card type, the user shown, whether that user liked
 * the viewer, their music, singers and feed entries, and an online count; getFeedInfo reads the
 * first feed entry.
 */
package com.kwai.sun.hisense.ui.friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class UserWorkCard extends BaseItem {
  public static final int TYPE_CARD_SONG = 1;
  public static final int TYPE_CARD_SINGER = 2;
  public static final int TYPE_CARD_USER = 3;
  public static final int TYPE_CARD_PLACEHOLDER = 1;

  @SerializedName("cardType")
  public int cardType = TYPE_CARD_USER;

  @SerializedName("userInfo")
  public AuthorInfo userInfo;
  @SerializedName("likedMe")
  public boolean likedMe;
  @SerializedName("musics")
  public List<MusicInfo> musics = new ArrayList<>();
  @SerializedName("singers")
  public List<String> singers = new ArrayList<>();
  @SerializedName("feedInfo")
  public List<FeedInfo> feedInfoList = new ArrayList<>();

  @SerializedName("onlineCnt")
  public int onlineCnt;

  /**
   * Filled by the int constructor.
   */
  public int index;
  public String llsid;

  public UserWorkCard() {
  }

  public UserWorkCard(int index) {
    this.index = index;
  }

  /**
   * Returns null when the list is null or empty, so callers must check the result before using it.
   */
  public FeedInfo getFeedInfo() {
    if (feedInfoList == null || feedInfoList.isEmpty()) {
      return null;
    }
    return feedInfoList.get(0);
  }
}
