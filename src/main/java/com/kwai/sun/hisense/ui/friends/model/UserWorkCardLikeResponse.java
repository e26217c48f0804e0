/*
 * Gson-mapped reply to liking a card: the target user, an optional prompt, whether a match
 * happened, and today's like count against the daily limit, read from likedCntToday and
 * likeCntLimitDaily.
 */
package com.kwai.sun.hisense.ui.friends.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class UserWorkCardLikeResponse extends BaseItem {

  @SerializedName("targetUserInfo")
  public AuthorInfo targetUserInfo;

  @SerializedName("promptInfo")
  public PromptInfo promptInfo;

  @SerializedName("matchSuccess")
  public boolean matchSuccess;

  @SerializedName("likedCntToday")
  public int likedCnt;
  @SerializedName("likeCntLimitDaily")
  public int totalLikeCnt;

  @SerializedName("onlineCnt")
  public int onlineCnt;
}
