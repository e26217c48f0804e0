/*
 * Holds one user entry read from JSON by Gson, with plain getters and setters. The alternate keys
 * on four fields let the same class read payloads that name those fields with user, fans or
 * beFollower prefixes.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class FriendItem extends BaseItem {

  /**
   * Gson fills this from userId, fansId or beFollowerId, whichever the payload uses, so several
   * list responses share one class.
   */
  @SerializedName(value = "userId", alternate = {"fansId", "beFollowerId"})
  private String userId;
  @SerializedName(value = "headUrl", alternate = {"fansHeadUrl", "beFollowerHeadUrl"})
  private String headUrl;
  @SerializedName(value = "userName", alternate = {"fansName", "beFollowerName"})
  private String userName;

  /**
   * Fields without an annotation are read from JSON keys equal to their names. Absent keys leave
   * the field defaults: null for strings and 0 for ints.
   */
  private String recommendDesc;
  /**
   * Stays 0 when the payload omits the key, so 0 cannot be told apart from a missing value.
   */
  private int followStatus;
  @SerializedName(value = "introduction", alternate = {"fansIntroduction", "beFollowerIntroduction"})
  private String introduction;
  private int mvp;
  private String mvpDesc;
  private String userShowId;

  public int getFollowStatus() {
    return followStatus;
  }

  public String getHeadUrl() {
    return headUrl;
  }

  public String getIntroduction() {
    return introduction;
  }

  public int getMvp() {
    return mvp;
  }

  public String getMvpDesc() {
    return mvpDesc;
  }

  public String getRecommendDesc() {
    return recommendDesc;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserShowId() {
    return userShowId;
  }

  public void setFollowStatus(int followStatus) {
    this.followStatus = followStatus;
  }

  public void setHeadUrl(String headUrl) {
    this.headUrl = headUrl;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public void setMvp(int mvp) {
    this.mvp = mvp;
  }

  public void setMvpDesc(String mvpDesc) {
    this.mvpDesc = mvpDesc;
  }

  public void setRecommendDesc(String recommendDesc) {
    this.recommendDesc = recommendDesc;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserShowId(String userShowId) {
    this.userShowId = userShowId;
  }
}
