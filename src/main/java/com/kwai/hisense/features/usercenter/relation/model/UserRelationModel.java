/*
 * One relation entry for display: companion id, relation type and type name, level, skin, hidden
 * flag, title, days bound, the related user's AuthorInfo, a background image, keepsake id and
 * zaizai info. A local itemType selects how the row is shown.
 */
package com.kwai.hisense.features.usercenter.relation.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

public class UserRelationModel extends BaseItem {

  /**
   * Row kinds held in itemType; ITEM_TYPE_NORMAL is the default.
   */
  public static final int ITEM_TYPE_NORMAL = 0;
  public static final int ITEM_TYPE_EMPTY_SELF = 1;
  public static final int ITEM_TYPE_EMPTY_OTHER = 2;
  public static final int ITEM_TYPE_USER_SELF_RELATION = 3;
  public static final int ITEM_TYPE_PLACEHOLDER = 3; // 当前关系对象是用户自己时使用的占位view

  @SerializedName("companionId")
  public String companionId;
  @SerializedName("type")
  public int type;
  @SerializedName("typeName")
  public String typeName;
  @SerializedName("level")
  public int level;
  @SerializedName("skinUrl")
  public String skinUrl;
  @SerializedName("hidden")
  public boolean hidden;
  @SerializedName("title")
  public String title;
  @SerializedName("bindDays")
  public int bindDays;
  @SerializedName("userInfo")
  public AuthorInfo userInfo;
  @SerializedName("bgImage")
  public UserRelationImageModel bgImage;
  @SerializedName("keepsakeId")
  public String keepsakeId;
  @SerializedName("zaizai")
  public UserZaiZaiInfo zaizai;

  /**
   * 是否有钻石礼物
   */
  public boolean keepsakeDiamond;

  /**
   * With no SerializedName, Gson reads this field from an itemType key; when that key is absent,
   * it stays ITEM_TYPE_NORMAL (0).
   */
  public int itemType = ITEM_TYPE_NORMAL;
}
