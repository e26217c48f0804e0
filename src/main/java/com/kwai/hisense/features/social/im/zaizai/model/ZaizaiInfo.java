/*
 * Maps a JSON object with an icon and a nested button through Gson's SerializedName keys; Button
 * carries text, icon, action text, an emotion sticker and an actionType code.
 */
package com.kwai.hisense.features.social.im.zaizai.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZaizaiInfo extends BaseItem {
  @SerializedName("icon")
  public String icon;

  @SerializedName("button")
  public Button button;

  /**
   * Static nested, so it can be created without an outer ZaizaiInfo instance.
   */
  public static class Button extends BaseItem {
    @SerializedName("text")
    public String text;
    @SerializedName("icon")
    public String icon;
    @SerializedName("actionText")
    public String actionText;
    @SerializedName("actionSticker")
    public EmotionPackage.EmotionInfo actionSticker;
    /**
     * Stays 0 unless set, since an int cannot hold null.
     */
    @SerializedName("actionType")
    public int actionType;
  }
}
