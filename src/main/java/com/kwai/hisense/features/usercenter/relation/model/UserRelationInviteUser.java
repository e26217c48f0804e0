/*
 * Gson model of a user in a relation-invite list: id, name, real nickname, avatar, gender, the
 * blacked and blackedBy flags, official flag, follow status, IM user type, current room id and a
 * validity status code, each mapped from the same-named key.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class UserRelationInviteUser extends BaseItem {

  @SerializedName("userId")
  public String userId;
  @SerializedName("name")
  public String name;
  @SerializedName("realNickname")
  public String realNickname;
  @SerializedName("avatar")
  public String avatar;
  @SerializedName("gender")
  public int gender;
  @SerializedName("blacked")
  public boolean blacked;
  @SerializedName("blackedBy")
  public boolean blackedBy;
  @SerializedName("official")
  public boolean official;
  @SerializedName("followStatus")
  public String followStatus;
  @SerializedName("imUserType")
  public int imUserType;
  @SerializedName("inRoomId")
  public String inRoomId;
  @SerializedName("validStatus")
  public int validStatus;

}
