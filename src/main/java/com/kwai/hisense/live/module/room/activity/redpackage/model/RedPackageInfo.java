/*
 * Gson model of one red packet as shown in a room. It holds the id, diamond amount, status, expiry
 * and remaining time, target type, sender, follow status, watchword, two more status ints, whether
 * the viewer took part, and skin images and font colors. targetType is matched against the
 * TARGET_TYPE constants, whose values run 0, 2, 1, 3, 4 in declaration order. Sender.getName
 * builds the shortened display name for the sender.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * 一个红包信息
 */
public class RedPackageInfo extends BaseItem {
  /**
   * 普通红包
   */
  public static final int TARGET_TYPE_NORMAL = 0;
  /**
   * 自定义红包
   */
  public static final int TARGET_TYPE_CUSTOM = 2;
  /**
   * 粉丝红包
   */
  @Deprecated
  public static final int TARGET_TYPE_FANS = 1;
  /**
   * 铁粉红包
   */
  public static final int TARGET_TYPE_FANS_CLUB = 3;

  /**
   * 陪伴官红包
   */
  public static final int TARGET_TYPE_COMPANION_CLUB = 4;

  @SerializedName("redBagId")
  public String redBagId;

  @SerializedName("diamonds")
  public int diamonds;

  @SerializedName("status")
  public int status;

  /**
   * expireTime and remainMillis both come from the server; nothing here derives one from the
   * other.
   */
  @SerializedName("expireTime")
  public long expireTime;

  @SerializedName("targetType")
  public int targetType;

  @SerializedName("remainMillis")
  public long remainMillis;

  /**
   * sender is null when the reply has no sender key.
   */
  @SerializedName("sender")
  public Sender sender;

  @SerializedName("followStatus")
  public int followStatus;

  @SerializedName("watchword")
  public String watchword;

  /**
   * lordeRioStatus and selleNixStatus are plain ints and are 0 when absent.
   */
  @SerializedName("lordeRioStatus")
  public int lordeRioStatus;

  @SerializedName("selleNixStatus")
  public int selleNixStatus;

  @SerializedName("takePartIn")
  public boolean takePartIn;

  /**
   * skinInfo stays null when the reply omits it, so its images and colors are then unavailable.
   */
  @SerializedName("skinInfo")
  public SkinInfo skinInfo;

  public static class Sender extends BaseItem {
    @SerializedName("userId")
    public String userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("headUrl")
    public String headUrl;

    /**
     * Sender has no mysteriousSet flag, so a non-empty remark always wins and nickName is used
     * otherwise; a null name returns null. Names longer than 8 chars keep the first 8 plus "…", so
     * "ABCDEFGHIJ" becomes "ABCDEFGH…", while an 8-char name is returned unchanged.
     */
    public String getName() {
      String name;
      String remark = IxreNixUser.userRemarkMapping.get(userId);
      if (!TextUtils.isEmpty(remark)) {
        name = remark;
      } else {
        name = nickName;
      }
      if (name == null) {
        return null;
      }
      return name.length() > 8 ? name.substring(0, 8) + "…" : name;

    }
  }

  public static class SkinInfo extends BaseItem {
    @SerializedName("skinBackUrl")
    public String skinBackUrl;

    @SerializedName("takePartInButtonUrl")
    public String takePartInButtonUrl;

    @SerializedName("defaultButtonUrl")
    public String defaultButtonUrl;

    @SerializedName("nameFontColor")
    public String nameFontColor;

    @SerializedName("timeFontColor")
    public String timeFontColor;

    @SerializedName("tipFontColor")
    public String tipFontColor;
  }
}
