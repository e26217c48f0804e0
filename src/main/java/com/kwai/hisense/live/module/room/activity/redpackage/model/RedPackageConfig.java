/*
 * Gson model of the red packet setup options. It holds a list of targets, each with a type, a
 * name, the minute choices and the diamond choices offered for it. DiamondOption carries both a
 * min/max pair and a single diamonds amount; this code does not decide which one applies.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包配置
 */
public class RedPackageConfig extends BaseItem {

  @SuppressWarnings("unused")
  public static class Target extends BaseItem {
    @SerializedName("targetType")
    public int targetType;

    @SerializedName("targetName")
    public String targetName;

    /**
     * Both option lists start empty, so a target without these keys yields empty lists, while an
     * explicit JSON null replaces them with null.
     */
    @SerializedName("minutesOptions")
    public List<Integer> minutesOptions = new ArrayList<>();

    @SerializedName("diamondsOptions")
    public List<DiamondOption> diamondsOptions = new ArrayList<>();
  }

  @SuppressWarnings("unused")
  public static class DiamondOption extends BaseItem {
    @SerializedName("optionType")
    public int optionType;

    @SerializedName("minDiamonds")
    public int minDiamonds;

    @SerializedName("maxDiamonds")
    public int maxDiamonds;

    @SerializedName("diamonds")
    public int diamonds;
  }

  /**
   * targets is empty rather than null when the reply omits the key.
   */
  @SerializedName("targets")
  public List<Target> targets = new ArrayList<>();
}
