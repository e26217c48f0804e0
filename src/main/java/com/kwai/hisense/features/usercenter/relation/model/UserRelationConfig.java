/*
 * Relation settings read by Gson: a list of keepsake models, a list of relation types with their
 * quotas and names, and a rule link string.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel;

import java.util.List;

public class UserRelationConfig extends IModel {

  @SerializedName("keepsakes")
  public List<UserRelationKeepsakeModel> keepsakes;
  @SerializedName("relationConfigs")
  public List<UserRelationType> relationConfigs;
  @SerializedName("ruleLink")
  public String ruleLink;
}
