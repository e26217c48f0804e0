package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

/**
 * A relation's background picture (its URL and pixel size, which set the card's aspect) and the
 * colours drawn over it: the name, the level tag's background and the avatar's frame, as
 * "#RRGGBB" strings or null to keep the defaults.
 */
public class UserRelationImageModel extends IModel {
  /** 0: url is a still picture; any other value: url is a frame animation. */
  @SerializedName("type")
  public int type;
  @SerializedName("url")
  public String url;
  @SerializedName("width")
  public int width;
  @SerializedName("height")
  public int height;
  @SerializedName("nameColor")
  public String nameColor;
  @SerializedName("titleBackColor")
  public String titleBackColor;
  @SerializedName("headFrameColor")
  public String headFrameColor;
}
