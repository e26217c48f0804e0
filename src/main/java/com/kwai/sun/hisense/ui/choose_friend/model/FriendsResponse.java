/*
 * Gson model for a paged friend-list response: a cursor for the next page, a follow count, and
 * separate FriendItem lists for follows, recent talks, friends, search results and officials. Each
 * field maps from the JSON key named in its @SerializedName.
 */
package com.kwai.sun.hisense.ui.choose_friend.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class FriendsResponse extends BaseItem {
  @SerializedName("nextCursor")
  public String nextCursor; //下一页起点
  @SerializedName("followCnt")
  public int followCnt; //关注数量
  @SerializedName("follows")
  public List<FriendItem> follows;
  @SerializedName("recentTalk")
  public List<FriendItem> recentTalk;
  @SerializedName("friends")
  public List<FriendItem> friends;
  @SerializedName("searchRes")
  public List<FriendItem> searchRes;
  @SerializedName("officials")
  public List<FriendItem> officials;


  /**
   * One user entry, with the same shape in every list above. Its fields are public and mutable, so
   * a single instance can be edited in place.
   */
  public static class FriendItem {
    @SerializedName("realNickname")
    public String realNickname;
    @SerializedName("showId")
    public String showId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("mvp")
    public int mvp;
    @SerializedName("startAlpha")
    public String startAlpha;
    @SerializedName("official")
    public boolean official;

    public boolean selected;
    public String alphaKey;
  }
}
