/*
 * Gson wrapper holding the UserRelationModel entries read from the list key of a relation reply.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UserRelationListModel extends BaseItem {
  @SerializedName("list")
  public List<UserRelationModel> list;
}
