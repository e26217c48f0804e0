/*
 * Gson-mapped reward for an opened chest, with its name, VIP flags, button links and a list of
 * awards, each having a name, rarity, icon manifest and count. chestName returns a fixed default
 * when no name was sent.
 */
package com.zalmevik.features.common.task.chest.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChestRewardResponse extends BaseItem {
  @SerializedName("boxId")
  public int boxId;

  @SerializedName("boxName")
  public String boxName;

  @SerializedName("firstOpen")
  public boolean firstOpen;

  @SerializedName("vipDouble")
  public boolean vipDouble;

  @SerializedName("showBuyVip")
  public boolean showBuyVip;

  @SerializedName("buttonLinkUrl")
  public String buttonLinkUrl;

  @SerializedName("buttonIconUrl")
  public String buttonIconUrl;

  /**
   * Starts as an empty list, so it is not null when an instance is built through the constructor
   * and the key is absent.
   */
  @SerializedName("awards")
  public List<Award> awards = new ArrayList<>();

  /**
   * The JSON key liveness is read into the field named active.
   */
  @SerializedName("liveness")
  public int active;

  @NotNull
  public String chestName() {
    return boxName == null ? "精灵宝箱" : boxName;
  }

  public static class Award extends BaseItem {

    @SerializedName("name")
    public String name;

    @SerializedName("rarity")
    public int rarity;

    @SerializedName("icon")
    public UrlManifest icon;

    @SerializedName("count")
    public int count;
  }
}
