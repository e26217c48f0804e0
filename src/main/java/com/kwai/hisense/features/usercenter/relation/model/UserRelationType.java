/*
 * One relation kind from the config: its numeric type, a quota count and a display name, all read
 * by Gson.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public class UserRelationType extends IModel {

  @SerializedName("type")
  public int type;
  @SerializedName("quota")
  public int quota;
  @SerializedName("name")
  public String name;

}
